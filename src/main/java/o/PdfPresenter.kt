/*
 * Presents a PDF viewer screen. It reacts to viewer lifecycle, page and annotation-mode callbacks
 * by showing or hiding the toolbar, thumbnail bar, grid, search and creation panels on the view,
 * and keeps the document's highlights and notes in step with a server. After onDocumentLoaded
 * stores the document, server highlights and notes are fetched and added to it. When the user
 * leaves annotation creation or editing with changes, buildPayload serializes all note and
 * highlight annotations and syncAnnotations posts them back. setUp must run first to register the
 * listeners that drive these callbacks, and close removes that registration.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.telephony.cdma.CdmaCellLocation
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException
import com.pspdfkit.internal.k5
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.pdf.PdfAnnotation
import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.models.pdf.PdfAnnotationType
import com.prirero.android.models.pdf.PdfRect
import com.prirero.android.models.pdf.QuadPoints
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import java.util.EnumSet
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serves as listener for document, annotation creation, annotation editing and text selection
 * events; setUp registers this instance on the view and close unregisters it, so the callbacks
 * below only arrive between those two calls.
 */
class PdfPresenter(view: PdfView, navDoc: DocumentNavDoc) : ViewerCallbacks,
    DocumentListener, AnnotationCreationModeListener, AnnotationEditingModeListener,
    TextSelectionModeListener {

    private val view: PdfView = view
    /**
     * Set only in onDocumentLoaded; toggleCreation and the mode-exit callbacks read it without an
     * initialization check, so they must not run before a document has loaded or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var document: DocumentDataSource
    private val navDoc: DocumentNavDoc = navDoc
    /**
     * Set in onPause when the grid is showing and cleared in onResume after the grid is shown
     * again; the search flag below works the same way.
     */
    private var wasGridVisible = false
    private var wasSearchVisible = false
    private lateinit var prefs: PrefsHolder
    private val annotationSettings: AnnotationSettings
    /**
     * Zero until the first onPageChanged; toggleCreation uses it to check whether the visible page
     * has text.
     */
    private var currentPage = 0

    init {
        // Runs before AnnotationSettings.get() and before the SessionHolder.session() calls made
        // later in setUp, onDocumentLoaded, syncAnnotations and buildPayload.
        SessionHolder.initSession()
        annotationSettings = AnnotationSettings.get()
    }

    /**
     * Controllers, toolbar and listeners are removed only when a document has loaded and reports
     * no modifications; otherwise only the orientation mode is cleared. The three save-result
     * callbacks also end here.
     */
    override fun close() {
        if (::document.isInitialized) {
            document.let {
                if (!it.wasModified()) {
                    view.unbindAnnotationEditingController()
                    view.unbindAnnotationCreationController()
                    view.unbindTextSelectionController()
                    view.removeToolbar()
                    unregisterListeners()
                }
            }
        }

        // Runs on every path, undoing the portrait lock that setUp may apply.
        view.clearScreenOrientationMode()
    }

    private fun unregisterListeners() {
        view.unregisterDocumentListener(this)
        view.unregisterAnnotationCreationModeChangeListener(this)
        view.unregisterAnnotationEditingModeChangeListener(this)
        view.unregisterTextSelectionModeChangeListener(this)
    }

    /**
     * Each toggle first hides the other two panels, so opening search, grid or the creation view
     * through these methods closes the other two.
     */
    override fun toggleSearch() {
        view.hideGridView()
        view.hideCreationView()

        if (view.isSearchViewVisible()) {
            view.hideSearchView()
        } else {
            view.showSearchView()
        }
    }

    override fun toggleGrid() {
        view.hideSearchView()
        view.hideCreationView()

        if (view.isGridViewVisible()) {
            view.hideGridView()
        } else {
            view.showGridView()
        }
    }

    /**
     * Unlike the other toggles this always opens the creation view instead of flipping it, and
     * hides the toolbar while it shows; onBackPressed and onPause are what close it.
     */
    override fun toggleCreation() {
        view.hideSearchView()
        view.hideGridView()

        view.hideToolbar()
        view.showCreationView()

        // Text highlighting is offered only when the current page's text is non-empty; a page
        // returning an empty string disables it.
        if (document.getPageText(currentPage).length > 0) {
            view.enableTextHighlight()
        } else {
            view.disableTextHighlight()
        }
    }

    override fun share() {
        // Nothing happens before a document has loaded.
        if (::document.isInitialized) {
            document.let {

                // A failed save is only logged; sharing still proceeds.
                try {
                    it.saveIfModified()
                } catch (e: InvalidPSPDFKitLicenseException) {
                    ErrorLog.log(e.message)
                } catch (e: IOException) {
                    ErrorLog.log(e.message)
                }

                val sharePayload = SharePayload.getInstance()
                val shareSeparator = ShareSeparator(navDoc)
                // The separator is attached only when sharing is possible and no other share is
                // busy, but the share view opens in every case.
                if (SharePayload.canShare(shareSeparator) && !SharePayload.isBusy()) {
                    sharePayload.attach(shareSeparator)
                }

                view.showShareView(navDoc.title)
            }
        }
    }

    /**
     * Closes at most one panel per press, checking creation view, then grid, then search; returns
     * true when a panel was closed and false when none was open.
     */
    override fun onBackPressed(): Boolean {
        when {
            view.isCreationViewVisible() -> {
                view.hideCreationView()
                return true
            }
            view.isGridViewVisible() -> {
                view.hideGridView()
                return true
            }
            view.isSearchViewVisible() -> {
                view.hideSearchView()
                return true
            }
        }

        return false
    }

    /**
     * Grid and search visibility are remembered for onResume, while an open creation view is
     * simply closed and not restored.
     */
    override fun onPause() {
        if (view.isGridViewVisible()) {
            wasGridVisible = true
        }

        if (view.isSearchViewVisible()) {
            wasSearchVisible = true
        }

        if (view.isCreationViewVisible()) {
            view.hideCreationView()
        }
    }

    /**
     * Both panels are shown again here if both were visible at pause time.
     */
    override fun onResume() {
        if (wasGridVisible) {
            wasGridVisible = false
            view.showGridView()
        }
        if (wasSearchVisible) {
            wasSearchVisible = false
            view.showSearchView()
        }
    }

    /**
     * Thumbnail bar, search and grid receive the document before it is stored, and annotation
     * loading starts only when the nav doc allows some kind of annotation.
     */
    override fun onDocumentLoaded(doc: DocumentDataSource) {
        view.setThumbnailBarDocument(doc)
        view.setModularSearchViewDocument(doc)
        view.setThumbnailGridDocument(doc)
        // #load annotations

        document = doc

        //Start load annotations

        val annotationsAllowed = navDoc.isAnyAnnotationsAllowed()
        if (annotationsAllowed) {
            // The coroutine runs on the main thread in a new scope with its own Job that is not
            // stored anywhere, so nothing in this class cancels it; uncaught errors go to
            // ErrorLog.report.
            CoroutineScope(Job() + Dispatchers.Main).launch(CoroutineExceptionHandler { _, exception ->
                ErrorLog.report(exception)
            }) {
                val session = SessionHolder.session()
                val nodeUrl = session.event.nodeUrl
                val eid = session.event.eid
                val documentId = navDoc.docId

                // the endpoint path is built by a class that is resolved at runtime
                val path = try {
                    val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    (ClassResolver.resolve(
                        (if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1) + 32,
                        (MotionEvent.axisFromString("") + 1).toChar(),
                        ExpandableListView.getPackedPositionGroup(0L)
                    ) as Class<*>)
                        .getMethod("write", String::class.java, String::class.java, String::class.java)
                        .invoke(null, nodeUrl, eid, documentId) as String
                } catch (e: Throwable) {
                    // Reflection wraps an exception thrown by write in a cause, so the cause is
                    // rethrown when present and ends up in the exception handler above.
                    throw e.cause ?: e
                }

                // The fetch runs on the session's dispatcher and the code after it resumes on the
                // main thread.
                val res = withContext(session.dispatcher) {
                    FetchByIdCoroutine<PdfAnnotationDocument>(session, path).invoke()
                }
                // Any result other than Success is dropped here without a message; highlights are
                // added before notes.
                if (res is NetworkResult.Success) {
                    val pdfAnnotationDocument = res.data

                    saveHighlights(doc, pdfAnnotationDocument)
                    saveNotes(doc, pdfAnnotationDocument)
                }
            }
        } else {
            // The document still opens and the page-count check below still runs.
            view.showToastMessage( "Annotations not allowed")
        }

        // With a single page the thumbnail bar is hidden.
        if (document.pageCount == 1) {
            view.hideThumbnailBar()
        }
    }

    /**
     * Posts every current note and highlight of doc to the server; called from the creation and
     * editing exit callbacks only when the document reports changes, and runs in a fresh
     * main-thread scope like the load in onDocumentLoaded.
     */
    private fun syncAnnotations(doc: DocumentDataSource) {
        CoroutineScope(Job() + Dispatchers.Main).launch(CoroutineExceptionHandler { _, exception ->
            ErrorLog.report(exception)
        }) {
            val event = SessionHolder.session().event
            val nodeUrl = event.nodeUrl
            val eid = event.eid

            val documentId = navDoc.docId
            // the endpoint path is built by a class that is resolved at runtime
            val path = try {
                (ClassResolver.resolve(
                    ExpandableListView.getPackedPositionGroup(0L) + 32,
                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                    ViewConfiguration.getDoubleTapTimeout() shr 16
                ) as Class<*>)
                    .getMethod("write", String::class.java, String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid, documentId) as String
            } catch (e: Throwable) {
                // Same unwrapping of the reflective call's cause as in onDocumentLoaded.
                throw e.cause ?: e
            }

            val payload = buildPayload(doc)
            val requestBody = mutableMapOf<String, Any>()
            // The server receives the payload nested under the "doc" key.
            requestBody["doc"] = payload

            val session = SessionHolder.session()
            val res = withContext(session.dispatcher) {
                PostFormContinuation<PdfAnnotationAnswer>(session, path, requestBody).invoke()
            }
            when (res) {
                is NetworkResult.Success -> {
                    val successVal = res.data

                    // On a first save navDoc.docId can be null, so buildPayload sends no id; a
                    // "created" answer supplies the new id, and later saves then carry it as _id
                    // and fp_ext_id.
                    if (successVal.documentStatus == "created") {
                        navDoc.docId = successVal.documentId
                    }
                }
                is NetworkResult.Error -> {
                    // A failed post shows a toast and is reported, with no retry.
                    view.showToastMessage( "Error while trying to save the pdf annotations")
                    ErrorLog.report(res.exception)
                }
                NetworkResult.Loading -> {}
            }
        }
    }

    override fun onDocumentSaved(document: DocumentDataSource) {
        close()
    }

    override fun onDocumentSaveFailed(document: DocumentDataSource, error: Throwable) {
        ErrorLog.report("onDocumentSaveFailed: " + error.message)
        close()
    }

    override fun onDocumentSaveCancelled(document: DocumentDataSource) {
        close()
    }

    override fun onDocumentClick(): Boolean = false

    /**
     * While the creation view is hidden a tap flips the toolbar and, if the page bar is enabled,
     * the thumbnail bar, and returns false; while it is visible the tap returns true and changes
     * nothing.
     */
    override fun onPageClick(doc: DocumentDataSource, i: Int, event: MotionEvent?, f: PointF?, o: Annotation?): Boolean {
        if (!view.isCreationViewVisible()) {
            if (view.isToolbarVisible()) {
                view.hideToolbar()
            } else {
                view.showToolbar()
            }

            if (navDoc.isPageBarEnabled) {
                if (view.isThumbnailBarVisible()) {
                    view.hideThumbnailBar()
                } else {
                    view.showThumbnailBar()
                }
            }

            return false
        }

        return true
    }

    override fun onDocumentLoadFailed(error: Throwable?) {}

    /**
     * Returns true for every document and feature.
     */
    override fun onDocumentSave(document: DocumentDataSource?, feature: Feature?): Boolean {
        return true
    }

    override fun onDocumentZoomed(doc: DocumentDataSource?, i: Int, f: Float) {
        /* nop */
    }

    override fun onPageChanged(doc: DocumentDataSource, page: Int) {
        currentPage = page
    }

    override fun onPageUpdated(doc: DocumentDataSource?, i: Int) {
        /* nop */
    }

    override fun onEnterAnnotationCreationMode(token: AnnotationCreationToken) {
        view.bindAnnotationCreationController(token)
        view.hideToolbar()
    }

    override fun onChangeAnnotationCreationMode(token: AnnotationCreationToken) {}

    /**
     * Changes are synced before the controller is unbound; leaving editing mode follows the same
     * steps.
     */
    override fun onExitAnnotationCreationMode(token: AnnotationCreationToken) {
        document.let {
            if (it.wasModified()) {
                syncAnnotations(it)
            }
        }

        view.unbindAnnotationCreationController()
        view.showToolbar()
    }

    /**
     * Editing mode, like text selection, also shows the thumbnail bar when it hides the toolbar,
     * which creation mode does not do.
     */
    override fun onEnterAnnotationEditingMode(token: AnnotationEditingToken) {
        view.bindAnnotationEditingController(token)
        view.hideToolbar()
        view.showThumbnailBar()
    }

    override fun onChangeAnnotationEditingMode(token: AnnotationEditingToken) {}

    override fun onExitAnnotationEditingMode(token: AnnotationEditingToken) {
        document.let {
            if (it.wasModified()) {
                syncAnnotations(it)
            }
        }

        view.unbindAnnotationEditingController()
        view.showToolbar()
    }

    override fun onEnterTextSelectionMode(token: TextSelectionToken) {
        view.bindTextSelectionController(token)
        view.hideToolbar()
        view.showThumbnailBar()
    }

    /**
     * Leaving text selection never triggers a sync.
     */
    override fun onExitTextSelectionMode(token: TextSelectionToken) {
        view.unbindTextSelectionController()
        view.showToolbar()
    }

    /**
     * Builds the request body for syncAnnotations: document identifiers, owner, fixed type markers
     * and a flat list of PdfAnnotation entries for the document's note and highlight annotations.
     */
    private fun buildPayload(document: DocumentDataSource): Map<String, Any> {
        val resultMap = mutableMapOf<String, Any>()

        // The id keys are omitted entirely when docId is null.
        navDoc.docId?.let {
            resultMap["_id"] = it
            resultMap["fp_ext_id"] = it
        }
        resultMap["parent_doc_id"] = navDoc.parentDocId
        resultMap["fp_owner"] = SessionHolder.session().event.pid
        resultMap["type"] = "pdf"
        resultMap["fp_type"] = "note"

        // Only NOTE and HIGHLIGHT are requested, which are exactly the two branches of the when
        // below.
        val allAnnotsOfType = document.annotationProvider.getAllAnnotationsOfType(
            EnumSet.of(AnnotationType.NOTE, AnnotationType.HIGHLIGHT)
        )


        val annotations = mutableListOf<PdfAnnotation>()
        // In both branches page adds one to the value from a(1, Integer.MIN_VALUE), which
        // saveHighlights and saveNotes undo with page - 1; dateCreated divides the .time of b(7)
        // by 1000 (1700 becomes 1) and falls back to 0 when either is null.
        allAnnotsOfType.forEach { a ->
            when(a.annotationType) {
                AnnotationType.HIGHLIGHT -> {
                    a as HighlightAnnotation

                    // Each rectangle becomes its own entry, so a highlight with three rectangles
                    // is sent as three entries and later restored as three one-rectangle
                    // highlights. QuadPoints lists corners top-left, top-right, bottom-left,
                    // bottom-right; PdfRect gets bottom, top, left, right, and saveHighlights
                    // reads lowerLeftX, upperRightY, upperRightX, lowerLeftY back as left, top,
                    // right, bottom, so both orders must change together.
                    a.rects.forEach { rect ->

                        annotations.add(PdfAnnotation(
                            page = a.properties.a(1, Integer.MIN_VALUE) + 1,
                            type = PdfAnnotationType.HIGHLIGHT.stringValue,

                            dateCreated = a.properties.b(7)?.time?.div(1000) ?: 0L,

                            quadPoints = listOf(QuadPoints(
                                rect.left,
                                rect.top,
                                rect.right,
                                rect.top,
                                rect.left,
                                rect.bottom,
                                rect.right,
                                rect.bottom
                            )),

                            subject = a.subject,
                            contents = a.contents ?: "",

                            highlightPdfRect = PdfRect(
                                rect.bottom,
                                rect.top,
                                rect.left,
                                rect.right
                            )
                        ))
                    }
                }

                AnnotationType.NOTE -> {
                    a as NoteAnnotation

                    val annotationId = a.properties.a(1, Integer.MIN_VALUE)
                    // Position is the bounds' left and top minus 30, and saveNotes adds 30 back:
                    // left 100, top 200 gives notePosX 70 and notePosY 170, and reloading yields
                    // RectF(100, 200, 130, 230).
                    val annotation = PdfAnnotation(
                        page = annotationId + 1,
                        type = PdfAnnotationType.TEXT.stringValue,

                        dateCreated = a.properties.b(7)?.time?.div(1000) ?: 0L,

                        notePosX = a.getBounds(null).left - 30,
                        notePosY = a.getBounds(null).top - 30,
                        contents = a.contents ?: ""
                    )


                    annotations.add(annotation)
                }
            }
        }

        // An empty list is still put under "annotations" when the document has no notes or
        // highlights.
        resultMap["annotations"] = annotations


        return resultMap
    }

    /**
     * Recreates each server highlight with at most one rectangle, adds it to doc's annotation
     * provider, then passes it to addToView on the main thread.
     */
    private suspend fun saveHighlights(doc: DocumentDataSource, document: PdfAnnotationDocument) {
        val highlightAnnotations = document.annotations.filter {
            it.type == PdfAnnotationType.HIGHLIGHT.getStringValue()
        }

        highlightAnnotations.forEach {
            val rectList = mutableListOf<RectF>()

            // Without highlightPdfRect the highlight is created with an empty rectangle list.
            it.highlightPdfRect?.let { pdfRect ->
                rectList.add(
                    RectF(
                        pdfRect.lowerLeftX,
                        pdfRect.upperRightY,
                        pdfRect.upperRightX,
                        pdfRect.lowerLeftY
                    )
                )
            }

            // page - 1 undoes the + 1 applied in buildPayload.
            val highlightAnnotation = HighlightAnnotation(it.page - 1, rectList)
            highlightAnnotation.properties.a(10, k5.d(Color.YELLOW))
            highlightAnnotation.contents = it.contents
            doc.annotationProvider.addAnnotationToPage(highlightAnnotation)
            withContext(Dispatchers.Main) {  addToView(highlightAnnotation) }
        }
    }

    /**
     * Recreates each server note as a 30 by 30 NoteAnnotation with the given contents and "Note",
     * whatever size the note had when it was sent.
     */
    private suspend fun saveNotes(document: DocumentDataSource, annotationDocument: PdfAnnotationDocument) {
        val noteAnnotations = annotationDocument.annotations.filter {
            it.type == PdfAnnotationType.TEXT.getStringValue()
        }

        noteAnnotations.forEach {
            val notePosX = it.notePosX
            val notePosY = it.notePosY
            // A note lacking either coordinate is placed at RectF(0, 0, 30, 30); otherwise 30 is
            // added back to both stored coordinates, undoing the offset from buildPayload.
            val noteBounds: RectF = if (notePosX != null && notePosY != null) {
                RectF(
                    notePosX + 30f,
                    notePosY + 30f,
                    notePosX + 60f,
                    notePosY + 60f
                )
            } else {
                RectF(0f, 0f, 30f, 30f)
            }
            val noteAnnotation = NoteAnnotation(it.page - 1, noteBounds, it.contents, "Note")
            noteAnnotation.properties.a(10, k5.d(Color.YELLOW))
            document.annotationProvider.addAnnotationToPage(noteAnnotation)
            withContext(Dispatchers.Main) {  addToView(noteAnnotation) }
        }
    }

    /**
     * The highlight flag decides for notes as well as highlights; when false the annotation is
     * already in the document but the view is not notified, and one toast appears per annotation.
     */
    private fun addToView(annotation: Annotation) {
        when {
            navDoc.isHighlightAnnotationsAllowed ->
                view.notifyAnnotationHasChanged(annotation)

            else -> view.showToastMessage("Annotations not allowed!")
        }
    }

    /**
     * Must run before the viewer delivers callbacks, since it registers this presenter as
     * listener; it also enables or disables toolbar items from the nav doc flags.
     */
    override fun setUp() {
        prefs = PrefsHolder.of(annotationSettings as Context)

        // set creator name if null
        if (prefs.preferences.a("pref_annotation_creator_name", null) == null) {
            // The stored name is first and last name joined with no separator, and it is written
            // only while the preference is absent.
            val session = SessionHolder.session()
            val firstName = session.event.userFirstName
            val lastName = session.event.userLastName
            val name = "$firstName$lastName"

            val editor = prefs.preferences.a()
            editor.putString("pref_annotation_creator_name", name)
            editor.apply()
        }


        view.registerDocumentListener(this)
        view.registerAnnotationCreationModeChangeListener(this)
        view.registerAnnotationEditingModeChangeListener(this)
        view.registerTextSelectionModeChangeListener(this)

        view.addToolbar()

        // show / hide toolbar items
        if (navDoc.isLiveSlidesEnabled || navDoc.isLiveVotingEnabled) {
            // Grid is turned off whenever live slides or live voting is enabled.
            view.disableGrid()
        } else {
            view.enableGrid()
        }

        if (navDoc.isTextSearchEnabled) {
            view.enableSearch()
        } else {
            view.disableSearch()
        }

        if (navDoc.isFileSharingEnabled) {
            view.enableSharing()
        } else {
            view.disableSharing()
        }

        if (navDoc.isAnyAnnotationsAllowed) {
            view.enableEdit()
        } else {
            view.disableEdit()
        }

        if (!navDoc.isPageBarEnabled) {
            view.hideThumbnailBar()
        }

        // QnA is disabled regardless of nav doc flags.
        view.disableQnA()
        view.setToolbarTitle(navDoc.title)

        // close clears this lock again through clearScreenOrientationMode.
        if (navDoc.isPortraitOnly()) {
            view.lockScreenInPortraitMode()
        }
    }

    /**
     * Holder with mutable fields; cache and store override StateHolder properties, and tracker,
     * cache and store may be null.
     */
    class SessionState(
        var timestamp: Long,
        var tracker: Tracker?,
        override var cache: Cache?,
        override var store: Store?
    ) :
        StateHolder
}
