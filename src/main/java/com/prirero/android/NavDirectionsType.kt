/*
 * Maps each navigation key string to a navigation action id, the Fragment class shown for it and
 * that class's name. Callers resolve a key with fromNavString, which scans the entries in
 * declaration order and falls back to UNKNOWN, whose action and class point at a blank fragment,
 * so a key with no matching entry still yields a usable destination.
 */
package com.prirero.android

import com.prirero.android.fragments.BlankFragment
import com.prirero.android.fragments.LoadingFragment
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.CarouselNavFragment
import com.prirero.android.fragments.DocumentNavFragment
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.fragments.agenda.AgendaNavFragment
import com.prirero.android.fragments.MediaNavFragment
import com.prirero.android.fragments.ScanNavFragment
import com.prirero.android.modules.qrscanner.ScannerNavFragment
import com.prirero.android.fragments.WebViewNavFragment
import com.prirero.android.modules.meeting.NewMeetingNavUi
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.notes.NoteNavUi
import androidx.fragment.app.Fragment
import com.prirero.watkins.R

/**
 * Every entry is declared through the three-argument constructor below, so fragmentName is always
 * the JVM name returned by fragmentClass.name; fragmentDestination holds a generated resource id
 * from R.id.
 */
enum class NavDirectionsType(val navString: String, val fragmentDestination: Int, val fragmentClass: Class<out Fragment>, val fragmentName: String) {

    EnumNav("enum_nav", R.id.to_fragment_enum, EnumNavFragment::class.java),

    BlocksNav("blocks_nav", R.id.to_fragment_blocks, BlocksNavFragment::class.java),

    BetterBlocksNav("blocks_list_nav", R.id.to_fragment_blocks_list, BlocksListNavFragment::class.java),

    ConversationNav("conversation_nav", R.id.to_fragment_conversation, ConversationNavFragment::class.java),

    CarouselNav("carousel_nav", R.id.to_fragment_carousel, CarouselNavFragment::class.java),

    ListNav("list_nav", R.id.to_fragment_list_nav, ListNavFragment::class.java),

    /**
     * NoteNav and NewMeetingNav take classes named with Ui rather than Fragment, but the Class<out
     * Fragment> parameter still requires them to be Fragment subclasses.
     */
    NoteNav("note_nav", R.id.to_fragment_note, NoteNavUi::class.java),

    NewMessageNav("newmessage_nav", R.id.to_fragment_new_message, NewMessageNavFragment::class.java),

    NewMeetingNav("newmeeting_nav", R.id.to_fragment_new_meeting, NewMeetingNavUi::class.java),

    ScanNav("scan_nav", R.id.to_fragment_scan, ScanNavFragment::class.java),

    ScannerNav("scanner_nav", R.id.to_fragment_scanner, ScannerNavFragment::class.java),

    SessionsNav("sessionslist_nav", R.id.to_fragment_sessions, SessionsNavFragment::class.java),

    AgendaNav("agenda_nav", R.id.to_fragment_agenda, AgendaNavFragment::class.java),

    WebViewNav("webview_nav", R.id.to_fragment_webView, WebViewNavFragment::class.java),

    DocumentNav("document_nav", R.id.to_fragment_document, DocumentNavFragment::class.java),

    MediaNav("media_nav", R.id.to_fragment_media, MediaNavFragment::class.java),

    LoadingNav("downloading_nav", R.id.to_fragment_loading, LoadingFragment::class.java),

    /**
     * Fallback entry returned by fromNavString when no other entry matches; it is also a normal
     * member of values(), so it takes part in the scan like the rest.
     */
    UNKNOWN("", R.id.to_fragment_blank, BlankFragment::class.java)

    ;

    /**
     * Returns the same string as the navString property, as an ordinary method call.
     */
    fun navString(): String {
        return navString
    }

    /**
     * Secondary constructor used by every entry: it delegates to the primary one with
     * fragmentClass.name as fragmentName, e.g. EnumNav gets the name of EnumNavFragment.
     */
    constructor(navString: String, fragmentDestination: Int, fragmentClass: Class<out Fragment>) : this(navString, fragmentDestination, fragmentClass, fragmentClass.name)

    companion object {

        @JvmStatic
        fun fromNavString(navString: String?): NavDirectionsType {
            // values() builds a fresh array on each call and is walked in declaration order, so
            // the first entry whose key matches wins; e.g. "agenda_nav" returns AgendaNav on the
            // thirteenth check.
            NavDirectionsType.values().forEach {
                if (it.navString == navString) {
                    // A return inside the inline forEach lambda leaves fromNavString itself,
                    // ending the scan at the first match.
                    return it
                }
            }
            return UNKNOWN
        }
    }
}
