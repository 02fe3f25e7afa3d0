/*
 * Runs the "js" parameter as JavaScript in the first child WebView of the scan container, or of
 * the standard web view container when there is no scan container. Failures are logged, not
 * thrown.
 */
package com.prirero.android.functions;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.prirero.watkins.R;

import java.util.Map;

import common.AppLog;

class EvalFunction extends PrireRoFunction {

	@Override
	public void execute(Fragment fragment) {
		Map<String, Object> parameters = getParameters();
		String evalJs = (String) parameters.get("js");

		try {
			ViewGroup container = (ViewGroup) fragment.getActivity().findViewById(R.id.scan_webview_container);
			if (container == null) {
				// Fall back to standard webview
				container = (ViewGroup) fragment.getActivity().findViewById(R.id.web_view_container);
			}

			if (container != null) {
				// The first child must be a WebView; any other view throws ClassCastException,
				// which the catch logs.
				WebView webView = (WebView) container.getChildAt(0);
				// The javascript: prefix makes loadUrl evaluate the code in the page currently
				// loaded.
				String evalJsSafe = "javascript:" + evalJs;
				webView.loadUrl(evalJsSafe);
			}
		} catch (Exception e) {
			AppLog.logError(e, "Impossible to execute eval function: ");
		}
	}
}
