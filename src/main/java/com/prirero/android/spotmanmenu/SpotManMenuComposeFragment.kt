/*
 * Shows a menu as a Compose list of header, menu, new-profile and sync rows taken from the
 * activity-scoped SpotManMenuViewModel, and sends each item type to its own row composable. Row
 * colors and text styles come from the current theme through ThemeHelper, Themer, LocalRowStyler
 * and LocalNavConfig. onCreateView prepares the nav config JSON and hands the root content to
 * ComposeSupport. Between onStart and onStop a broadcast receiver reads a document from AppStore
 * under a key built by decodeString, maps it to EnumNavDoc and pushes it to the view model.
 * decodeString builds each output character with helper classes loaded through CipherClassLoader,
 * and methodName supplies their method names.
 */
package com.prirero.android.spotmanmenu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.activityViewModels
import coil.compose.ImagePainter
import coil.compose.rememberImagePainter
import coil.transform.CircleCropTransformation
import coil.transition.CrossfadeTransition
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.utils.ObjectMapperFactory
import shared.AppLog
import shared.AppStore
import shared.CipherClassLoader
import shared.CipherState
import shared.ComposeSupport
import shared.ImageUrlConfig
import shared.ImageUrls
import shared.LocalNavConfig
import shared.LocalRowStyler
import shared.SpotManHeaderItem
import shared.SpotManListItem
import shared.SpotManMenuItem
import shared.SpotManMenuViewModel
import shared.SpotManNewProfileItem
import shared.SpotManSyncItem
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

// State of the string key decoder used by the nav doc update receiver
private val keyTable = byteArrayOf()
private const val keyTableSeed = 58
/**
 * Top-level round and receive counters are stepped modulo 128 by decodeString and the receiver, so
 * their values are shared by every call and every fragment instance.
 */
private var cipherRoundIn = 0
private var cipherRoundOut = 1
private var receiveCountIn = 0
private var receiveCountOut = 1
/**
 * These three constants are each XORed with one fixed 64-bit mask inside decodeString, and the
 * results are folded into every output character.
 */
private const val cipherKeyChar = '\u181e'
private const val cipherKeyInt = -1709107170
private const val cipherKeyLong = 3923556874218492137L

/**
 * Works on clones of key and table, so the caller's arrays stay unchanged. For each data position,
 * reflective helpers read two indices from state, mix key and table entries, and store state.value
 * into the key copy. That entry, XORed with the data char and the constant terms, gives the output
 * char. The result has data.size characters, and empty data returns at once without any reflective
 * call.
 */
