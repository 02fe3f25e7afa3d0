/*
 * Interface with three callbacks: failed, resolved with a Typeface, and resolved with no argument.
 */
package o

import android.graphics.Typeface as FontListTypeface

interface FontResolveResult {

    fun failed()

    fun resolved(font: FontListTypeface)

    fun resolved()
}
