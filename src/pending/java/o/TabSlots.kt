package o

import android.graphics.Typeface

/**
 * Provides [Typeface] values for tab slots.
 */
interface TabSlots {

    /**
     * Returns the typeface for [slot] of [item] at [weight].
     */
    fun resolveTypeface(item: TabItem, slot: TabSlot, weight: Int): Typeface

    /**
     * Returns the fallback typeface for [slot] at [weight].
     */
    fun fallbackTypeface(slot: TabSlot, weight: Int): Typeface
}
