/*
 * Returns navigation toward the home destination. popBackStack returns true only when entries
 * above fragment_home were popped, keeping home itself, and only then is navigateUp called. Any
 * failure is reported and swallowed.
 */
package com.prirero.android.functions

import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.prirero.watkins.R

import common.ErrorReporter as ErrorLog

class ShowNavFunction : UIPrireRoFunction() {
    override fun execute(frg: Fragment) {
        try {
            val pms: Map<String, Any> = parameters
            val navId = (pms["nav_id"] as String?).let {
                if (TextUtils.isEmpty(it)) pms["_id"] else it
            }
            val navController = NavHostFragment.findNavController(frg)
            if (navController.popBackStack(R.id.fragment_home, false, false)) {
                navController.navigateUp()
            }
        } catch (e: Exception) {
            ErrorLog.report(e)
        }
    }
}
