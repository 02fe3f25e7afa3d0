/*
 * Holds two flags for the sync screen in one singleton; setters return the same object for
 * chaining, so every caller reads and overwrites shared state.
 */
package com.prirero.android.fragments.sync.data

/**
 * Utility class for sync fragment parameters
 */
object SyncParams {

    private var isInvitation = false
    private var isOpenFromEventList = false

    fun openedFromEventList(isOpenFromEventList: Boolean) : SyncParams {
        this.isOpenFromEventList = isOpenFromEventList
        return this
    }

    fun isAnInvitation(isInvitation: Boolean): SyncParams {
        this.isInvitation = isInvitation
        return this
    }

    fun isOpenedFromTheEventList() = isOpenFromEventList

    fun isInvitation() = isInvitation
}
