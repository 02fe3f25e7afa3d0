package o

import android.view.View
import app.NavDocController
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc

/**
 * A nav doc's view controller under the name `o.FilterableNavBinder` extends (`app.NavDocController`).
 * Its fragment type is left open, since that binder names the filterable fragment raw.
 */
abstract class NavDocBinder<ND : NavDoc, F>(fragment: F, navDoc: ND, view: View) :
    NavDocController<ND, NavFragment<*, *>>(fragment as NavFragment<*, *>, navDoc, view)
