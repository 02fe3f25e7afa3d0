/*
 * Declares the contracts for a fingerprint screen: a data source of account items and counts, a
 * runnable action, and a view that hides itself and takes a crypto object.
 */
package o

import android.hardware.fingerprint.FingerprintManager
import androidx.fragment.app.Fragment

interface FingerprintViewSource {
    fun total(): Int
    fun accounts(): List<AccountItem>
    fun count(): Int

    interface Action {
        fun run()
    }

    interface View {
        val parentView: Fragment?
        fun hide()
        fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject)
    }
}
