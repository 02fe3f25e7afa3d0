/*
 * Implementations produce a JSONObject when given a DocumentAttributeInput context.
 */
package o;

import org.json.JSONObject;

public interface JsonConvertible {
	JSONObject toJson(DocumentAttributeInput context);
}
