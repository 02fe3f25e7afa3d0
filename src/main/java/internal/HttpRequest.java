package internal;

import java.io.IOException;
import okhttp3.Request;
import okhttp3.Response;

/** A GET of a URL sent at once on the app's one OkHttp client; the caller reads the answer. */
public final class HttpRequest {
    private final String url;

    public HttpRequest(String url) {
        this.url = url;
    }

    public Response execute() throws IOException {
        Response response = common.ServiceLocator.httpClient()
                .newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code() + " for " + url);
        }
        return response;
    }
}
