package o

import androidx.compose.runtime.Composer as ComposeDragState
import androidx.compose.ui.graphics.Color as ColorMath

typealias `TapGestureDetectorKt$awaitFirstDownOnPass$1`<T> = androidx.compose.runtime.State<T>

interface UiContract {
    /**
     * Initial load for the given drag state; isUserTriggered tells whether a user action started
     * it.
     */
    fun loadInitial(isUserTriggered: Boolean, appState: ComposeDragState): `TapGestureDetectorKt$awaitFirstDownOnPass$1`<ColorMath>

    /**
     * Loads an update for the given drag state; checkForChanges is passed by the caller for each
     * update.
     */
    fun loadUpdate(checkForChanges: Boolean, place: ComposeDragState): `TapGestureDetectorKt$awaitFirstDownOnPass$1`<ColorMath>

    /**
     * Change tracking hooks: beginNotification and endNotification bracket a notification,
     * isRecording reports whether one is active, and the mark, check and clear calls manage the
     * changed state in between.
     */
    interface ChangeNotifier {

        fun beginNotification()

        fun isRecording(): Boolean

        fun endNotification()

        fun markChanged()

        fun clearAllChanged()

        fun checkChanged()

        fun clearChanged()

        fun onListUpdated()

        fun onListChanged()
    }

    /**
     * Toolbar and side panel control for the document screen. Each show/hide pair has a matching
     * visibility query, and each bind/register call has an unbind/unregister counterpart that
     * should be called when the screen goes away.
     */
    interface ToolbarControls {

        /**
         * Add the toolbar.
         */
        fun addToolbar()

        /**
         * Show the toolbar.
         */
        fun showToolbar()

        /**
         * Hide the toolbar.
         */
        fun hideToolbar()

        /**
         * Remove the toolbar.
         */
        fun removeToolbar()

        /**
         * Check if the toolbar is visible.
         *
         * @return true if toolbar is visible, false otherwise.
         */
        fun isToolbarVisible(): Boolean

        /**
         * Show the thumbnail bar.
         */
        fun showThumbnailBar()

        /**
         * Hide the thumbnail bar.
         */
        fun hideThumbnailBar()

        /**
         * Check if the thumbnail bar is visible.
         *
         * @return true if thumbnail bar is visible, false otherwise.
         */
        fun isThumbnailBarVisible(): Boolean

        /**
         * Show the thumbnail grid.
         */
        fun showGridView()

        /**
         * Hide the thumbnail grid.
         */
        fun hideGridView()

        /**
         * Check if the thumbnail grid is visible.
         *
         * @return true if thumbnail grid is visible, false otherwise.
         */
        fun isGridViewVisible(): Boolean

        /**
         * Show the search window.
         */
        fun showSearchView()

        /**
         * Hide the search window.
         */
        fun hideSearchView()

        /**
         * Check if the search window is visible.
         *
         * @return true if search window is visible, false otherwise.
         */
        fun isSearchViewVisible(): Boolean

        /*
         * Open annotation creation view.
         *
         */
        fun showCreationView()

        /*
         * Hide annotation creation view.
         *
         */
        fun hideCreationView()

        /*
         * Check if creation view is visible.
         *
         */
        fun isCreationViewVisible(): Boolean

        /**
         * Show the share view.
         */
        fun showShareView(message: String?)

        /**
         * Show a toast Message
         *
         * @param message Message to display.
         */
        fun showToastMessage(message: String)

        /**
         * Enable thumbnail grid feature.
         */
        fun enableGrid()

        /**
         * Disable thumbnail grid feature.
         */
        fun disableGrid()

        /**
         * Enable search feature.
         */
        fun enableSearch()

        /**
         * Disable search feature.
         */
        fun disableSearch()

        /**
         * Enable share feature.
         */
        fun enableSharing()

        /**
         * Disable share feature.
         */
        fun disableSharing()

        /**
         * Enable edit mode.
         */
        fun enableEdit()

        /**
         * Disable edit mode.
         */
        fun disableEdit()

