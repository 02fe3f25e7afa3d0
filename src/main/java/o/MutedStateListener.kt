package o

/** Told when the player's sound is muted or unmuted. */
interface MutedStateListener {
    fun onMutedStateChanged(muted: Boolean)
}
