/*
 * Shows a scrollable list whose rows come from the doc's source loader: each raw map is turned
 * into a BaseRowInfo by the doc's row-info calculator, handed to the controller's adapter, and
 * used to rebuild filter choices and switch between the list and the empty state. onCreateView
 * builds the ListNavController, attaches SwipeCallback and pull-to-refresh, and onViewCreated
 * starts the first load; refresh runs that same load again. SwipeCallback reads each row's swipe
 * actions to decide which directions it allows, draws a background and icon per side under the
 * moving row, and runs the matching action's app script. The nested helpers parse string flows as
 * JSON lists of maps, send GET or POST requests and report their failures, and convert a source
 * given in place.
 */
package com.prirero.android.fragments

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.SwipeAction
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.SwipeHelper
import common.AppScriptsProvider
import common.ErrorReporter
import common.RemoteDataClient
import common.IconLoader
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.navigation.fragment.findNavController
import com.prirero.android.models.FiltersDocument
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.ListNavController
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.utils.RenderValues
import com.prirero.watkins.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The list nav screen (list_nav): its doc's rows, loaded from its source (given in place, or
 * fetched), each drawn by the doc's row type; a tapped row runs the doc's tap events with the row's
 * values, a swiped row its swipe action; with no rows the doc's "nothing found" texts show.
 */
class ListNavFragment : FilterableNavFragment<DecoratedNavDoc, ListNavController>() {