        /**
         * Replaces the title text shown on the toolbar.
         */
        fun setToolbarTitle(title: String?)

        /**
         * Set document to display the thumbnail bar.
         */
        fun setThumbnailBarDocument(doc: DocumentDataSource)

        /**
         * Set document to display the thumbnail grid.
         */
        fun setThumbnailGridDocument(doc: DocumentDataSource)

        /**
         * Set document to search.
         */
        fun setModularSearchViewDocument(doc: DocumentDataSource)

        // region Annotation Editing
        /**
         * Bind the document annotation editing controller.
         *
         * @param controller Document annotation editing controller to bind to the toolbar.
         */
        fun bindAnnotationEditingController(controller: AnnotationEditingToken)

        /**
         * Unbind the document annotation editing controller.
         */
        fun unbindAnnotationEditingController()

        /**
         * Register a listener to receive annotation editing mode change events.
         *
         * @param listener The interface method will be called when annotation editing mode has changed.
         */
        fun registerAnnotationEditingModeChangeListener(listener: AnnotationEditingModeListener)

        /**
         * Unregister a previously registered annotation editing mode change listener.
         *
         * @param listener The interface method was passed to [.registerAnnotationEditingModeChangeListener]
         */
        fun unregisterAnnotationEditingModeChangeListener(listener: AnnotationEditingModeListener?)

        /**
         * Tells the toolbar that the given annotation was modified.
         */
        fun notifyAnnotationHasChanged(annotation: Annotation)
        // endregion

        // region Annotation Creation
        /**
         * Bind the document annotation creation controller.
         *
         * @param controller Document annotation creation controller to bind to the toolbar.
         */
        fun bindAnnotationCreationController(controller: AnnotationCreationToken)

        /**
         * Unbind the document annotation creation controller.
         */
        fun unbindAnnotationCreationController()

        /**
         * Register a listener to receive annotation creation mode change events.
         *
         * @param listener The interface method will be called when annotation creation mode has changed.
         */
        fun registerAnnotationCreationModeChangeListener(listener: AnnotationCreationModeListener)

        /**
         * Unregister a previously registered annotation creation mode change listener.
         *
         * @param listener The interface method was passed to [.registerAnnotationCreationModeChangeListener]
         */
        fun unregisterAnnotationCreationModeChangeListener(listener: AnnotationCreationModeListener?)
        // endregion

        // region Text Select and Highlight

        /**
         * Enable text highlight feature.
         */
        fun enableTextHighlight()

        /**
         * Disable text highlight feature.
         */
        fun disableTextHighlight()

        /**
         * Bind the document text selection controller.
         *
         * @param controller Document text selection controller to bind to the toolbar.
         */
        fun bindTextSelectionController(controller: TextSelectionToken)

        /**
         * Unbind the document text selection controller.
         */
        fun unbindTextSelectionController()

        /**
         * Register a listener to receive text selection mode change events.
         *
         * @param listener The interface method will be called when text selection mode has changed.
         */
        fun registerTextSelectionModeChangeListener(listener: TextSelectionModeListener)

        /**
         * Unregister a previously registered text selection mode change listener.
         *
         * @param listener The interface method was passed to [.registerTextSelectionModeChangeListener]
         */
        fun unregisterTextSelectionModeChangeListener(listener: TextSelectionModeListener?)
        // endregion

        /**
         * Register for document event callback.
         *
         *
         * @param listener The interface will receive event call backs.
         */
        fun registerDocumentListener(listener: DocumentListener)

        /**
         * Unregister a previously registered document event callback.
         *
         *
         * @param listener Registered listener instance.
         */
        fun unregisterDocumentListener(listener: DocumentListener)

        /**
         * Clears any orientation set earlier, such as by lockScreenInPortraitMode.
         */
        fun clearScreenOrientationMode()

        /**
         * Forces portrait orientation until clearScreenOrientationMode is called.
         */
        fun lockScreenInPortraitMode()

        /**
         * Turns off the QnA feature on this screen.
         */
        fun disableQnA()
    }
}
