/*
 * Extends SimpleCollector with reflection fallbacks used only when the superclass returns null.
 * Arrays of any component type become iterators over a list view backed by
 * java.lang.reflect.Array. A template variable resolves on the target's class hierarchy to a
 * non-void no-argument method, or failing that a field. The found member is made accessible and
 * wrapped in a ValueFetcher. newFetcherCache returns a ConcurrentHashMap, which allows the fetcher
 * cache to be used from several threads.
 */
package app;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReflectiveCollector extends SimpleCollector {

    @Override
    public Iterator<?> toIterator(final Object object) {
        Iterator<?> iterator = super.toIterator(object);
        if (iterator != null) {
            return iterator;
        }

        // Primitive arrays qualify too; Array.get boxes each element.
        if (object.getClass().isArray()) {
            return new AbstractList<Object>() {
                @Override
                public int size() {
                    return Array.getLength(object);
                }

                @Override
                public Object get(int location) {
                    return Array.get(object, location);
                }
            }.iterator();
        }

        return null;
    }

    @Override
    public TemplateEngine.ValueFetcher findFetcher(final Object target, final String variable) {
        TemplateEngine.ValueFetcher fetcher = super.findFetcher(target, variable);
        if (fetcher != null) {
            return fetcher;
        }

        final Class clazz = target.getClass();

        // Methods win over fields. For "name" the order is name(), then getName() on each class up
        // the hierarchy. Fields are searched only after every method lookup fails.
        final Method method = findMethod(clazz, variable);
        if (method != null) {
            return new TemplateEngine.ValueFetcher() {
                @Override
                public Object fetch(Object target, String variable) throws Exception {
                    // Invoked with no arguments. An exception from the getter leaves fetch wrapped
                    // in InvocationTargetException.
                    return method.invoke(target);
                }
            };
        }

        final Field field = findField(clazz, variable);
        if (field != null) {
            return new TemplateEngine.ValueFetcher() {
                @Override
                public Object fetch(Object target, String variable) throws Exception {
                    return field.get(target);
                }
            };
        }

        // Null means neither the superclass nor reflection could resolve the variable.
        return null;
    }

    @Override
    public <K, V> Map<K, V> newFetcherCache() {
        return new ConcurrentHashMap<>();
    }

    // Looks for a non-void "name()" or "getName()" method up the class hierarchy
    private Method findMethod(Class<?> clazz, String methodName) {
        while (true) {
            try {
                Method getterMethod = clazz.getDeclaredMethod(methodName);
                // A void method of that name is skipped, and the search falls through to the
                // get-form.
                if (!getterMethod.getReturnType().equals(Void.TYPE)) {
                    // setAccessible lets invoke call private or protected getters.
                    if (!getterMethod.isAccessible()) {
                        getterMethod.setAccessible(true);
                    }
                    return getterMethod;
                }
            } catch (Exception e) {
            }

            try {
                // "count" becomes "getCount". For an empty name, charAt(0) throws into the catch,
                // so only the plain lookup applies.
                Method getterMethod = clazz.getDeclaredMethod("get" + String.valueOf(Character.toUpperCase(methodName.charAt(0))) + methodName.substring(1));
                if (!getterMethod.getReturnType().equals(Void.TYPE)) {
                    if (!getterMethod.isAccessible()) {
                        getterMethod.setAccessible(true);
                    }
                    return getterMethod;
                }
            } catch (Exception e) {
                // Nothing to do
            }

            Class superclass = clazz.getSuperclass();
            // The search stops before Object, so variable "class" never resolves to
            // Object.getClass().
            if (superclass == Object.class || superclass == null) {
                return null;
            }
            // getDeclaredMethod sees only members declared on that exact class, hence the walk
            // upward.
            clazz = clazz.getSuperclass();
        }
    }

    private Field findField(Class<?> clazz, String fieldName) {
        while (true) {
            try {
                // getDeclaredField finds fields of any access level but only on this class.
                // NoSuchFieldException sends the search to the superclass.
                Field field = clazz.getDeclaredField(fieldName);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field;
            } catch (Exception e) {
                Class superclass = clazz.getSuperclass();
                if (superclass == Object.class || superclass == null) {
                    return null;
                }
                clazz = clazz.getSuperclass();
            }
        }
    }

}
