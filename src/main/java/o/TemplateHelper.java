/*
 * Renders template text against a values object, compiling each distinct text once and reusing the
 * compiled form from a shared static cache keyed by the raw text. The map and collection helpers
 * walk nested structures recursively. They render string keys and string or null leaves, and pass
 * every other value through unchanged. Each public entry point ends in the two-argument render,
 * which logs any failure and returns an empty string instead.
 */
package o;

import android.text.TextUtils;

import com.prirero.android.utils.DoNotRenderValues;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class TemplateHelper {
    private static final String TAG = "MustacheHelper";

    /**
     * Shared across threads. Entries are only ever added in this class, so each distinct template
     * text stays compiled for the life of the process; 500 is just the initial capacity.
     */
    private static ConcurrentMap<String, Template> templateCache = new ConcurrentHashMap<String, Template>(500);

    public static String render(String content, Object values) {
        // This is an identity check against the marker instance. The text comes back verbatim,
        // even when null or empty, and is never compiled.
        if (values == DoNotRenderValues.INSTANCE) {
            return content;
        }

        try {
            // Null or empty text yields "" before the cache is consulted, so neither is ever used
            // as a cache key.
            if (TextUtils.isEmpty(content)) {
                return "";
            }

            Template template;

            if (!templateCache.containsKey(content)) {
                template = TemplateFactory.get().createEngine("").compile(content);
                templateCache.put(content, template);
            } else {
                template = templateCache.get(content);
            }

            return template.render(values);
        } catch (Exception e) {
            // Compile and render exceptions are logged with the full template text and fall
            // through to the empty-string return, so a failure looks the same to callers as an
            // empty result.
            Logger.error(TAG, "Failed to execute template:" + content + " error: " + e.getMessage());
        }
        return "";
    }

    /** What callers that say TemplateRenderer.execute run: [render]. */
    public static String execute(String content, Object values) {
        return render(content, values);
    }

    /**
     * Convenience for a single placeholder: wraps the one key/value pair in a fresh RenderValues.
     */
    public static String render(String content, String key, String value) {
        RenderValues values = new RenderValues();
        values.put(key, value);
        return render(content, values);
    }

    /**
     * Here the first argument is a lookup key, not template text: a missing or null entry renders
     * as "", and any other entry is rendered from its toString().
     */
    public static String render(String key, Map<String, Object> values, RenderValues renderValues) {
        Object value = values.get(key);
        String content = value == null ? "" : value.toString();
        return render(content, renderValues);
    }

    /**
     * Keys are rendered as templates too, so two keys that render to the same text collapse into
     * one entry and the later one wins. LinkedHashMap keeps the source map's iteration order.
     */
    public static Map<String, Object> renderMap(Map<String, Object> values, Object with) {

        Map<String, Object> map = new LinkedHashMap<String, Object>(values.size());
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            map.put(render(entry.getKey(), with), renderValue(entry.getValue(), with));
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Object renderValue(Object value, Object with) {
        if (value instanceof Map) {
            return renderMap((Map) value, with);
        } else if (value instanceof Collection) {
            return renderCollection((Collection) value, with);
        } else if (value instanceof String || value == null) {
            return render((String) value, with);
        }

        return value;
    }

    @SuppressWarnings("unchecked")
    private static Object renderCollection(Collection value, Object with) {
        List list = new ArrayList(value.size());
        for (Object o : value) {
            list.add(renderValue(o, with));
        }
        return list;
    }

}
