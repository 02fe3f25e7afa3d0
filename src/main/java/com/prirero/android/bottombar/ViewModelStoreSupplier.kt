/*
 * Supplies the view-model store of whatever owner the producer returns, calling the producer anew
 * each time.
 */
package com.prirero.android.bottombar

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(
    private val producer: Function0<Any?>
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * The hard cast throws if the producer returns null or a non-owner.
     */
    override fun invoke(): ViewModelStore =
        (producer() as ViewModelStoreOwner).viewModelStore
}
