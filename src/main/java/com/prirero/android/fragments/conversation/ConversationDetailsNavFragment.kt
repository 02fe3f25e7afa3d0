/*
 * Shows a conversation's details screen and adds a toolbar save button that renames the chat.
 * setNavMenu builds the button, tints its icon and starts it hidden. onCreateView creates the
 * ConversationNavView, whose listener shows or hides that button, and refreshes the view in the
 * view lifecycle scope. Pressing save writes the input text into the nav doc, sends it to the
 * rename action URL and hides the keyboard. Because the listener touches the lateinit
 * saveDetailsMenuItem, setNavMenu must run before the nav view reports a visibility change.
 */
package com.prirero.android.fragments.conversation

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.coroutineScope

import com.prirero.android.fragments.BaseConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.watkins.R

import kotlinx.coroutines.launch

import shared.ConversationNavView
import shared.Factories
import shared.KeyboardUtils
import shared.ThemeContextProvider

class ConversationDetailsNavFragment : BaseConversationNavFragment<MessageNavDoc, ConversationNavView>() {

    companion object {
        private const val EXTRA_NAV_DOC = "ConversationDetailsNavFragment#NavDoc"
    }

    /**
     * This is assigned in setNavMenu, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var saveDetailsMenuItem: MenuItem
    private val contrastModeHelper: ContrastModeHelper = Factories.defaultContrastModeHelper()

    override fun setTitle() = super.setTitle(trHelper.translate("conversation_nav.details.title"))

    override fun setNavMenu() {
        // The toolbar must already exist here, or the non-null assertion throws.
        saveDetailsMenuItem = toolbar!!.menu.add(0, 0, 0, "Save")

        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.nav_save_button, null)
        val icon = v.findViewById<ImageView>(R.id.navIcon)
        val outValue = TypedValue()

        // The borderless selectable background is resolved from ThemeContextProvider's theme, and
        // its resource id is then used as the button's background.
        ThemeContextProvider.instance.context().theme
            .resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
        v.setBackgroundResource(outValue.resourceId)
        // Any appearance other than Default uses the contrast-mode primary color. Otherwise the
        // color comes from navigation_bar.title.font_color in the theme directives, with
        // Color.WHITE passed as the fallback.
        val iconColor =
            if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) contrastModeHelper.colorFor(ContrastModeColor.Primary)
            else ThemeHelper.getInstance().parseColor(navThemeDirectives.path("navigation_bar").path("title").path("font_color").asText(), Color.WHITE)
        icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        icon.setImageDrawable(resources.getDrawable(R.drawable.vector_done))

        saveDetailsMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        saveDetailsMenuItem.setActionView(v)
        saveDetailsMenuItem.getActionView().setOnClickListener { v ->
            val newChatname = navView.holder.chatNameInput.text.toString()
            // The nav doc's chatName is updated locally before the action call, whatever that
            // call's outcome.
            navView.navDoc!!.chatName = newChatname

            val actionUrl = navView.navDoc!!.actions.renameChatRoom
            navView.updateAppScript(actionUrl, "chat_name", newChatname)
            // After sending, the input is reset to the saved text, the keyboard is hidden and
            // focus is cleared, so the user leaves editing mode.
            navView.holder.chatNameInput.setText(newChatname)
            KeyboardUtils.hideKeyboard(navView.holder.chatNameInput.context, navView.holder.chatNameInput as View)
            navView.holder.chatNameInput.clearFocus()
        }
        // The button stays hidden until the nav view reports through onSaveVisibilityChanged that
        // saving is possible.
        saveDetailsMenuItem.setVisible(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflateFragmentView(inflater, container, R.layout.view_conversation_contacts_fragment) as ViewGroup

        navView = ConversationNavView(this, navDoc as MessageNavDoc, rootView)
        // The listener only toggles the save item, so the nav view decides when renaming is
        // allowed.
        navView.listener = object : ConversationNavView.Listener {
            override fun onSaveVisibilityChanged(visible: Boolean) {
                saveDetailsMenuItem.setVisible(visible)
            }
        }
        // Initialize/update nav view
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            navView.refresh()
        }
        return rootView
    }

    /**
     * A reload refreshes the existing nav view instead of creating a new one.
     */
    override fun onReloadTriggered() = navView.refresh()

    override fun providesOptionsMenu(): Boolean {
        return true
    }
}
