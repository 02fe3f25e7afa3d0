/*
 * Limits typed input so the field's text after the edit still fits the field. For each edit it
 * builds the resulting string, measures it with a copy of the field's paint, and trims the
 * incoming slice from its end until it fits; single-line fields are checked against inner width,
 * others against inner height through a DynamicLayout.
 */
package com.pspdfkit.internal.views.forms

import android.graphics.Rect
import android.text.DynamicLayout
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import kotlin.text.dropLast
import kotlin.text.replaceRange

// Drops trailing characters of the input until the resulting text fits into the field.
class d(private val a: e) : InputFilter {
    /**
     * Reused across calls to receive measured text bounds, so no Rect is allocated per edit.
     */
    private val b = Rect()

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val sourceValue = source.subSequence(start, end)
        // A copy, so setting textSize below leaves the field's own paint untouched.
        val textPaint = TextPaint().apply { set(this@d.a.paint) }
        val sourceValueFits = when (a.maxLines) {
            1 -> {
                val maxSourceWidth = a.width - a.paddingLeft - a.paddingRight
                var filteredValue = sourceValue

                while (filteredValue.isNotEmpty()) {
                    // Rebuilds the whole post-edit string each pass, e.g. dest "ab" with "cde"
                    // inserted at 2 measures "abcde", then "abcd", then "abc".
                    val finalText = dest.replaceRange(dstart, dend, filteredValue).toString()
                    textPaint.textSize = a.a(finalText)
                    textPaint.getTextBounds(finalText, 0, finalText.length, b)
                    // Width must be strictly less than the inner width; if every character is
                    // dropped the loop ends on an empty slice, which rejects the input.
                    if (b.width() < maxSourceWidth) {
                        break
                    }
                    filteredValue = filteredValue.dropLast(1)
                }
                filteredValue
            }
            else -> {
                val maxSourceHeight = a.height - a.paddingBottom - a.paddingTop
                val eventualText = SpannableStringBuilder(dest.replaceRange(dstart, dend, sourceValue))
                var filteredValue = sourceValue
                val eventualLayout = a.layout
                if (eventualLayout != null) {
                    val dynamicLayout = DynamicLayout(eventualText, textPaint,
                            eventualLayout.width, eventualLayout.alignment,
                            eventualLayout.spacingMultiplier, eventualLayout.spacingAdd, false)
                    while (filteredValue.isNotEmpty()) {
                        textPaint.textSize = a.a(eventualText.toString())
                        // Text that lays out on a single line is accepted whatever its height.
                        if (dynamicLayout.lineCount == 1 || dynamicLayout.height < maxSourceHeight) {
                            break
                        }
                        filteredValue = filteredValue.dropLast(1)
                        // Editing the builder the DynamicLayout was built on lets the layout
                        // reflow before the next check.
                        eventualText.replace(0, eventualText.length, dest.replaceRange(dstart, dend, filteredValue))
                    }
                }
                // With no layout on the field nothing is measured and the slice is returned
                // unchanged.
                filteredValue
            }
        }
        // Under the InputFilter contract, null keeps the original input and a returned sequence
        // replaces it.
        return if (sourceValueFits != sourceValue) sourceValueFits else null
    }

}
