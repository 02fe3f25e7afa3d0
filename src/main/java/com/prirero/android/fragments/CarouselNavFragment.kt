package com.prirero.android.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.prirero.android.databinding.FragmentCarouselNavBinding
import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import o.CarouselNavBinder

/**
 * The carousel nav screen (carousel_nav): a pager of the pages its doc's data source gives, each
 * drawn from the doc's templates; the dots follow the page shown, and the last page's tap runs the
 * doc's last-page events.
 */
class CarouselNavFragment : NavFragment<NavDoc, CarouselNavBinder>() {
    /** The page shown. */
    var position: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCarouselNavBinding.inflate(inflater, container, false)
        val binder = CarouselNavBinder(this, navDoc, binding.root)
        navView = binder
        viewLifecycleOwner.lifecycleScope.launch {
            val pages = runCatching { navDoc?.sourceLoader?.load<List<Map<String, Any>>>()?.firstOrNull() }
                .onFailure { Log.w("CarouselNavFragment", "Carousel source failed to load", it) }
                .getOrNull() ?: return@launch
            binder.pagerAdapter.pages = pages
            binder.pagerAdapter.notifyDataSetChanged()
            binder.selectPage(position.coerceAtMost(pages.size - 1).coerceAtLeast(0))
        }
        return binding.root
    }
}
