/*
 * Shows a scan result as a bottom sheet. The collapsed sheet shows a header card block, and when
 * the result has nav, expanding it reveals a nav fragment. onCreateView reads the ScanResult from
 * the arguments, inflates the layout and wires the listeners. The dialog's show listener then
 * obtains the BottomSheetBehavior, which the other listeners depend on. It also builds the header
 * block and sets the peek height once the header has been laid out. The back press and taps
 * outside are both neutralised, so the sheet changes only through its behavior states.
 */
package com.prirero.android.lock.event.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prirero.android.concurrent.AsyncTask
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import java.util.HashMap
import o.AppHolder
import o.CrashReporter
import o.Injector
import o.NavArgs
import o.OnCommitTransaction
import o.SheetDialog
import org.apache.commons.lang3.NotImplementedException

open class LockBottomSheet : BottomSheetDialogFragment() {

    /**
     * headerLayout and navLayout overlap. Only their alpha and z-order show which one is visible.
     */
    private lateinit var headerLayout: FrameLayout
    private lateinit var navLayout: FrameLayout
    /**
     * Assigned only in the show listener, so code running before the dialog is shown must not use
     * it.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>
    /**
     * Set only from EXTRA_SCAN_RESULT. The show listener and resultHasNav read it, so that
     * argument must be supplied.
     */
    private lateinit var scanResult: ScanResult
    private lateinit var closeSheetButton: ImageButton

    var listener: Listener? = null

    interface Listener {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : SheetDialog(activity, theme) {
            override fun onBackPressed() {
                // Back press is ignored so the sheet is not closed
            }
        }.also {
            // Removing the dim flag leaves the screen behind the sheet undimmed.
            it.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        arguments?.let {
            if (it.getSerializable(EXTRA_SCAN_RESULT) != null) {
                scanResult = it.getSerializable(EXTRA_SCAN_RESULT) as ScanResult
            }
        }

        val v = inflater.inflate(R.layout.lock_scanner_bottom_sheet, container, true)
        headerLayout = v.findViewById(R.id.header)
        navLayout = v.findViewById(R.id.nav)
        closeSheetButton = v.findViewById(R.id.closeSheetButton)

        initListeners()

        return v
    }

    private fun initListeners() {
        initHeaderListener()
        initButtonListener()
        initDialogListener()
    }

    private fun initHeaderListener() {
        headerLayout.setOnClickListener {
            // The isInitialized check ignores header taps that arrive before the show listener has
            // assigned the behavior.
            if (this::bottomSheetBehavior.isInitialized && resultHasNav()) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }

    private fun initButtonListener() {
        closeSheetButton.setOnClickListener {
            // The button steps down one state per click: expanded goes to collapsed, and collapsed
            // goes to hidden only if the sheet is hideable.
            when (bottomSheetBehavior.state) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    if (bottomSheetBehavior.isHideable()) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun initDialogListener() {
        dialog!!.setOnShowListener { dialog ->
            val d = dialog as SheetDialog
            // The behavior is taken from the design_bottom_sheet container of the Material dialog,
            // which exists only once the dialog is shown.
            bottomSheetBehavior = BottomSheetBehavior.from<FrameLayout>(
                    d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            )

            // setupHeader
            var block = scanResult.headerCardBlock
                    .newBlockCreator
                    .createNewBlockView(headerLayout, 1)
                    .registerReloadTriggers()

            block.loadLazyBlockData {
                block
                        .setupBlockView()
                        .themeBlockView()
            }

            // The header view is the block's view holder's view, built by createNewBlockView
            // above.
            val blockView = block.viewHolder!!.blockView

            blockView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Waits for the first layout where the header has a non-zero height that
                    // differs from its previous height. It then removes itself, so peek height and
                    // initial state are applied once. Example: an old height of 0 and a new height
                    // of 240 px give a peek height of 240 px.
                    if (v!!.height != 0) {
                        if (v.height != oldBottom - oldTop) {
                            blockView.removeOnLayoutChangeListener(this)

                            bottomSheetBehavior.peekHeight = v.height
                            // EXTRA_STATE holds a BottomSheetBehavior state and defaults to
                            // collapsed. EXTRA_DISMISSABLE defaults to true.
                            bottomSheetBehavior.state = arguments!!.getInt(EXTRA_STATE, BottomSheetBehavior.STATE_COLLAPSED)
                            bottomSheetBehavior.setHideable(arguments!!.getBoolean(EXTRA_DISMISSABLE, true))
                        }
                    }
                }
            })


            headerLayout.addView(blockView)

            // Nav exists so show it
            if (resultHasNav()) {
                // The callback is registered only when nav exists. This is also the only path
                // where reaching STATE_HIDDEN calls dismiss().
                bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            BottomSheetBehavior.STATE_EXPANDED -> {
                                // The expanded state brings nav to the front and makes it fully
                                // opaque. The collapsed state does the reverse for the header.
                                navLayout.bringToFront()
                                headerLayout.alpha = 0f
                                navLayout.alpha = 1f
                            }
                            BottomSheetBehavior.STATE_COLLAPSED -> {
                                headerLayout.alpha = 1f
                                navLayout.alpha = 0f
                                headerLayout.bringToFront()
                            }
                            BottomSheetBehavior.STATE_HIDDEN -> {
                                dismiss()
                            }
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // When sliding raise the nav & lower the header
                        headerLayout.alpha = 1f - slideOffset
                        // slideOffset runs from 0 when collapsed to 1 when expanded. At 0.25 the
                        // header alpha is 0.75 and the nav alpha is 0.25.
                        navLayout.alpha = slideOffset
                    }

                })

