package o

import android.content.Context

/*
 * Types that first-commit files extend or name and that the first commit has no body for, written
 * from those files with only what they use.
 */

/** The key type an ExpectedFormat reads its values under. */
interface KeyType<T>

/** What a CompatAccessibilityDelegate hands back after its run. */
interface DelegateResult

/** The base of the generated CreatorBinding. */
open class CreatorBindingBase

/** The level a component class is registered at (AlphaBase is level 0). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ClassLevel(val level: Int)

/** The base of the leveled components (AlphaBase). */
abstract class BaseComponent

/** The view a DragHandler drags in, its drag settings and the direction it drags towards. */
interface DragContext
interface DragOptions
interface DragDirection

/** Strings by resource id in the caller's context (ContextStrings reads them from the context). */
interface LocalizedStringProvider {
    fun getLocalizedString(context: Context?, id: Int): String
    fun getLocalizedString(context: Context?, id: Int, vararg formatArgs: Any?): String
    fun getLocalizedQuantityString(context: Context?, id: Int, quantity: Int, vararg formatArgs: Any?): String
}

/** An option that holds one value (BooleanOption, StringOption). */
abstract class Option

/** The scope an array is read in; EmptyArrayScope is the one with nothing in it. */
open class ArrayScope

/** A view's state; EmptyViewState is the view with no content. */
open class ViewState

/** A screen's state; EmptyState is the empty screen. */
open class ScreenState
