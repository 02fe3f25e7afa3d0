/*
 * Builds, fills, themes and reloads one block view inside a blocks container. A creator is set up
 * by chained calls that each return itself. initInfo comes first, since most members read the
 * stored BlockInfo with `!!`. createNewBlockView must run before any member that touches the
 * lateinit viewHolder. Block data comes from the BlockInfo when embedded; otherwise
 * loadLazyBlockData must be called first. A reload broadcast re-runs that loading and then setup
 * and theming, so blockInfo, lazyblockData, the loading latch and renderValues are shared by all
 * these paths.
 */
package com.prirero.android.models.block

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockInfo.UiInfo.Height
import com.prirero.android.utils.DoNotRenderValues
import com.prirero.android.utils.ReloadTriggers
import com.prirero.android.utils.RenderValues
import com.prirero.watkins.R
import java.util.Arrays
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import common.BlockModeColors
import o.BroadcastManager
import common.CoroutineScopes
import common.MainApplication
import common.ReloadTriggerReceiver
import common.TemplateEngine

abstract class BlockCreator<out C : BlockContent, out A, H : BlockCreator.BlockViewHolder> {

    companion object {
        /**
         * One helper instance is shared by every creator; blockDirectives reads the event theme
         * through it.
         */
        protected val themeHelper: ThemeHelper = ThemeHelper.getInstance()

        @JvmField
        protected var accessibilityClickDelegate: AccessibilityDelegateCompat = object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)

                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
            }
        }

        protected const val TAG = "BlockCreator"

        /**
         * Count given to each loading latch; a latch still at this count marks a load in flight.
         */
        private const val MAX_SIMULTANEOUS_DATA_LOADING = 1
    }

    /**
     * Null until initInfo or withUpdatedBlockInfo; most accessors dereference it with `!!` and
     * throw before then.
     */
    private var blockInfo: BlockInfo<@UnsafeVariance C, @UnsafeVariance A>? = null
    private var lazyblockData: BlockData<@UnsafeVariance C, @UnsafeVariance A>? = null

    lateinit var viewHolder: H

    @JvmField
    protected var elevated = false

    private var renderValues = RenderValues()

    fun interface BlockDataLoadedListener {
        fun onBlockDataLoaded()
    }

    /**
     * Null means loading never started, count 1 means a load is running, 0 means the last load
     * finished, whatever its outcome.
     */
    private var lazyDataLoadingLatch: CountDownLatch? = null

    @JvmField
    protected var navThemeDirectives: JsonNode? = null

    /**
     * Kept so unregisterFromChanges can remove the same receiver instance that was registered.
     */
    private var updateReceiver: BaseAppReloadReceiver? = null

    fun getRenderValues(): RenderValues = renderValues

    /**
     * The listener is called only when data is available: at once on the caller's thread for
     * embedded data, or after the first item of the source loader's flow arrives. A missing
     * loader, a null flow, a failed flow or an empty flow only count the latch down, so the
     * listener never fires.
     */
    fun loadLazyBlockData(blockDataLoadedListener: BlockDataLoadedListener) {
        // A second call while a load is in flight is dropped, and its listener is never called.
        if (lazyDataLoadingLatch?.count == MAX_SIMULTANEOUS_DATA_LOADING.toLong()) return

        lazyDataLoadingLatch = CountDownLatch(MAX_SIMULTANEOUS_DATA_LOADING)
        if (blockInfo!!.getEmbeddedBlockData() != null) {
            lazyDataLoadingLatch!!.countDown()
            blockDataLoadedListener.onBlockDataLoaded()
        } else {
            // Launched in the application-wide scope, so the load is not tied to the view's
            // lifecycle.
            CoroutineScopes.appScope.launch {
                val sl = blockInfo?.getSourceLoader()
                if (sl == null) {
                    lazyDataLoadingLatch?.countDown()
                    return@launch
                }
                val f = sl.load<BlockData<C, A>>()

                if (f == null) { lazyDataLoadingLatch?.countDown(); return@launch }

                // loading errors are ignored, the block keeps its current data
                val ff = f.catch { }

                // Only the first emitted value is used; collection stops after it.
                val loadedData = ff.firstOrNull()
                if (loadedData != null) {
                    // The latch is counted down before the data is stored, and the listener is
                    // called only after initBlockData has stored it.
                    this@BlockCreator.apply {
                        lazyDataLoadingLatch!!.countDown()
                        initBlockData(loadedData)
                    }

                    blockDataLoadedListener.onBlockDataLoaded()
                } else {
                    lazyDataLoadingLatch?.countDown()
                }
            }
        }
    }

    fun initInfo(blockInfo: BlockInfo<@UnsafeVariance C, @UnsafeVariance A>?): BlockCreator<C, A, H> {
        this.blockInfo = blockInfo

        return this
    }

    @Throws(NullPointerException::class)
    internal fun initBlockData(lazyblockData: BlockData<@UnsafeVariance C, @UnsafeVariance A>?):
            BlockCreator<*, *, *> {
        // A null argument is turned into a RuntimeException naming the block id.
        if (lazyblockData == null) throw RuntimeException("Null lazy block data for id: ${getId()}")

        this.lazyblockData = lazyblockData

        return this
    }

    fun withNavThemeDirectives(navThemeDirectives: JsonNode?): BlockCreator<*, *, *> {
        this.navThemeDirectives = navThemeDirectives

        return this
    }

    /**
     * Embedded data always wins. Otherwise the lazy getter throws if loading never started, and
     * the `!!` throws if loading started but has stored nothing yet.
     */
    open fun getBlockData(): BlockData<@UnsafeVariance C, @UnsafeVariance A> {
        return if (blockInfo!!.getEmbeddedBlockData() != null)
            blockInfo!!.getEmbeddedBlockData()
        else
            lazyBlockData!!
    }

    private val lazyBlockData: BlockData<@UnsafeVariance C, @UnsafeVariance A>?
        get() {
            if (lazyDataLoadingLatch == null)
                throw RuntimeException("Lazy data loading was never started")

            return lazyblockData
        }

    val blockContent: @UnsafeVariance C
        get() = getBlockData().getContent()

    fun getBlockInfo(): BlockInfo<*, *>? {
        return blockInfo
    }

    fun getId(): String {
        return blockInfo!!.getId()
    }

    fun getUiInfo(): BlockInfo.UiInfo? {
        return blockInfo?.getUiInfo()
    }

    private fun getBlockType(): BlockType {
        return blockInfo!!.getBlockType()
    }


    /**
     * Blocks without a data source get an empty ReloadTriggers.
     */
    open fun getReloadTriggers(): ReloadTriggers {
        return (if (blockInfo!!.getDataSource() != null) blockInfo!!.getDataSource().reloadTriggers else ReloadTriggers())
    }

    fun getBlockInputKey(): String? {
        return blockInfo!!.getBlockInputKey()
    }

    /**
     * Elevation is resolved in order: forceElevate if given, else the block type default,
     * overridden by a "card" entry in the embedded data's theme. For example, a type default of
     * false with a theme holding "card": true gives an elevated card.
     */
    @JvmOverloads
    fun createNewBlockView(blocksContainer: ViewGroup, viewId: Int, forceElevate: Boolean? = null): BlockCreator<@UnsafeVariance C, @UnsafeVariance A, H> {
        val viewType = blockInfo!!.getBlockType().getViewType()
        if (forceElevate != null) {
            elevated = forceElevate
        } else {
            elevated = blockInfo!!.getBlockType().isDefaultElevation()

            try {
                if (blockInfo!!.getEmbeddedBlockData().getBlockTheme().has("card")) {
                    elevated = blockInfo!!.getEmbeddedBlockData().getBlockTheme().get("card").asBoolean()
                }
            } catch (e: Exception) {
                // no usable "card" theme directive, the default elevation is kept
            }
        }

        // The cast is unchecked because of erasure, so a holder that does not match H only fails
        // where it is later used as its concrete type.
        @Suppress("UNCHECKED_CAST")
        viewHolder = BlockType.fromViewType(viewType).createBlockViewHolder(blocksContainer, elevated) as H

        viewHolder.blockView.id = viewId

        return this
    }

    /**
     * Needs the view to carry MarginLayoutParams with a fixed pixel height, so it runs after
     * createNewBlockView.
     */
    open fun adjustViewHeight(): BlockCreator<@UnsafeVariance C, @UnsafeVariance A, H> {

        val params = viewHolder.blockView.layoutParams as ViewGroup.MarginLayoutParams
        val margin = viewHolder.blockView.context.resources.getDimension(R.dimen.margin_block).toInt()

        when (getBlockType()) {
            BlockType.BANNER_IMAGE -> {
                // Banner images only get half a margin at the bottom; their other margins keep
                // their current values.
                params.bottomMargin = margin / 2
            }
            else -> { // all other blocks have normal margins
                params.setMargins(margin, margin / 2, margin, margin / 2)
            }
        }


        with(getViewHeight()) {
            if (this != Height.SINGLE) {
                // Each extra row also gains the top and bottom half margins that separate stacked
                // single blocks. With margin 16 and a multiplier of 2, a height of 100 becomes 200
                // + 16 = 216. Integer division makes an odd margin of 15 add 14 per extra row.
                val multiplier = getHeightMultiplier()

                params.height *= multiplier

                val marginMultiplier = multiplier - 1

                // Adding extra margins to a view that occupies more than 1 row/col
                params.height += margin / 2 * 2 * marginMultiplier
            }
        }

        return this
    }

    /**
     * Templates are returned untouched when the data source says not to render its response;
     * otherwise they are rendered with the current renderValues.
     */
    protected fun optionalRender(templateToRenderWithDsResult: String): String {
        var templateToRender = templateToRenderWithDsResult

        if (blockInfo!!.getDataSource() != null && !blockInfo!!.getDataSource().shouldRenderResponse()) return templateToRender

        return obligatoryRender(templateToRender)
    }

    private fun obligatoryRender(templateToRenderWithDsResult: String): String {
        val renderedText = TemplateEngine.execute(
            templateToRenderWithDsResult, renderValues)


        return renderedText
    }

    fun reSetupBlockView(): BlockCreator<@UnsafeVariance C, @UnsafeVariance A, H> {
        return setupBlockView()
    }

    /**
     * newRv runs first so this pass renders with fresh values that match the data source setting.
     * It needs viewHolder and readable block data, since blockContent goes through getBlockData.
     */
    open fun setupBlockView(): BlockCreator<@UnsafeVariance C, @UnsafeVariance A, H> {
        newRv()

        if (viewHolder.titleView != null) {
            viewHolder.titleView!!.text = optionalRender(blockContent.getTitleText())
        }

        setupActions()

        return this
    }

    /**
     * The block's directives come from the event theme for this block type, merged with the
     * navigation directives and the block's own theme. The per-type mode colours are passed in as
     * the title and background entries.
     */
    open fun themeBlockView(): BlockCreator<@UnsafeVariance C, @UnsafeVariance A, H> {
        val blockJdTheme = blockDirectives

        Themer.themeText("title", viewHolder.titleView, blockJdTheme,
            BlockModeColors.getModesColorsById(getBlockType())["title"])
        Themer.themeBackground(viewHolder.blockView as View, blockJdTheme,
            BlockModeColors.getModesColorsById(getBlockType())["background"])

        return this
    }

    open fun reThemeBlockView(): BlockCreator<@UnsafeVariance C, @UnsafeVariance A, H> {
        themeBlockView()

        return this
    }

    fun getBlockInputValue(): Any? {
        return viewHolder.inputValue
    }

    /**
     * Each call stores a new receiver, so unregisterFromChanges only removes the one stored by the
     * latest call.
     */
    fun registerReloadTriggers(): BlockCreator<@UnsafeVariance C, @UnsafeVariance A, H> {
        updateReceiver = blockReloadReceiver

        BroadcastManager.getInstance(MainApplication.instance)
            .registerReceiver(updateReceiver!!, AppReloadFilter(getReloadTriggers()))

        return this
    }

    protected open val blockReloadReceiver: BaseAppReloadReceiver
        get() = object : ReloadTriggerReceiver() {
            override fun onReloadTriggered() {
                this@BlockCreator.onReloadTriggered()
            }
        }

    fun validate() {
    }


    fun withViewHolder(viewHolder: H): BlockCreator<C, A, H> {
        this.viewHolder = viewHolder

        return this
    }

    /**
     * Does nothing if triggers were never registered; the stored receiver is not cleared
     * afterwards.
     */
    open fun unregisterFromChanges() {
        if (updateReceiver != null)
            BroadcastManager.getInstance(MainApplication.instance)
                .unregisterReceiver(updateReceiver!!)
    }

    /**
     * Setup and theming are redone only when the listener fires. With embedded data this happens
     * at once, using the same data again.
     */
    open fun onReloadTriggered() {
        loadLazyBlockData(object : BlockDataLoadedListener {
            override fun onBlockDataLoaded() {
                this@BlockCreator.reSetupBlockView()
                this@BlockCreator.themeBlockView()
            }
        })
    }

    protected abstract fun setupActions(): BlockCreator<*, *, *>

    protected val blockDirectives: JsonNode
        get() = themeHelper.eventTheme.getBlock(
            getBlockType(),
            navThemeDirectives,
            getBlockThemeOverrideDirectives()
        )

    fun getThemeHelper(): ThemeHelper {
        return themeHelper
    }

    protected fun getViewHeight(): Height {
        return blockInfo?.uiInfo?.getHeight() ?: Height.SINGLE
    }

    fun isFromBlockInfo(blockInfo: BlockInfo<*, *>): Boolean {
        return this.blockInfo == blockInfo
    }

    fun withUpdatedBlockInfo(blockInfo: BlockInfo<@UnsafeVariance C, @UnsafeVariance A>?): BlockCreator<C, A, H> {
        return initInfo(blockInfo)
    }

    fun withNewViewId(viewId: Int): BlockCreator<@UnsafeVariance C, @UnsafeVariance A, H> {
        viewHolder.blockView.id = viewId

        return this
    }

    /**
     * A new RenderValues each time keeps values collected in an earlier pass from carrying over.
     */
    fun newRv() {
        if (blockInfo!!.getDataSource() != null && !blockInfo!!.getDataSource().shouldRenderResponse()) {
            renderValues = DoNotRenderValues
        } else {
            renderValues = RenderValues()
        }
    }

    val actions: A
        get() = getBlockData().getActions()

    private fun getBlockThemeOverrideDirectives(): JsonNode {
        // MissingNode stands in for an absent block theme, so theme merging always receives a
        // non-null node.
        return run {
            if (getBlockData() != null && getBlockData().getBlockTheme() != null) {
                getBlockData().getBlockTheme()
            } else MissingNode.getInstance()
        }
    }


    /**
     * Two creators are equal when they have the same runtime class and equal BlockInfo, content
     * and actions. Content and actions are read through getBlockData, so comparing a creator whose
     * lazy data was never loaded throws.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null ||this::class != other::class) return false

        other as BlockCreator<*, *, *>

        if (blockInfo != other.getBlockInfo()) return false
        if (blockContent != other.blockContent) return false
        if (actions != other.actions) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three values that equals compares, keeping the two consistent.
        return Arrays.hashCode(arrayOf(blockInfo, blockContent, actions))
    }


    /**
     * Determines if a view is of a height required for a single layout occupation
     *
     * @return true - when height is single, false - otherwise
     */
    protected open fun isSingleHeightBlock(): Boolean {
        // Uses the laid-out height compared exactly against the single-height dimension, so before
        // layout, when the height is 0, the result is false.
        val singleHeightDimen = viewHolder.blockView.context.resources
            .getDimension(R.dimen.block_height_single)

        return viewHolder.blockView.height.toFloat() == singleHeightDimen
    }

    fun setBlockInfoForUnitTest(blockInfo: BlockInfo<@UnsafeVariance C, @UnsafeVariance A>?) {
        this.blockInfo = blockInfo
    }

    /**
     * Holds a back-reference to the creator currently bound to this view.
     */
    open class BlockViewHolder(blockView: ViewGroup) : RecyclerView.ViewHolder(blockView) {

        private var blockCreator: BlockCreator<*, *, *>? = null

        val blockView: ViewGroup
            get() = itemView as ViewGroup

        @JvmField
        val titleView: TextView? = blockView.findViewById(blockTitleId)

        open val inputValue: Any? = null

        protected open val blockTitleId: Int
            get() = R.id.block_title

        private fun setBlockViewId(viewId: Int) {
            blockView.id = viewId
        }

        fun onViewRecycled() {
        }

        fun setBlockCreator(blockCreator: BlockCreator<*, *, *>?) {
            this.blockCreator = blockCreator
        }

        fun getBlockCreator(): BlockCreator<*, *, *>? {
            return blockCreator
        }
    }

    /**
     * State-saving hooks: by default nothing is saved, and restoreFromBundle ignores the bundle.
     */
    public open fun getBundleToRestore(): Bundle? {
        return null
    }

    public open fun onBlockHidden() {
    }

    public open fun restoreFromBundle(bundle: Bundle) {
    }

    public open fun onBlockVisible() {
    }

    open fun removeBlockClickFeedback() {}
}
