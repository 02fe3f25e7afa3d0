package com.prirero.android.cardblock.elements.text

import com.prirero.android.cardblock.elements.CardElementMargin
import com.prirero.android.cardblock.elements.CardElementPosition

/** A text element's config, as `TextElementPresenterImpl` reads it. */
class TextElementConfig {
    var text: String? = null
    var size: Int? = null
    var color: String? = null
    var style: String? = null
    var cardElementMargin: CardElementMargin? = null
    var alignment: String? = null
    var maxNumOfLines: Int? = null
}

/** A text's style. */
enum class TextElementStyleType {
    NORMAL, BOLD, ITALIC, BOLD_ITALIC;

    companion object {
        /** The style of a config's name ("bold", "italic", "bold_italic"); any other is NORMAL. */
        @JvmStatic
        fun fromString(value: String?): TextElementStyleType =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: NORMAL
    }
}

/** The text element's view and presenter. */
interface TextElementContract {
    interface TextElementView {
        fun enableText()
        fun disableText()
        fun setText(text: String?)
        fun setSize(textSizeSp: Int)
        fun setColor(textColor: Int)
        fun setStyle(textElementStyleType: TextElementStyleType)
        fun setMargin(cardElementMargin: CardElementMargin)
        fun setAlignment(textPosition: CardElementPosition)
        fun setMaxNumOfLines(maxNumOfLines: Int)
        fun setBackgroundColor(backgroundColor: Int)
    }

    interface TextElementPresenter {
        fun setup(config: TextElementConfig?)
    }
}
