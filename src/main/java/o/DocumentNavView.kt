/*
 * Shows a PDF as a scrolling column of page images and builds the toolbar, thumbnail bar, page
 * grid, search panel and annotation creation bar that PdfPresenter drives through the PdfView and
 * DocumentNavListener.Callbacks methods. The constructor builds every view, moves the binding's
 * toolbar and button container into one vertical layout, creates and sets up the presenter, and
 * then watches the view model's file. When the file arrives, open draws each page. A tap on a page
 * is reported to the document listeners, or, while a creation token is held, adds a note or a word
 * highlight and redraws that page. Resume, pause and destroy go to the presenter, and stop saves.
 */
package o

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.pspdfkit.document.PdfBoxDocument
import com.pspdfkit.document.PdfDocumentLoader
import com.prirero.android.databinding.FragmentDocumentNavBinding
import com.prirero.android.databinding.PdfToolbarBinding
import com.prirero.android.fragments.DocumentNavFragment
import com.prirero.android.models.navdoc.DocumentNavDoc
import internal.DocumentNavListener
import internal.DocumentNavPresenter
import java.io.File

/**
 * The document screen's view: it has the screen's view model fetch the PDF, shows its pages,
 * and offers the toolbar (edit, grid, search, share), the thumbnail bar, the page grid, the
 * search panel and the annotation creation bar (a note or a text highlight on a tapped page)
 * that its presenter, [PdfPresenter], drives. Changes are saved into the file when the screen
 * stops.
 */
