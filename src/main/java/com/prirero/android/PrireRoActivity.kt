package com.prirero.android

import android.os.Bundle
import o.BaseActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.databinding.ActivityPrireroBinding
import com.prirero.watkins.R

/** The launcher activity: every screen of the app stands in its layout. */
open class PrireRoActivity : BaseActivity() {

    lateinit var binding: ActivityPrireroBinding

    /** Navigates between the screens of the nav graph (FeedHelper.openPlayer calls it). */
    lateinit var navigator: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrireroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHost = supportFragmentManager.findFragmentById(R.id.main_constraint_layout) as NavHostFragment?
            ?: NavHostFragment.create(R.xml.nav_graph).also {
                supportFragmentManager.beginTransaction().replace(R.id.main_constraint_layout, it)
                    .setPrimaryNavigationFragment(it).commitNow()
            }
        navigator = navHost.navController
    }
}
