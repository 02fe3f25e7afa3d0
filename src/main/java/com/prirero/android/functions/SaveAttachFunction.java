/*
 * Updates a remote JSON document and then uploads a local file as its attachment, working on a
 * background task. Parameters give the URL, headers, body overrides, attachment and event
 * handlers. The task GETs the current document, overlays the rendered body entries, PUTs it back,
 * then PUTs the file using the revision from that reply. A shared RenderValues collects response
 * details and errors, so templates in the body and in the event targets can refer to them; success
 * or failure then runs the handlers registered for that event.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.MainApplication;
import o.AppLogger;
import o.BackgroundTask;
import o.DebugLogger;
import common.ApiClient;
import o.PrireRoUri;
import o.TemplateHelper;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
  * Updates a remote document and uploads a file as its attachment.
  */
public class SaveAttachFunction extends PrireRoFunction
{
    protected static final MainApplication mApp = MainApplication.getInstance();
    protected static final String TAG = SaveAttachFunction.class.getSimpleName();

    @Override
    public void execute(final Fragment frg)
    {
        DebugLogger.log("[Couch removal] - execute");

        // Shared between the calling thread, the background task and both callbacks; entries put
        // during the GET become visible to later renders.
        final RenderValues rv = new RenderValues();
        // Parameters must be present, because "in" is dereferenced without a null check.
        final Map<String, Object> in = getParameters();
        // Rendered here on the calling thread, before any response details exist in rv.
        final String url = TemplateHelper.render((String) in.get("url"), rv);
        @SuppressWarnings("unchecked")
        final Map<String, Object> headers = (Map<String, Object>) in.get("headers");
        @SuppressWarnings("unchecked")
        final Map<String, Object> body = (Map<String, Object>) in.get("body");
        @SuppressWarnings("unchecked")
        final Map<String, Object> attach = (Map<String, Object>) in.get("attach");
        @SuppressWarnings("unchecked")
        final List<Map<String, String>> events = (List<Map<String, String>>) in.get("on");

        new BackgroundTask()
        {
            @Override
            public void doInBackground() throws Exception
            {
                final ObjectMapper mapper = ObjectMapperFactory.getObjectMapper();
                final OkHttpClient client = ApiClient.getSharedClient();
                final Map<String, String> actualHeaders = new HashMap<String, String>();
                final Headers.Builder headerBuilder = new Headers.Builder();

                // When headers are provided
                if (headers != null)
                {
                    // Header values must be strings for the cast and render; headers are rendered
                    // before the GET, so they cannot use its response fields.
                    for (Object oEntry : headers.entrySet())
                    {
                        @SuppressWarnings("unchecked")
                        Map.Entry<String, String> entry = (Map.Entry<String, String>) oEntry;
                        String key = TemplateHelper.render(entry.getKey(), rv);
                        String value = TemplateHelper.render(entry.getValue(), rv);

                        actualHeaders.put(key, value);
                        headerBuilder.add(key, value);
                    }
                }

                // Fetch the current document
                final URL remoteUrl = new URL(url);
                // The same builder is reused for all three requests, so every one carries this
                // JSON Content-Type plus the caller's headers.
                headerBuilder.add("Content-Type", "application/json");

                final Response response = client.newCall(new Request.Builder().url(remoteUrl).headers(headerBuilder.build())
                        .get().build()).execute();
                // Reading the body as a string consumes it and releases the response.
                final String responseContent = response.body().string();
                final int statusCode = response.code();

                // This local map shadows the request headers parameter; it holds one value per
                // response header name.
                Map<String, String> headers = new HashMap<>();
                for(String name : response.headers().names()) {
                    headers.put(name, response.header(name));
                }

                // Put response details onto the render values
                rv.put("status_code", statusCode);
                rv.put("localized_status_code", response.message());
                rv.put("headers", headers);
                rv.put("body", responseContent);

                // Parse the document when the server replies with a status from 200 to 399
                final Map<String, Object> doc;
                // Any status from 200 to 399 is parsed as the document; otherwise the error body
                // is recorded and an empty document is used, so the PUT carries only the body
                // entries.
                if (statusCode >= HttpURLConnection.HTTP_OK &&
                        statusCode < HttpURLConnection.HTTP_BAD_REQUEST)
                {
                    doc = mapper.readValue(responseContent, Map.class);
                }
                else
                {
                    rv.put("error", responseContent);
                    doc = new HashMap<String, Object>();
                }

                // When attributes are provided, use them to patch the fetched document
                if (body != null)
                {
                    // Keys and values are rendered with the GET details now in rv and must be
                    // strings. A rendered key replaces any existing field, e.g. body {title: x} on
                    // a doc with title y sends title x.
                    for (Object entry : body.entrySet())
                    {
                        @SuppressWarnings("unchecked")
                        Map.Entry<String, String> e = (Map.Entry<String, String>) entry;
                        doc.put(TemplateHelper.render(e.getKey(), rv), TemplateHelper.render(e.getValue(), rv));
                    }
                }
                final String newDoc = mapper.writeValueAsString(doc);

                // Update the document remotely
                final Response putResponse = client.newCall(new Request.Builder().url(url).headers(headerBuilder.build())
                        .put(RequestBody.create(MediaType.parse("application/json"), newDoc)).build()).execute();

                // Fail on status codes outside 200 to 399
                final int putStatusCode = putResponse.code();
                // The response is closed before throwing so its connection is released.
                if (putStatusCode < HttpURLConnection.HTTP_OK ||
                        putStatusCode >= HttpURLConnection.HTTP_BAD_REQUEST)
                {
                    putResponse.close();
                    throw new Exception("Failed to PUT doc: " + String.valueOf(putStatusCode) +
                            ", remote url: " + remoteUrl);
                }

                // Parse the response
                final Map<String, Object> putResponseContent = mapper.readValue(putResponse.body().byteStream(), Map.class);
                // A reply without "ok" fails on unboxing, and false throws explicitly; both end
                // this task with an exception.
                if (!(Boolean) putResponseContent.get("ok"))
                {
                    throw new Exception("Server replied non-ok status");
                }

                // Put the new attachment
                final String rev = (String) putResponseContent.get("rev");
                // Example: url "db/doc1", name "photo.jpg" and rev "2-a" give
                // "db/doc1/photo.jpg?rev=2-a". The attach map must be present.
                final String attachmentUrl = url + "/" + attach.get("name") + "?rev=" + rev;
                final String path = (String) attach.get("filepath");
                // The file is always sent as image/jpeg, whatever its content.
                final Response attachmentPutResponse = client.newCall(new Request.Builder().url(attachmentUrl).headers(headerBuilder.build())
                        .put(RequestBody.create(MediaType.parse("image/jpeg"), new File(path))).build()).execute();

                // Fail on status codes outside 200 to 399
                final int attachmentPutStatusCode = attachmentPutResponse.code();
                // Closed before the status check so the connection is released on both paths.
                attachmentPutResponse.close();
                if (attachmentPutStatusCode < HttpURLConnection.HTTP_OK ||
                        attachmentPutStatusCode >= HttpURLConnection.HTTP_BAD_REQUEST)
                {
                    throw new Exception("Failed to PUT attachment: " +
                            String.valueOf(attachmentPutStatusCode) +
                            ", remote url: " + attachmentUrl);
                }
            }

            @Override
            public void onError(Throwable e)
            {
                // The error message is stored in rv so "failure" targets can render it.
                AppLogger.logWarning(TAG, "Unable to save attachment", e);
                rv.put("error", e.getMessage());
                executeEvents("failure");
            }

            @Override
            public void onSuccess()
            {
                executeEvents("success");
            }

            // Runs every "on" entry whose event matches ignoring case, in list order, rendering
            // its target with rv and executing the resulting function with the same fragment.
            // Entries without an event are skipped; the list itself must be non-null.
            protected void executeEvents(String event)
            {
                for (Map<String, String> attr : events)
                {
                    String eventAttr = attr.get("event");
                    if (eventAttr == null || !eventAttr.equalsIgnoreCase(event))
                    {
                        continue;
                    }

                    // In case the event matches
                    String actionUrl = TemplateHelper.render(attr.get("target"), rv);
                    PrireRoUri.parse(actionUrl).createFunction().execute(frg);
                }
            }
        }.execute();
    }
}
