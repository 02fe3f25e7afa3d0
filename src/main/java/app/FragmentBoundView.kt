package app

import androidx.fragment.app.Fragment

/** A screen's view bound to the fragment that shows it (the nav doc views' base). */
abstract class FragmentBoundView<F : Fragment>(@JvmField val fragment: F)
