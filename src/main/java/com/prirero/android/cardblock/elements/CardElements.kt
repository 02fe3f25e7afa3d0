package com.prirero.android.cardblock.elements

import android.view.View

// A card block's elements, written from the first commit's text and video elements
// (`text/TextElementViewImpl`, `text/TextElementPresenterImpl`, `video/VideoElementViewImpl`).

/** A card element: the card view it goes in, its config, and the view it builds. */
abstract class CardElementImpl<C> {
    @JvmField
    protected var parent: View? = null

    var cardElementConfig: C? = null

    fun setParent(parent: View) {
        this.parent = parent
    }

    /** Applies the config to the element, inside [parent]. */
    abstract fun setupView(parent: View)

    /** The element's view, built once and taken out of its old parent when asked again. */
    abstract fun getView(): View
}

/** An element's margins in dp; a side left null takes the element's default. */
class CardElementMargin {
    var leftMargin: Int? = null
    var topMargin: Int? = null
    var rightMargin: Int? = null
    var bottomMargin: Int? = null
}

/** Where an element's content stands in the card. */
enum class CardElementPosition {
    LEFT, CENTER, RIGHT;

    companion object {
        /** The position of a config's name ("left", "center", "right"); any other is LEFT. */
        @JvmStatic
        fun fromString(value: String?): CardElementPosition =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: LEFT
    }
}
