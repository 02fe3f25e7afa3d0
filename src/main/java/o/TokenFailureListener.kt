/*
 * Resumes the waiting coroutine with an IllegalArgumentException when the token task fails; the
 * task's own exception is dropped.
 */
package o

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class TokenFailureListener(
    private val continuation: Continuation<String>
) : OnFailureListener {

    override fun onFailure(exception: Exception) =
        continuation.resumeWithException(IllegalArgumentException("Impossible to retrieve fcm token"))
}
