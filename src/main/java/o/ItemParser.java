package o;

import java.io.Reader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses JSON objects into results.
 */

public interface ItemParser {

    /**
     * Parses the given JSON object.
     *
     * @param reader : reader passed to the parse operation
     * @param input : JSON object to parse
     * @return ParseResult.Builder : builder for the parse result
     * @throws org.json.JSONException : Throws if the JSON object cannot be read.
     */
    ParseResult.Builder parse(Reader reader, JSONObject input)
            throws JSONException;
}
