/*
 * Drives a QR scanner screen from a navigation document. The init block reads the document to
 * choose the page order and the starting bottom-sheet visibility, then publishes a view state. UI
 * events arrive through dispatch, which moves the sheet between hidden, collapsed and expanded,
 * turns scanning on or off by page, and runs app scripts for a scan or a dismiss. Script results
 * go to a replaying shared flow. The scanning flag and lastScanData together let onScanData handle
 * one code at a time and skip a repeat of the last code.
 */
package o

import android.os.Bundle
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.modules.qrscanner.ScannerScreen
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ScannerViewModel(
    private val executor: AppScriptsExecutor = ScannerDependencies.defaultExecutor(),
    savedState: SavedStateHandle,
) : NavDocViewModel<ScannerNavDoc>(savedState) {

    private val _state: MutableStateFlow<ScannerViewState>
    val state: StateFlow<ScannerViewState>
    private val _scanActive = MutableStateFlow(true)
    val scanActive = _scanActive.asStateFlow()
    /**
     * With replay = 1, a collector that subscribes late still gets the latest ScanResult,
     * including one emitted during init before the UI starts collecting.
     */
    private val _scanResults = MutableSharedFlow<ScanResult>(replay = 1)
    val scanResults = _scanResults.asSharedFlow()

    init {
        // Page order: a null or empty qr gives only [Scan]; isQrCodeFirst gives [QR, Scan];
        // otherwise the order is [Scan, QR].
        val pages = buildList<ScannerScreen> {
            with(navDoc!!) {
                when {
                    qr.isNullOrEmpty() -> {
                        add(ScannerScreen.Scan)
                    }

                    isQrCodeFirst -> {
                        add(ScannerScreen.QR)
                        add(ScannerScreen.Scan)
                    }

                    else -> {
                        add(ScannerScreen.Scan)
                        add(ScannerScreen.QR)
                    }
                }
            }
        }

        val doc = navDoc!!

        // When initial content is present, the sheet starts COLLAPSED and that content is
        // converted to a ScanResult with Jackson and emitted from a coroutine. Otherwise the sheet
        // starts HIDDEN and nothing is emitted.
        val visibility = if (doc.initialContentToExpand.isNullOrEmpty()) {
            BottomSheetVisibility.HIDDEN
        } else {
            viewModelScope.launch {
                val mapper = ObjectMapperFactory.create()
                _scanResults.emit(
                    (mapper.convertValue(navDoc!!.initialContentToExpand, object: TypeReference<ScanResult>() {}))
                )
            }
            BottomSheetVisibility.COLLAPSED
        }

        _state = MutableStateFlow(
            ScannerViewState(
                title = doc.title,
                qrCode = doc.qr,
                qrAvatarUrl = doc.qrImageUrl,
                screens = pages,
                bottomSheetVisibility = visibility
            )
        )
        state = _state.asStateFlow()
    }

    fun dispatch(event: ScannerIntent) {
        when (event) {
            CloseBottomSheet -> dismiss()
            ExpandBottomSheet -> expand()
            CollapseBottomSheet -> collapse()
            is Scan -> onScanData(event.scannedCode)
            is ReadScanner -> selectScreen(event.position)
            ResetScan -> lastScanData = null
        }
    }

    private fun selectScreen(index: Int) {
        // Scanning is active only on the Scan page. For example, with screens [QR, Scan], position
        // 1 gives true and position 0 gives false. A position outside screens throws.
        _scanActive.value = _state.value.screens[index] == ScannerScreen.Scan
    }

    /**
     * Holds the last code passed to the scan script. ResetScan, dismiss and every failure path
     * clear it, so that the same code can be scanned again.
     */
    private var lastScanData: String? = null

    private fun collapse() {
        _state.update { it.copy(bottomSheetVisibility = BottomSheetVisibility.COLLAPSED) }
    }

    private fun expand() {
        _state.update { it.copy(bottomSheetVisibility = BottomSheetVisibility.EXPANDED) }
    }

    private fun dismiss() {
        lastScanData = null
        _state.update { it.copy(bottomSheetVisibility = BottomSheetVisibility.HIDDEN) }

        // Without a dismiss action, dismiss only hides the sheet. With one, scanning is set true
        // while the script runs, which makes onScanData ignore scans until it finishes.
        val actionInfo = navDoc!!.actions.dismiss ?: return

        _state.update { it.copy(scanning = true) }

        try {
            // Replaces params with a mutable copy, or with an empty map when params is null.
            actionInfo.params = actionInfo.params.orEmpty().toMutableMap()

            viewModelScope.launch {
                executor.executeAppScriptFlow<ScanResult>(actionInfo)
                    .catch { e ->
                        _state.update { it.copy(scanning = false) }
                        Logger.error(e, "Bottom sheet dismiss result error: ")
                        lastScanData = null
                    }
                    .firstOrNull()
                    ?.let { result ->
                        _state.update { it.copy(scanning = false, bottomSheetVisibility = BottomSheetVisibility.COLLAPSED) }
                        _scanResults.emit(result)
                    }
                    ?: _state.update { it.copy(scanning = false) }
            }
        } catch (e: Exception) {
            _state.update { it.copy(scanning = false) }
            Logger.error("Bottom sheet dismiss result exception", e)
            lastScanData = null
        }
    }

    private fun onScanData(data: String) {
        // Drops a repeat of the last code and any scan that arrives while a script is still
        // running.
        if (lastScanData == data || _state.value.scanning) return
        _state.update { it.copy(scanning = true) }
        lastScanData = data

        val actionInfo = navDoc!!.actions.scan

        try {
            // Copies the action's params and sets "data" to the scanned code. For example, {"id":
            // 1} with "abc" becomes {"id": 1, "data": "abc"}. Because the map is written back onto
            // the document's action, the next scan starts from it and overwrites "data".
            val params = HashMap<String, Any?>().apply {
                actionInfo.params?.let { putAll(it) }
                put("data", data)
            }

            actionInfo.params = params

            viewModelScope.launch {
                try {
                    // Only the first result is used. An empty or failed flow still clears scanning
                    // through the elvis branch.
                    executor.executeAppScriptFlow<ScanResult>(actionInfo)
                        .catch { e ->
                            Logger.error(e, "scanner_nav.scan result error")
                            _state.update { it.copy(scanning = false) }
                            lastScanData = null
                        }
                        .firstOrNull()
                        ?.let { result ->
                            _state.update { it.copy(scanning = false, bottomSheetVisibility = BottomSheetVisibility.COLLAPSED) }
                            _scanResults.emit(result)
                        }
                        ?: _state.update { it.copy(scanning = false) }
                } catch (e: Exception) {
                    // failures of the scan script clear scanning so the code can be retried
                    _state.update { it.copy(scanning = false) }
                    Logger.error("Scan AS exception", e)
                    lastScanData = null
                }
            }
        } catch (e: Exception) {
            // Catches failures that happen while building params, before the coroutine is
            // launched.
            _state.update { it.copy(scanning = false) }
            Logger.error("Scan AS exception", e)
            lastScanData = null
        }
    }

    /**
     * Builds a ScannerViewModel with the default executor whatever key or modelClass is requested,
     * so the cast holds only when a ScannerViewModel is asked for.
     */
    class Factory(
        owner: SavedStateOwner,
        defaultArgs: Bundle?,
    ) : SavedStateFactoryBase(owner, defaultArgs) {
        override fun <T : ViewModelBase> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle,
        ): T {
            @Suppress("UNCHECKED_CAST")
            return ScannerViewModel(ScannerDependencies.defaultExecutor(), handle) as T
        }
    }
}
