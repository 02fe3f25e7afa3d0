package com.prirero.android.di

import com.prirero.android.appscripts.AppScriptsExecutor

// ComponentManager asks the app-script engine to run the scripts of the app being shown and
// hidden. The first commit names no such scripts (no event field, setting or path holds them), so
// there is none to run; the calls stay where ComponentManager makes them.

internal fun AppScriptsExecutor.executeOnShowAppScripts() = Unit

internal fun AppScriptsExecutor.executeOnHideAppScripts() = Unit
