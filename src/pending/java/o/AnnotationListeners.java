package o;

/**
 * Registration of listeners for annotation creation, editing and updates.
 */
public interface AnnotationListeners {
    /**
     * Adds a listener for annotation editing mode changes.
     *
     * @param changeListener The listener that will be notified of changes.
     */
    void addOnAnnotationEditingModeChangeListener(OnAnnotationEditingModeChangeListener changeListener);

    /**
     * Removes a listener for annotation editing mode changes.
     *
     * @param changeListener The listener to remove.
     */
    void removeOnAnnotationEditingModeChangeListener(OnAnnotationEditingModeChangeListener changeListener);

    /**
     * Adds a listener for annotation creation mode changes.
     *
     * @param changeListener The listener that will be notified of changes.
     */
    void addOnAnnotationCreationModeChangeListener(OnAnnotationCreationModeChangeListener changeListener);

    /**
     * Adds a listener for annotation updates.
     *
     * @param updateListener The listener that will be notified of changes.
     */
    void addOnAnnotationUpdatedListener(AnnotationUpdateListeners.OnAnnotationUpdatedListener updateListener);

    /**
     * Removes a listener for annotation updates.
     *
     * @param updateListener The listener that will be removed.
     */
    void removeOnAnnotationUpdatedListener(AnnotationUpdateListeners.OnAnnotationUpdatedListener updateListener);

    /**
     * Removes a listener for annotation creation mode changes.
     *
     * @param changeListener The listener that will be removed.
     */
    void removeOnAnnotationCreationModeChangeListener(OnAnnotationCreationModeChangeListener changeListener);

    /**
     * Adds a listener for annotation creation mode settings changes.
     *
     * @param changeListener The listener that will be notified of changes.
     */
    void addOnAnnotationCreationModeSettingsChangeListener(OnAnnotationCreationModeSettingsChangeListener changeListener);

    /**
     * Removes a listener for annotation creation mode settings changes.
     *
     * @param changeListener The listener that will be removed.
     */
    void removeOnAnnotationCreationModeSettingsChangeListener(OnAnnotationCreationModeSettingsChangeListener changeListener);

    /**
     * Receives notifications about selection of an {@link Annotation}.
     */
    interface OnAnnotationSelectedListener {
        /**
         * Called when an annotation is selected.
         *
         * @param annotation             The annotation being selected.
         * @param contextualToolbarShown Flag passed along with the selection.
         */
        void onAnnotationSelected(Annotation annotation, boolean contextualToolbarShown);

        /**
         * Called before an annotation gets selected.
         *
         * @param controller The selection controller.
         * @param annotation The annotation about to be selected.
         * @return Whether the selection should proceed.
         */
        boolean onPrepareAnnotationSelection(AnnotationSelectionController controller, Annotation annotation, boolean shown);
    }

    /**
     * Receives notifications about deselection of an {@link Annotation}.
     */
    interface OnAnnotationDeselectedListener {
        /**
         * Called when an annotation is deselected.
         *
         * @param annotation The annotation being deselected.
         * @param byUser     Flag passed along with the deselection.
         */
        void onAnnotationDeselected(Annotation annotation, boolean byUser);
    }

    /**
     * Listener for events related to the annotation editing mode.
     */
    interface OnAnnotationEditingModeChangeListener {
        /**
         * Triggered when the annotation editing mode is entered.
         *
         * @param controller The controller that triggered the change.
         */
        void onEnterAnnotationEditingMode(AnnotationEditingController controller);

        /**
         * Triggered when the annotation editing mode changes.
         *
         * @param controller The controller that triggered the change.
         */
        void onChangeAnnotationEditingMode(AnnotationEditingController controller);

        /**
         * Triggered when the annotation editing mode is exited.
         *
         * @param controller The controller that triggered the change.
         */
        void onExitAnnotationEditingMode(AnnotationEditingController controller);
    }

    /**
     * Tracks when annotation creation mode is entered, changed or exited.
     */
    interface OnAnnotationCreationModeChangeListener {

        /**
         * Called when annotation creation mode is entered.
         *
         * @param controller The controller that triggered the change.
         */
        void onEnterAnnotationCreationMode(AnnotationCreationController controller);

        /**
         * Called when annotation creation mode changes.
         *
         * @param controller The controller that triggered the change.
         */
        void onChangeAnnotationCreationMode(AnnotationCreationController controller);

        /**
         * Called when annotation creation mode is exited.
         *
         * @param controller The controller that triggered the change.
         */
        void onExitAnnotationCreationMode(AnnotationCreationController controller);
    }

    /**
     * Tracks settings changes in annotation creation mode.
     */
    interface OnAnnotationCreationModeSettingsChangeListener {
        /**
         * Called when the annotation creation settings change.
         *
         * @param controller The controller that triggered the change.
         */
        void onAnnotationCreationModeSettingsChange(AnnotationCreationController controller);
    }
}