private fun decodeString(key: CharArray, offset: Int, data: CharArray, mask: Char, table: CharArray): String {
    val state = CipherState()
    val keyCopy = key.clone()
    val tableCopy = table.clone()
    // Needs key to have at least one entry and table at least three, or these writes throw
    // ArrayIndexOutOfBoundsException.
    keyCopy[0] = (keyCopy[0].code xor mask.code).toChar()
    tableCopy[2] = (tableCopy[2].code + offset.toChar().code).toChar()
    val length = data.size
    val result = CharArray(length)
    state.index = 0
    while (state.index < length) {
        val round = cipherRoundOut + 19
        cipherRoundIn = round % 128
        val b: Byte = 0
        val b1: Byte = b
        // Method.invoke wraps a target's exception in InvocationTargetException, so rethrowing the
        // cause surfaces the original exception, or the throwable itself when it has no cause.
        val first = try {
            val cls = CipherClassLoader.load(
                25 - (Process.myTid() shr 22),
                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                (ViewConfiguration.getTapTimeout() shr 16) + 391
            ) as Class<*>
            // The helper takes the shared state and returns an Int that is later used as an index
            // into tableCopy.
            cls.getMethod(methodName(b, b1, keyTable.size.toByte().toInt()), Any::class.java)
                .invoke(null, state) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val second = try {
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            // Reduces the double to -1, 0 or 1, which is added to the class loader's third
            // argument.
            val sign = if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1
            val cls = CipherClassLoader.load(
                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 12,
                (60319 - KeyEvent.getDeadChar(0, 0)).toChar(),
                sign + 823
            ) as Class<*>
            cls.getMethod(methodName(b, b1, (b1 + 3).toByte().toInt()), Any::class.java)
                .invoke(null, state) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // index % 4 reads from the first four key entries, so the key must be longer than
        // min(data.size - 1, 3).
        val keyMix = keyCopy[state.index % 4].code * 32718
        val tableChar = tableCopy[first]
        try {
            val factor = TypedValue.complexToFloat(0)
            val sign = if (factor > 0.0f) 1 else if (factor == 0.0f) 0 else -1
            val cls = CipherClassLoader.load(
                3 - android.graphics.Color.alpha(0),
                (16487 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                sign + 416
            ) as Class<*>
            // This helper's return value is ignored, so its only effect is through the state
            // object it receives.
            cls.getMethod(
                methodName(b, b1, (b1 + 2).toByte().toInt()),
                Any::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            ).invoke(null, state, keyMix, tableChar.code)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val secondMix = keyCopy[second].code * 32718
        val secondTableChar = tableCopy[first]
        val mixed = try {
            val cls = CipherClassLoader.load(
                2 - Process.getGidForName(""),
                View.resolveSizeAndState(0, 0, 0).toChar(),
                (ViewConfiguration.getScrollBarSize() shr 8) + 795
            ) as Class<*>
            cls.getMethod(methodName(b, b1, b1.toInt()), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                .invoke(null, secondMix, secondTableChar.code) as Char
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // Both copies are written back inside the loop, so later positions see earlier mixes and
        // the output depends on processing in index order.
        tableCopy[second] = mixed
        keyCopy[second] = state.value
        val pos = state.index
        val dataChar = data[state.index]
        // Every term is XORed as a Long, and toInt().toChar() keeps the low 16 bits as the output
        // char.
        result[pos] = ((keyCopy[second].code xor dataChar.code).toLong()
                xor (cipherKeyLong xor 0x4a61fa369a21181eL)
                xor (cipherKeyInt.toLong() xor 0x4a61fa369a21181eL).toInt().toLong()
                xor (cipherKeyChar.code.toLong() xor 0x4a61fa369a21181eL).toInt().toChar().code.toLong())
            .toInt().toChar()
        // Moving the shared index forward is the only thing that ends the loop.
        state.index++
        val nextRound = cipherRoundIn + 45
        cipherRoundOut = nextRound % 128
    }
    return String(result)
}

/**
 * All callers pass b and b1 as 0, which gives length 1, last 0 and tableIndex 4. The loop then
 * writes one byte, 114 - seed, and returns before reading the table. For example, seed 2 yields a
 * one-char name with code 112.
 */
private fun methodName(b: Byte, b1: Byte, seed: Int): String {
    var value = 114 - seed
    val table: ByteArray? = keyTable
    val length = 1 - b * 3
    var tableIndex = 4 - b1 * 4
    val out = ByteArray(length)
    val last = length - 1
    var pos: Int
    if (table == null) {
        val start = tableIndex
        pos = 0
        tableIndex++
        value = last - start
    } else {
        pos = 0
    }
    while (true) {
        out[pos] = value.toByte()
        if (pos == last) {
            // Masking with 0xff maps negative bytes to char codes 128–255 instead of
            // sign-extending them.
            return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
        }
        pos++
        val step = table!![tableIndex]
        tableIndex++
        value -= step
    }
}

/**
 * Uses NavFrg with an EnumNavDoc document and renders its whole UI through a ComposeView instead
 * of XML layouts.
 */
class SpotManMenuComposeFragment : NavFrg<EnumNavDoc>() {

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance, and
     * the receiver and click handlers write into it.
     */
    internal val viewModel: SpotManMenuViewModel by activityViewModels()
    /**
     * Prints the sync row's last-update time.
     */
    private val fmt: DateTimeFormatter = DateTimeFormat.forPattern("")

    /**
     * first is used as the avatar's memory cache key and second as its placeholder key;
     * onCreateView shifts them.
     */
    private var cacheKeys: Pair<String, String> = Pair("", "")

    /**
     * Refreshes the nav doc from replicated store data while the fragment is started.
     */
    private val navDocUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            receiveCountIn = (receiveCountOut + 31) % 128
            // The document is looked up under an interned key built by decodeString. A missing
            // entry yields null, and the update is skipped.
            val nd = AppStore.getInstance().getDocuments()[
                decodeString(
                    charArrayOf(),
                    184479082 - TextUtils.getOffsetBefore("", 0),
                    charArrayOf(),
                    (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                    charArrayOf()
                ).intern()
            ] as Map<String, Any>?
            if (nd != null) {
                try {
                    // convertValue maps the raw map into EnumNavDoc. If mapping fails, the error
                    // is logged and neither the view model nor _navDoc changes.
                    val newNavDoc = ObjectMapperFactory.getMapper().convertValue(nd, EnumNavDoc::class.java)
                    viewModel.updateNavDoc(newNavDoc)
                    // The view model is updated first, then the fragment's own copy, so both hold
                    // the same instance.
                    _navDoc = newNavDoc
                    // Returning on success means the counter step below runs only when the
                    // document is missing or mapping failed.
                    return
                } catch (e: Exception) {
                    AppLog.error("Exception mapping new navdoc")
                }
            }
            receiveCountOut = (receiveCountIn + 87) % 128
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is created on each onCreateView call, so the cache keys and nav config are
        // rebuilt for each view.
        val compose = ComposeView(requireContext())
        // Shifts the keys: the old second becomes first, and a new timestamped key becomes second.
        // For example, ("", "") becomes ("", "AVATAR_<t1>"), and the next view gets
        // ("AVATAR_<t1>", "AVATAR_<t2>").
        cacheKeys = cacheKeys.copy(cacheKeys.second, "AVATAR_" + DateTime.now())

        // The cast throws ClassCastException if the theme returns a non-object node. The copy
        // makes lookups under "profile_new_row_nav" find the node stored under "profilerow_nav".
        val baseNav = themeHelper.currentTheme().getNav(navDoc)
        (baseNav as ObjectNode).set<JsonNode>("profile_new_row_nav", baseNav.get("profilerow_nav"))

        // Ties disposal of the composition to destruction of the view tree's lifecycle rather than
        // to window detachment.
        compose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        compose.setContent {
            ComposeSupport.show(SpotManMenuComposeFragmentRootLambda(baseNav, this))
        }

        return compose
    }

    @Composable
    fun CenteredProgressIndicator() {
        // Fills the available space and centers a spinner tinted with the theme's primary color.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = Color(Themer.getPrimaryColor()))
        }
    }

    // region Spotman List

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun SpotManList(rowData: List<SpotManListItem>, listState: LazyListState) {
        // testTagsAsResourceId exposes Compose test tags as resource IDs to UI automation tools.
        LazyColumn(
            Modifier.semantics { testTagsAsResourceId = true },
            state = listState
        ) {
            // Only the item at lastIndex gets lastRow = true, so it is the only row without a
            // trailing divider.
            itemsIndexed(rowData) { index, row ->
                toComposable(row, index == rowData.lastIndex)
            }
        }
    }

    @Composable
    fun toComposable(r: SpotManListItem, lastRow: Boolean) {
        // Items of any type not listed here render nothing.
        when (r) {
            is SpotManHeaderItem -> SpotManHeaderRow(r)
            is SpotManMenuItem -> SpotManItemRow(r, lastRow)
            is SpotManNewProfileItem -> SpotManNewProfileRow(r)
            is SpotManSyncItem -> SyncRow(r, lastRow)
        }
    }

    @Composable
    fun SyncRow(r: SpotManSyncItem, lastRow: Boolean) {
        // Draws a 16dp band above the sync row, using Background2 in dark appearance and otherwise
        // a fixed semi-transparent ARGB color.
        Box(
            Modifier
                .fillMaxWidth()
                .height(16.dp)
                .background(
                    if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark)
                        Color(contrastModeHelper.getColor(ContrastModeColor.Background2))
                    else
                        Color(0xD9F7F7F7),
                    RectangleShape
                )
        ) {}
        // A tap calls viewModel.sync(true) instead of the generic row click.
        SpotManItemRow(
            r.title,
            icon = r.icon,
            type = r.renderType,
            nav = r.config,
            lastRow = lastRow,
            onClick = { viewModel.sync(true) }
        )
        Box(
            Modifier
                .background(
                    if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark)
                        Color(contrastModeHelper.getColor(ContrastModeColor.Background2))
                    else
                        Color(0xD9F7F7F7),
                    RectangleShape
                )
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // Joins the translated label with lastUpdate formatted by fmt.
            Text(
                "${trHelper.translate("sync.last_update")} ${fmt.print(r.lastUpdate)}",
                color = if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark)
                    Color(contrastModeHelper.getColor(ContrastModeColor.Foreground2))
                else
                    Color(0xFF747576),
                fontSize = 12.sp
            )
        }
    }

    @Composable
    fun SpotManItemRow(
        text: String,
        spinner: String? = null,
        icon: String? = null,
        type: RowRenderType,
        nav: JsonNode,
        lastRow: Boolean,
        onClick: () -> Unit = {}
    ) {
        val styler = LocalRowStyler.current
        val navConfig = LocalNavConfig.current
        // remember has no keys, so the row config and title style are resolved once for this slot.
        // Later changes to type, nav or navConfig are not picked up.
        val row = remember { themeHelper.currentTheme().getRow(type, navConfig, nav) }
        val titleStyle = remember { styler.textStyle("title", row, ContrastModeColor.Foreground2) }

        Column(Modifier.background(Color(Themer.getColor("", row, ContrastModeColor.Background4)), RectangleShape)) {
            Row(
                Modifier
                    .background(Color(Themer.getColor("", row, ContrastModeColor.Background4)), RectangleShape)
                    .clickable(onClick = remember(onClick) { { onClick() } })
                    .padding(start = 16.dp, end = 16.dp)
                    .height(72.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title the remaining width, so the icon box stays at the
                // end, and text is cut with an ellipsis after three lines.
                Text(
                    text,
                    Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = titleStyle
                )
                Box {
                    // An empty icon string is treated like null, and no image is drawn.
                    val imageUrl = if (icon.isNullOrEmpty()) null else icon
                    if (imageUrl != null) {
                        // The icon is tinted only when the styler has a color for "image_view".
                        val tint = styler.colorOrNull(row, "image_view")?.let { ColorFilter.tint(it) }
                        val painter = rememberImagePainter(ImageUrls.forPath(imageUrl))
                        Image(painter, null, Modifier.size(32.dp), colorFilter = tint)
                    }
                    // A null, non-numeric, zero or negative spinner shows no badge. For example,
                    // "5" shows a badge with 5, and "abc" shows none.
                    val ring = spinner?.toIntOrNull() ?: 0
                    if (ring > 0) {
                        Text(
                            ring.toString(),
                            Modifier
                                .align(Alignment.TopStart)
                                .background(styler.backgroundColor("badge", row), CircleShape)
                                .padding(horizontal = 4.dp, vertical = 0.dp),
                            fontSize = 10.sp,
                            textAlign = TextAlign.Center,
                            style = styler.textStyle("badge", row, ContrastModeColor.Primary)
                        )
                    }
                }
            }
            // Rows other than the last get a 1dp divider in the title color at 10% alpha.
            if (!lastRow) {
                Divider(
                    Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .alpha(0.1f),
                    color = titleStyle.color,
                    thickness = 1.dp
                )
            }
        }
    }

    /**
     * Adapts a menu item to the general row. By default a tap sends the item to
     * viewModel.onRowClicked.
     */
    @Composable
    fun SpotManItemRow(
        row: SpotManMenuItem,
        lastRow: Boolean,
        onClick: () -> Unit = { viewModel.onRowClicked(row) }
    ) {
        SpotManItemRow(
            row.title,
            icon = row.icon,
            type = row.renderType,
            nav = row.config,
            lastRow = lastRow,
            onClick = onClick
        )
    }

    @Composable
    fun SpotManHeaderRow(ruSegment: SpotManHeaderItem) {
        val styler = LocalRowStyler.current
        val navConfig = LocalNavConfig.current
        // Unlike the other rows, this config is not remembered and is resolved again on every
        // recomposition.
        val row = ThemeHelper.getInstance().currentTheme().getRow(ruSegment.renderType, navConfig, ruSegment.config)

        Row(
            Modifier
                .height(40.dp)
                .fillMaxWidth()
                .background(styler.color(row, "", ContrastModeColor.Background4), RectangleShape),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                ruSegment.title,
                Modifier.padding(start = 16.dp),
                fontWeight = FontWeight.Bold,
                style = styler.textStyle("title", row, ContrastModeColor.Foreground2)
            )
        }
    }

    @Composable
    fun SpotManNewProfileRow(
        ruSegment: SpotManNewProfileItem,
        onClick: () -> Unit = { viewModel.onRowClicked(ruSegment) }
    ) {
        val styler = LocalRowStyler.current
        val navConfig = LocalNavConfig.current
        // Resolved once per composition slot. The text styles below are recomputed on every
        // recomposition.
        val row = remember {
            ThemeHelper.getInstance().currentTheme().getRow(ruSegment.renderType, navConfig, ruSegment.config)
        }
        val titleStyle = styler.textStyle("title", row, ContrastModeColor.Foreground2)
        val subtitleStyle = styler.textStyle("subtitle", row, ContrastModeColor.Foreground2)

        // Backgrounds draw in modifier order, so the appearance-dependent background paints over
        // the themed one.
        ConstraintLayout(
            Modifier
                .fillMaxWidth()
                .background(Color(Themer.getColor("", row, ContrastModeColor.Background4)), RectangleShape)
                .background(
                    if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark)
                        Color(contrastModeHelper.getColor(ContrastModeColor.Background2))
                    else
                        Color(0xD9F7F7F7),
                    RectangleShape
                )
        ) {
            val (avatar, title, subtitle) = createRefs()
            // Only the avatar responds to clicks, not the whole row.
            AvatarPic(
                ruSegment,
                row,
                Modifier
                    .constrainAs(avatar) {
                        start.linkTo(parent.start)
                        // Linking both top and bottom with 12dp margins centers the avatar
                        // vertically and sets the row height.
                        top.linkTo(parent.top, 12.dp)
                        bottom.linkTo(parent.bottom, 12.dp)
                    }
                    .clickable(onClick = onClick)
            )
            Text(
                ruSegment.title,
                Modifier.constrainAs(title) {
                    // The title sits 16dp after the avatar, aligned to its top, and the subtitle
                    // starts under the title's start edge.
                    start.linkTo(avatar.end, 16.dp)
                    top.linkTo(avatar.top)
                },
                style = titleStyle
            )
            Text(
                ruSegment.subtitle,
                Modifier.constrainAs(subtitle) {
                    start.linkTo(title.start)
                    top.linkTo(title.bottom)
                },
                style = subtitleStyle
            )
        }
    }

    @Composable
    fun AvatarPic(ruSegment: SpotManNewProfileItem, config: JsonNode, modifier: Modifier? = null) {
        val styler = LocalRowStyler.current
        // The avatar URL is built once from the item's avatar with the default image config and
        // then held in state.
        val currAvatar = remember {
            mutableStateOf(ImageUrls.forAvatar(ruSegment.avatar, ImageUrlConfig.getDefault()))
        }

        val painter = rememberImagePainter(
            currAvatar.value,
            onExecute = ImagePainter.ExecuteCallback { _, _ -> true }
        ) {
            // Uses the keys set in onCreateView, so a new view caches the avatar under the
            // previous view's placeholder key.
            memoryCacheKey(cacheKeys.first)
            placeholderMemoryCacheKey(cacheKeys.second)
            // Fades the image in over 100 ms and crops it to a circle.
            transition(CrossfadeTransition(100))
            transformations(CircleCropTransformation())
        }

        Image(
            painter,
            null,
            (modifier ?: Modifier)
                .padding(start = 12.dp)
                .border(2.dp, styler.color(config, "background_color", ContrastModeColor.Foreground1), CircleShape)
                .size(60.dp)
        )
    }
    // endregion

    override fun onStart() {
        super.onStart()
        // The receiver is registered in onStart and removed in onStop, so nav doc updates arrive
        // only while the fragment is started.
        broadcastManager.registerReceiver(navDocUpdateReceiver, IntentFilter("event_data_replicated_and_calculated"))
    }

    override fun onStop() {
        super.onStop()
        // Unregistering here pairs each registration from onStart with exactly one removal.
        broadcastManager.unregisterReceiver(navDocUpdateReceiver)
    }

}
