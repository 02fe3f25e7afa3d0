/*
 * Builds and binds the top-level feed card: header text, supplementary icon and text, text
 * truncation, attachments, footer, left, right and moderator action bars, a contextual menu,
 * inline child blocks and an inline video. setupBlockView is the entry point. After the base setup
 * it fills the supplementary text, stops any running video through the view holder and rebuilds
 * the inline blocks, reusing creators kept in cachedBlockCreators from the previous pass. Action
 * lists arrive as untyped entries and are converted to AppScriptButton with the shared Jackson
 * objectMapper before being attached to their containers. FeedViewHolder holds the looked-up views
 * and implements PlayableItem, so playback is driven through its start, stop and isPlayable
 * methods.
 */
package com.prirero.android.modules.feed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.FeedAttachment
import com.prirero.android.models.actions.LoadPreviousAction
import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.FeedContextualMenu
import com.prirero.android.modules.feed.data.FeedContextualMenuAction
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.android.modules.feed.toolbar.FooterToolbarAction
import com.prirero.android.modules.feed.toolbar.FooterToolbarLabel
import com.prirero.android.modules.feed.toolbar.FooterToolbarText
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import common.ColorPalette
import common.DrawableUtils
import common.ErrorReporter
import common.ExecutorHolder
import common.ImageLoader
import common.LayoutUtils
import common.Logger
import common.PlayableItem
import common.StrokedView
import common.TextAppearanceHelper
import common.VideoPlayerView
import common.VideoRepository
import common.VideoUrlResolver
import common.ViewUtils
import kotlinx.coroutines.launch

/**
 * C is the content type and H the holder type used by the base creator. contrastModeHelper
 * defaults to the one from ExecutorHolder. Every colour decision in this class checks its
 * appearance first, and any non-default appearance overrides theme colours.
 */
abstract class TopLevelFeedBlockCreator<C : TopLevelFeedContent, H : TopLevelFeedBlockCreator.FeedViewHolder>(private val contrastModeHelper: ContrastModeHelper = ExecutorHolder.getContrastModeHelper()) : BaseFeedBlockCreator<C, H>() {
    /**
     * Id handed to each newly built inline block. It is reset to 1 on every createInnerBlocks pass
     * and is incremented only when a creator is built, not when one is reused. Example: with three
     * blocks where only the first is cached, the second and third get ids 1 and 2.
     */
    var viewId = 1
    /**
     * Creators from the last createInnerBlocks pass. They are matched by isFromBlockInfo so that
     * unchanged inline blocks keep their views and registrations across rebinds.
     */
    protected var cachedBlockCreators: MutableList<InlineBlockCreator> = mutableListOf()
    /**
     * Set by the first tap on the load-previous row; every later tap returns at once while it is
     * true.
     */
    private var isLoading = false

    /**
     * Also unregisters the cached inline creators, so child blocks stop receiving updates together
     * with their parent.
     */
    override fun unregisterFromChanges() {
        super.unregisterFromChanges()
        cachedBlockCreators.forEach { it.unregisterFromChanges() }
    }

    override fun setupBlockView(): TopLevelFeedBlockCreator<C, H> {
        super.setupBlockView()

        // The safe cast yields null for other content types; isNullOrEmpty is then true, so the
        // text is hidden.
        val blockContent = blockContent as? TopLevelFeedContent

        when (blockContent?.supplementaryText.isNullOrEmpty()) {
            false -> {
                viewHolder.supplementaryText.visibility = View.VISIBLE
                viewHolder.supplementaryText.text = (this.blockContent as? TopLevelFeedContent)?.supplementaryText

                (actions as? MultipleActionBlockData<*>.Actions)?.supplementary?.let { supplementaryText ->
                    viewHolder.supplementaryText.setOnClickListener(AppScriptButtonClickListener(supplementaryText))
                    // With a supplementary action, a tap runs its script. Without one, the text is
                    // still shown but is not clickable.
                    viewHolder.supplementaryText.isClickable = true
                } ?: run {
                    viewHolder.supplementaryText.isClickable = false
                }
            }
            true -> {
                viewHolder.supplementaryText.visibility = View.GONE
                viewHolder.supplementaryText.isClickable = false
            }
        }

        // stop shows the thumbnail, clears the player's click listener and detaches the
        // controller, so a reused holder does not keep playing the previous content's video.
        // Playback begins again only when start is called.
        viewHolder.stop()

        createInnerBlocks()

        return this
    }

    /**
     * Both steps do nothing while viewHolder is null. The fields they set are the ones start and
     * isPlayable read later.
     */
    fun setupVideoView() {
        setVideoUri()
        setVideoAutoPlay()
    }

    open fun hasTextColor(): Boolean {
        return blockData.blockTheme.has(THEME_TEXT_COLOR_TOPIC_KEY)
    }

    /**
     * Order of precedence: a non-default contrast appearance wins, then the block theme's
     * text_color_topic value, then a fixed dark grey. A theme value that ThemeHelper cannot
     * resolve falls back to DEFAULT_BLACK_TEXT_COLOR.
     */
    fun getTextTopicColor(): Int {
        // Override theme color if high contrast mode.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            return contrastModeHelper.color(ContrastModeColor.Foreground1)
        }

        if (hasTextColor()) {
            return parseColor(blockData.blockTheme.get(THEME_TEXT_COLOR_TOPIC_KEY).asText(), DEFAULT_BLACK_TEXT_COLOR)!!
        }