                loadNav(scanResult.nav!!)
            }
        }
    }


    override fun onStart() {
        super.onStart()

        disableDismissWhenTouchOutside()
    }

    private fun disableDismissWhenTouchOutside() {
        // Clearing the touch_outside click listener stops a tap on the area outside the sheet from
        // closing it.
        dialog!!.getWindow()?.getDecorView()!!.findViewById<View>(R.id.touch_outside).setOnClickListener(null)
    }

    private fun resultHasNav(): Boolean {
        return scanResult.nav != null
    }

    /**
     * The nav map must hold a String under "_id", or the cast throws.
     */
    private fun loadNav(nav: HashMap<String, Any>) {
        var navCache = AppHolder.navCache.cache()
        val navId = nav.get("_id") as String

        // A cache hit copies the cached entry into a new HashMap and displays it without starting
        // the background task.
        if (navCache.containsKey(navId)) {
            val recoverNav = navCache.get(navId)
            val navEntityDetail = HashMap<String, Any>()
            navEntityDetail.putAll(recoverNav!!)
            displayNav(navEntityDetail)
            return
        }

        object : AsyncTask() {
            override fun doInBackground(vararg params: Any?): Any? {
                throw NotImplementedException("Need to execute appScripts with return value")
            }

            override fun onError(t: Throwable?) {
                // Only Throwables that are Exceptions are reported. Anything else is dropped.
                if (t is Exception) {
                    CrashReporter.report(t, "Exception while loading nav for Scanner Bottom Sheet")
                }
            }

            override fun onSuccess(result: Any?) {
                val navEntityDetail = result as Map<String, Any>
                displayNav(navEntityDetail)
            }
        }.execute()
    }

    @Suppress("UNCHECKED_CAST")
    private fun displayNav(nav: Map<String, Any>) {
        try {
            // Converts the raw map into a NavDoc through the shared object mapper. Any failure in
            // this method is reported under the outer catch.
            val navDoc = ObjectMapperFactory.mapper().convertValue(nav, NavDoc::class.java)
            // The title is replaced with the translated scan section title only when a target
            // fragment is set.
            if (targetFragment != null) {
                navDoc.title = Injector.translator().translate("section_title.scan")
            }

            val nextFragment: NavFragment
            try {
                // The fragment class comes from the nav directions type. An IllegalStateException
                // ends the method without adding anything and without a report.
                nextFragment = navDoc!!.getNavDirectionsType().fragmentClass.newInstance()
                nextFragment.setArguments(NavArgs.toBundle(navDoc))
            } catch (e: IllegalStateException) {
                return
            }

            val fragmentTransaction = OnCommitTransaction(childFragmentManager)
            // Adds the nav fragment into the R.id.nav container through the child fragment
            // manager.
            fragmentTransaction.doAddOp(R.id.nav, nextFragment, null, 1)
            fragmentTransaction.commit()
        } catch (e: Exception) {
            CrashReporter.report(e, "Exception while adding nav to Scanner Bottom Sheet")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        const val EXTRA_STATE = "ScannerBottomSheet#State"
        const val EXTRA_DISMISSABLE = "ScannerBottomSheet#Dismissable"
        const val EXTRA_SCAN_RESULT = "ScannerBottomSheet#ScanResult"
    }

}
