package o;

/** Items ordered by their priority (o.PriorityComparator), written from that user. */
public final class PriorityItems {
    private PriorityItems() {
    }

    public interface Item {
        Integer getPriority();
    }
}
