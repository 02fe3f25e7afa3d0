/*
 * Row info holding one mutable, nullable text body; data-class equality compares only body.
 */
package com.prirero.android.ui.inflaters

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

data class TextRowInfo(@JvmField var body: String?) : BaseRowInfo()
