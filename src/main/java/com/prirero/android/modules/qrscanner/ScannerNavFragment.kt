/*
 * Runs the scanner screen: a camera child fragment behind a tab strip and view pager of scanner
 * screens, plus a bottom sheet showing a scan result's header block and, when the result carries
 * one, a nested navigation fragment. Once the view reaches STARTED it collects two
 * ScannerViewModel flows, scanResults and state. From these it sets the title, progress bar, pager
 * screens and bottom sheet state. User input goes back as dispatched actions: page changes, header
 * taps, the close button and sheet drags. The binding lives only between onViewCreated and
 * onDestroyView, and the sheet's state travels both ways between handle and bottomSheetCallback.
 */
package com.prirero.android.modules.qrscanner

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.fasterxml.jackson.module.kotlin.convertValue
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.prirero.android.databinding.FragmentScannerNavBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import java.util.HashMap
import com.prirero.watkins.R
import o.CloseBottomSheet
import o.CollapseBottomSheet
import o.ExpandBottomSheet
import shared.LocalDocuments
import o.ReadScanner
import o.ScannerViewModel
import shared.createNavArguments
import shared.reportException

class ScannerNavFragment: NavFrg<ScannerNavDoc>(R.layout.fragment_scanner_nav) {
    companion object {
        /**
         * Tag of the nested nav fragment inside the sheet; openBottomSheet and the hidden-state
         * callback both find and remove it by this tag.
         */
        private const val BOTTOM_SHEET_FRAGMENT_TAG = "BOTTOM_SHEET_FRAGMENT_TAG"
        const val I18N_NAV_TITLE = "section_title.scan"
    }

    /**
     * Built by a factory from this fragment and its arguments, and handed to the camera and QR
     * child fragments through withViewModel so all of them share one view model.
     */
    private val viewModel by viewModels<ScannerViewModel>(factoryProducer = { ScannerViewModel.Factory(this, arguments) })

    private var binding: FragmentScannerNavBinding? = null
    private var adapter: ScannerPagerAdapter? = null
    private var blockCreator: BlockCreator<*, *, *>? = null
    /**
     * One overlay instance for the fragment's lifetime; every adapter built by showViewPager
     * returns this same instance for the Scan screen.
     */
    private val scannerOverlayFragment = ScannerOverlayFragment()

    /**
     * Set by addCameraFragment; onCreateView checks it so a recreated view does not post a second
     * camera fragment while this fragment instance lives.
     */
    private var cameraFragment: ScannerCameraFragment? = null
    private var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>? = null

