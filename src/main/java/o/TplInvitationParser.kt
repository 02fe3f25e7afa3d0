/*
 * Function object that turns a response body into a TplInvitationResponse through RequestHelper's
 * parser.
 */
package o

import com.prirero.android.activation.data.TplInvitationResponse
import okhttp3.ResponseBody

class TplInvitationParser : (ResponseBody) -> TplInvitationResponse {
    override fun invoke(body: ResponseBody): TplInvitationResponse = RequestHelper.parseTplInvitationResponse(body)
}
