/*
 * Reports every upload as successful without reading the response, and holds a composable helper
 * that remembers a saveable integer state starting at 0.
 */
package app

import com.datadog.android.core.internal.net.UploadStatus

/**
 * Treats every response body as a successful upload.
 */
class SuccessUploadStatusReader : UploadStatusReader {
    /**
     * Any input, including an empty array, yields SUCCESS.
     */
    override fun read(data: ByteArray) = UploadStatus.SUCCESS

    companion object {
        @JvmStatic
        fun rememberIntState(composer: Composer): SaveableIntState {
            // Group key of this remembered state.
            composer.startGroup(1352421093)
            val initial = 0
            val state: SaveableIntState = Saveables.rememberSaveable(
                arrayOf<Any>(),
                SaveableIntState.Saver,
                null,
                { SaveableIntState(initial) },
                composer,
                4
            )
            // Must match the startGroup above, or the composer's group structure is left
            // unbalanced.
            composer.endGroup()
            return state
        }
    }
}
