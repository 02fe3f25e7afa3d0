/*
 * Hands every cached web view to the pool's recycle handler as a message, then empties the cache.
 */
package com.prirero.android.functions;

import android.os.Message;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.Set;

import o.CachedWebView;
import o.ViewCache;

public class FlushWebViewsPoolFunction extends PrireRoFunction {
	@Override
	public void execute(Fragment fragment) {
		ViewCache pool = ViewCache.getInstance();
		Set<Map.Entry<Integer, CachedWebView>> webViews = pool.mViewCache.entrySet();
		for (Map.Entry<Integer, CachedWebView> item : webViews) {
			CachedWebView webView = item.getValue();
			// The message holds the view itself, so it stays reachable until the handler processes
			// it, even after the map is cleared.
			Message msg = pool.mRecycleHandler.obtainMessage(0, webView /*strong reference*/);
			msg.sendToTarget();
		}
		// Clearing the entry set clears the backing map.
		webViews.clear();
	}
}