	/**
	 * Public so SwipeCallback, which is nested rather than inner, can parse colours through its
	 * fragment reference.
	 */
	val themeHelper: ThemeHelper = ThemeHelper.getInstance()
	/**
	 * Null until onCreateView finds it in the layout; the header-filter methods below do nothing
	 * while it is null.
	 */
	private var headerFilters: LinearLayout? = null
	/**
	 * The rows last shown, kept so the filter observer in onViewCreated can rebuild choices
	 * without loading again.
	 */
	private var rows: List<BaseRowInfo> = emptyList()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflateFragmentView(inflater, container, R.layout.fragment_list_nav)
		headerFilters = view.findViewById(R.id.header_filters)
		val controller = ListNavController(this, navDoc, view)
		// Assigned before anything else runs, because showRows, resetPosition and SwipeCallback
		// all reach the controller through navView.
		navView = controller
		controller.setupAdapter(navDoc)
		controller.refreshTheme()
		// Swipe directions are not fixed here; SwipeCallback works them out per row from that
		// row's swipe actions.
		ItemTouchHelper(SwipeCallback(this)).attachToRecyclerView(controller.holderView.recyclerView)
		// Pull-to-refresh reloads everything; showRows turns the spinner off again.
		controller.holderView.swipeRefresh.setOnRefreshListener { load() }
		return view
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The filters picked on the filter screen, kept by the base class, apply to the rows shown.
		findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<FiltersDocument>(FILTERS_KEY)
			?.observe(viewLifecycleOwner) { loadAndBuildFiltersChoices(false, rows) }
		// The first load starts only after the observer is registered, so filters picked later
		// apply to these rows.
		load()
	}

	/**
	 * Null until onCreateView has set navView.
	 */
	override fun getRecyclerView(): RecyclerView? = navView?.holderView?.recyclerView

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		// The base class's addFiltersMenu wires the added item; it is shown in the bar only when
		// there is room.
		addFiltersMenu(menu.add(Menu.NONE, R.id.filters, Menu.NONE, R.string.filters).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM))
	}

	/** Loads the doc's rows. */
	private fun load() {
		// With no doc or no loader, the empty list still goes through showRows, so the screen ends
		// in its no-content state rather than loading.
		val loader = navDoc?.sourceLoader ?: return showRows(emptyList())
		// Tied to the view's lifecycle, so collection stops when the view is destroyed.
		viewLifecycleOwner.lifecycleScope.launch {
			// A failing source is reported and then replaced by one empty list, which shows the
			// no-content texts and stops the spinner.
			loader.rows().catch {
				RowInfoErrorHandler()(it)
				emit(emptyList())
			}.collect { showRows(it) }
		}
	}

	private fun showRows(rows: List<Map<String, Any>>) {
		// Before onCreateView there is no controller, so the rows are dropped.
		val controller = navView ?: return
		val calculator = navDoc.getRowInfoCalculator<BaseRowInfo>()
		// A missing calculator, or a null result for a row, drops that row; for example 3 maps
		// with one null result give 2 rows, and a null calculator gives none, which shows the
		// empty state.
		val infos = rows.mapNotNull { calculator?.preCalculateRow(RenderValues(it)) }
		controller.adapter?.apply {
			// Clearing first makes each emission or refresh replace the list rather than append to
			// it.
			clear()
			addAll(infos)
		}
		this.rows = infos
		loadAndBuildFiltersChoices(false, infos)
		// Both loading indicators are stopped whether or not rows came back.
		controller.holderView.swipeRefresh.isRefreshing = false
		controller.viewHolder().loadingView?.visibility = View.GONE
		if (infos.isEmpty()) {
			controller.hideList()
			controller.showNoContent()
		} else {
			controller.hideNoData()
			controller.showList()
		}
		// Runs after the list or empty state is chosen, on every load.
		controller.setupHeaderFilters()
	}

	/** Runs the doc's tap events with a tapped row's values. */
	fun executeEvents(values: RenderValues) = executeEvents(navDoc?.navEventSpecs, NavEvent.NavEventType.Tap, values)

	/** Puts a swiped row back in place. */
	fun resetPosition(holder: RecyclerView.ViewHolder) {
		// Rebinding the holder at its current position draws the row back in its resting place
		// after a swipe.
		navView?.adapter?.notifyItemChanged(holder.absoluteAdapterPosition)
	}

	/** A swipe action's script failed. */
	fun onASError() {
		// When the fragment is detached the context is null and no toast is shown.
		context?.let { Toast.makeText(it, R.string.swipe_action_failed, Toast.LENGTH_SHORT).show() }
	}

	/** A grouped list shows its sections above it, to pick one. */
	fun shouldShowHeaderFilters(): Boolean = true

	/** One button a section; a tap shows that section's rows alone (the first, "all", all rows). */
	fun addHeaderFilters(filters: List<String>) {
		val bar = headerFilters ?: return
		// Old buttons are removed first, so calling this again does not duplicate them.
		bar.removeAllViews()
		for (filter in filters) {
			bar.addView(TextView(bar.context).apply {
				text = filter
				// Padding is in raw pixels, not dp.
				setPadding(24, 16, 24, 16)
				setOnClickListener { navView?.filterByHeader(filter) }
			})
		}
	}

	fun showHeaderFilters() {
		headerFilters?.visibility = View.VISIBLE
	}

	fun hideHeaderFilters() {
		headerFilters?.visibility = View.GONE
	}

	/**
	 * Built with no drag and no default swipe directions; getSwipeDirs supplies the directions for
	 * each row.
	 */
	class SwipeCallback(private val fragment: ListNavFragment) : SwipeHelper.Callback(0, 0) {

		/**
		 * The first action seen for a side fixes that side's colour and icon for this callback's
		 * lifetime; later rows with other looks reuse it.
		 */
		private val leftInitialized = AtomicBoolean(false)
		private val rightInitialized = AtomicBoolean(false)
		private var iconSize: Int? = null
		private var leftBackground: ColorDrawable? = null
		private var rightBackground: ColorDrawable? = null
		private var leftIcon: Drawable? = null
		private var rightIcon: Drawable? = null
		private var iconMargin: Int? = null

		override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
			super.onSelectedChanged(viewHolder, actionState)

			// Pull-to-refresh is disabled while a row is being swiped and enabled again on any
			// other state.
			fragment.navView?.binding()?.refreshView?.isEnabled = actionState != ItemTouchHelper.ACTION_STATE_SWIPE
		}

		/**
		 * Rows cannot be reordered by dragging.
		 */
		override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

		override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {

			// A row with no swipe actions, or no adapter position, keeps the base directions.
			var result = super.getSwipeDirs(recyclerView, viewHolder)

			val actions = swipeActionsFor(viewHolder) ?: return result

			// ANY allows both sides and sets up both looks; because setup runs once per side, a
			// later LEFT or RIGHT action on the same row cannot change a look ANY already set.
			actions.firstOrNull { it.direction == SwipeAction.Direction.ANY }?.let {
				setupRight(it.backgroundColor, it.icon, it.iconTint)
				setupLeft(it.backgroundColor, it.icon, it.iconTint)
				result = ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT
			}

			// Directions add up: for example, actions [RIGHT] give only the RIGHT bit, and [RIGHT,
			// LEFT] give both.
			actions.firstOrNull { it.direction == SwipeAction.Direction.RIGHT }?.let {
				setupRight(it.backgroundColor, it.icon, it.iconTint)
				result = result or ItemTouchHelper.RIGHT
			}

			actions.firstOrNull { it.direction == SwipeAction.Direction.LEFT }?.let {
				setupLeft(it.backgroundColor, it.icon, it.iconTint)
				result = result or ItemTouchHelper.LEFT
			}

			return result
		}

		override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {

			val itemView = viewHolder.itemView

			// When dX is above 0, the left background fills the gap the row leaves: with left 0
			// and dX 120, the bounds run from 0 to 120.
			if (dX > 0) {
				leftBackground?.let {
					it.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
					it.draw(c)
				}
			}
			else {
				// When dX is 0 or below, the right background fills from right plus dX: with right
				// 1080 and dX -120, it runs from 960 to 1080.
				rightBackground?.let {
					it.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
					it.draw(c)
				}
			}

			// An 8dp margin, worked out once: at density 2.75 it is 22 px.
			val margin = iconMargin ?: ((8 * Resources.getSystem().getDisplayMetrics().density).toInt()).also { iconMargin = it }

			if (dX > 0) {
				leftIcon?.let {
					// Centres the icon vertically: with top 100, bottom 300 and icon height 48,
					// the icon's top is 100 + (200 - 48) / 2 = 176.
					val top = itemView.top + (itemView.bottom - itemView.top - it.intrinsicHeight) / 2
					val left = itemView.left + margin
					val right = left + it.intrinsicWidth
					val bottom = top + it.intrinsicHeight
					it.setBounds(left, top, right, bottom)
					it.draw(c)
				}
			}
			else {
				rightIcon?.let {
					val top = itemView.top + (itemView.bottom - itemView.top - it.intrinsicHeight) / 2
					// The icon sits one margin in from the row's right edge.
					val right = itemView.right - margin
					val left = right - it.intrinsicWidth
					val bottom = top + it.intrinsicHeight
					it.setBounds(left, top, right, bottom)
					it.draw(c)
				}
			}

			// The base call draws the row itself on top of the background and icon.
			super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

		}

		override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
			// The row is put back before any script runs.
			fragment.resetPosition(viewHolder)
			// When the row has no position or no actions, nothing runs.
			val actions = this.swipeActionsFor(viewHolder) ?: return
			val executor = AppScriptsProvider.executor()

			// An ANY action wins over any direction-specific one; otherwise the action for the
			// swiped side runs, or nothing if there is none.
			val anyAction = actions.firstOrNull { it.direction == SwipeAction.Direction.ANY }
			if (anyAction == null) {
				val action = if(direction == ItemTouchHelper.RIGHT)
					actions.firstOrNull { it.direction == SwipeAction.Direction.RIGHT }
				else
					actions.firstOrNull { it.direction == SwipeAction.Direction.LEFT }
				if (action != null)
					executor.executeAppScript(action.action) {
						fragment.onASError()
					}
			} else
				executor.executeAppScript(anyAction.action) {
					fragment.onASError()
				}
		}

		private fun swipeActionsFor(holder: RecyclerView.ViewHolder): List<SwipeAction>? {
			// Indexes visibleList, the adapter's filtered rows, by adapter position; a null item
			// yields no actions.
			val position = holder.getAbsoluteAdapterPosition()
			return if (position == RecyclerView.NO_POSITION)
				null
			else
				fragment.navView.adapter()
					.visibleList[position]
					.let { it as BaseRowInfo? }
					?.swipeActions
		}

		private fun setupRight(backgroundColor: String, icon: String, iconTint: String) {
			// getAndSet returns the old value, so only the first call sees false and goes on.
			if (this.rightInitialized.getAndSet(true))
				return
			// TRANSPARENT is passed as the fallback colour for the background.
			this.rightBackground = ColorDrawable(fragment.themeHelper.parseColor(backgroundColor, Color.TRANSPARENT))
			// 48dp, computed once and shared with the left side.
			val size = this.iconSize ?: (48 * Resources.getSystem().getDisplayMetrics().density).toInt().also { iconSize = it }
			val tint = fragment.themeHelper.parseColor(iconTint, Color.WHITE)
			// The icon loads asynchronously, so until the callback fires onChildDraw draws only
			// the background on this side; the tint is applied before the icon is stored.
			IconLoader.load(icon, fragment.requireContext(), size, size, object: IconLoader.Callback() {
				override fun onLoadingComplete(resource: Drawable?) {
					super.onLoadingComplete(resource)
					resource?.setTint(tint)
					rightIcon = resource
				}
			})
		}

		/**
		 * Inicializa o fundo e o ícone da esquerda uma única vez.
		 */
		private fun setupLeft(backgroundColor: String, icon: String, iconTint: String) {
			if (this.leftInitialized.getAndSet(true))
				return
			// Mirrors setupRight, filling the fields used when dX is above 0.
			this.leftBackground = ColorDrawable(fragment.themeHelper.parseColor(backgroundColor, Color.TRANSPARENT))
			val size = this.iconSize ?: (48 * Resources.getSystem().getDisplayMetrics().density).toInt().also { iconSize = it }
			val tint = fragment.themeHelper.parseColor(iconTint, Color.WHITE)
			IconLoader.load(icon, fragment.requireContext(), size, size, object: IconLoader.Callback() {
				override fun onLoadingComplete(resource: Drawable?) {
					super.onLoadingComplete(resource)
					resource?.setTint(tint)
					leftIcon = resource
				}
			})
		}
	}

	/**
	 * Each of these describes a JSON list of string-keyed maps, the shape that TypedJsonCollector
	 * and SourceConvertContinuation read.
	 */
	class RowsTypeReference : TypeReference<List<Map<String, Any>>>()
	class ItemsTypeReference : TypeReference<List<Map<String, Any>>>()
	class ListTypeReference : TypeReference<List<Map<String, Any>>>()

	class RowInfoErrorHandler {
		/**
		 * A suspend operator, so load's catch block can call an instance like a function.
		 */
		suspend operator fun invoke(throwable: Throwable) {
			ErrorReporter.report(throwable)
		}
	}

	object ViewTagGetter{
		/**
		 * Returns the view's tag as it is, of any type or null.
		 */
		operator fun invoke(view: View) = view.tag
	}

	/**
	 * A cold wrapper: each collect parses every upstream string as a list of maps and passes it
	 * on.
	 */
	class TypedJsonFlow(private val flow: Flow<String>, private val ref: TypeReference<List<Map<String, Any>>>) : Flow<List<Map<String, Any>>> {
		override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
			this.flow.collect(TypedJsonCollector(collector, this.ref))
		}
	}

	class TypedJsonCollector(
		private val collector: FlowCollector<List<Map<String, Any>>>,
		private val reference: TypeReference<List<Map<String, Any>>>
	) : FlowCollector<String>{
		/**
		 * A parse failure throws out of emit and ends collection for the downstream collector.
		 */
		override suspend fun emit(value: String) {
			val result = RemoteDataClient.mapper()
				.readValue(value, reference)
			collector.emit(result)
		}
	}

	/**
	 * Parses the same way as TypedJsonFlow, through TypedJsonCollectorAlt.
	 */
	class TypedJsonFlowAlt(private val flow: Flow<String>, private val ref: TypeReference<List<Map<String, Any>>>) : Flow<List<Map<String, Any>>> {
		override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
			this.flow.collect(TypedJsonCollectorAlt(collector, this.ref))
		}
	}

	class TypedJsonCollectorAlt(
		private val collector: FlowCollector<List<Map<String, Any>>>,
		private val reference: TypeReference<List<Map<String, Any>>>
	) : FlowCollector<String>{
		/**
		 * Like TypedJsonCollector, this uses RemoteDataClient's mapper, and a parse failure throws
		 * to the collector.
		 */
		override suspend fun emit(value: String) {
			val result = RemoteDataClient.mapper()
				.readValue(value, reference)
			collector.emit(result)
		}
	}

	class PostLoadContinuation(private val client: RemoteDataClient,
	                           private val url: String,
	                           private val data: Map<*, *>,
	                           private val qParams: Map<*, *>,
	                           private val forceRefresh: Boolean){
		/**
		 * Sends a POST with a body and query parameters; the response is discarded and any
		 * Exception is reported, not rethrown.
		 */
		suspend operator fun invoke(){
			try {
				client.request("POST",
					url,
					data,
					qParams,
					forceRefresh
				)
			}
			catch (err: Exception) {
				ErrorReporter.report(err)
			}
		}
	}

	class GetLoadContinuation(private val client: RemoteDataClient,
	                          private val url: String,
	                          private val qParams: Map<*, *>,
	                          private val forceRefresh: Boolean,) {
		suspend operator fun invoke(){
			try {
				// the request body keeps its default value
				client.request("GET", url, qParams = qParams, forceRefresh = forceRefresh)
			}
			catch (err: Exception) {
				// Failures are reported and swallowed, as in PostLoadContinuation.
				ErrorReporter.report(err)
			}
		}
	}

	class SourceConvertContinuation(private val loader: SourceLoader,
	                                private val reference: TypeReference<*>,) {
		/**
		 * Uses Jackson's convertValue to turn the source already held in place into the given type
		 * and emits it once; a conversion failure throws to the caller.
		 */
		suspend operator fun invoke(collector: FlowCollector<Any?>){
			val result = ObjectMapperFactory.getMapper().convertValue(loader.dataSource.source, reference)
			collector.emit(result)
		}
	}

}
