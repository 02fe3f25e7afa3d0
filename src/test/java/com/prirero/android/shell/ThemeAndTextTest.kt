/*
 * Robolectric tests of two singletons after PrireRoActivity starts: Themer colouring a view from
 * ThemeHelper's theme under ContrastModeHelper's appearance, and TranslationManager's lookup and
 * formatting. The theme test colours the main layout, switches the appearance to Dark, and colours
 * it again. The translation tests replace the data with setTranslations and steer the language
 * through EventSession's current event. reset() restores the appearance, theme, event and an empty
 * translation map, because each of these is shared between tests.
 */
package com.prirero.android.shell

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.EventTheme
import com.prirero.watkins.R
import o.EventSession
import o.TranslationManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThemeAndTextTest {

    /**
     * Idling the main looper runs work posted during setup before the test reads views or
     * translations.
     */
    private fun start(): PrireRoActivity {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @After
    fun reset() {
        // The appearance is set through one new ContrastModeHelper and read through others in the
        // test, so it is shared state that must be restored.
        ContrastModeHelper().appearance = ContrastModeHelper.Appearance.Default
        ThemeHelper.instance.eventTheme = EventTheme()
        EventSession.current().currentEvent = null
        TranslationManager.instance.setTranslations(emptyMap())
    }

    @Test
    fun contrastModeChangeReThemesTheScreen() {
        val root = start().findViewById<View>(R.id.main_constraint_layout)
        ThemeHelper.instance.eventTheme =
            EventTheme(ObjectMapper().readTree("""{"default": {"view": {"background_color": "#336699"}}}"""))
        val nav = ThemeHelper.instance.getTheme().getNav("eventslist_nav")

        Themer.themeView("view", root, nav, ContrastModeColor.Background4)
        // 0xFF336699 is the theme's "#336699" with full alpha; toInt() makes it the negative Int
        // that ColorDrawable reports.
        assertEquals(0xFF336699.toInt(), (root.background as ColorDrawable).color)

        // Under Dark, the same call takes Background4's colour from ContrastModeHelper instead of
        // the theme's #336699.
        ContrastModeHelper().appearance = ContrastModeHelper.Appearance.Dark
        Themer.themeView("view", root, nav, ContrastModeColor.Background4)
        assertEquals(ContrastModeHelper().getColor(ContrastModeColor.Background4), (root.background as ColorDrawable).color)
    }

    @Test
    fun translatedTextComesFromTheTranslationDataAndTheEventLanguages() {
        start()
        val translator = TranslationManager.instance
        // the shipped default translations
        assertEquals("Loading data…", translator.translate("general.loading_data"))

        // runtime translations replace them; the current event's languages pick the text
        translator.setTranslations(mapOf("greeting" to mapOf("en" to "Hello", "de" to "Hallo")))
        // With the event's languages set to ["de"], the German text is chosen; once the event is
        // cleared, the English text comes back.
        EventSession.current().currentEvent = PrireRoEvent(languages = listOf("de"))
        assertEquals("Hallo", translator.format("greeting"))
        EventSession.current().currentEvent = null
        assertEquals("Hello", translator.format("greeting"))
    }

    @Test
    fun anOverlayWithoutTheLanguageFallsBackToTheTranslations() {
        val translator = TranslationManager.instance
        // Here the outer keys are languages, unlike the other tests, where the text key comes
        // first; the overlay has only "de" and no "greeting", and the answer is the English text
        // set here.
        translator.setTranslations(mapOf("en" to mapOf("greeting" to "Hello")))
        assertEquals("Hello", translator.findWithFallback("greeting", "en", mapOf("de" to mapOf("farewell" to "Tschüss"))))
    }

    @Test
    fun aKeyFormattedWithoutArgumentsFillsItsPlaceholderWithNull() {
        val translator = TranslationManager.instance
        // Called with no arguments, %d is filled with null, giving "Attempts left: null" rather
        // than an exception.
        translator.setTranslations(mapOf("left" to mapOf("en" to "Attempts left: %d")))
        assertEquals("Attempts left: null", translator.format("left"))
    }
}
