package com.prirero.android.ui.empty

import androidx.fragment.app.Fragment

/** A tab with nothing to show, standing where a tab's screen could not be made. */
class EmptyFragment : Fragment()
