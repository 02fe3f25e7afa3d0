package o;

/**
 * Runnable that notifies each lifecycle listener of the stored FormEditingBarController that the
 * form editing bar is displayed, passing that controller to every listener in the list's iteration
 * order.
 */
public final class EscapesRunnable implements Runnable {
    private FormEditingBarController characterEscapes;

    public EscapesRunnable(FormEditingBarController controller) {
        super();
        this.characterEscapes = controller;
        return;
    }

    @Override
    public final void run() {
        FormEditingBarController controller = this.characterEscapes;
        for (FormEditingBarController.LifecycleListener listener : controller.lifecycleListeners) {
            listener.onDisplayFormEditingBar(controller);
        }

        return;
    }
}
