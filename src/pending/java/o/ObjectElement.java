/*
 * Stores named child elements in a map, converting null inputs into the shared null value so the
 * map never holds null values.
 */
package o;

import com.google.gson.internal.LinkedTreeMap;

public final class ObjectElement extends Element {
    /**
     * Gson's LinkedTreeMap keeps keys in insertion order, so members iterate in the order they
     * were first added.
     */
    public final LinkedTreeMap<String, Element> members = new LinkedTreeMap();

    /**
     * Putting an existing key replaces its element but keeps that key's original position.
     */
    public final void add(String str, Element jsonElement) {
        Element jsonElement2;
        LinkedTreeMap<String, Element> linkedTreeMap = members;
        if (jsonElement == null) {
            jsonElement2 = NullValue.INSTANCE;
        } else {
            jsonElement2 = jsonElement;
        }
        linkedTreeMap.put(str, jsonElement2);
    }

    /**
     * A non-null string is wrapped in a PrimitiveElement; null becomes NullValue.INSTANCE.
     */
    public final void addProperty(String str, String str2) {
        Element element;
        LinkedTreeMap<String, Element> linkedTreeMap = members;
        if (str2 != null) {
            element = new PrimitiveElement(str2);
        } else {
            element = NullValue.INSTANCE;
        }
        linkedTreeMap.put(str, element);
    }

    /**
     * Same wrapping rule as the string overload, applied to numbers.
     */
    public final void addProperty(String str, Number number) {
        Element element;
        LinkedTreeMap<String, Element> linkedTreeMap = members;
        if (number != null) {
            element = new PrimitiveElement(number);
        } else {
            element = NullValue.INSTANCE;
        }
        linkedTreeMap.put(str, element);
    }

    /**
     * Same wrapping rule as the string overload, applied to booleans.
     */
    public final void addProperty(String str, Boolean bool) {
        Element element;
        LinkedTreeMap<String, Element> linkedTreeMap = members;
        if (bool != null) {
            element = new PrimitiveElement(bool);
        } else {
            element = NullValue.INSTANCE;
        }
        linkedTreeMap.put(str, element);
    }

    @Override
    public final boolean equals(Object obj) {
        // Two objects are equal when their member maps are equal, so the same keys with equal
        // elements match.
        return obj == this || ((obj instanceof ObjectElement) && ((ObjectElement) obj).members.equals(members));
    }

    @Override
    public final int hashCode() {
        // Hashing the members map keeps hashCode consistent with equals.
        return members.hashCode();
    }
}
