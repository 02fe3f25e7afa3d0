package com.prirero.android.utils

/**
 * The names of the app broadcasts that make a screen or block load its data again (a data
 * source's reload triggers; a screen adds those of its parts).
 */
class ReloadTriggers : ArrayList<String>()
