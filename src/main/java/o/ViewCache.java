package o;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide cache of web views keyed by widget ID and index, with a handler on the main looper
 * for recycling them.
 */
public class ViewCache {
    private static ViewCache sInstance;
    public Map<Integer, CachedWebView> mViewCache = new HashMap();
    private final Map<Integer, Pair<String, Integer>> mViewKeys = new HashMap<>();

    public Handler mRecycleHandler = new ViewRecycleHandler(Looper.getMainLooper());

    // Touches the setup instance so its class is initialized together with this one
    static
    {
        ViewCacheSetup setup = ViewCacheSetup.INSTANCE;
    }

    public static ViewCache getInstance() {
        ViewCache viewCache;
        synchronized (ViewCache.class) {
            if (sInstance == null) {
                sInstance = new ViewCache();
            }
            viewCache = sInstance;
        }
        return viewCache;
    }

    public final CachedWebView getView(Context context, String widgetId, Map<String, String> iPropMap,
                                         boolean cachedEnabled, int index) throws RuntimeException {
        // The key is only the hash of the (widgetId, index) pair; the pair stored with each entry
        // tells whether it belongs to this caller, and a different pair gets an uncached view.
        Pair<String, Integer> key = new Pair<>(widgetId, (Integer) index);
        Object pair = key.hashCode();
        CachedWebView viewContainer = (CachedWebView) mViewCache.get(pair);
        if (viewContainer != null && !key.equals(mViewKeys.get(pair))) {
            viewContainer = null;
            cachedEnabled = false;
        }
        // A new view is loaded when caching is off or nothing is cached yet. With caching off,
        // that view is never stored.
        if (!cachedEnabled || viewContainer == null) {
            viewContainer = new CachedWebView(context);
            viewContainer.load(widgetId, iPropMap);
            if (cachedEnabled) {
                if (!mViewCache.containsKey(pair)) {
                    mViewCache.put((Integer) pair, viewContainer);
                    mViewKeys.put((Integer) pair, key);
                } else {
                    viewContainer = (CachedWebView) mViewCache.get(pair);
                }
            }
        } else {

            // A cached view is detached from its previous parent, because a view can have only one
            // parent and the caller adds it again.
            if (viewContainer.getParent() != null)
                ((ViewGroup)viewContainer.getParent()).removeView(viewContainer);
        }
        return viewContainer;
    }
}
