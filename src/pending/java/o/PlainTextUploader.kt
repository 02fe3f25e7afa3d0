/*
 * Uploads through the OkHttp uploader base with a UTF-8 plain-text content type; the endpoint is
 * first passed through write with the SPANS track type.
 */
package o

import com.datadog.android.core.internal.net.DataOkHttpUploaderV2
import okhttp3.Call

class PlainTextUploader(
	endpoint: String,
	clientToken: String,
	source: String,
	sdkVersion: String,
	callFactory: Call.Factory,
) : DataOkHttpUploaderV2(DataOkHttpUploaderV2.write(
		endpoint,
		DataOkHttpUploaderV2.TrackType.SPANS
	), clientToken, source, sdkVersion, callFactory, "text/plain;charset=UTF-8", DiffDefaults.instance())
