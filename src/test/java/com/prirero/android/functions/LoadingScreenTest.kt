/*
 * Starts the main activity so its onCreate runs, then builds a LoadingFragment outside any
 * fragment transaction. It calls onCreateView directly with the activity's inflater and checks the
 * views against the arguments from loadingArgs. The cancel state is read back through
 * onSaveInstanceState, where the fragment keeps an AtomicBoolean under cancellation_tracker that
 * the click sets. The last check shows loadingArgs(true) marks the progress as indeterminate.
 */
package com.prirero.android.functions

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.widget.ProgressBar
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.LoadingFragment
import com.prirero.watkins.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The downloading screen (downloading_nav), tried from just behind the integrity check that its
 * onCreate runs first (which stays in force): its view shows the title and progress its arguments
 * give, and cancel asks the download to stop.
 */
@RunWith(RobolectricTestRunner::class)
class LoadingScreenTest {

    @Test
    fun theDownloadingScreenShowsItsTitleAndCancelAsksTheDownloadToStop() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = controller.get()
        // Drains work the activity posted during setup before the fragment is built.
        shadowOf(Looper.getMainLooper()).idle()
        // loadingArgs(false, …) asks for a determinate progress bar, as the check below expects.
        val fragment = LoadingFragment().apply { arguments = LoadingFragment.loadingArgs(false, "Downloading the guide") }

        // A null container and null saved state give a view that is never attached, and the
        // fragment is never added to the activity.
        val root = fragment.onCreateView(LayoutInflater.from(activity), null, null)!!
        assertEquals("Downloading the guide", root.findViewById<android.widget.TextView>(R.id.title).text.toString())
        assertFalse(root.findViewById<ProgressBar>(R.id.progress).isIndeterminate)
        val cancel = root.findViewById<android.widget.Button>(R.id.cancelButton)
        // The button label comes from the translation key general.cancel, compared against
        // whatever that lookup returns.
        assertEquals(o.TranslationManager.instance.translate("general.cancel"), cancel.text.toString())

        cancel.performClick()
        val state = Bundle().also { fragment.onSaveInstanceState(it) }
        // getSerializable(String) is deprecated on newer APIs, hence the suppression.
        @Suppress("DEPRECATION")
        assertTrue((state.getSerializable("cancellation_tracker") as java.util.concurrent.atomic.AtomicBoolean).get())
        assertTrue(LoadingFragment.loadingArgs(true).getBoolean("indeterminate"))
        // The activity is torn down so it does not carry over into other tests.
        controller.pause().stop().destroy()
    }
}
