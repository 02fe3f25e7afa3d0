package o

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi

/**
 * The composer as the side menu's compiled-form Compose lambdas name it: the runtime's [Composer]
 * that Compose hands them, with its members under the names those lambdas call.
 */
class ComposeDragState(override val composer: Composer) : UiComposer {

    override fun skipping(): Boolean = composer.skipping

    override fun isSkipping(): Boolean = composer.skipping

    override fun changed(value: Any?): Boolean = composer.changed(value)

    override fun changedInt(value: Int): Boolean = composer.changed(value)

    override fun skipToGroupEnd() = composer.skipToGroupEnd()

    override fun startReplaceableGroup(key: Int) = composer.startReplaceableGroup(key)

    override fun endReplaceableGroup() = composer.endReplaceableGroup()

    override fun rememberedValue(): Any? = composer.rememberedValue()

    override fun updateRememberedValue(value: Any?) = composer.updateRememberedValue(value)

    @OptIn(InternalComposeApi::class)
    override fun <T> consume(local: CompositionLocal<T>): T = composer.consume(local)

    // The calls under the names the live stream sheet (o/ContentHost, app/LivestreamBottomSheet) makes them.
    fun RemoteActionCompatParcelizer(key: Int): ComposeDragState = startRestartGroup(key)
    fun IconCompatParcelizer(key: Int) = startReplaceableGroup(key)
    fun <T> IconCompatParcelizer(local: CompositionLocal<T>): T = consume(local)
    fun IconCompatParcelizer() = enableReusing()
    fun AudioAttributesImplApi21Parcelizer() = endReplaceableGroup()
    fun AudioAttributesImplApi26Parcelizer() = endNode()
    fun AudioAttributesCompatParcelizer(value: Any?): Boolean = changed(value)
    fun MediaMetadataCompat(): Applier<*> = applier()
    fun initViewTreeOwners() = startReusableNode()
    fun `MediaSessionCompat$ResultReceiverWrapper`(): Boolean = isInserting()
    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    fun <T> write(factory: kotlin.jvm.functions.Function0<T>) = createNode(factory as () -> T)
    fun addContentView() = useNode()
    fun read() = disableReusing()
    fun read(value: Any?) = updateRememberedValue(value)
    fun `MediaSessionCompat$Token`(): Any? = rememberedValue()
    fun ParcelableVolumeInfo(): Boolean = skipping()
    fun `PlaybackStateCompat$CustomAction`() = skipToGroupEnd()
    fun `MediaBrowserCompat$ItemReceiver`(): RestartScope? = endRestartGroup()

    companion object {
        /** The value of a slot that holds nothing yet. */
        fun empty(): Any? = Composer.Empty

        /** The same, as the live stream sheet reads it. */
        val AudioAttributesCompatParcelizer: EmptySlotMarker get() = EmptySlotMarker
    }

    /** The same, as the poll's question sheet reaches it. */
    object Slots {
        fun empty(): Any? = Composer.Empty
    }
}

/**
 * The composer as the question input names it: the members it calls; [ComposeDragState] is it.
 */
interface UiComposer {
    val composer: Composer
    fun skipping(): Boolean
    fun isSkipping(): Boolean
    fun changed(value: Any?): Boolean
    fun changedInt(value: Int): Boolean
    fun skipToGroupEnd()
    fun startReplaceableGroup(key: Int)
    fun endReplaceableGroup()
    fun rememberedValue(): Any?
    fun updateRememberedValue(value: Any?)
    fun <T> consume(local: CompositionLocal<T>): T

    companion object {
        /** The value of a slot that holds nothing yet. */
        fun empty(): Any? = Composer.Empty
    }
}
