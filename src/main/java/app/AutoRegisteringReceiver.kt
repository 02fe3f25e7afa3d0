/*
 * Registers itself as a broadcast receiver and records that it did, so unregister calls
 * unregisterReceiver only after a register, and at most once per register; further unregister
 * calls do nothing.
 */
package app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import java.util.concurrent.atomic.AtomicBoolean

abstract class AutoRegisteringReceiver : BroadcastReceiver() {
    private val registered = AtomicBoolean(false)

    fun register(context: Context, filter: IntentFilter): Intent? {
        val intent = context.registerReceiver(this, filter)
        registered.set(true)
        return intent
    }

    fun unregister(context: Context) {
        if (registered.compareAndSet(true, false)) {
            context.unregisterReceiver(this)
        }
    }
}
