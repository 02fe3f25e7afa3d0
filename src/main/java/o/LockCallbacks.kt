/*
 * Defines a lock-state callback contract with a suspending update and a synchronous process that
 * returns a LockState, plus two nested listener interfaces.
 */
package o

import com.prirero.android.lock.data.LockFieldType

interface LockCallbacks {

    interface StringCallback {
        fun onResult(packageName: String, publicDirectory: String, filename: String)
    }

    interface Navigator {
        fun onFieldChanged(newValue: LockFieldType, oldValue: String)
        fun onViewModelStore()
        fun onMediaRecovered()
        fun onOpenSettings()
        fun onOpenHelp()
        fun onValueChanged(newValue: String)
    }

    suspend fun update(state: LockState)
    fun process(state: LockState): LockState
}
