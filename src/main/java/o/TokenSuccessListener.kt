/*
 * Resumes the waiting coroutine with the task result cast to String, so a non-String result throws
 * ClassCastException here.
 */
package o

import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class TokenSuccessListener<TResult>(
    private val continuation: Continuation<String>
) : OnSuccessListener<TResult> {

    override fun onSuccess(result: TResult) = continuation.resume(result as String)
}
