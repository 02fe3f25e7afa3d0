package app

import android.content.Intent
import com.prirero.android.PrireRoActivity
import common.MainApplication
import o.BroadcastManager

/**
 * Runs a block button's actions: each is a `prirero://` function target, broadcast in order to
 * the shown screen, which runs it ([PrireRoActivity.EXECUTE_FUNCTION]).
 */
object ActionProcessor {
    @JvmStatic
    fun process(targets: List<String>?) {
        targets?.forEach { target ->
            BroadcastManager.getInstance(MainApplication.instance)
                .sendBroadcast(Intent(PrireRoActivity.EXECUTE_FUNCTION).putExtra("target", target))
        }
    }
}
