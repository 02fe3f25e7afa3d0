/*
 * Sixteen keys, one per diagnostics row; reordering them changes each key's ordinal and the order
 * values() returns.
 */
package com.prirero.android.ui.diagnostics

/**
 * Names each row of the diagnostics screen.
 */
enum class DiagnosticsKey {
    CreateDeviceStatusDoc,
    OverrideDsUrlEnabled,
    DsUrl,
    AppVersion,
    AppBranch,
    AppCommit,
    AppBranding,
    AppBuildDate,
    AppId,
    ShowScan,
    AdminMode,
    AppSettings,
    ReloadNotifications,
    AppLogs,
    DisableAppLock,
    EnableDebugging
}