    /**
     * Throws NullPointerException if read before onViewCreated or after onDestroyView.
     */
    private val getBinding: FragmentScannerNavBinding
        get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_scanner_nav)
        if (cameraFragment == null) {
            // Posting defers the child transaction until after onCreateView has returned the
            // inflated view.
            Handler(Looper.getMainLooper()).post {
                addCameraFragment()
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentScannerNavBinding.bind(view)
        initListeners(getBinding)

        getBinding.tabs.apply {
            addOnTabSelectedListener(tabSelectedListener)

            // ColorStateList takes the first matching state set, so a selected tab gets the
            // theme's navigation bar title color (white is the fallback given to parseColor) and
            // any other enabled tab the fixed dark color.
            val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(android.R.attr.state_enabled))
            val colors = intArrayOf(
                    themeHelper.parseColor(themeHelper.currentTheme().default.path("navigation_bar").path("title").path("font_color").asText(), Color.WHITE),
                    Color.parseColor("#18191A")
            )

            tabTextColors = ColorStateList(states, colors)
        }

        getBinding.pager.addOnPageChangeListener(pageChangeListener)
        getBinding.tabs.setupWithViewPager(binding!!.pager)

        getBinding.bottomSheet.bottomSheetFrame.background = createBottomSheetBackground()
        // The sheet must be hideable so handle can move it to HIDDEN; the callback added here is
        // removed in onDestroyView.
        bottomSheetBehavior = (BottomSheetBehavior.from<NestedScrollView>(getBinding.bottomSheet.bottomSheetNestedScrollView)).apply {
            isHideable = true
            addBottomSheetCallback(bottomSheetCallback)
        }

        // Each scan result sets whether the sheet may be swiped away and shows the close button
        // only when it may, then rebuilds the sheet's content.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.scanResults.collect {
                bottomSheetBehavior?.isHideable = it.isDismissable()
                getBinding.bottomSheet.closeSheetButton.visibility = if (it.isDismissable()) View.VISIBLE else View.GONE
                openBottomSheet(it)
            }
        }

        // Every state emission updates progress, title and sheet position; only the screens list
        // goes through distinctUntilChanged, so the pager is rebuilt just when the list differs
        // from the previous one.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state
                .onEach {
                    getBinding.loadingProgressBar.visibility = if (it.scanning) View.VISIBLE else View.GONE

                    // A null title falls back to the translated default scanner title.
                    if (it.title == null) {
                        setTitle() // Set default title
                    } else {
                        setTitle(trHelper.translate(it.title))
                    }

                    handle(it.bottomSheetVisibility)
                }
                .map { it.screens }
                .distinctUntilChanged()
                .onEach {
                    // showViewPager makes the tabs visible, so the single-screen hiding must come
                    // after it.
                    showViewPager(it)

                    // We don't need tabs if there is only one screen
                    getBinding.tabs.visibility = if (it.size > 1) View.VISIBLE else View.GONE
                }
                .launchIn(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Everything attached in onViewCreated and initListeners is detached before the binding is
        // cleared, since getBinding throws once binding is null.
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        blockCreator?.unregisterFromChanges()

        getBinding.apply {
            bottomSheet.closeSheetButton.setOnClickListener(null)
            bottomSheet.header.setOnClickListener(null)

            pager.removeOnPageChangeListener(pageChangeListener)
            pager.adapter = null
            tabs.removeOnTabSelectedListener(tabSelectedListener)
            tabs.setupWithViewPager(null)
        }

        binding = null
    }

    override fun onReloadTriggered() {
        // No need for reload
    }

    override fun setTitle() {
        // The translated scanner section title replaces whatever the base class set.
        super.setTitle()
        setTitle(trHelper.translate(I18N_NAV_TITLE))
    }

    private fun handle(visibility: BottomSheetVisibility) {
        // Animates the margin change below. The margin is scaled by screen density, e.g. at
        // density 2.0 a collapsed or expanded sheet gives 106 × 2 = 212 px and a hidden one 42 × 2
        // = 84 px, keeping the tabs above a visible sheet.
        TransitionManager.beginDelayedTransition(getBinding.tabs as ViewGroup)

        (getBinding.tabs.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // We want to show the tabs even when the bottom sheet is collapsed
            bottomMargin = ((if (visibility in listOf(BottomSheetVisibility.COLLAPSED, BottomSheetVisibility.EXPANDED)) 106 else 42) * Resources.getSystem().displayMetrics.density).toInt()
            getBinding.tabs.layoutParams = this
        }

        // The behavior reports the new state through bottomSheetCallback, which dispatches the
        // matching action to the view model.
        bottomSheetBehavior?.state = when (visibility) {
            BottomSheetVisibility.HIDDEN -> BottomSheetBehavior.STATE_HIDDEN
            BottomSheetVisibility.COLLAPSED -> BottomSheetBehavior.STATE_COLLAPSED
            BottomSheetVisibility.EXPANDED -> BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun initListeners(binding: FragmentScannerNavBinding) {
        binding.bottomSheet.apply {
            header.setOnClickListener {
                // Expansion is requested only when the sheet is draggable, which openBottomSheet
                // sets only for results that carry a nav.
                bottomSheetBehavior?.takeIf { it.isDraggable }?.let { viewModel.dispatch(ExpandBottomSheet) }
            }

            closeSheetButton.setOnClickListener {
                viewModel.dispatch(CloseBottomSheet)
            }
        }
    }

    /**
     * Maps each screen to its fragment; the QR fragment is created once per adapter, on first
     * request, and given the shared view model.
     */
    inner class ScannerPagerAdapter(private val screens: List<ScannerScreen>, fragmentManager: FragmentManager): FragmentStatePagerAdapter(fragmentManager) {
        private val qrFragment by lazy {
            ScannerQrFragment().apply {
                this.withViewModel(this@ScannerNavFragment.viewModel)
            }
        }

        override fun getItem(i: Int) = when(screens[i]) {
            ScannerScreen.Scan -> scannerOverlayFragment
            ScannerScreen.QR -> qrFragment
        }

        override fun getCount() = screens.size

        override fun getPageTitle(position: Int): CharSequence = trHelper.translate(screens[position].title)
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A selected tab gets a rounded accent background with a transparent border;
            // onTabUnselected resets it to plain transparent.
            tab?.view?.setBackgroundDrawable(createRounderCornersDrawable(Themer.getAccentColor(), ResourcesCompat.getColor(requireContext().resources, R.color.transparent, null)))
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.view?.setBackgroundColor(ResourcesCompat.getColor(requireContext().resources, R.color.transparent, null))
        }

        override fun onTabReselected(tab: TabLayout.Tab?) { }
    }

    private val pageChangeListener = object: ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) { }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

        override fun onPageSelected(position: Int) {
            // The selected page index goes to the view model as ReadScanner.
            viewModel.dispatch(ReadScanner(position))
        }
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(view: View, state: Int) {
            when (state) {
                // On hide, any nested nav fragment is removed (the takeIf block always returns
                // true and serves as a null-guarded block) and the view model is told the sheet
                // closed.
                BottomSheetBehavior.STATE_HIDDEN -> {
                    childFragmentManager.findFragmentByTag(BOTTOM_SHEET_FRAGMENT_TAG)?.takeIf {
                        childFragmentManager.beginTransaction().remove(it).commit()
                        true
                    }

                    viewModel.dispatch(CloseBottomSheet)
                }
                BottomSheetBehavior.STATE_COLLAPSED -> viewModel.dispatch(CollapseBottomSheet)
                BottomSheetBehavior.STATE_EXPANDED -> viewModel.dispatch(ExpandBottomSheet)
            }
        }

        override fun onSlide(view: View, slideOffset: Float) {
            getBinding.bottomSheet.apply {
                // slideOffset is 0 when collapsed and 1 when expanded, so the header fades out as
                // the nav fades in, e.g. 0.25 gives header 0.75 and nav 0.25.
                header.alpha = 1f - slideOffset
                nav.alpha = slideOffset
            }
        }
    }

    private fun showViewPager(screens: List<ScannerScreen>) {
        // A new adapter per distinct screen list replaces the previous one on the pager.
        adapter = ScannerPagerAdapter(screens, childFragmentManager)

        getBinding.pager.visibility = View.VISIBLE
        getBinding.tabs.visibility = View.VISIBLE
        getBinding.pager.adapter = adapter
    }

    private fun addCameraFragment() {
        // The camera fragment shares the view model, goes into cameraContainer, and is kept so
        // onCreateView will not add it again.
        ScannerCameraFragment()
                .also {
                    it.withViewModel(viewModel)

                    childFragmentManager.beginTransaction()
                            .add(R.id.cameraContainer, it)
                            .commit()

                    cameraFragment = it
                }
    }

    private fun openBottomSheet(scanResult: ScanResult) {
        // The previous nav fragment is removed first, so the sheet never shows a nav from an
        // earlier result.
        childFragmentManager.findFragmentByTag(BOTTOM_SHEET_FRAGMENT_TAG)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }

        addHeaderLayout(scanResult)

        scanResult.nav?.let {
            loadNavFragment(it)
            bottomSheetBehavior?.isDraggable = true
        } ?: kotlin.run { bottomSheetBehavior?.isDraggable = false }
    }

    private fun addHeaderLayout(scanResult: ScanResult) {
        // The old header block stops listening for changes and its views are cleared, so the
        // header holds one block at a time.
        blockCreator?.unregisterFromChanges()
        getBinding.bottomSheet.header.removeAllViews()

        val tempBlockCreator = scanResult.headerCardBlock.getNewBlockCreator()
        // The block view is created under the header, registered for reload triggers and added at
        // once; setup and theming run in the loadLazyBlockData callback.
        blockCreator = tempBlockCreator.createNewBlockView(getBinding.bottomSheet.header, 1)
                .registerReloadTriggers()
                .also { creator ->
                    creator.loadLazyBlockData {
                        creator.setupBlockView().themeBlockView()
                    }

                    getBinding.bottomSheet.header.addView(creator.viewHolder.blockView)
                }
    }

    private fun loadNavFragment(nav: HashMap<String, Any>) {
        // The nav's _id must name a local document that is a map, or the cast or !! throws. The
        // document goes in first and the nav second, so nav keys win: a document title "A" with a
        // nav title "B" yields "B".
        val item = LocalDocuments.instance().documents().get(nav["_id"] as String)!! as Map<String, Any>

        HashMap<String, Any>()
                .also {
                    it.putAll(item)
                    it.putAll(nav)
                }
                .let { displayNavFragment(it) }
    }

    private fun displayNavFragment(info: Map<String, Any>) {
        try {
            val mapper = ObjectMapperFactory.getMapper()
            // Jackson converts the merged map to a NavDoc. A null fragmentClass matches no branch
            // and shows nothing. Any exception from conversion or the transaction is reported and
            // not rethrown.
            val objectAsNav: NavDoc = mapper.convertValue(info)

            when (val navigation: Class<out Fragment>? = objectAsNav.navDirectionsType.fragmentClass) {
                is Class<out Fragment> -> {
                    childFragmentManager.beginTransaction()
                            .replace(R.id.nav, navigation, createNavArguments(objectAsNav, false, false, false), BOTTOM_SHEET_FRAGMENT_TAG)
                            .commit()
                }
            }
        } catch (e: Exception) {
            e.reportException("Exception while adding nav to Scanner Bottom Sheet")
        }
    }

    private fun createRounderCornersDrawable(backgroundColor: Int, borderColor: Int): Drawable {
        return GradientDrawable().also {
            it.shape = GradientDrawable.RECTANGLE
            // Eight values, an x and y radius for each of four corners, all 8 px; the stroke is 3
            // px wide.
            it.cornerRadii = floatArrayOf(8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f)
            it.setColor(backgroundColor)
            it.setStroke(3, borderColor)
        }
    }

    private fun createBottomSheetBackground(): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadii = floatArrayOf(16.0f, 16.0f, 16.0f, 16.0f, 16.0f, 16.0f, 16.0f, 16.0f)
            // White unless the contrast appearance is not Default, in which case Background3 from
            // the contrast helper is used.
            setColor(contrastModeHelper.takeIf { it.appearance != ContrastModeHelper.Appearance.Default }?.let { contrastModeHelper.getColor(ContrastModeColor.Background3) } ?: Color.WHITE)
        }
    }
}
