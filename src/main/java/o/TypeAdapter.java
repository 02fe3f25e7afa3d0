/*
 * Contract to write a T to a Gson JsonWriter and read one back.
 */
package o;

import java.io.IOException;

public abstract class TypeAdapter<T> {
    public abstract void write(com.google.gson.stream.JsonWriter out, T value) throws IOException;

    public abstract T read(com.google.gson.stream.JsonReader in) throws IOException;
}
