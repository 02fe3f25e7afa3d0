package com.prirero.android.functions

/** The functions that work on a screen: they are run with the fragment that shows it. */
abstract class UIPrireRoFunction : PrireRoFunction()
