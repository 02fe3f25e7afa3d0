/*
 * Wraps another TypeAdapter and deals with JSON null itself: writing a null value emits a JSON
 * null, and reading a NULL token consumes it and returns null. Every other value or token goes
 * straight to the delegate, so the delegate never sees null.
 */
package o;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

public final class NullSafeTypeAdapter extends TypeAdapter {

    private TypeAdapter delegate;

    public NullSafeTypeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            this.delegate.write(out, value);
        }
    }

    @Override
    public final Object read(com.google.gson.stream.JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();

            return null;
        }

        return this.delegate.read(in);
    }

}
