/*
 * Sets whether the status bar is drawn for a light background by picking one strategy object by
 * API level at construction and forwarding each call to it. From API 30 the insets controller sets
 * an appearance bit, from 23 to 29 decor view and window flags change, and below 23 nothing
 * happens. The create factory has no window, so below 30 it yields a no-op.
 */
package o

import androidx.collection.SimpleArrayMap as KeyValueMap

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager

class SystemBarsHelper {
  private val impl: BaseImpl

  private constructor(insetsController: WindowInsetsController) {
    impl =
      if (Build.VERSION.SDK_INT >= 30) {
        Api30Impl(insetsController, this)
      } else {
        BaseImpl()
      }
  }

  constructor(window: Window, view: View) {
    impl =
      if (Build.VERSION.SDK_INT >= 30) {
        Api30Impl(window, this)
      } else if (Build.VERSION.SDK_INT >= 26) {
        Api26Impl(window, view)
      } else if (Build.VERSION.SDK_INT >= 23) {
        Api23Impl(window, view)
      } else if (Build.VERSION.SDK_INT >= 20) {
        Api20Impl(window, view)
      } else {
        BaseImpl()
      }
  }

  fun setAppearanceLightStatusBars(isLight: Boolean) {
    impl.setAppearanceLightStatusBars(isLight)
  }

  private open class Api20Impl(protected val window: Window, private val view: View) : BaseImpl() {

    protected fun setSystemUiFlag(flag: Int) {
      // ORs the flag into the existing bits so the others survive: 0b0100 with flag 0b0001 gives
      // 0b0101.
      @Suppress("DEPRECATION")
      window.decorView.systemUiVisibility =
        window.decorView.systemUiVisibility or flag
    }

    protected fun clearSystemUiFlag(flag: Int) {
      // ANDs with the inverted flag to drop only that bit: 0b0101 without 0b0001 leaves 0b0100.
      @Suppress("DEPRECATION")
      window.decorView.systemUiVisibility =
        window.decorView.systemUiVisibility and flag.inv()
    }

    protected fun addWindowFlag(flags: Int) {
      window.addFlags(flags)
    }

    protected fun clearWindowFlag(flags: Int) {
      window.clearFlags(flags)
    }
  }

  private open class Api23Impl(
    window: Window,
    view: View
  ) : Api20Impl(window, view) {

    override fun setAppearanceLightStatusBars(isLight: Boolean) {
      if (isLight) {
        // The light status bar flag takes effect only when the window draws the bar background
        // itself and is not translucent, so both window flags are set first.
        clearWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addWindowFlag(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
      } else {
        // Going dark only clears the UI flag; the window flags set for light mode stay.
        clearSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
      }
    }
  }

  private class Api26Impl(window: Window, view: View) : Api23Impl(window, view)

  private class Api30Impl : BaseImpl {
    protected var window: Window? = null
    private val entries = KeyValueMap<Any, Any>()
    val insetsController: WindowInsetsController?
    val helper: SystemBarsHelper

    constructor(
      insetsController: WindowInsetsController?,
      helper: SystemBarsHelper
    ) {
      this.insetsController = insetsController
      this.helper = helper
    }

    constructor(window: Window, helper: SystemBarsHelper) : this(window.insetsController, helper) {
      this.window = window
    }

    override fun setAppearanceLightStatusBars(isLight: Boolean) {
      if (isLight) {
        // With a window, the legacy flag is cleared so only the controller's appearance bit
        // decides the look.
        if (window != null) {
          clearSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
        // The second argument is the mask, so only the light status bar bit changes: passing the
        // bit sets it, passing 0 below clears it.
        insetsController!!.setSystemBarsAppearance(
          WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
          WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
      } else {
        insetsController!!.setSystemBarsAppearance(
          0,
          WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
      }
    }

    /**
     * Repeats the bit clear because this class does not extend Api20Impl; with no window it does
     * nothing.
     */
    protected fun clearSystemUiFlag(flag: Int) {
      @Suppress("DEPRECATION")
      window?.decorView?.let {
        it.systemUiVisibility = it.systemUiVisibility and flag.inv()
      }
    }
  }

  private open class BaseImpl {

    open fun setAppearanceLightStatusBars(isLight: Boolean) {}
  }

  companion object {

    @JvmStatic
    fun create(insetsController: WindowInsetsController): SystemBarsHelper {
      return SystemBarsHelper(insetsController)
    }
  }
}
