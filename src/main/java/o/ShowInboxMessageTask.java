/*
 * Wraps one request to show an inbox message as a queued task: the constructor stores a name,
 * text, timeout in milliseconds and transition, and when the queue runs the task with a host, all
 * four values and that host go to InboxMessages.show. A nested holder keeps three fixed int arrays
 * built once in its static initializer.
 */
package o;

public final class ShowInboxMessageTask implements MessageQueue.Task {
	private String name;
	private String text;
	private long timeoutMillis;
	private MessageTransition transition;

	public ShowInboxMessageTask(String name, String text, long timeoutMillis, MessageTransition transition) {
		this.name = name;
		this.text = text;
		this.timeoutMillis = timeoutMillis;
		this.transition = transition;
	}

	@Override
	public final void execute(MessageHost host) {
		// Nothing is checked or copied here, so each run passes the constructor's values to show
		// unchanged.
		InboxMessages.show(name, text, timeoutMillis, transition, host);
	}

    public static final class Attrs {
        public static final int[] ATTRS;
        public static final int[] ATTRS_ALL;
        public static final int[] ATTRS_SUB;

        static {
            ATTRS = new int[] { 16842901, 16842904, 16842965, 16843014, 16843087, 16843173, 16843782, 16843958, 2130968788, 2130968870, 2130969063, 2130969402, 2130969886 };
            // Every value in ATTRS_SUB also appears in ATTRS_ALL, and each array lists its values
            // in ascending order.
            ATTRS_SUB = new int[] { 2130969098, 2130969099, 2130969870, 2130970007, 2130970036 };
            ATTRS_ALL = new int[] { 16843296, 16843364, 2130969043, 2130969087, 2130969089, 2130969098, 2130969099, 2130969327, 2130969347, 2130969870, 2130970007, 2130970036 };
        }
    }
}