        ColorPalette.getInstance()
        // Default topic text color (#141414)
        return 0xFF141414.toInt()
    }

    /**
     * Tries textColor first, then defaultColor. It returns null only when ThemeHelper resolves
     * neither of them.
     */
    fun parseColor(textColor: String?, defaultColor: String?): Int? {
        val themeHelper = ThemeHelper.getInstance()
        return themeHelper.getColor(textColor)
            ?: themeHelper.getColor(defaultColor)
    }

    /**
     * Builds "title preposition channel". For example, title "Team", preposition "in" and channel
     * name "Updates" give "Team in Updates", with each of the three parts spanned in the topic
     * colour and the two joining spaces left unstyled. When the channel is missing or its name is
     * empty, only the title is shown. A null title gives empty text.
     */
    fun setupPaxNameAndFeedChannel(textView: TextView) {
        val blockContent = blockContent as? TopLevelFeedContent
        val paxName = blockContent?.titleText

        val textTopicColor =
            if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                contrastModeHelper.color(ContrastModeColor.Foreground1)
            } else {
                getTextTopicColor()
            }

        val paxNameStyled = SpannableString(paxName ?: "")
        // The span ends at the title's length, or at 0 for a null title, which matches the empty
        // SpannableString built from it.
        paxNameStyled.setSpan(ForegroundColorSpan(textTopicColor), 0, paxName?.length ?: 0, 0)

        val feedChannel = blockContent?.feedChannel

        if (feedChannel == null || feedChannel.name.isEmpty()) {
            textView.text = paxNameStyled
            return
        }

        val preposition = SpannableString(feedChannel.preposition)
        preposition.setSpan(ForegroundColorSpan(textTopicColor), 0, feedChannel.preposition.length, 0)
        val channelName = SpannableString(feedChannel.name)
        channelName.setSpan(ForegroundColorSpan(textTopicColor), 0, feedChannel.name.length, 0)

        textView.text = TextUtils.concat(paxNameStyled, " ", preposition, " ", channelName)
    }

    /**
     * A non-empty content URL is resolved and stored, and the player is shown. Otherwise the
     * stored URL becomes null and the player is hidden, which makes start reset the player and
     * isPlayable return false.
     */
    private fun setVideoUri() {
        if (viewHolder != null) {
            val videoUrl = (blockContent as? TopLevelFeedContent)?.videoUrl
            if (videoUrl?.isNotEmpty() == true) {
                (viewHolder as FeedViewHolder).videoUrlWithPath =
                    VideoUrlResolver.resolve((blockContent as? TopLevelFeedContent)?.videoUrl ?: "")
                (viewHolder as FeedViewHolder).playerVideoView.visibility = View.VISIBLE
            } else {
                (viewHolder as FeedViewHolder).videoUrlWithPath = null
                (viewHolder as FeedViewHolder).playerVideoView.visibility = View.GONE
            }
        }
    }

    private fun setVideoAutoPlay() {
        if (viewHolder != null)
            (viewHolder as FeedViewHolder).isAutoPlayVideo = (blockContent as? TopLevelFeedContent)?.isAutoPlayVideo ?: false
    }

    /**
     * Needs both a loadPrevious action and a previousPage in the content. If either is missing,
     * there is no load-previous row and the first inline block gets a leading separator instead.
     */
    private fun canLoadPrevious() = (actions as? MultipleActionBlockData<*>.Actions)?.loadPrevious != null && (blockContent as? TopLevelFeedContent)?.previousPage != null

    /**
     * Builds the child list with separators between entries. With three blocks and no
     * load-previous row the layout is: separator, B1, separator, B2, separator, B3. With the row
     * it is: separator, row, separator, B1, separator, B2, separator, B3.
     */
    override fun createInnerBlocks() {
        viewHolder.llInnerBlocks.removeAllViews()

        val blockContent = blockContent as? TopLevelFeedContent
        val innerBlocks = blockContent?.inlineBlocks

        // With no inline blocks the container is hidden and the method returns early, so the cache
        // is left as it was.
        if (blockContent == null || innerBlocks.isNullOrEmpty()) {
            viewHolder.llInnerBlocks.visibility = View.GONE
            return
        }

        viewHolder.llInnerBlocks.visibility = View.VISIBLE

        if (canLoadPrevious()) {
            addLoadPreviousButton(viewHolder.llInnerBlocks)
        }

        val newlyCreatedBlocks = mutableListOf<InlineBlockCreator>()
        viewId = 1

        innerBlocks.forEachIndexed { index, blockInfo ->
            if (index == 0 && !canLoadPrevious()) {
                LayoutUtils.addSeparator(viewHolder.llInnerBlocks, "#969696")
            }

            // A cached creator that claims this blockInfo is reused as is. Otherwise a new creator
            // is created with the next viewId, set up, themed, registered for reload triggers and
            // cast to InlineBlockCreator.
            val blockCreator = getCachedBlockCreator(blockInfo)
                ?: blockInfo.newBlockCreator
                    .createNewBlockView(viewHolder.llInnerBlocks, viewId++)
                    .setupBlockView()
                    .themeBlockView()
                    .registerReloadTriggers() as InlineBlockCreator

            (blockCreator.viewHolder as InlineBlockCreator.InlineBlockViewHolder).blockView.let {
                // A reused creator's view can still have a parent, and Android's addView throws
                // IllegalStateException for a child that already has one. The view is therefore
                // detached first.
                if (it.parent != null) {
                    try {
                        (it.parent as ViewGroup).removeView(it)
                    } catch (castException: ClassCastException) {
                    }
                }
                viewHolder.llInnerBlocks.addView(it)

                // Adds separators between blocks only, never after the last one. With size 3,
                // indices 0 and 1 get a trailing separator and index 2 does not.
                if (index < innerBlocks.size - 1) {
                    LayoutUtils.addSeparator(viewHolder.llInnerBlocks, "#969696")
                }
            }
            newlyCreatedBlocks.add(blockCreator)
        }

        // The cache is replaced only after the loop, so getCachedBlockCreator keeps seeing the
        // previous pass's creators while views are rebuilt. Creators not matched this pass are
        // unregistered from changes and drop out of the list.
        cachedBlockCreators.filter { it !in newlyCreatedBlocks }.forEach { it.unregisterFromChanges() }
        cachedBlockCreators.clear()
        cachedBlockCreators.addAll(newlyCreatedBlocks)
    }

    private fun getCachedBlockCreator(blockInfo: BlockInfo<*, *>?): InlineBlockCreator? {
        // The first cached creator whose isFromBlockInfo accepts the block wins. blockInfo must be
        // non-null.
        return cachedBlockCreators.find { it.isFromBlockInfo(blockInfo!!) }
    }

    /**
     * Adds a full-width, centred label framed by separators inside llInnerBlocks. On tap it shows
     * the translated loading text in grey and drops the selectable background. It then runs the
     * loadPrevious action, converted to AppScriptJson, through executeActionAndUpdateUI with a
     * LoadPreviousAction on the application scope.
     */
    private fun addLoadPreviousButton(linearLayout: LinearLayout) {
        val textView = TextView(viewHolder.blockView.context)
        TextAppearanceHelper.setTextAppearance(textView, R.style.SocialFeed_Description)
        LayoutUtils.setSelectableBackground(textView)
        textView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textView.gravity = Gravity.CENTER
        // Converts 4 dp to pixels and truncates the result. At a density of 2.0 this gives 8 px of
        // padding above and below.
        val paddingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 4f, textView.resources.displayMetrics
        ).toInt()
        textView.setPadding(0, paddingPx, 0, paddingPx)
        // The tag marks this row apart from the inline block views in the same container.
        textView.tag = VIEW_TAG_LOAD_PREVIOUS_BLOCKS
        textView.text = (actions as? MultipleActionBlockData<*>.Actions)?.loadPrevious?.label
        textView.setOnClickListener {
            if (isLoading) {
                return@setOnClickListener
            }
            isLoading = true
            textView.text = ExecutorHolder.translations().translate("general.loading_data")
            textView.setTextColor(0xFF969696.toInt())
            textView.background = null
            ExecutorHolder.applicationScope.launch {
                (actions as? MultipleActionBlockData<*>.Actions)?.loadPrevious?.let {
                    val appScriptJson = objectMapper.convertValue(it, AppScriptJson::class.java)
                    executeActionAndUpdateUI(appScriptJson, LoadPreviousAction(), null, this@TopLevelFeedBlockCreator, true)
                }
            }
        }
        LayoutUtils.addSeparator(viewHolder.llInnerBlocks, "#969696")
        linearLayout.addView(textView)
        LayoutUtils.addSeparator(viewHolder.llInnerBlocks, "#969696")
    }

    /**
     * Both dimensions are read on every call, and only the one matching actionsVisible is
     * returned.
     */
    fun getBottomPadding(actionsVisible: Boolean): Int {
        val bottomPaddingNoActions: Int = viewHolder.itemView.context.resources.getDimension(
            R.dimen.feed_item_bottom_padding_no_actions
        ).toInt()
        val bottomPaddingActions: Int = viewHolder.itemView.context.resources.getDimension(
            R.dimen.feed_item_bottom_padding_with_actions
        ).toInt()
        return if (actionsVisible) bottomPaddingActions else bottomPaddingNoActions
    }

    /**
     * Empty text hides both the text and the "show more" button. Otherwise the full text is also
     * set as contentDescription, so accessibility gets the whole text even when the display is
     * cut. Tapping "show more" records the expansion in the content and calls this method again
     * with showFullText true, which shows the whole text and hides the button.
     */
    fun placeText(textToShow: String?, textView: TextView, showMoreButton: TextView, bottomLayout: View?, showFullText: Boolean) {
        if (textToShow.isNullOrEmpty()) {
            textView.visibility = View.GONE
            showMoreButton.visibility = View.GONE
            return
        }

        textView.visibility = View.VISIBLE
        textView.text = textToShow
        textView.contentDescription = textToShow

        // Only text longer than ELLIPSIZE_MAX_CHARS is cut. A 250-character text shows its first
        // 200 characters plus "..." (203 characters), while a 200-character text is shown whole.
        if (!showFullText && textToShow.length > ELLIPSIZE_MAX_CHARS) {
            val truncatedText = textToShow.substring(0, ELLIPSIZE_MAX_CHARS)
            textView.text = "$truncatedText..."
            showMoreButton.setTextColor(Themer.getPrimaryColor())
            showMoreButton.visibility = View.VISIBLE
            showMoreButton.setOnClickListener {
                (blockContent as? TopLevelFeedContent)?.setShowFullText(true)
                placeText(textToShow, textView, showMoreButton, bottomLayout, true)
            }
        } else {
            showMoreButton.visibility = View.GONE
        }

        // Links from both the content and the actions are applied after the final text is set. An
        // IndexOutOfBoundsException from this step is logged instead of failing the bind.
        try {
            FeedHelper.linkifyText(textView, (blockContent as? TopLevelFeedContent)?.links, (actions as? MultipleActionBlockData<*>.Actions)?.links)
        } catch (e: IndexOutOfBoundsException) {
            Logger.error(
                javaClass.simpleName,
                "Error while applying feed links: ", e
            )
        }
    }

    /**
     * Order: clear the container, make the label template, add the actions, then show the footer
     * block. Footer block actions report back through the left-action listener.
     */
    fun addFooterBlockActions(actions: List<*>, footerContainer: ViewGroup) {
        cleanActionsContainer(footerContainer)

        val footerToolbarLabel = initFooterToolbarLabel(footerContainer.context) as FooterToolbarText

        addFooterBlockAppScriptActions(footerToolbarLabel, actions, footerContainer)

        showFooterBlock()
    }

    /**
     * context must be non-null. The text colour is changed only under a non-default contrast
     * appearance.
     */
    fun initFooterToolbarLabel(context: Context?): FooterToolbarLabel {
        val footerToolbarLabel = FooterToolbarLabel(context!!)

        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            footerToolbarLabel.setTextColor(contrastModeHelper.color(ContrastModeColor.Foreground1))
        }

        return footerToolbarLabel
    }

    fun addFooterBlockAppScriptActions(footerToolbarText: FooterToolbarText?, actions: List<*>, footerContainer: ViewGroup?) {
        addAppScriptActions(actions, footerContainer, mBlockLeftActionListener, footerToolbarText)
    }

    /**
     * Visibility is set from the list first, then the container is cleared and refilled using a
     * FooterToolbarAction as the text template. addRightActions follows the same steps for the
     * right container.
     */
    fun addLeftActions(actions: List<*>) {
        showOrHideActionContainer(actions, viewHolder.mLeftActions)

        cleanActionsContainer(viewHolder.mLeftActions)

        val footerToolbarAction = FooterToolbarAction(viewHolder.mLeftActions.context) as FooterToolbarText
        addLeftAppScriptActions(actions, viewHolder.mLeftActions, footerToolbarAction)
    }

    fun addRightActions(actions: List<*>) {
        showOrHideActionContainer(actions, viewHolder.mRightActions)

        cleanActionsContainer(viewHolder.mRightActions)

        val footerToolbarAction = FooterToolbarAction(viewHolder.mRightActions.context) as FooterToolbarText
        addRightAppScriptActions(actions, viewHolder.mRightActions, footerToolbarAction)
    }

    /**
     * The left and right variants differ only in which shared companion listener gets the script
     * results.
     */
    fun addLeftAppScriptActions(actions: List<*>, actionsContainer: ViewGroup?, footerToolbarText: FooterToolbarText?) {
        addAppScriptActions(actions, actionsContainer, mBlockLeftActionListener, footerToolbarText)
    }

    fun addRightAppScriptActions(actions: List<*>, actionsContainer: ViewGroup?, footerToolbarText: FooterToolbarText?) {
        addAppScriptActions(actions, actionsContainer, mBlockRightActionListener, footerToolbarText)
    }

    /**
     * An empty list returns before anything is added; callers clear the container beforehand. Each
     * raw entry is converted to AppScriptButton with Jackson's convertValue, then attaches itself
     * to the container with this block's holder, block info and listener.
     */
    fun addAppScriptActions(actions: List<*>, actionsContainer: ViewGroup?, actionListener: AppScriptButtonClickListener.OnResult?, footerToolbarText: FooterToolbarText?) {
        if (isActionListEmpty(actions)) return

        for (actionButton in actions) {
            val appScriptsButton = objectMapper.convertValue(actionButton, AppScriptButton::class.java)
            appScriptsButton.addAction(
                actionsContainer, viewHolder, getBlockInfo(),
                actionListener, footerToolbarText
            )
        }
    }

    /**
     * The old listener is cleared first, so a reused view does not keep a tap target from earlier
     * content. The icon is clickable only when both a URL and a supplementary action exist.
     */
    fun setupSupplementaryImage(imageView: ImageView) {
        val supplementaryIconUrl = (blockContent as? TopLevelFeedContent)?.supplementaryIconUrl

        imageView.setOnClickListener(null)

        if (!supplementaryIconUrl.isNullOrEmpty()) {
            imageView.visibility = View.VISIBLE
            loadImage(supplementaryIconUrl, imageView)

            (actions as? MultipleActionBlockData<*>.Actions)?.supplementary?.let {
                imageView.setOnClickListener(AppScriptButtonClickListener(it))
                imageView.isClickable = true
            } ?: run {
                imageView.isClickable = false
            }
        } else {
            imageView.visibility = View.GONE
            imageView.isClickable = false
        }
    }

    /**
     * Only sets the icon's visibility and image; a missing menu and a menu without an icon URL
     * both hide it.
     */
    fun setupContextualMenu(contextualMenuIcon: ImageView, feedContextualMenu: FeedContextualMenu?) {
        if (feedContextualMenu == null) {
            contextualMenuIcon.visibility = View.GONE
        } else {
            when (feedContextualMenu.iconUrl.isNullOrEmpty()) {
                true -> {
                    contextualMenuIcon.visibility = View.GONE
                }
                false -> {
                    contextualMenuIcon.visibility = View.VISIBLE
                    loadImage(feedContextualMenu.iconUrl, contextualMenuIcon)
                }
            }
        }
    }

    /**
     * Fills the footer block, then sets the separator, then fills the action bars, all from the
     * same actions object.
     */
    fun setupFooter(blockData: MultipleActionBlockData<*>, footerContainer: ViewGroup) {
        setupFooterBlock(blockData.actions, footerContainer)

        showOrHideFooterLineSeparator(blockData.actions)

        setupFooterActions(blockData.actions)
    }

    fun setupFooterBlock(feedActions: MultipleActionBlockData<*>.Actions, footerContainer: ViewGroup) {
        val feedToolbarActions = feedActions.feedToolbarActions
        if (hasBlockActions(feedToolbarActions)) {
            addFooterBlockActions(feedToolbarActions.footerBlock, footerContainer)
        } else {
            hideFooterBlock()
        }
    }

    fun showOrHideFooterLineSeparator(feedActions: MultipleActionBlockData<*>.Actions) {
        when (hasFooterActions(feedActions.feedToolbarActions)) {
            true -> showFooterBlockLineSeparator()
            false -> hideFooterBlockLineSeparator()
        }
    }

    /**
     * Three cases. Footer actions stretch the left container to full width and fill only it. Block
     * actions alone leave both bars untouched, since setupFooterBlock handles them. Otherwise,
     * left and right actions are filled separately.
     */
    fun setupFooterActions(feedActions: MultipleActionBlockData<*>.Actions) {
        val feedToolbarActions = feedActions.feedToolbarActions
        when {
            hasFooterActions(feedToolbarActions) -> {
                expandLeftActionContainerLayout()

                addLeftActions(feedToolbarActions.footerActions)
            }

            hasBlockActions(feedToolbarActions) -> {
                // do nothing
            }

            else -> {
                addLeftActions(feedActions.leftActions)
                addRightActions(feedActions.rightActions)
            }
        }
    }

    /**
     * The container's parent must be a ConstraintLayout. The params are changed in place and then
     * assigned back so the new size takes effect.
     */
    fun expandLeftActionContainerLayout() {
        val layoutParams = viewHolder.mLeftActions.let {
            (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
        }

        viewHolder.mLeftActions.layoutParams = layoutParams
    }

    /**
     * An empty list hides both the bar and its separator. Otherwise the bar is shown, cleared and
     * refilled.
     */
    fun setupModeratorToolbar(moderatorFooterLayout: ViewGroup, moderatorActions: List<AppScriptButton>) {
        if (moderatorActions.isEmpty()) {
            moderatorFooterLayout.visibility = View.GONE
            hideModeratorBlockLineSeparator()
            return
        }

        moderatorFooterLayout.visibility = View.VISIBLE
        showModeratorBlockLineSeparator()

        cleanActionsContainer(moderatorFooterLayout)

        addModeratorButtons(moderatorFooterLayout, moderatorActions)
    }

    fun showModeratorBlockLineSeparator() {
        viewHolder.moderatorBarBlockLineSeparatorView.visibility = View.VISIBLE
    }

    fun hideModeratorBlockLineSeparator() {
        viewHolder.moderatorBarBlockLineSeparatorView.visibility = View.GONE
    }

    /**
     * A button is created and added only inside the drawable's completion callback.
     */
    fun addModeratorButtons(moderatorFooterLayout: ViewGroup, moderatorActions: List<AppScriptButton>) {
        val context = moderatorFooterLayout.context

        for (appScriptButton in moderatorActions) {
            ImageLoader.loadDrawable(appScriptButton.iconUrl, context, Int.MIN_VALUE, Int.MIN_VALUE, object : ImageLoader.LoadingListener {
                override fun onLoadingComplete(resource: Drawable?) {
                    val iconImageBitmap = DrawableUtils.toBitmap(resource)
                    val moderatorButton = createModeratorButton(context, iconImageBitmap, appScriptButton)
                    moderatorFooterLayout.addView(moderatorButton)
                }
            })
        }
    }

    fun createModeratorButton(context: Context, image: Bitmap?, appScriptButton: AppScriptButton): ViewGroup {
        val moderatorButtonView = initModeratorButtonView(context, image, appScriptButton.label, appScriptButton.isSelected)
        initClickListenerForModeratorButton(moderatorButtonView, appScriptButton)
        return moderatorButtonView
    }

    fun initModeratorButtonView(context: Context, image: Bitmap?, label: String?, isSelected: Boolean): ViewGroup {
        // The layout is inflated without a root, so the params are set here. Width 0 with weight 1
        // shares the row equally: three buttons each take a third.
        val moderatorButtonView = LayoutInflater.from(context).inflate(R.layout.inflate_feed_moderator_button, null) as ViewGroup

        val params = LinearLayout.LayoutParams(
            0, LinearLayout.LayoutParams.MATCH_PARENT
        )
        params.gravity = Gravity.CENTER
        params.weight = 1f
        moderatorButtonView.layoutParams = params

        val moderatorActionImage = moderatorButtonView.findViewById<ImageView>(R.id.feedModeratorActionImage)
        val moderatorActionLabel = moderatorButtonView.findViewById<TextView>(R.id.feedModeratorActionLabel)

        moderatorActionLabel.text = label
        moderatorActionImage.setImageBitmap(image)

        // A selected button gets a light grey background and a darker label. An unselected one
        // keeps the layout's background with a lighter label.
        if (isSelected) {
            moderatorButtonView.isSelected = true
            moderatorButtonView.setBackgroundColor(0xFFF2F2F2.toInt())
            moderatorActionLabel.setTextColor(0xFF4B4B4B.toInt())
        } else {
            moderatorButtonView.isSelected = false
            moderatorActionLabel.setTextColor(0xFF878787.toInt())
        }

        return moderatorButtonView
    }

    /**
     * On success, the returned actions are sorted by order, stored back in blockData.actions and
     * used to rebuild the moderator bar. This runs through the holder's view post. On error, the
     * error is reported.
     */
    fun initClickListenerForModeratorButton(moderatorButtonView: ViewGroup, appScriptButton: AppScriptButton?) {
        moderatorButtonView.setOnClickListener(
            AppScriptButtonClickListener(
                null,
                getBlockInfo(),
                appScriptButton,
                viewHolder,
                object : AppScriptButtonClickListener.OnResult {
                    override fun onSuccess(viewHolder: BlockCreator.BlockViewHolder?, action: AppScriptButton?, blockInfo: BlockInfo<*, *>?, actions: List<AppScriptButton>) {
                        viewHolder?.itemView?.post {
                            val sortedActions = actions.sortedBy { it.order }

                            blockData.actions?.moderatorActions = sortedActions
                            setupModeratorToolbar((viewHolder as FeedViewHolder).moderatorFooter, sortedActions)
                        }
                    }

                    override fun onError(error: Throwable?, viewHolder: BlockCreator.BlockViewHolder?, blockInfo: BlockInfo<*, *>?) {
                        ErrorReporter.report(error)
                    }
                }
            )
        )
    }

    fun showFooterBlock() {
        viewHolder.llFooterBlock.visibility = View.VISIBLE
    }

    fun hideFooterBlock() {
        viewHolder.llFooterBlock.visibility = View.GONE
    }

    fun showFooterBlockLineSeparator() {
        viewHolder.footerBlockLineSeparatorView.visibility = View.VISIBLE
    }

    fun hideFooterBlockLineSeparator() {
        viewHolder.footerBlockLineSeparatorView.visibility = View.GONE
    }

    /**
     * The padding for visible actions is used only when a left or right action bar is visible and
     * the inline blocks are not. For example, visible left actions together with visible inline
     * blocks get the no-actions padding. The ConstraintLayout parent of mLeftActions receives the
     * bottom padding.
     */
    fun applyBottomPadding() {
        with(viewHolder) {
            when {
                ((mLeftActions.visibility == View.VISIBLE || mRightActions.visibility == View.VISIBLE) && llInnerBlocks.visibility != View.VISIBLE) -> {
                    (mLeftActions.parent as ConstraintLayout).setPadding(0, 0, 0, getBottomPadding(true))
                }
                else -> {
                    (mLeftActions.parent as ConstraintLayout).setPadding(0, 0, 0, getBottomPadding(false))
                }
            }
        }
    }

    /**
     * An empty or null list hides the parent without removing its children. Otherwise the parent
     * is cleared and one inflated row is added for each attachment, in list order.
     */
    fun addAttachments(parent: ViewGroup, attachments: List<FeedAttachment>?) {
        if (attachments.isNullOrEmpty()) {
            parent.visibility = View.GONE
            return
        }
        parent.visibility = View.VISIBLE
        parent.removeAllViews()
        for (attachment in attachments) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.inflate_feed_attachment, parent, false) as ViewGroup
            styleAttachmentForContrastMode(view)
            val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
            val iconUrl = attachment.iconUrl
            // Without an icon URL, the icon's drawable is cleared and the icon is hidden.
            if (!TextUtils.isEmpty(iconUrl)) {
                ivIcon.visibility = View.VISIBLE
                ImageLoader.loadImage(iconUrl, ivIcon, object : ImageLoader.LoadingListener {
                    override fun onLoadingComplete(resource: Drawable?) {
                        ivIcon.setImageDrawable(resource)
                    }
                })
            } else {
                ivIcon.setImageDrawable(null)
                ivIcon.visibility = View.GONE
            }
            // An empty title leaves tvTitle as inflated. An empty subtitle hides tvDescription.
            if (!TextUtils.isEmpty(attachment.title)) {
                val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
                tvTitle.text = attachment.title
                view.findViewById<TextView>(R.id.tvTitle).contentDescription = "feed attachment" + attachment.title
            }
            if (!TextUtils.isEmpty(attachment.subtitle)) {
                val tvDescription = view.findViewById<TextView>(R.id.tvDescription)
                tvDescription.text = attachment.subtitle
            } else {
                view.findViewById<View>(R.id.tvDescription).visibility = View.GONE
            }
            // Only attachments with an action get a click listener. Any exception from running the
            // script is logged, so the tap does not fail.
            if (attachment.action != null) {
                view.setOnClickListener {
                    try {
                        ExecutorHolder.getAppScriptsExecutor().executeAppScript(attachment.action)
                    } catch (e: Exception) {
                        ErrorReporter.logException(e)
                    }
                }
            }
            parent.addView(view)
        }
    }

    /**
     * Does nothing under the default appearance. Otherwise it recolours the wrapper background,
     * its stroke when the wrapper is a StrokedView, and the title text.
     */
    private fun styleAttachmentForContrastMode(attachmentLayout: ViewGroup) {
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) {
            return
        }

        attachmentLayout.findViewById<View>(R.id.wrappingLayout)?.apply {
            setBackgroundColor(contrastModeHelper.color(ContrastModeColor.Background3))
            (this as? StrokedView)?.strokeColor =
                ColorStateList.valueOf(contrastModeHelper.color(ContrastModeColor.Foreground2))
        }

        attachmentLayout.findViewById<TextView>(R.id.tvTitle)?.apply {
            setTextColor(contrastModeHelper.color(ContrastModeColor.Foreground1))
        }
    }

    /**
     * A null menu shows nothing. Only the Dark appearance wraps the context in DarkPopupTheme;
     * every other appearance uses the view's own context.
     */
    fun showContextualMenu(view: View, feedContextualMenu: FeedContextualMenu?) {
        if (feedContextualMenu == null) {
            return
        }

        val wrapper = if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark)
            ContextThemeWrapper(view.context, R.style.DarkPopupTheme)
        else
            view.context

        val popup = PopupMenu(wrapper, view)

        addContextualMenuItems(popup, feedContextualMenu.actions)

        popup.setOnMenuItemClickListener(getContextualMenuItemClickListener(feedContextualMenu.actions))
        popup.show()
    }

    /**
     * Adds one item per action, in list order, titled with its first destructured component,
     * label.
     */
    fun addContextualMenuItems(popupMenu: PopupMenu, feedContextualMenuActions: List<FeedContextualMenuAction>) {
        with(popupMenu) {
            feedContextualMenuActions.forEach { (label) ->
                menu.add(label)
            }
        }
    }

    /**
     * Maps the tapped item back to its action by comparing the label with the item title, so
     * duplicate labels resolve to the first match. The listener returns false after running the
     * script.
     */
    fun getContextualMenuItemClickListener(
        feedContextualMenuActions: List<FeedContextualMenuAction>?
    ) = PopupMenu.OnMenuItemClickListener { item ->
        feedContextualMenuActions?.first { it.label == item.title }?.let { contextualMenuAction: FeedContextualMenuAction ->
                runContextualMenuAppScript(contextualMenuAction)
            }
        false
    }

    /**
     * Builds the script from the action's path and params. Any exception from running it is
     * logged.
     */
    fun runContextualMenuAppScript(feedContextualMenuAction: FeedContextualMenuAction) {
        val appScript = AppScriptInfo.fromPathAndParams(feedContextualMenuAction.path, feedContextualMenuAction.params)

        try {
            ExecutorHolder.getAppScriptsExecutor().executeAppScript(appScript)
        } catch (e: Exception) {
            ErrorReporter.logException(e)
        }
    }

    /**
     * On top of the base behaviour, the whole item view stops taking taps.
     */
    override fun removeBlockClickFeedback() {
        super.removeBlockClickFeedback()

        viewHolder.itemView.isClickable = false
    }

    private fun getAttachmentBackgroundColor(mainColor: Int): Int {
        val alpha = 20
        val red = Color.red(mainColor)
        val green = Color.green(mainColor)
        val blue = Color.blue(mainColor)

        return Color.argb(alpha, red, green, blue)
    }

    /**
     * A null view returns before any load. No completion listener is passed.
     */
    fun loadImage(iconUrl: String?, contextualMenuIcon: ImageView?) {
        ImageLoader.loadImage(iconUrl, contextualMenuIcon ?: return, null)
    }

    /**
     * No reload work is done for this block type.
     */
    override fun onReloadTriggered() {}

    /**
     * Theming leaves the view as it is and returns this, so the call can still be chained.
     */
    override fun themeBlockView(): TopLevelFeedBlockCreator<C, H> {
        return this
    }

    /**
     * Looks up every card view once. As a PlayableItem, it plays the inline video only while
     * videoUrlWithPath is non-empty.
     */
    open class FeedViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView), PlayableItem {

        @JvmField
        val supplementaryText: TextView = blockView.findViewById(R.id.tvSupplementary)

        @JvmField
        var mainLayout: ConstraintLayout? = blockView.findViewById(R.id.tvMainLayout)

        @JvmField
        val supplementaryImage: ImageView = blockView.findViewById(R.id.ivSupplementary)

        @JvmField
        var llFooterBlock: LinearLayout = blockView.findViewById(R.id.llFooterBlock)

        val footerBlockLineSeparatorView: View = blockView.findViewById(R.id.footerBlockLineSeparator)

        @JvmField
        var mLeftActions: LinearLayout = blockView.findViewById(R.id.llLeftActions)

        @JvmField
        val llAttachments: LinearLayout = blockView.findViewById(R.id.llAttachments)

        @JvmField
        val llInnerBlocks: LinearLayout = blockView.findViewById(R.id.llInnerBlocks)

        @JvmField
        val moderatorFooter: LinearLayout = blockView.findViewById(R.id.llModeratorFooter)

        val moderatorBarBlockLineSeparatorView: View = blockView.findViewById(R.id.moderatorBarBlockLineSeparator)

        @JvmField
        val imageLayout: ViewGroup = blockView.findViewById(R.id.rlImage)

        @JvmField
        val imageView: ImageView = blockView.findViewById(R.id.ivImage)

        /**
         * Set to false by start when there is a URL and set to true by stop; isStopped reports it.
         */
        private var stopped: Boolean = false
        @JvmField
        var videoUrlWithPath: String? = null
        /**
         * Read by setVideoPlayerRepeatMode each time start runs, so it must be set before start.
         */
        var isAutoPlayVideo: Boolean = false

        @JvmField
        val playerVideoView: VideoPlayerView = blockView.findViewById(R.id.pvVideo)
        @JvmField
        var mRightActions: LinearLayout = blockView.findViewById(R.id.llRightActions)

        /**
         * With a URL, start sets the repeat mode, wires the tap to the expanded view, prepares the
         * repository's controller with the URL, plays when ready, attaches the controller and
         * hides the thumbnail. Without a URL, the player view is reset and the stopped flag is
         * left unchanged.
         */
        override fun start() {
            if (videoUrlWithPath != null && videoUrlWithPath?.isNotEmpty() == true) {
                stopped = false

                setVideoPlayerRepeatMode()
                addListeners()

                // Throws IllegalStateException when VideoRepository has not been set up yet.
                val videoRepository = VideoRepository.getInstance()
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                val controller = videoRepository.controller
                controller.prepare(videoUrlWithPath!!)
                controller.setPlayWhenReady(true)
                playerVideoView.setController(controller)
                hideThumbnail()
            } else {
                ViewUtils.resetView(playerVideoView)
            }
        }

        override fun stop() {
            stopped = true
            showThumbnail()
            removeListeners()
            playerVideoView.setController(null)
        }

        /**
         * Playable only when 85% or more of the player's area is on screen. For example, a 400 by
         * 300 px view (120000) with 400 by 255 px visible (102000) gives 0.85 and plays. When the
         * item is detached, off screen or has zero area, the fraction stays 0.
         */
        override fun isPlayable(): Boolean {
            return if (videoUrlWithPath != null && videoUrlWithPath?.isNotEmpty() == true) {
                val videoView: View = playerVideoView
                val parent = itemView.parent
                // Share of the video view's area that is visible on screen
                var visibleFraction = 0f
                if (parent != null) {
                    val drawingRect = Rect()
                    videoView.getDrawingRect(drawingRect)
                    val totalArea = drawingRect.width() * drawingRect.height()
                    val visibleRect = Rect()
                    if (videoView.getGlobalVisibleRect(visibleRect, Point()) && totalArea > 0) {
                        visibleFraction = (visibleRect.height() * visibleRect.width()).toFloat() / totalArea
                    }
                }
                visibleFraction >= 0.85
            } else {
                false
            }
        }

        override fun isStopped(): Boolean {
            return stopped
        }

        fun addListeners() {
            playerVideoView.setOnClickListener { v -> showExpandedVideoDialog(v) }
        }

        fun removeListeners() {
            playerVideoView.setOnClickListener(null)
        }

        /**
         * Sets the repeat mode to 1 when auto-play is on, else 0. Like start, it throws if the
         * repository is not set up.
         */
        private fun setVideoPlayerRepeatMode() {
            val videoRepository = VideoRepository.getInstance()
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            videoRepository.controller.player.setRepeatMode(if (isAutoPlayVideo) 1 else 0)
        }

        /**
         * Inline playback is stopped before the expanded video opens. When no activity is found
         * for the view, nothing happens.
         */
        private fun showExpandedVideoDialog(view: View) {
            val baseActivity = ViewUtils.getActivity(view)
            if (baseActivity != null) {
                stop()
                FeedHelper.showExpandedVideo(baseActivity, videoUrlWithPath!!)
            }
        }

        private fun hideThumbnail() {
            ViewUtils.hideView(imageView)
        }

        private fun showThumbnail() {
            ViewUtils.showView(imageView)
        }

        companion object {
            private const val VIDEO_CONTROLLER_INDEFINITELY_TIMEOUT = -1
        }
    }

    companion object {
        /**
         * A single mapper shared by all instances and by both companion listeners for converting
         * raw action entries.
         */
        val objectMapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()

        const val THEME_TEXT_COLOR_TOPIC_KEY = "text_color_topic"
        const val DEFAULT_BLACK_TEXT_COLOR = "#000000"
        const val ELLIPSIZE_MAX_CHARS = 200
        private const val VIEW_TAG_LOAD_PREVIOUS_BLOCKS = "LoadPreviousBlocks"

        const val I18N_FEED_TEXT_EXPAND = "feed.text_expand"

        /**
         * Shared by every instance. A result with neither icon nor label, including a null action,
         * is ignored. Otherwise, the stored left action with the same order is replaced by the
         * returned one, and the child view at that same index has its icon and label updated.
         */
        protected var mBlockLeftActionListener: AppScriptButtonClickListener.OnResult = object : AppScriptButtonClickListener.OnResult {
            override fun onSuccess(viewHolder: BlockCreator.BlockViewHolder?, action: AppScriptButton?, blockInfo: BlockInfo<*, *>?, actions: List<AppScriptButton>) {
                if (action?.iconUrl == null && action?.label == null) {
                    return
                }

                // blockInfo must be an AdjustableSizeBlockInfo; any other type makes this cast
                // throw.
                val blockData = blockInfo as AdjustableSizeBlockInfo<*>

                for (i in blockData.embeddedBlockData.actions.leftActions.indices) {
                    val appScriptButton = objectMapper.convertValue(blockData.embeddedBlockData.actions.leftActions[i], AppScriptButton::class.java)

                    // Relies on child i of mLeftActions matching entry i of leftActions. Only the
                    // first entry with an equal order is replaced.
                    if (appScriptButton.order == action.order) {
                        blockData.embeddedBlockData.actions.leftActions[i] = action

                        val holder = viewHolder as FeedViewHolder
                        // The view update is posted to the block view's queue. An empty icon URL
                        // or label hides that part instead of showing it.
                        holder.blockView.post {
                            holder.mLeftActions.getChildAt(i).findViewById<ImageView>(R.id.ivActionIcon).apply {
                                if (!TextUtils.isEmpty(action.iconUrl)) {
                                    visibility = View.VISIBLE
                                    ImageLoader.loadImage(action.iconUrl, this, null)
                                } else {
                                    visibility = View.GONE
                                }
                            }

                            holder.mLeftActions.getChildAt(i).findViewById<TextView>(R.id.tvActionLabel).apply {
                                if (!TextUtils.isEmpty(action.label)) {
                                    text = action.label
                                    visibility = View.VISIBLE
                                } else {
                                    visibility = View.GONE
                                }
                            }
                        }

                        return
                    }
                }
            }

            override fun onError(error: Throwable?, viewHolder: BlockCreator.BlockViewHolder?, blockContent: BlockInfo<*, *>?) {
            }
        }

        /**
         * Same as the left listener, but it replaces entries in rightActions and updates children
         * of mRightActions.
         */
        protected var mBlockRightActionListener: AppScriptButtonClickListener.OnResult = object : AppScriptButtonClickListener.OnResult {
            override fun onSuccess(viewHolder: BlockCreator.BlockViewHolder?, action: AppScriptButton?, blockInfo: BlockInfo<*, *>?, actions: List<AppScriptButton>) {
                if (action?.iconUrl == null && action?.label == null) {
                    return
                }

                val blockData = blockInfo as AdjustableSizeBlockInfo<*>

                for (i in blockData.embeddedBlockData.actions.rightActions.indices) {
                    val appScriptButton = objectMapper.convertValue(blockData.embeddedBlockData.actions.rightActions[i], AppScriptButton::class.java)

                    // Relies on child i of mRightActions matching entry i of rightActions. The
                    // first match by order ends the search.
                    if (appScriptButton.order == action.order) {
                        blockData.embeddedBlockData.actions.rightActions[i] = action

                        val holder = viewHolder as FeedViewHolder
                        holder.blockView.post {
                            holder.mRightActions.getChildAt(i).findViewById<ImageView>(R.id.ivActionIcon).apply {
                                if (!TextUtils.isEmpty(action.iconUrl)) {
                                    visibility = View.VISIBLE
                                    ImageLoader.loadImage(action.iconUrl, this, null)
                                } else {
                                    visibility = View.GONE
                                }
                            }

                            holder.mRightActions.getChildAt(i).findViewById<TextView>(R.id.tvActionLabel).apply {
                                if (!TextUtils.isEmpty(action.label)) {
                                    text = action.label
                                    visibility = View.VISIBLE
                                } else {
                                    visibility = View.GONE
                                }
                            }
                        }

                        return
                    }
                }
            }

            override fun onError(error: Throwable?, viewHolder: BlockCreator.BlockViewHolder?, blockContent: BlockInfo<*, *>?) {
            }
        }
    }

}
