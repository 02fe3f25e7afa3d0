package com.prirero.android.functions

/** `presentnav`: opens a nav doc's screen over the shown one, as [OpenNavFunction] does. */
class PresentNavFunction : OpenNavFunction()
