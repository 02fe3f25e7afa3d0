/*
 * Exposes an item count and a collection of CollectionItem elements.
 */
package o;

import java.util.Collection;

public interface ItemCollection {
    int getCount();

    Collection<? extends CollectionItem> getItems();
}
