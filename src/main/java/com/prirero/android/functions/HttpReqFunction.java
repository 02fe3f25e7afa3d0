/*
 * Sends an HTTP PUT or POST described by the function parameters on a background task, and treats
 * any status outside 200–399 as a failure. A PUT body starting with '@' names a file whose
 * contents are uploaded instead of the text. Any other method, including a missing one, throws
 * IllegalArgumentException. onError only logs the throwable, so the calling fragment gets no
 * result.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.prirero.android.api.UrlLoader;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import o.AppLog;
import common.ServiceLocator;
import o.BackgroundTask;
import o.UrlRequest;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class HttpReqFunction extends PrireRoFunction {
	protected static final String TAG = HttpReqFunction.class.getSimpleName();

	@Override
	public void execute(final Fragment fragment) {
		final Map<String, Object> params = getParameters();

		String method = (String) params.get("method");
		params.get("on");
		final String body = (String) params.get("body");

		Map<String, String> headers = (Map<String, String>) params.get("headers");
		String url = (String) params.get("url");

		// The loader's url and headers feed a new UrlRequest in every branch.
		final UrlLoader loader = new UrlLoader(url, headers);

		new BackgroundTask() {
			@Override
			public void doInBackground() throws Exception {
				int responseCode;
				// A null method fails both equalsIgnoreCase checks and reaches the unimplemented
				// branch.
				if ("PUT".equalsIgnoreCase(method)) {
					// Example: body "@/data/x.json" uploads the file at /data/x.json with media
					// type database/couchdb.
					if (body != null && !body.isEmpty() && body.charAt(0) == '@') {
						String fileName = body.substring(1);
						File inputFile = new File(fileName);
						UrlRequest urlRequest = new UrlRequest(loader.url, loader.headers);
						RequestBody requestBody = RequestBody.create(MediaType.parse("database/couchdb"), inputFile);
						Request request = new Request.Builder().url(urlRequest.url).put(requestBody)
								.headers(urlRequest.headers).build();
						try (Response response = ServiceLocator.httpClient().newCall(request).execute()) {
							responseCode = response.code();
						}
					} else {
						// getBytes with no charset uses the platform default, whereas POST encodes
						// UTF-8; a null body sends an empty body.
						byte[] bytes = body != null ? body.getBytes() : new byte[0];
						UrlRequest urlRequest = new UrlRequest(loader.url, loader.headers);
						RequestBody requestBody = RequestBody.create(urlRequest.mediaType, bytes);
						Request request = new Request.Builder().url(urlRequest.url).put(requestBody)
								.headers(urlRequest.headers).build();
						try (Response response = ServiceLocator.httpClient().newCall(request).execute()) {
							responseCode = response.code();
						}
					}
				} else if ("POST".equalsIgnoreCase(method)) {
					byte[] bytes = body != null ? body.getBytes("UTF-8") : new byte[0];
					// UrlRequest.post performs the call, and try-with-resources closes the
					// response.
					try (Response response = new UrlRequest(loader.url, loader.headers).post(bytes)) {
						responseCode = response.code();
					}
				} else {
					String msg = "Unimplemented httpreq op: " + params.get("method");
					AppLog.warn(TAG, msg);
					throw new IllegalArgumentException(msg);
				}

				// Example: 302 counts as success, while 404 or 500 throw IOException.
				if (responseCode < 200 || responseCode >= 400) {
					throw new IOException("Request failed with code " + responseCode);
				}
			}

			@Override
			public void onError(Throwable throwable) {
				AppLog.error(TAG, "Failed with error", throwable);
			}
		}.execute();
	}
}
