/*
 * Revokes an account's invitation token: the two interfaces declare a revoker and the callback it
 * reports to, and LifecycleTokenRevoker posts the token as JSON on the IO dispatcher inside its
 * owner's lifecycle scope, then reports success for a 2xx status, else an error.
 */
package common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.prirero.android.utils.ObjectMapperFactory
import o.ApiScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Revoking an account's invitation token at logout. */
object InvitationTokenRevocation {
    interface TokenRevokeCallback {
        fun onRevokeSuccess()
        fun onRevokeError(errorCode: Int?)
    }

    interface TokenRevoker {
        fun revoke(account: DBAccount, callback: TokenRevokeCallback)
    }
}

/**
 * Posts an account's invitation token to the revoke endpoint while [owner] lives; the answer's
 * status goes to the callback (no status when the request failed).
 */
class LifecycleTokenRevoker(private val owner: LifecycleOwner) : InvitationTokenRevocation.TokenRevoker {
    override fun revoke(account: DBAccount, callback: InvitationTokenRevocation.TokenRevokeCallback) {
        // Tied to the owner's lifecycle scope, so once the owner is destroyed the coroutine is
        // cancelled and neither callback runs.
        owner.lifecycleScope.launch {
            val body = ObjectMapperFactory.mapper().writeValueAsString(mapOf("token" to account.token))
            val code = withContext(Dispatchers.IO) {
                try {
                    // use closes the response, keeping only its status code.
                    ServiceLocator.okHttpClient().newCall(Request.Builder().url(ApiScope.tokenRevoke)
                        .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { it.code }
                } catch (e: Exception) {
                    AppLog.error(e)
                    null
                }
            }
            // A failed request gives null, which is outside 200..299, so onRevokeError(null); a
            // 404 gives onRevokeError(404).
            if (code in 200..299) callback.onRevokeSuccess() else callback.onRevokeError(code)
        }
    }
}
