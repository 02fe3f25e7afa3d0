package o

import androidx.paging.AccessorState

import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

import kotlinx.coroutines.flow.MutableStateFlow

class LockedAccessorState<Key : Any, Value : Any> {
    private val lock: ReentrantLock = ReentrantLock()
    internal val stateFlow: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.initial())
    private val accessorState: AccessorState<Key, Value> = AccessorState()

    /**
     * Runs [block] under the lock, publishes the resulting state to [stateFlow] and returns the block's result.
     */
    fun <R> access(block: (AccessorState<Key, Value>) -> R): R {
        return lock.withLock {
            val result = block(accessorState)
            // Publishing inside the lock orders stateFlow updates like the mutations, so
            // collectors never see a state from a partly run block.
            stateFlow.value = accessorState.read()
            result
        }
    }
}
