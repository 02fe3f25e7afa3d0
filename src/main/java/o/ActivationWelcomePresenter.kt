/*
 * Runs the activation welcome screen. On start it hides the button behind a progress bar, fetches
 * activation info and separately reads a stored boolean preference off the main thread to show or
 * hide a scan icon. Load callbacks from the base presenter put the button back, and the activate
 * click either reloads, activates, or moves on to a page list or a single page, depending on
 * state. Footers, branding and labels come from activationInfo and localized keys. A nested
 * payload class gzips bytes into an envelope part, and the companion builds the preference key
 * from a character table through helpers loaded by reflection.
 */
package o

import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.lifecycle.LiveData

import com.prirero.android.models.ActivationInfo

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivationWelcomePresenter private constructor(
  private val view: ActivationWelcomeContract.WelcomeView,
  dataSource: ActivationDataSource
) : BaseActivationPresenter(view as BaseActivationContract.BaseView, dataSource), ActivationWelcomeContract.Presenter {

  /**
   * Gets the data source from AppDependencies, so callers only pass the view.
   */
  constructor(view: ActivationWelcomeContract.WelcomeView): this(view, AppDependencies.activationDataSource())

  private fun currentView(): ActivationWelcomeContract.WelcomeView {
    return view
  }

  override fun start() {
    view.hideButton()
    view.showProgressBar()
    fetchActivationInfo()
    // The preference read runs apart from the activation fetch, and the icon can change before or
    // after the data arrives; the observer is bound to the view's lifecycle owner, so it only gets
    // values while that owner is active.
    loadScanPreference()
      .observe(view.lifecycleOwner) { isScanEnabled ->
        if (isScanEnabled) {
          currentView().showScanIcon()
        } else {
          currentView().hideScanIcon()
        }
      }
  }

  override fun initViews() {
    // Starts in the not-loaded state; of the load callbacks below, only onLoadSuccess sets it back
    // to true, and finished or cancelled loads just restore the button.
    setDataLoaded(false)
    showWelcomeTexts()
    showAppBranding()
    showFooterLabels()
    setUpPager()
  }

  private fun showWelcomeTexts() {
    view.displayTitleText(localize("activation.welcome_screen.welcome_title"))
    view.displayDescriptionText(localize("activation.welcome_screen.welcome_text"))
    view.displayButtonText(localize("activation.welcome_screen.welcome_button_title"))
  }

  override fun onLoadSuccess() {
    setDataLoaded(true)
    view.hideProgressBar()
    view.showButton()
    view.enableButton()
  }

  override fun onLoadFinished() {
    view.hideProgressBar()
    view.showButton()
    view.enableButton()
  }

  override fun onLoadError(message: String?) {
    // A null message skips the toast, but the button is still shown, and unlike every other
    // callback it is left disabled.
    if (message != null) {
      currentView().showToastMessage(message)
    }
    view.hideProgressBar()
    view.showButton()
    view.disableButton()
  }

  override fun onLoadCancelled() {
    view.hideProgressBar()
    view.showButton()
    view.enableButton()
  }

  override fun onActivateClick() {
    // The order of checks sets priority: a pending reload comes before activation, and activation
    // comes before page navigation. With three pages the list fragment opens; with exactly one,
    // that page opens directly. The last branch reads pages[0], so it needs at least one page.
    if (isReloadRequired()) {
      view.hideButton()
      view.showProgressBar()
      fetchActivationInfo()
      return
    }
    if (canActivate()) {
      view.hideButton()
      view.showProgressBar()
      activate()
      return
    }
    if (activationInfo.pages.size > 1) {
      view.showActivationListPageFragment()
      return
    }
    showPage(activationInfo.pages[0].type, 0)
  }

  override fun onPageSelected(position: Int, pageCount: Int) {
    super.onPageSelected(position, pageCount)
    // Called after the base handling, so selecting any page enables the button again, even one an
    // earlier load error disabled.
    view.enableButton()
    view.themeUniversalAppImageBackgroundColor()
  }

  private fun showFooterLabels() {
    // Footer titles are read with safe calls, so a missing footer title hands null to localize.
    view.setLeftFooterLabel(localize(activationInfo.leftFooter?.title))
    view.setRightFooterLabel(localize(activationInfo.rightFooter?.title))
    showFossLabel()
  }

  private fun showFossLabel() {
    // The centre footer label is only written when the flag is set; otherwise the label is hidden
    // and its text left as it was.
    if (activationInfo.showFoss) {
      view.showFossLibraryLabel()
      view.setCenterFooterLabel(localize("foss.landing_button"))
    } else {
      view.hideFossLibraryLabel()
    }
  }

  private fun showAppBranding() {
    // Both flags are always evaluated
    if (activationInfo.universalAppMode or UniversalAppConfig.isEnabled()) {
      view.showUniversalAppImage()
      view.showUniversalAppLabel()
      view.setUniversalAppLabel(localize("rebranding.rebranding_labels.rebrand_button"))
    } else {
      view.showDefaultAppImage()
      view.hideUniversalAppLabel()
    }
  }

  override fun onUniversalLoginClick() {
    view.showActivationUniversalLoginFragment()
  }

  override fun onActivationRightFooterClick() {
    openFooter(activationInfo.rightFooter)
  }

  override fun onLibrariesFooterClick() {
    view.showOpenSourceDialog()
  }

  override fun onActivationLeftFooterClick() {
    openFooter(activationInfo.leftFooter)
  }

  /**
   * A footer whose type is neither Email nor Url does nothing. If no activity can handle the
   * intent, the error is logged and the click does not crash.
   */
  private fun openFooter(footer: ActivationInfo.Footer) {
    try {
      if (footer.type == ActivationInfo.Footer.FooterType.Email) {
        view.createMailIntent(footer)
      } else if (footer.type == ActivationInfo.Footer.FooterType.Url) {
        view.createCustomTabsIntent(footer)
      }
    } catch (e: ActivityNotFoundException) {
      logError(e.message)
    }
  }

  private fun loadScanPreference(): LiveData<Boolean> {
    // The LiveData is returned at once and filled later. The coroutine runs in the application
    // scope, not the view's, so it finishes even if the screen goes away.
    val data = MutableLiveResult<Boolean>()
    AppDependencies.applicationScope.launch {
      val isEnabled = withContext(Dispatchers.IO) {
        isScanEnabled()
      }
      data.setResult(isEnabled)
    }
    return data
  }

  override fun onScanClick() {
    view.showActivationWithScanFragment()
  }

  /**
   * Holds a work id, a class name and raw bytes. The private no-argument constructor leaves all
   * three null, so every output method then returns null.
   */
  class GzipPayload : CompressedPayload {

    private var workId: String? = null
    private var runtimeClassName: String? = null
    private var byteArray: ByteArray? = null

    private constructor()
    constructor(workId: String?, runtimeClassName: String?, byteArray: ByteArray?) {
      this.workId = workId
      this.runtimeClassName = runtimeClassName
      this.byteArray = byteArray
    }

    /**
     * Returns null when the bytes are null, empty or fail to compress, so an empty payload never
     * produces a part.
     */
    override fun toPart(): PayloadProtos.Envelope.Part? {
      val compressedInput = compress() ?: return null
      return PayloadProtos.Envelope.Part.newBuilder()
        .setContent(compressedInput)
        .setWorkId(workId)
        .build()
    }

    override fun className(): String? {
      return runtimeClassName
    }

    override fun openStream(): InputStream? {
      val data = byteArray
      // Gives the uncompressed bytes; null and empty arrays both give null instead of an empty
      // stream.
      return if (data == null || data.isEmpty()) null else ByteArrayInputStream(byteArray)
    }

    private fun compress(): ByteArray? {
      val data = byteArray
      if (data == null || data.isEmpty()) {
        return null
      }
      return try {
        ByteArrayOutputStream().use { output ->
          GZIPOutputStream(output).use { gzip ->
            gzip.write(byteArray)
            // finish writes the gzip trailer before toByteArray reads the buffer. That read
            // happens inside use, before close, so leaving this out would cut the output short.
            gzip.finish()
            output.toByteArray()
          }
        }
      } catch (e: IOException) {
        // An IOException is treated like empty input and reported as null.
        null
      }
    }
  }

  companion object {
    @JvmField
    val keySeed: Int = 44

    @JvmField
    val nameKey: ByteArray = byteArrayOf()

    private var charTable: CharArray? = null

    /**
     * Fills charTable once, when the companion is first initialized, before decodeString can read
     * it.
     */
    init {
      initCharTable()
    }

    @JvmStatic
    fun isScanEnabled(): Boolean {
      // Reads the default shared preferences with a key built by decodeString, and gets false when
      // the key is absent.
      return PreferenceManager.getDefaultSharedPreferences(AppContextProvider.instance.getContext() as Context)
        .getBoolean(decodeString(byteArrayOf(), false, intArrayOf()).intern(), false)
    }

    private fun logError(message: String?) {
      AppLogger.error(message)
    }

    // Rebuilds an obfuscated string from the char table; params are start, length, shift and rotation
    private fun decodeString(mask: ByteArray?, reverse: Boolean, params: IntArray): String {
      val cursor = DecodeCursor()
      val start = params[0]
      val length = params[1]
      val shift = params[2]
      val rotation = params[3]
      var table = charTable
      // Each table character is mapped through a one-argument method loaded by reflection into a
      // fresh array, so charTable itself is not changed.
      if (table != null) {
        val decodedTable = CharArray(table.size)
        for (i in table.indices) {
          val current = table[i]
          decodedTable[i] = try {
            val scrollFriction = ViewConfiguration.getScrollFriction()
            (ReflectionLoader.load(
              (ViewConfiguration.getJumpTapTimeout() shr 16) + 14,
              (TextUtils.indexOf("", "") + 44404).toChar(),
              895 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
            ) as Class<*>)
              .getMethod("", Int::class.javaPrimitiveType)
              .invoke(null, current.code) as Char
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
        }
        table = decodedTable
      }
      var result = CharArray(length)
      // Copies length characters starting at start; start plus length must stay inside the table,
      // or arraycopy throws.
      System.arraycopy(table, start, result, 0, length)
      // With a mask, each character goes through one of two helpers, chosen by whether its mask
      // byte is 1. Both helpers also get the previous output character, so each result depends on
      // the ones before it.
      if (mask != null) {
        val masked = CharArray(length)
        cursor.index = 0
        var previous = '\u0000'
        while (cursor.index < length) {
          val position = cursor.index
          val current = result[cursor.index]
          if (mask[cursor.index].toInt() == 1) {
            masked[position] = try {
              val minVolume = AudioTrack.getMinVolume()
              val pointLength = PointF.length(0.0f, 0.0f)
              val decoderClass = ReflectionLoader.load(
                3 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                (53185 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                743 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
              ) as Class<*>
              decoderClass.getMethod(methodName(0, 0, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                .invoke(null, current.code, previous.code) as Char
            } catch (e: Throwable) {
              throw e.cause ?: e
            }
          } else {
            masked[position] = try {
              val elapsedRealtime = SystemClock.elapsedRealtime()
              val decoderClass = ReflectionLoader.load(
                ImageFormat.getBitsPerPixel(0) + 4,
                ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 22770).toChar(),
                View.resolveSize(0, 0) + 463
              ) as Class<*>
              decoderClass.getMethod(methodName(0, 0, 1), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                .invoke(null, current.code, previous.code) as Char
            } catch (e: Throwable) {
              throw e.cause ?: e
            }
          }
          previous = masked[cursor.index]
          // The loop body never increments cursor.index itself; this reflective call, which
          // receives the cursor, is the only step in the loop that can move it forward.
          try {
            (ReflectionLoader.load(
              16 - KeyEvent.normalizeMetaState(0),
              (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
              922 - MotionEvent.axisFromString("")
            ) as Class<*>)
              .getMethod("", Any::class.java, Any::class.java)
              .invoke(null, cursor, cursor)
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
        }
        result = masked
      }
      // Rotates left by rotation places: for "abcde" with rotation 2, tail is 3, the first two
      // chars go to positions 3 and 4 and the rest move to the front, giving "cdeab".
      if (rotation > 0) {
        val copy = CharArray(length)
        System.arraycopy(result, 0, copy, 0, length)
        val tail = length - rotation
        System.arraycopy(copy, 0, result, tail, rotation)
        System.arraycopy(copy, rotation, result, 0, tail)
      }
      if (reverse) {
        val reversed = CharArray(length)
        cursor.index = 0
        while (cursor.index < length) {
          reversed[cursor.index] = result[length - cursor.index - 1]
          cursor.index++
        }
        result = reversed
      }
      // Lowers every character by the shift value after rotating and reversing, so 'd' with shift
      // 3 becomes 'a'.
      if (shift > 0) {
        cursor.index = 0
        while (cursor.index < length) {
          result[cursor.index] = result[cursor.index] - params[2]
          cursor.index++
        }
      }
      return String(result)
    }

    // Builds a reflective method name from nameKey
    private fun methodName(first: Byte, second: Int, third: Byte): String {
      // The output length is 1 minus twice first, and the first byte is third plus 108. Each later
      // byte adds the next nameKey byte, read from index 4 minus twice second onward.
      val length = 1 - first * 2
      var value = third + 108
      var position = 3 - second * 2
      val key = nameKey
      val bytes = ByteArray(length)
      val last = length - 1
      var index = 0
      while (true) {
        position++
        bytes[index] = value.toByte()
        if (index == last) {
          return String(bytes, Charsets.ISO_8859_1)
        }
        val next = key[position]
        index++
        value += next
      }
    }

    private fun initCharTable() {
      charTable = charArrayOf()
    }
  }
}
