/*
 * Picks a shared item list according to a count and an upper limit.
 */
package o;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

final public class ItemListProvider extends ItemProviderBase {
    public ItemListProvider(Context context) {
        super(context);
    }

    @Override
    final public List<ListItem> itemsFor(int number, int limit) {
        // Counts below 4 get a new empty list with initial capacity number; a negative number
        // makes the ArrayList constructor throw.
        if (number < 4) {
            return new ArrayList<>(number);
        }

        if (number == 4) {
            return ItemLists.fourItems;
        }

        if (number == 5) {
            return ItemLists.fiveItems;
        }

        // Counts of 6 or more get manyItems only while below limit; with limit 10, the count 10
        // falls to defaultItems.
        if (number >= 6 && number < limit) {
            return ItemLists.manyItems;
        }

        return ItemLists.defaultItems;
    }
}
