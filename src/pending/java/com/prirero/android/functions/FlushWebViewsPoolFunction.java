package com.prirero.android.functions;

import android.os.Message;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.Set;

import o.PooledWebView;
import o.WebViewPool;

public class FlushWebViewsPoolFunction extends PrireRoFunction {
	@Override
	public void execute(Fragment fragment) {
		WebViewPool pool = WebViewPool.getInstance();
		Set<Map.Entry<Integer, PooledWebView>> webViews = pool.views.entrySet();
		for (Map.Entry<Integer, PooledWebView> item : webViews) {
			PooledWebView webView = item.getValue();
			Message msg = pool.handler.obtainMessage(0, webView /*strong reference*/);
			msg.sendToTarget();
		}
		webViews.clear();
	}
}
