/*
 * Builds the account and invitation-token endpoint URLs from ApiConfig.baseUrl() and exposes them
 * through read-only getters, and turns an OkHttp Response into a value for subclasses.
 * handleResponse parses the body only on HTTP 200 and otherwise hands the response to an error
 * handler, which by default throws. In every path the body is closed before handleResponse returns
 * or throws. The two dispatchers are only held here, for subclasses to use.
 */
package o

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.Response
import okhttp3.ResponseBody

open class ApiScope(
        protected val uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
        val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {

    companion object {
        /**
         * These strings are computed once, when the companion is first accessed, so a later change
         * to what baseUrl() returns does not reach them.
         */
        private val API_CHECK_EXISTS = ApiConfig.baseUrl() + "/account/exists"
        private val API_SIGNIN = ApiConfig.baseUrl() + "/account/signin"
        private val API_SIGNUP = ApiConfig.baseUrl() + "/account/signup"
        private val API_TOKEN_REVOKE = ApiConfig.baseUrl() + "/tokens/invitations/revoke"
        private val API_TOKEN_VALIDATE = ApiConfig.baseUrl() + "/tokens/invitations/validate"
        private val API_PASSWORD_RESET = ApiConfig.baseUrl() + "/account/password/reset"
        private val API_PASSWORD_CHANGE = ApiConfig.baseUrl() + "/account/password/change"
        private val API_PASSWORD_CHECK = ApiConfig.baseUrl() + "/account/password/check"

        val checkExists: String
            get() = API_CHECK_EXISTS

        val signIn: String
            get() = API_SIGNIN

        val signUp: String
            get() = API_SIGNUP

        val tokenRevoke: String
            get() = API_TOKEN_REVOKE

        val tokenValidate: String
            get() = API_TOKEN_VALIDATE

        val passwordReset: String
            get() = API_PASSWORD_RESET

        val passwordChange: String
            get() = API_PASSWORD_CHANGE

        val passwordCheck: String
            get() = API_PASSWORD_CHECK
    }

    /**
     * Only exactly 200 counts as success, so 201 or 204 go to handleError. A 200 with a null body
     * throws before parse runs. parse must finish reading the body before it returns, because the
     * body is closed right after.
     */
    fun <T> handleResponse(response: Response, parse: (ResponseBody) -> T,
                           handleError: (Response) -> T = this::handleResponseFail): T {
        try {
            return if (response.code == 200) {
                parse(response.body ?: throw Throwable("Response is empty!"))
            } else {
                handleError(response)
            }
        } finally {
            // Runs after parse, after handleError and after any exception, so the body is closed
            // on every path.
            closeResponse(response)
        }
    }

    private fun closeResponse(response: Response) {
        val body = response.body

        body?.close()
    }

    /**
     * Always throws, which is why it can claim any return type T and serve as the default
     * handleError.
     */
    private fun <T> handleResponseFail(response: Response): T {
        throw Throwable(response.message)
    }
}
