/*
 * Runs an email activation request in the background. The email from the first argument and the
 * page from the second are packed with language, branding and scheme into a JSON body and posted
 * to the activation URL. A successful response is parsed into a DsEmailActivationResponse. Any
 * other response becomes a BackEndException whose code and message key come from the service's
 * error_code when present, and otherwise from the HTTP status.
 */
package o;

import com.prirero.android.activation.data.DsEmailActivationResponse;
import com.prirero.android.dto.ServiceErrorInfo;
import com.prirero.android.models.ActivationInfo;
import com.prirero.android.tasks.BackEndTask;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class EmailActivationTask extends BackEndTask {

    private static AppSettings settings = AppSettings.INSTANCE;

    @Override
    public Object doInBackground(Object... args) throws Exception {
        return activate(args);
    }

    private DsEmailActivationResponse activate(Object... args) throws Exception {

        Object email = args[0];

        // A null email is sent as an empty string instead of failing on toString.
        if (email == null)
            email = "";

        Map<String, Object> params = new HashMap<>();
        params.put("email", email.toString());
        params.put("language", LanguageProvider.getLanguage());
        params.put("branding", settings.getBranding());
        params.put("scheme", settings.getScheme());
        params.put("page", args[1]);

        Response response;
        try {
            response = new JsonPostRequest(ApiConfig.getActivationUrl())
                    .execute(ObjectMapperFactory.getMapper().writeValueAsBytes(params));
        } catch (IOException e) {
            // Connection failures surface as a BackEndException with a connectivity message key
            // instead of a raw IOException.
            throw new BackEndTask.BackEndException("instantiation.activation_connectivity_problem", e);
        }
        return handleResponse(response);
    }

    private static DsEmailActivationResponse handleResponse(Response response) throws BackEndTask.BackEndException {
        if (response == null || !response.isSuccessful()) {

            ErrorLog.logError("Error from DS. Status code: " +
                    response.code() + ", status : " + response.message());

            String responseString;
            try {
                // If the body cannot be read, the error parser receives null instead.
                responseString = response.body().string();
            } catch (IOException e) {
                ErrorLog.logError("Unable to get response string", e);
                responseString = null;
            }

            ServiceErrorInfo errorInfo = ServiceErrorInfo.fromErrorResponse(responseString);

            Number errorCode = errorInfo.getErrorCode();

            if (errorCode != null) {
                ErrorLog.logError("Error from DS. 'error_code' = " + errorCode +
                        ", text = " + errorInfo.getErrorText());

                // Codes 1702 and 1707 keep their value with their own keys, 2002 is reported as
                // 1134 with the email-not-found key, and any other code passes through with the
                // assistance key.
                switch (errorCode.intValue()) {
                    case 1702:
                        throw new BackEndTask.BackEndException(1702, "account.email.token_failed");
                    case 1707:
                        throw new BackEndTask.BackEndException(1707, "account.email.unknown_email");
                    case 2002:
                        throw new BackEndTask.BackEndException(1134, "instantiation.email_not_found");
                    default:
                        throw new BackEndTask.BackEndException(errorCode.intValue(), "instantiation.activation_assistance");
                }
            }

            // Reached only without an error_code; for example a 404 gives 1134 with the
            // email-not-found key, the same result as error code 2002, and an unlisted status such
            // as 503 gives 1132.
            switch (response.code()) {
                case 400:
                    throw new BackEndTask.BackEndException(1135, "instantiation.email_not_found");
                case 404:
                    throw new BackEndTask.BackEndException(1134, "instantiation.email_not_found");
                case 500:
                    throw new BackEndTask.BackEndException(1131, "instantiation.activation_assistance");
                case 502:
                    throw new BackEndTask.BackEndException(1133, "instantiation.activation_assistance");
                case 504:
                    throw new BackEndTask.BackEndException(1130, "instantiation.activation_assistance");
                default:
                    throw new BackEndTask.BackEndException(1132, "instantiation.activation_assistance");
            }
        } else {
            return parseSuccess(response);
        }
    }

    private static DsEmailActivationResponse parseSuccess(Response response) {
        try {
            return ObjectMapperFactory.getMapper().readValue(response.body().bytes(), DsEmailActivationResponse.class);
        } catch (IOException e) {
            ErrorLog.logException(e);
            // A body that cannot be read or mapped is logged and replaced by a response with empty
            // strings, false and an empty field map.
            return new DsEmailActivationResponse("", "", false, new HashMap<String, ActivationInfo.Field>());
        }
    }
}
