/*
 * Computes once per instance whether data collection is enabled for a persistence key. The value
 * comes from a per-key SharedPreferences file if it holds one, else from manifest meta-data, else
 * true, and reads take the instance lock. The companion's qnaScreen composes a scaffold with a
 * title bar and state-driven content, then registers itself to run again with the same arguments.
 */
package o

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

class DataCollectionConfig(context: Context, persistenceKey: String) {
    /**
     * On API 24 and above this is the result of ColorResolver.createDeviceProtectedStorageContext,
     * otherwise the context passed in; the preference and package lookups below both use it.
     */
    private val context: Context
    private val prefs: SharedPreferences
    private var dataCollectionEnabled: Boolean

    init {
        var appContext = context
        if (Build.VERSION.SDK_INT >= 24) {
            appContext = ColorResolver.createDeviceProtectedStorageContext(context)
        }
        this.context = appContext
        // Mode 0 is private mode, and the file name embeds the persistence key, so each key reads
        // its own store.
        prefs = this.context.getSharedPreferences(
            "com.google.firebase.common.prefs:$persistenceKey",
            0
        )
        // A stored preference wins over the manifest meta-data default
        dataCollectionEnabled =
            if (prefs.contains(
                    "firebase_data_collection_default_enabled"
                )
            ) prefs.getBoolean(
                "firebase_data_collection_default_enabled",
                true
            ) else isDefaultEnabled
    }

    /**
     * Example: meta-data with the key set to false yields false; a missing package manager,
     * meta-data bundle or key, or a NameNotFoundException, yields true.
     */
    private val isDefaultEnabled: Boolean
        get() {
            try {
                val pm = context.packageManager
                if (pm != null) {
                    // Without GET_META_DATA the metaData bundle would be null and the check below
                    // would always fail.
                    val ai = pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    if (ai != null && ai.metaData != null && ai.metaData.containsKey(
                            "firebase_data_collection_default_enabled"
                        )
                    ) {
                        return ai.metaData.getBoolean("firebase_data_collection_default_enabled")
                    }
                }
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
            return true
        }

    fun isDataCollectionEnabled(): Boolean {
        synchronized(this) { return dataCollectionEnabled }
    }

    companion object {
        @JvmStatic
        fun qnaScreen(
            state: QnaScreen.NavDocState,
            completion: CompletionInfo,
            holder: SnackbarHostHolder,
            onBack: () -> Unit,
            onSubmitFeedback: (String, Boolean) -> Unit,
            onAttachScreenshot: (Uri) -> Unit,
            onSchedule: (String?) -> Unit,
            onContact: (String?) -> Unit,
            parentComposer: ComposerHandle,
            changed: Int
        ) {
            // Stays empty when state.navDoc is non-null, so the title bar then shows an empty
            // string.
            var title = ""
            val composer = parentComposer.startRestartGroup(2142155343)
            val localizer = composer.consume(LocalizerProvider.compositionLocal()) as Localizer
            if (state.navDoc == null) {
                composer.startReplaceableGroup(2142155746)
                composer.startReplaceableGroup(-492369756)
                // The translated title is remembered across recompositions
                var remembered = composer.rememberedValue()
                // The empty marker means no value is stored yet, so translate runs only the first
                // time this group is composed.
                if (remembered === ComposerHandle.Companion.empty()) {
                    remembered = localizer.translate("qna.title")
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                title = remembered as String
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(2142155807)
                composer.endReplaceableGroup()
            }
            // The run of nulls, zeros and false fills the scaffold's remaining positional
            // parameters, while the two lambdas built by ComposableLambdas.create supply the top
            // bar and the content.
            ScreenScaffold.render(
                SizeModifiers.fillScreen(UiModifier.Companion),
                holder,
                ComposableLambdas.create(composer, -819896256, { innerComposer: ComposerHandle, flags: Int ->
                    if (((flags and 0xb) xor 2) == 0 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd()
                    } else {
                        TitleBar.render(title, null, null, onBack, 0.0f, null, innerComposer, changed and 0x1c00, 54)
                    }
                }) as (ComposerHandle, Int) -> Unit,
                null,
                null,
                null,
                0,
                false,
                null,
                false,
                null,
                0.0f,
                0L,
                0L,
                0L,
                0L,
                0L,
                ComposableLambdas.create(composer, -819895911, { padding: ScaffoldPadding, innerComposer: ComposerHandle, flags: Int ->
                    if (((flags and 0x51) xor 0x10) == 0 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd()
                    } else {
                        val contentModifier = SizeModifiers.fillContent(UiModifier.Companion)
                        // The caller's change flags are shifted into the positions of the content's parameters
                        val upperFlags = changed shr 18
                        // Example: changed = 0x40 gives (0x40 shl 15) and 0x380000 = 0x200000, bit
                        // 21; the other shifts and masks move further bit ranges the same way, and
                        // 0x6009246 is always OR-ed in.
                        NavDocContent.render(
                            contentModifier,
                            state.navDoc,
                            state.offset,
                            state.canonicalizer,
                            state.scope,
                            state.enabled,
                            completion,
                            onSubmitFeedback,
                            null,
                            onAttachScreenshot,
                            onSchedule,
                            onContact,
                            innerComposer,
                            ((changed shl 15) and 0x380000) or 0x6009246 or ((changed shl 9) and 0x1c00000) or ((changed shl 12) and 0x70000000),
                            (upperFlags and 0xe) or (upperFlags and 0x70),
                            0
                        )
                    }
                }) as (ScaffoldPadding, ComposerHandle, Int) -> Unit,
                composer,
                ((changed shr 3) and 0x70) or 0x200186,
                12582912,
                131064
            )
            // When a scope is returned, invalidation re-runs this function with the captured
            // arguments, the new composer and bit 0 of changed set; when it is null, nothing is
            // registered.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { nextComposer: ComposerHandle, _: Int ->
                    qnaScreen(
                        state,
                        completion,
                        holder,
                        onBack,
                        onSubmitFeedback,
                        onAttachScreenshot,
                        onSchedule,
                        onContact,
                        nextComposer,
                        changed or 1
                    )
                }
            }
        }
    }
}
