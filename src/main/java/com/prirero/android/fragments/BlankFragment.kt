package com.prirero.android.fragments

import androidx.fragment.app.Fragment

/** The empty screen that a nav string with no known screen opens (NavDirectionsType.UNKNOWN). */
class BlankFragment : Fragment()
