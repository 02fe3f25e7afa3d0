package common

import com.prirero.android.models.FiltersDocument

/** A nav screen's view as its fragment drives it: messages it shows, the filters it applies to its rows. */
interface NavViewBinder<ND, F> {
    fun showMessage(message: String?, length: Int)

    fun setFilters(filters: FiltersDocument)
}
