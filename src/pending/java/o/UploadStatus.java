/*
 * Extends ChildFragmentSupport with a method that returns a list of StampPickerItem.
 */
package o;

import com.pspdfkit.annotations.stamps.StampPickerItem;

import java.util.List;

public interface UploadStatus extends ChildFragmentSupport {
    public static interface Entry extends ChildFragmentSupport.Setter<Entry> {
    }

    List<StampPickerItem> getStampsForPicker();
}
