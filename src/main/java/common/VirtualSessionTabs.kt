package common

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc
import o.StringProvider
import o.TranslationManager

/** A view pager's adapter of tab fragments; only the current tab is resumed. */
abstract class TabFragmentAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)

/** A nav screen's arguments: its nav doc, and whether it is embedded in another screen. */
fun buildArguments(navDoc: NavDoc, isEmbedded: Boolean): Bundle =
    bundleOf(NavFragment.NAV_DOC to navDoc, "isEmbedded" to isEmbedded)

/** The app's translated texts by key. */
fun getStrings(): StringProvider = StringProvider(TranslationManager.instance::translate)

fun reportException(e: Throwable) = AppLog.error(e)
