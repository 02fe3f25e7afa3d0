/*
 * Tracks which work items a subclass accepts and reports, through an optional Callback, whether
 * the latest tracked value blocks them. refresh rebuilds the list of accepted ids and subscribes
 * to the ValueTracker only while that list is non-empty. Each refresh and each value change then
 * calls onBlocked or onUnblocked with the live list.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public abstract class FilteredValue<T> implements ValueListener<T> {
    public Callback callback;
    public final List<String> names = new ArrayList();
    public ValueTracker<T> source;
    public T value;

    public interface Callback {
        void onBlocked(List<String> list);

        void onUnblocked(List<String> list);
    }

    abstract boolean accepts(WorkItem item);

    public abstract boolean isBlocked(T t);

    FilteredValue(ValueTracker<T> tracker) {
        this.source = tracker;
    }

    public final void refresh(Iterable<WorkItem> iterable) {
        // Cleared first so ids from an earlier refresh never linger.
        this.names.clear();
        for (WorkItem item : iterable) {
            if (accepts(item)) {
                this.names.add(item.id);
            }
        }
        if (this.names.isEmpty()) {
            this.source.removeListener(this);
        } else {
            this.source.addListener(this);
        }
        notifyCallback(this.callback, this.value);
    }

    public final void notifyCallback(Callback callback2, T t) {
        if (!this.names.isEmpty() && callback2 != null) {
            // A value not yet received, still null, counts as blocked.
            if (t == null || isBlocked(t)) {
                callback2.onBlocked(this.names);
            } else {
                callback2.onUnblocked(this.names);
            }
        }
    }

    @Override
    public final void onValueChanged(T t) {
        this.value = t;
        notifyCallback(this.callback, t);
    }
}
