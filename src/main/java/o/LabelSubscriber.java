/*
 * Keeps the label holder and item listener passed to its constructor, while its subscribe method
 * has an empty body and ignores the event.
 */
package o;

public final class LabelSubscriber implements Subscriber {

    /**
     * Label.
     */
    private LabelHolder label;

    /**
     * Listener.
     */
    private ItemListener listener;

    public LabelSubscriber(LabelHolder label, ItemListener listener) {
        this.label = label;
        this.listener = listener;
    }

    @Override
    public final void subscribe(Event event) {

    }

}
