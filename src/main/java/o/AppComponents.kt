package o

import android.content.Context
import app.EventRepository
import com.prirero.android.helpers.ContrastModeHelper
import common.MainApplication
import common.ServiceLocator

/** The app's services under the names the agenda's day list uses; each hands on to [ServiceLocator]. */
object AppComponents {
    @JvmStatic
    fun newContrastModeHelper(): ContrastModeHelper = ServiceLocator.contrastModeHelper()

    @JvmStatic
    fun appContext(): Context = MainApplication.instance

    /** Where the current event is read. */
    @JvmStatic
    fun appState(): EventRepository = ServiceLocator.repository

    @JvmStatic
    fun labelFormatter(): Translator = ServiceLocator.translator()

    @JvmStatic
    fun contrastModeHelper(): ContrastModeHelper = ServiceLocator.contrastModeHelper()

    /** Where the open event is read (the new-message screen's). */
    @JvmStatic
    fun eventState(): EventRepository = ServiceLocator.repository

    /** The texts of the video call's dialogs. */
    @JvmStatic
    fun stringLookup(): Translator = TranslationManager.instance

    /** The video call the hang-up leaves. */
    @JvmStatic
    fun videoCallViewModel(): VideoCallManager = ServiceLocator.defaultSource()

    /** Reads the parts of an event's description. */
    @JvmStatic
    fun contentParser(): ContentParser = ContentParser
}
