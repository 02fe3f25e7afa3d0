package app

import android.util.Base64
import java.io.IOException
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

/**
 * The app lock reset request: the request encrypted for the backend, the body that carries it,
 * and the callback that reads the answer.
 */
class PasswordResetApi private constructor() {
    val appInfo = AppInfo()

    /** The id the backend knows this app by: its package name. */
    class AppInfo {
        fun appId(): String = AppLockDependencies.context().packageName
    }

    fun buildPayload(encrypted: String?): JSONObject? = encrypted?.let { JSONObject().put("payload", it) }

    class ResetResponseCallback(private val callback: ApiCallbacks.Callback) : Callback {
        override fun onFailure(call: Call, e: IOException) = callback.onFailure(e)

        override fun onResponse(call: Call, response: Response) {
            response.use {
                if (it.isSuccessful) callback.onSuccess() else callback.onFailure(IOException("HTTP " + it.code))
            }
        }
    }

    companion object {
        private val instance = PasswordResetApi()

        fun getInstance(): PasswordResetApi = instance

        /** The request as JSON, encrypted with the backend's RSA public key (base64 X.509), in base64. */
        @JvmStatic
        fun encryptRequest(request: ResetRequest, publicKey: String): String {
            val key = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)))
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val json = JSONObject().put("code", request.code).put("email", request.email).toString()
            return Base64.encodeToString(cipher.doFinal(json.toByteArray()), Base64.NO_WRAP)
        }
    }
}
