package o

import com.prirero.watkins.R

/** The attribute arrays that the app's own views read by index. */
object StyleableArrays {
    object Views {
        /** [DefaultIndenter]'s: icon, icon colour, divider colour, text, text colour. */
        @JvmField
        val indenter: IntArray = R.styleable.DefaultIndenter
    }
}
