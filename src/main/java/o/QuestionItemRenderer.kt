/*
 * Draws one question entry of a Q&A list through a UI composer: a padded box with a background
 * colour holds a column with an optional uppercase badge, a header row (avatar beside the author
 * name and sent time) and the question text. `write` opens nested groups and layout nodes in a
 * fixed order and closes them in reverse, so every start call must keep its matching end call in
 * place. The avatar is a remote image loaded from `text` when `question.pid` is null; otherwise it
 * is a bitmap remembered in the composition. Tapping the author name passes the pid to `onClick`.
 * The change and default flags decide whether the whole body can be skipped.
 */
package o

import android.content.Context
import android.content.res.Resources
import com.prirero.android.ui.virtualsessions.model.Question
import java.text.DateFormat
import java.util.Date
import java.util.Locale

object QuestionItemRenderer : Focusable {

    // Renders one Q&A entry: avatar, author, time, question text and an optional "answering now" badge.
    // `changed` and `defaults` are the per-argument change and default flags of the composition.
    @JvmStatic
    fun write(
        question: Question,
        selected: Boolean,
        text: String,
        modifier: UiModifier?,
        color: UiColor?,
        onClick: (String) -> Unit,
        parentComposer: UiComposer,
        changed: Int,
        defaults: Int
    ) {
        // Paired with the `endRestartGroup` after the body, so the groups and nodes opened in
        // between must be closed before it runs, including on the skip path.
        val composer = parentComposer.startRestartGroup(679713969)
        var dirty: Int
        // Each argument owns a 3-bit slot in `dirty`, starting at bit 1 (question bits 1-3,
        // selected bits 4-6, and so on up to onClick bits 16-18). A defaulted argument gets the
        // value 6 in its slot. If the caller left the slot empty, the composer is asked, giving 4
        // when the value changed and 2 when it did not. Otherwise the caller's bits are kept.
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(question)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // The default flags for selected, modifier and color are kept in locals because they are
        // checked again below to put in the real default values.
        val selectedDefault = defaults and 2
        if (selectedDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changedBoolean(selected)) 32 else 16
        }
        if ((defaults and 4) != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or if (composer.changed(text)) 256 else 128
        }
        val modifierDefault = defaults and 8
        var currentModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or if (composer.changed(modifier)) 2048 else 1024
        }
        val colorDefault = defaults and 0x10
        var currentColor = color
        if (colorDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((0xe000 and changed) == 0) {
            dirty = dirty or if (composer.changed(color)) 16384 else 8192
        }
        if ((defaults and 0x20) != 0) {
            dirty = dirty or 196608
        } else if ((0x70000 and changed) == 0) {
            dirty = dirty or if (composer.changed(onClick)) 131072 else 65536
        }
        var isSelected = selected
        // The mask and expected value require bit 0 to be clear and, in each of the six slots, the
        // lowest bit set and the highest bit clear. So a slot value of 2 or 6 allows skipping and
        // 4 prevents it. Example: if `text` changed, bits 7-9 hold 4 and the body runs. The
        // restart lambda passes `changed or 1`, so a rerun started from it never takes this path.
        if (((dirty and 0x5b6db) xor 0x12492) == 0 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            // Defaults are filled in only when the body runs. On the skip path `isSelected`,
            // `currentModifier` and `currentColor` keep the values the caller passed, and the
            // restart lambda captures those values.
            if (selectedDefault != 0) {
                isSelected = false
            }
            if (modifierDefault != 0) {
                currentModifier = SizeModifiers.fillWidth(UiModifier.Companion)
            }
            if (colorDefault != 0) {
                currentColor = null
            }
            // Translations and theme colours come from composition locals; the badge label, the
            // anonymous name and every colour below depend on them.
            val translations = composer.consume(LocalTranslations.local())
            val themeColors = composer.consume(LocalThemeColors.local())

            // The avatar bitmap is built once per question and kept across recompositions.
            composer.startReplaceGroup(-492369756)
            // The bitmap is keyed on `question` and is rebuilt when a different question is
            // rendered in the same slot.
            val avatarQuestionChanged = composer.changed(question)
            var avatar = composer.rememberedValue()
            if (avatarQuestionChanged || avatar == UiComposer.empty()) {
                val scaledLogo = BitmapConversions.toBitmap(
                    QuestionAvatars.drawable(question),
                    (Resources.getSystem().displayMetrics.density * 32.0f).toInt(),
                    (Resources.getSystem().displayMetrics.density * 32.0f).toInt(),
                    null,
                    4
                )
                avatar = AndroidBitmapImage(scaledLogo)
                composer.updateRememberedValue(avatar)
            }
            composer.endReplaceGroup()
            val image = avatar as BitmapImage

            // `getDateTimeInstance` formats with the default locale and style. `sent` is treated
            // as seconds, so a value of 1 becomes 1000 ms for `Date`.
            val sdf = DateFormat.getDateTimeInstance()
            val sent = question.sent
            val hash = Date(sent * 1000L)

            // An explicit `currentColor` wins. Without one, entries with no pid use
            // `backgrounds[1]` and the others use `backgrounds[0]`. The background is drawn on a
            // rectangle before the 16 dp inner padding is applied.
            val boxModifier = PaddingModifiers.padding(
                BackgroundModifiers.background(
                    currentModifier,
                    if (currentColor == null) {
                        if (question.pid == null) themeColors.backgrounds[1].value else themeColors.backgrounds[0].value
                    } else {
                        currentColor.value
                    },
                    Shapes.rectangle()
                ),
                Dimension.dp(16.0f)
            )

            // Outer box
            composer.startReplaceGroup(733328855)
            val boxPolicy = BoxLayout.measurePolicy(Alignments.topStart(), false, composer)
            composer.startReplaceGroup(-1323940314)
            val boxDensity = composer.consume(UiLocals.density())
            val boxDirection = composer.consume(UiLocals.layoutDirection())
            val boxViewConfiguration = composer.consume(UiLocals.viewConfiguration())
            val boxFactory = UiNode.factory()
            val boxContent = NodeMaterializer.of(boxModifier)
            // Each layout node below requires a `UiApplier`; any other applier stops composition
            // with this exception before a node is created.
            if (composer.applier() !is UiApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            // While inserting, a new node is built from the factory; during recomposition the
            // existing node at this position is reused.
            if (composer.inserting()) {
                composer.createNode(boxFactory)
            } else {
                composer.useNode()
            }
            // Measure policy, density, layout direction and view configuration are written to the
            // node with reusing disabled, then reusing is enabled again before the modifier
            // content is materialised.
            composer.disableReusing()
            NodeUpdater.set(composer, boxPolicy, UiNode.setMeasurePolicy())
            NodeUpdater.set(composer, boxDensity, UiNode.setDensity())
            NodeUpdater.set(composer, boxDirection, UiNode.setLayoutDirection())
            NodeUpdater.set(composer, boxViewConfiguration, UiNode.setViewConfiguration())
            composer.enableReusing()
            boxContent.invoke(SkippableUpdate(composer), composer, 0)
            composer.startReplaceGroup(2058660585)
            composer.startReplaceGroup(-2137368960)

            // Main column
            val columnModifier = SizeModifiers.fillWidth(UiModifier.Companion)
            composer.startReplaceGroup(-483455358)
            val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top(), Alignments.start(), composer)
            composer.startReplaceGroup(-1323940314)
            val columnDensity = composer.consume(UiLocals.density())
            val columnDirection = composer.consume(UiLocals.layoutDirection())
            val columnViewConfiguration = composer.consume(UiLocals.viewConfiguration())
            val columnFactory = UiNode.factory()
            val columnContent = NodeMaterializer.of(columnModifier)
            if (composer.applier() !is UiApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            if (composer.inserting()) {
                composer.createNode(columnFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            NodeUpdater.set(composer, columnPolicy, UiNode.setMeasurePolicy())
            NodeUpdater.set(composer, columnDensity, UiNode.setDensity())
            NodeUpdater.set(composer, columnDirection, UiNode.setLayoutDirection())
            NodeUpdater.set(composer, columnViewConfiguration, UiNode.setViewConfiguration())
            composer.enableReusing()
            columnContent.invoke(SkippableUpdate(composer), composer, 0)
            composer.startReplaceGroup(2058660585)
            composer.startReplaceGroup(-1163856341)
            // The badge appears only for the selected entry. The else branch opens and closes an
            // empty group under its own key, so each branch has a group of its own.
            if (isSelected) {
                composer.startReplaceGroup(-1862510294)
                val badgeModifier = PaddingModifiers.padding(
                    BackgroundModifiers.background(
                        PaddingModifiers.paddingDefault(UiModifier.Companion, 0.0f, 0.0f, 0.0f, Dimension.dp(8.0f), 7),
                        themeColors.accents[0].value,
                        ShapeFactory.rounded(Dimension.dp(4.0f))
                    ),
                    Dimension.dp(4.0f)
                )
                // Upper-casing with `Locale.ROOT` gives the same result whatever the device
                // language is.
                val status = translations.get("qna.answering_now").uppercase(Locale.ROOT)
                Texts.text(
                    status, badgeModifier,
                    UiColor.labelColor(),
                    TextUnits.pack((java.lang.Float.floatToIntBits(10.0f).toLong() and 0xffffffffL) or 0x100000000L),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 3072, 64, 65520
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1862509779)
                composer.endReplaceGroup()
            }

            // Header row: avatar and author details
            composer.startReplaceGroup(693286680)
            val rowModifier = UiModifier.Companion
            val rowPolicy = RowLayout.measurePolicy(Arrangements.start(), Alignments.top(), composer)
            composer.startReplaceGroup(-1323940314)
            val rowDensity = composer.consume(UiLocals.density())
            val rowDirection = composer.consume(UiLocals.layoutDirection())
            val rowViewConfiguration = composer.consume(UiLocals.viewConfiguration())
            val rowFactory = UiNode.factory()
            val rowContent = NodeMaterializer.of(rowModifier)
            if (composer.applier() !is UiApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            if (composer.inserting()) {
                composer.createNode(rowFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            NodeUpdater.set(composer, rowPolicy, UiNode.setMeasurePolicy())
            NodeUpdater.set(composer, rowDensity, UiNode.setDensity())
            NodeUpdater.set(composer, rowDirection, UiNode.setLayoutDirection())
            NodeUpdater.set(composer, rowViewConfiguration, UiNode.setViewConfiguration())
            composer.enableReusing()
            rowContent.invoke(SkippableUpdate(composer), composer, 0)
            composer.startReplaceGroup(2058660585)
            composer.startReplaceGroup(-678309503)
            val rowScope = RowScopeImpl
            val avatarModifier = rowScope.align(
                SizeModifiers.size(UiModifier.Companion, Dimension.dp(32.0f)),
                Alignments.centerVertically()
            )
            if (question.pid == null) {
                // No participant: load the picture from the given address, clipped to a circle.
                composer.startReplaceGroup(-673285616)
                val circle = ShapeFactory.circle()
                val clipped = LayerModifiers.graphicsLayer(
                    avatarModifier,
                    0.0f, 0.0f, 0.0f, 0.0f, 0L, circle, true, null, 0L, 0L, 59391
                )
                composer.startReplaceGroup(604400049)
                val transform = RemoteImagePainter.Defaults
                // The image loader and the Android `Context` come from composition locals. The
                // request uses `text` as its data and coil's FILL scale, and the painter is
                // remembered for that request.
                val imageLoader = ImageLoaderProvider.current(ImageLoaderLocal.local(), composer)
                composer.startReplaceGroup(604401818)
                val context: Context = composer.consume(ContextLocal.local())
                val builder = ImageLoadRequest.Builder(context)
                builder.data = text
                val scale = coil.size.Scale.FILL
                builder.scale = scale
                val painter = RemoteImagePainters.remember(builder.build(), imageLoader, transform, composer)
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                Images.painterImage(painter, "", clipped, null, null, 0.0f, null, composer, 48, 120)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-673285233)
                Images.bitmapImage(image, "", avatarModifier, composer)
                composer.endReplaceGroup()
            }

            // Author and time column
            val detailsModifier = PaddingModifiers.paddingDefault(
                rowScope.weight(UiModifier.Companion, 1.0f, true),
                Dimension.dp(8.0f), 0.0f, Dimension.dp(40.0f), 0.0f, 10
            )
            composer.startReplaceGroup(-483455358)
            val detailsPolicy = ColumnLayout.measurePolicy(Arrangements.top(), Alignments.start(), composer)
            composer.startReplaceGroup(-1323940314)
            val detailsDensity = composer.consume(UiLocals.density())
            val detailsDirection = composer.consume(UiLocals.layoutDirection())
            val detailsViewConfiguration = composer.consume(UiLocals.viewConfiguration())
            val detailsFactory = UiNode.factory()
            val detailsContent = NodeMaterializer.of(detailsModifier)
            if (composer.applier() !is UiApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            if (composer.inserting()) {
                composer.createNode(detailsFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            NodeUpdater.set(composer, detailsPolicy, UiNode.setMeasurePolicy())
            NodeUpdater.set(composer, detailsDensity, UiNode.setDensity())
            NodeUpdater.set(composer, detailsDirection, UiNode.setLayoutDirection())
            NodeUpdater.set(composer, detailsViewConfiguration, UiNode.setViewConfiguration())
            composer.enableReusing()
            detailsContent.invoke(SkippableUpdate(composer), composer, 0)
            composer.startReplaceGroup(2058660585)
            composer.startReplaceGroup(-1163856341)
            composer.startReplaceGroup(511388516)
            // The click lambda is rebuilt when either the question or `onClick` changes, so it
            // never calls an old callback or reads the pid of an old question.
            val questionChanged = composer.changed(question)
            val onClickChanged = composer.changed(onClick)
            var onClick1 = composer.rememberedValue()
            if (questionChanged or onClickChanged || onClick1 == UiComposer.empty()) {
                onClick1 = {
                    val pid = question.pid
                    if (pid != null) {
                        onClick(pid)
                    }
                }
                composer.updateRememberedValue(onClick1)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            val nameModifier = ClickModifiers.clickable(UiModifier.Companion, false, null, null, onClick1 as () -> Unit, 7)
            val participant = question.participant
            // Entries with no participant show the translated anonymous label.
            val name = participant ?: translations.get("qna.input.anonymous")
            val nameColor = themeColors.texts[0].value
            Texts.text(
                name, nameModifier, nameColor, 0L, null, null, null, 0L, null, null, 0L,
                TextOverflows.ellipsis(), false, 1, null, null, composer, 0, 3136, 55288
            )
            val time = sdf.format(hash)
            val timeColor = themeColors.texts[1].value
            val timeOverflow = TextOverflows.ellipsis()
            val timeSize = TextUnits.pack((java.lang.Float.floatToIntBits(12.0f).toLong() and 0xffffffffL) or 0x100000000L)
            // The time line uses a 12.0f size packed in the same way as the badge, with ellipsis
            // overflow.
            Texts.text(
                time, null, timeColor, timeSize, null, null, null, 0L, null, null, 0L,
                timeOverflow, false, 1, null, null, composer, 3072, 3136, 55282
            )
            composer.endReplaceGroup()
            composer.endReplaceGroup()
            composer.endNode()
            composer.endReplaceGroup()
            composer.endReplaceGroup()
            composer.endReplaceGroup()
            composer.endReplaceGroup()
            composer.endNode()
            composer.endReplaceGroup()
            composer.endReplaceGroup()

            val questionModifier = PaddingModifiers.paddingDefault(
                SizeModifiers.fillWidth(UiModifier.Companion),
                0.0f, Dimension.dp(8.0f), 0.0f, 0.0f, 13
            )
            // The question text sits below the header row inside the main column, full width with
            // 8 dp top padding.
            Texts.text(
                question.question, questionModifier, themeColors.texts[0].value,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 48, 64, 65528
            )
            // Closing order for the main column: the groups from 174 and 173, then its node, then
            // the groups from 151 and 149. After that, the outer box: the groups from 145 and 144,
            // its node, then the groups from 122 and 120.
            composer.endReplaceGroup()
            composer.endReplaceGroup()
            composer.endNode()
            composer.endReplaceGroup()
            composer.endReplaceGroup()
            composer.endReplaceGroup()
            composer.endReplaceGroup()
            composer.endNode()
            composer.endReplaceGroup()
            composer.endReplaceGroup()
        }
        // Re-runs this entry with the same arguments when its scope is invalidated.
        composer.endRestartGroup()?.updateScope { scopeComposer, _ ->
            write(question, isSelected, text, currentModifier, currentColor, onClick, scopeComposer, changed or 1, defaults)
        }
    }
}
