package com.prirero.android.modules.feed.toolbar

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** The text of a post's footer buttons: the label beside a button's icon. */
open class FooterToolbarText(context: Context) : AppCompatTextView(context) {
    init {
        gravity = Gravity.CENTER_VERTICAL
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
    }
}

/** The label style of a footer block's buttons. */
class FooterToolbarLabel(context: Context) : FooterToolbarText(context)

/** The label style of the left and right action buttons. */
class FooterToolbarAction(context: Context) : FooterToolbarText(context)
