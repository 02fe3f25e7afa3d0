/*
 * Single-method contract that turns one JSONObject into another JSONObject.
 */
package o;

import org.json.JSONObject;

public interface JsonTransformer {
    JSONObject transform(JSONObject json);
}