class DocumentNavView(
    private val fragment: DocumentNavFragment,
    private val navDoc: DocumentNavDoc,
    private val rootView: ViewGroup
) : PdfView, DocumentNavListener.Callbacks {

    /**
     * The toolbar, the button container and the loading bar used below all come from this binding
     * over rootView.
     */
    private val binding = FragmentDocumentNavBinding.bind(rootView)
    private val context = rootView.context
    val navPresenter = DocumentNavPresenter(fragment, navDoc, rootView)
    private val presenter: PdfPresenter
    /**
     * Stays null until open succeeds. save, search and notifyAnnotationHasChanged return early
     * while it is null.
     */
    private var document: DocumentDataSource? = null
    /**
     * Read once when the view is built: every page bitmap is drawn at the display's pixel width at
     * that moment.
     */
    private val pageWidth = context.resources.displayMetrics.widthPixels

    /**
     * Every dispatch walks a toList copy of these lists, so a listener may register or unregister
     * during its own callback without breaking the loop.
     */
    private val documentListeners = mutableListOf<DocumentListener>()
    private val creationListeners = mutableListOf<AnnotationCreationModeListener>()
    private val editingListeners = mutableListOf<AnnotationEditingModeListener>()
    private val selectionListeners = mutableListOf<TextSelectionModeListener>()
    /**
     * Non-null means creation mode is on, and taps add annotations instead of being reported as
     * page clicks.
     */
    private var creationToken: AnnotationCreationToken? = null
    /**
     * Picks what the next creation tap makes: true for a word highlight, false for a note.
     */
    private var highlightTool = false

    private val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val title = TextView(context)
    /**
     * Inflated without attaching, so the toolbar gets its layout params, and then added to the
     * toolbar by hand in init.
     */
    private val tools = PdfToolbarBinding.inflate(LayoutInflater.from(context), binding.toolbar, false)
    private val thumbnailBar = LinearLayout(context)
    private val pages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val grid = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; visibility = View.GONE }
    private val searchQuery = EditText(context).apply { hint = "Search" }
    private val searchResults = TextView(context)
    /**
     * Hidden until the presenter calls showSearchView. Find searches with whatever text the query
     * field holds at that moment.
     */
    private val searchPanel = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        visibility = View.GONE
        addView(searchQuery)
        addView(button("Find") { search(searchQuery.text.toString()) })
        addView(searchResults)
    }
    private val noteText = EditText(context).apply { hint = "Note" }
    /**
     * Kept as a field so enableTextHighlight and disableTextHighlight can switch it on and off.
     */
    private val highlightButton = button("Highlight") { enterCreation(true) }
    private val creationBar = binding.buttonContainer

    /**
     * Order matters here: the views are built and placed first, then AnnotationSettings is set up
     * before the presenter exists, and the presenter's setUp runs before the file is watched.
     */
    init {
        // The other toolbar buttons call this class's Callbacks methods directly.
        tools.annotateButton.setOnClickListener(EditClickListener(EditableItem(this)))
        tools.gridButton.setOnClickListener { onGridClicked() }
        tools.qaButton.setOnClickListener { onQnAClicked() }
        tools.searchButton.setOnClickListener { onSearchClicked() }
        tools.shareButton.setOnClickListener { onShareClicked() }
        // The toolbar starts hidden and shows only when the presenter calls addToolbar or
        // showToolbar.
        binding.toolbar.apply {
            addView(title)
            addView(tools.root)
            visibility = View.GONE
        }
        // Done finishes the current creation token if there is one, and does nothing otherwise.
        creationBar.apply {
            visibility = View.GONE
            addView(noteText)
            addView(button("Note") { enterCreation(false) })
            addView(highlightButton)
            addView(button("Done") { creationToken?.finish() })
        }
        content.apply {
            layoutParams = android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Both views are taken off their layout parent first, because a view can have only one
            // parent and addView throws if it already has one.
            listOf(binding.toolbar, creationBar).forEach { (it.parent as ViewGroup).removeView(it); addView(it) }
            addView(searchPanel)
            addView(grid)
            addView(thumbnailBar)
            // pageButtons counts on pages having this ScrollView as its parent.
            addView(ScrollView(context).apply { addView(pages) })
        }
        // Index 0 makes content the first child, so rootView's other children, such as the loading
        // bar, draw on top of it.
        rootView.addView(content, 0)

        AnnotationSettings.initialize(context)
        presenter = PdfPresenter(this, navDoc)
        presenter.setUp()

        // The view model is scoped to the fragment and built by a factory that is given navDoc.
        val model = androidx.lifecycle.ViewModelProvider(fragment, DocumentViewModel.Factory(navDoc)).get(DocumentViewModel::class.java)
        model.file.observe(fragment) { open(it) }
        // Changes are written on stop, before destroy closes the presenter.
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> presenter.onResume()
                Lifecycle.Event.ON_PAUSE -> presenter.onPause()
                Lifecycle.Event.ON_STOP -> save()
                Lifecycle.Event.ON_DESTROY -> presenter.close()
                else -> {}
            }
        })
    }

    fun getRootView(): View = rootView

    private fun button(text: String, onClick: () -> Unit) = Button(context).apply {
        this.text = text
        setOnClickListener { onClick() }
    }

    /**
     * A null file takes the same path as a loader error: the listeners hear of the failure, a
     * toast is shown, and document keeps its earlier value. The loading bar is hidden in both
     * cases.
     */
    private fun open(downloaded: File?) {
        binding.loadingProgressBar.visibility = View.GONE
        val doc = try {
            PdfDocumentLoader.openDocument(downloaded ?: throw IllegalStateException("The document could not be fetched"))
        } catch (e: Exception) {
            documentListeners.toList().forEach { it.onDocumentLoadFailed(e) }
            showToastMessage("The document could not be opened")
            return
        }
        document = doc
        // The old page views are cleared first, so a second file from the view model replaces the
        // pages instead of adding more.
        pages.removeAllViews()
        for (i in 0 until doc.pageCount) {
            pages.addView(pageView(doc, i))
        }
        documentListeners.toList().forEach { it.onDocumentLoaded(doc) }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun pageView(doc: DocumentDataSource, page: Int) = ImageView(context).apply {
        adjustViewBounds = true
        setImageBitmap(render(doc, page))
        // Only ACTION_UP is handled, yet every event returns true, so this view keeps receiving
        // the gesture's events.
        setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val size = doc.getPageSize(page)
                // Turns view pixels into PDF points and flips y, since PDF's y runs upward. For a
                // 612 by 792 page in a 1224 px wide view, scale is 0.5, and a tap at (200, 100)
                // becomes (100, 742). Using at least 1 for the width avoids a division by zero
                // before layout.
                val scale = size.width / view.width.coerceAtLeast(1)
                val point = PointF(event.x * scale, size.height - event.y * scale)
                onPageTapped(doc, page, event, point)
            }
            true
        }
    }

    /** The page as PDFBox renders it, with the document's annotations drawn on it. */
    private fun render(doc: DocumentDataSource, page: Int): Bitmap {
        // The rendered bitmap is copied into a mutable ARGB_8888 one, because Canvas can only draw
        // on a mutable bitmap.
        val bitmap = (doc as PdfBoxDocument).renderPageToBitmap(page, pageWidth).copy(Bitmap.Config.ARGB_8888, true)
        val size = doc.getPageSize(page)
        // Points to pixels, the inverse of the tap mapping in pageView.
        val scale = bitmap.width / size.width
        val paint = Paint().apply { color = Color.YELLOW; alpha = 128 }
        val canvas = Canvas(bitmap)
        for (annotation in doc.annotationProvider.getAnnotations(page)) {
            // A highlight fills each of its rects; any other annotation fills only its bounds.
            val rects = if (annotation is HighlightAnnotation) annotation.rects else listOf(annotation.getBounds(null))
            for (r in rects) {
                // y is flipped into bitmap space, and sort puts top above bottom. At scale 1 on a
                // 792 point page, top 700 and bottom 680 become 92 and 112.
                canvas.drawRect(RectF(r.left * scale, (size.height - r.top) * scale, r.right * scale, (size.height - r.bottom) * scale).apply { sort() }, paint)
            }
        }
        return bitmap
    }

    private fun onPageTapped(doc: DocumentDataSource, page: Int, event: MotionEvent, point: PointF) {
        // With no token, the tap is a plain page click and is reported with a null annotation.
        if (creationToken == null) {
            documentListeners.toList().forEach { it.onPageClick(doc, page, event, point, null) }
            return
        }
        val annotation = if (highlightTool) {
            // If no text lies under the tap, nothing is added and the page is not redrawn.
            highlightAt(doc, page, point) ?: return
        } else {
            // The note is a 30 by 30 point box at the tap point, holding the note field's current
            // text.
            NoteAnnotation(page, RectF(point.x, point.y, point.x + 30f, point.y + 30f), noteText.text.toString(), "Note")
        }
        doc.annotationProvider.addAnnotationToPage(annotation)
        notifyAnnotationHasChanged(annotation)
    }

    /** A highlight over the word of the page's text under the point, or null when no text is there. */
    private fun highlightAt(doc: DocumentDataSource, page: Int, point: PointF): HighlightAnnotation? {
        // The character rects line up with text, one per character index, and some entries may be
        // null.
        val text = doc.getPageText(page)
        val rects = doc.getPageTextRects(page, 0, text.length, false)
        // The hit test works in PDF points, with bottom up to top inclusive.
        val hit = rects.indexOfFirst { it != null && point.x in it.left..it.right && point.y in it.bottom..it.top }
        if (hit < 0) return null
        var start = hit
        // Grows the range out to the nearest whitespace on each side. In "red fox", a hit on 'o'
        // (index 5) gives start 4 and end 6, which is "fox".
        while (start > 0 && !text[start - 1].isWhitespace()) start--
        var end = hit
        while (end < text.length - 1 && !text[end + 1].isWhitespace()) end++
        val word = RectF(rects[start])
        for (i in start..end) rects[i]?.let { word.union(it.left, it.bottom, it.right, it.top) }
        return HighlightAnnotation(page, listOf(RectF(word.left, word.bottom, word.right, word.top)))
    }

    /**
     * The tool is recorded even when creation mode is already on, so switching tools while it is
     * on changes only what the next tap makes.
     */
    private fun enterCreation(highlight: Boolean) {
        highlightTool = highlight
        if (creationToken != null) return
        // Only one token exists at a time, and its callback ends creation mode through
        // exitCreation.
        val token = AnnotationCreationToken { exitCreation() }
        creationToken = token
        creationListeners.toList().forEach { it.onEnterAnnotationCreationMode(token) }
    }

    /**
     * Listeners hear of the exit while the token is still set. Then the token is cleared and the
     * bar is hidden.
     */
    private fun exitCreation() {
        val token = creationToken ?: return
        creationListeners.toList().forEach { it.onExitAnnotationCreationMode(token) }
        creationToken = null
        hideCreationView()
    }

    /** Saves the changes into the file when every document listener agrees. */
    private fun save() {
        // Saving needs a loaded, modified document. all stops at the first listener that returns
        // false, and later listeners are not asked.
        val doc = document ?: return
        if (!doc.wasModified() || !documentListeners.toList().all { it.onDocumentSave(doc, null) }) return
        // A save error goes to the listeners as onDocumentSaveFailed and is not thrown.
        try {
            doc.saveIfModified()
            documentListeners.toList().forEach { it.onDocumentSaved(doc) }
        } catch (e: Exception) {
            documentListeners.toList().forEach { it.onDocumentSaveFailed(doc, e) }
        }
    }

    private fun search(query: String) {
        val doc = document ?: return
        // An empty query matches no page. If pages 0 and 2 match with labels "1" and "3", the
        // result is "Page 1" and "Page 3" on two lines.
        searchResults.text = (0 until doc.pageCount)
            .filter { query.isNotEmpty() && doc.getPageText(it).contains(query, ignoreCase = true) }
            .joinToString("\n") { "Page " + doc.getPageLabel(it, true) }
    }

    /**
     * One button for each page. A tap tells the listeners about the page change and scrolls to
     * that page's top, if its view exists yet.
     */
    private fun pageButtons(doc: DocumentDataSource, into: LinearLayout) {
        into.removeAllViews()
        for (i in 0 until doc.pageCount) {
            into.addView(button(doc.getPageLabel(i, true)) {
                documentListeners.toList().forEach { it.onPageChanged(doc, i) }
                pages.getChildAt(i)?.let { page -> (pages.parent as ScrollView).scrollTo(0, page.top) }
            })
        }
    }

    // DocumentNavListener.Callbacks: the toolbar's buttons.
    override fun onEditClicked() = presenter.toggleCreation()
    /**
     * Each toolbar callback hands the action to the presenter.
     */
    override fun onGridClicked() = presenter.toggleGrid()
    /** Q&A stays off on this screen (its presenter disables the button). */
    override fun onQnAClicked() {}
    override fun onSearchClicked() = presenter.toggleSearch()
    override fun onShareClicked() = presenter.share()

    /**
     * addToolbar and showToolbar both only show the toolbar. removeToolbar takes away its title
     * and buttons but leaves it visible.
     */
    override fun addToolbar() { binding.toolbar.visibility = View.VISIBLE }
    override fun showToolbar() { binding.toolbar.visibility = View.VISIBLE }
    override fun hideToolbar() { binding.toolbar.visibility = View.GONE }
    override fun removeToolbar() { binding.toolbar.removeAllViews() }
    override fun isToolbarVisible() = binding.toolbar.visibility == View.VISIBLE
    override fun showThumbnailBar() { thumbnailBar.visibility = View.VISIBLE }
    override fun hideThumbnailBar() { thumbnailBar.visibility = View.GONE }
    override fun isThumbnailBarVisible() = thumbnailBar.visibility == View.VISIBLE
    override fun showGridView() { grid.visibility = View.VISIBLE }
    override fun hideGridView() { grid.visibility = View.GONE }
    override fun isGridViewVisible() = grid.visibility == View.VISIBLE
    override fun showSearchView() { searchPanel.visibility = View.VISIBLE }
    override fun hideSearchView() { searchPanel.visibility = View.GONE }
    override fun isSearchViewVisible() = searchPanel.visibility == View.VISIBLE
    override fun showCreationView() { creationBar.visibility = View.VISIBLE }
    override fun hideCreationView() { creationBar.visibility = View.GONE }
    override fun isCreationViewVisible() = creationBar.visibility == View.VISIBLE

    /** Sends the document's location (when its sharing was attached) under the message, through the system's chooser. */
    override fun showShareView(message: String?) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, message)
        // The document's location is added as text only when SharePayload's take returns a value.
        if (SharePayload.getInstance().take() != null) {
            intent.putExtra(Intent.EXTRA_TEXT, navDoc.docLocation)
        }
        fragment.startActivity(Intent.createChooser(intent, message))
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun enableGrid() { tools.gridButton.visibility = View.VISIBLE }
    override fun disableGrid() { tools.gridButton.visibility = View.GONE }
    override fun enableSearch() { tools.searchButton.visibility = View.VISIBLE }
    override fun disableSearch() { tools.searchButton.visibility = View.GONE }
    override fun enableSharing() { tools.shareButton.visibility = View.VISIBLE }
    override fun disableSharing() { tools.shareButton.visibility = View.GONE }
    override fun enableEdit() { tools.annotateButton.visibility = View.VISIBLE }
    override fun disableEdit() { tools.annotateButton.visibility = View.GONE }
    override fun setToolbarTitle(title: String?) { this.title.text = title }
    override fun setThumbnailBarDocument(doc: DocumentDataSource) = pageButtons(doc, thumbnailBar)
    override fun setThumbnailGridDocument(doc: DocumentDataSource) = pageButtons(doc, grid)
    /**
     * A new document only clears the old search results.
     */
    override fun setModularSearchViewDocument(doc: DocumentDataSource) { searchResults.text = "" }

    /**
     * These initializers come after init, so Kotlin sets them to null only once init, including
     * presenter.setUp, has run.
     */
    private var editingToken: AnnotationEditingToken? = null
    private var selectionToken: TextSelectionToken? = null

    override fun bindAnnotationEditingController(controller: AnnotationEditingToken) { editingToken = controller }
    override fun unbindAnnotationEditingController() { editingToken = null }
    override fun registerAnnotationEditingModeChangeListener(listener: AnnotationEditingModeListener) { editingListeners.add(listener) }
    override fun unregisterAnnotationEditingModeChangeListener(listener: AnnotationEditingModeListener?) { editingListeners.remove(listener) }

    /** Draws the annotation's page again. */
    override fun notifyAnnotationHasChanged(annotation: Annotation) {
        // Only the annotation's own page is drawn again, and the safe cast skips a page with no
        // view.
        val doc = document ?: return
        (pages.getChildAt(annotation.pageIndex) as? ImageView)?.setImageBitmap(render(doc, annotation.pageIndex))
    }

    /**
     * Binding sets the same token that creation mode uses, so taps then add annotations. Unbinding
     * clears it without telling the listeners or hiding the bar.
     */
    override fun bindAnnotationCreationController(controller: AnnotationCreationToken) { creationToken = controller }
    override fun unbindAnnotationCreationController() { creationToken = null }
    override fun registerAnnotationCreationModeChangeListener(listener: AnnotationCreationModeListener) { creationListeners.add(listener) }
    override fun unregisterAnnotationCreationModeChangeListener(listener: AnnotationCreationModeListener?) { creationListeners.remove(listener) }
    override fun enableTextHighlight() { highlightButton.isEnabled = true }
    override fun disableTextHighlight() { highlightButton.isEnabled = false }
    override fun bindTextSelectionController(controller: TextSelectionToken) { selectionToken = controller }
    override fun unbindTextSelectionController() { selectionToken = null }
    override fun registerTextSelectionModeChangeListener(listener: TextSelectionModeListener) { selectionListeners.add(listener) }
    override fun unregisterTextSelectionModeChangeListener(listener: TextSelectionModeListener?) { selectionListeners.remove(listener) }
    override fun registerDocumentListener(listener: DocumentListener) { documentListeners.add(listener) }
    override fun unregisterDocumentListener(listener: DocumentListener) { documentListeners.remove(listener) }
    /**
     * Does nothing while the fragment has no activity.
     */
    override fun clearScreenOrientationMode() { fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED }
    override fun lockScreenInPortraitMode() { fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }

    /**
     * Only hides the button, since onQnAClicked already does nothing.
     */
    override fun disableQnA() { tools.qaButton.visibility = View.GONE }
}
