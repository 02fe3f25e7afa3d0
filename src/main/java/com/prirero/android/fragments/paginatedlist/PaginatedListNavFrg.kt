package com.prirero.android.fragments.paginatedlist

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.prirero.android.models.navdoc.NavDoc

/**
 * The paginated list screen, as `opennav` reaches it: the arguments of a nav doc with a remote
 * data source. The first commit's screen waits in src/pending/java (the lists part).
 */
class PaginatedListNavFrg : Fragment() {
    companion object {
        fun bundleFromNavDoc(navDoc: NavDoc) = bundleOf(
            "nav_doc" to navDoc,
        )
    }
}
