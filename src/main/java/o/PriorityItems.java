package o;

/** Items ordered by their priority (o.PriorityComparator); it stood nowhere. */
public final class PriorityItems {
    private PriorityItems() {
    }

    public interface Item {
        Integer getPriority();
    }
}
