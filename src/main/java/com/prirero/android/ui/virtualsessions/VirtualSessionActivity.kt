/*
 * Sets its binding's root as the content view and places the fragment in it, with the intent's
 * extras as the fragment's arguments.
 */
package com.prirero.android.ui.virtualsessions

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.prirero.android.databinding.ActivityVirtualSessionBinding

/** The livestream's own task screen, holding one [VirtualSessionFragment] for the stream its intent names. */
class VirtualSessionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityVirtualSessionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs only on first creation, since after recreation the fragment manager restores the
        // fragment, and commitNow adds it before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.root.id, VirtualSessionFragment().apply { arguments = intent.extras })
                .commitNow()
        }
    }
}
