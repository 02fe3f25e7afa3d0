/*
 * Pairs an Executor with a Runnable in two public mutable fields, and deep-copies any Serializable
 * value by writing it to an in-memory byte array and reading it back. The read-back uses a nested
 * ObjectInputStream subclass. That subclass resolves class names through the source object's class
 * loader first, then through the context loader of a thread obtained reflectively, and last
 * through a fixed table of primitive type names. Stream failures while copying surface as the
 * commons-lang SerializationException.
 */
package o;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.apache.commons.lang3.SerializationException;

public final class ExecutorRunnablePair {
    public Executor executor;
    public Runnable runnable;

    public ExecutorRunnablePair() {
    }

    public ExecutorRunnablePair(Executor executor, Runnable runnable) {
        this.executor = executor;
        this.runnable = runnable;
    }

    /**
     * Returns null for null input; otherwise it returns a newly deserialized object graph, so
     * later changes to the copy do not reach the original. The cast after readObject is unchecked.
     */
    public static <T extends Serializable> T deepCopy(T obj) {
        if (obj == null) {
            return null;
        }
        // 512 is only the starting capacity; the byte stream grows as writeObject needs.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(512);
        try {
            // Closing the object stream before toByteArray flushes its buffered block data, so the
            // byte array holds the whole serialized form.
            try (ObjectOutputStream oos = new ObjectOutputStream(baos)) {
                oos.writeObject(obj);
            }
            byte[] arr = baos.toByteArray();
            ByteArrayInputStream bais = new ByteArrayInputStream(arr);
            // Resolving through obj's own loader lets classes visible only to that loader be
            // found; for a class from the bootstrap loader getClassLoader returns null, and
            // Class.forName with a null loader searches the bootstrap loader.
            try (ClassLoaderObjectInputStream ois = new ClassLoaderObjectInputStream(bais, obj.getClass().getClassLoader())) {
                return (T) ois.readObject();
            } catch (ClassNotFoundException e) {
                throw new SerializationException("ClassNotFoundException while reading cloned object data", e);
            } catch (IOException ex) {
                throw new SerializationException("IOException while reading or closing cloned object data", ex);
            }
        } catch (IOException ex2) {
            // Catches IOExceptions raised while writing, such as a field whose type is not
            // serializable, and wraps them without an added message.
            throw new SerializationException(ex2);
        }
    }

    /**
     * Created only by deepCopy, with the loader to try before the fallbacks in resolveClass.
     */
    static final class ClassLoaderObjectInputStream extends ObjectInputStream {
        private static byte[] scrambled;
        public static final int marker;
        /**
         * Class.forName cannot load primitive or void types by name, so these are looked up in
         * this map instead.
         */
        private static final Map<String, Class<?>> PRIMITIVES = new HashMap();
        private final ClassLoader classLoader;

        /**
         * Loads without running static initializers (the false argument). If every route fails,
         * the last ClassNotFoundException is thrown.
         */
        @Override // java.io.ObjectInputStream
        protected final Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            String name = desc.getName();
            try {
                return Class.forName(name, false, this.classLoader);
            } catch (ClassNotFoundException e) {
                // Stays null only when the reflective thread lookup succeeded.
                ClassNotFoundException failure = null;
                Thread thread = null;
                // Falls back to the loader of a thread obtained reflectively, then to primitive types
                try {
                    byte start = scrambled[22];
                    byte length = scrambled[15];
                    Class<?> lookupClass = Class.forName(decodeString(start, length, (byte) (length - 1)));
                    byte methodStart = (byte) -scrambled[15];
                    thread = (Thread) lookupClass.getMethod(decodeString(methodStart, (byte) (methodStart + 1), scrambled[15]), new Class[0]).invoke(null, new Object[0]);
                } catch (Throwable th) {
                    // Reflective invoke wraps the target's exception in an
                    // InvocationTargetException, so the cause is unwrapped first; anything other
                    // than ClassNotFoundException is rethrown through sneakyThrow, even though
                    // resolveClass does not declare it.
                    Throwable cause = th.getCause();
                    Throwable error = cause != null ? cause : th;
                    if (!(error instanceof ClassNotFoundException)) {
                        throw sneakyThrow(error);
                    }
                    failure = (ClassNotFoundException) error;
                }
                // The context loader is tried only when a thread was obtained.
                if (failure == null) {
                    try {
                        return Class.forName(name, false, thread.getContextClassLoader());
                    } catch (ClassNotFoundException e2) {
                        failure = e2;
                    }
                }
                // Reached after both loaders fail or after the reflective lookup itself failed
                // with ClassNotFoundException.
                Class<?> cls = PRIMITIVES.get(name);
                if (cls != null) {
                    return cls;
                }
                throw failure;
            }
        }

        // Rebuilds a string from the scrambled table
        private static String decodeString(byte start, byte lengthSeed, short valueSeed) {
            int index = start + 4;
            byte[] table = scrambled;
            int length = lengthSeed * 3 + 13;
            int value = 106 - valueSeed * 7;
            byte[] out = new byte[length];
            int last = length - 1;
            int pos = 0;
            if (table == null) {
                value = last + value + 2;
            }
            while (true) {
                out[pos] = (byte) value;
                index++;
                if (pos == last) {
                    return new String(out, 0);
                }
                pos++;
                value = value + table[index] + 2;
            }
        }

        /**
         * The cast to T is erased, so a checked throwable leaves the method without being
         * declared. The RuntimeException return type lets callers write "throw sneakyThrow(...)"
         * to end a branch.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        static {
            byte[] bArr = new byte[31];
            bArr[0] = 70;
            bArr[1] = 117;
            bArr[2] = -88;
            bArr[3] = -109;
            bArr[4] = 16;
            bArr[5] = -5;
            bArr[6] = -2;
            bArr[7] = -15;
            bArr[8] = 7;
            bArr[9] = 4;
            bArr[10] = -34;
            bArr[11] = 18;
            bArr[12] = 8;
            bArr[13] = -15;
            bArr[14] = -6;
            bArr[15] = 1;
            bArr[16] = -11;
            bArr[17] = 19;
            bArr[18] = -23;
            bArr[19] = -53;
            bArr[20] = 60;
            bArr[21] = -13;
            bArr[22] = 11;
            bArr[23] = -9;
            bArr[24] = -59;
            bArr[25] = 36;
            bArr[26] = 18;
            bArr[27] = 8;
            bArr[28] = -15;
            bArr[29] = -6;
            bArr[30] = 1;
            scrambled = bArr;
            marker = 191;
            // Registers the eight primitive type names plus void.
            PRIMITIVES.put("byte", Byte.TYPE);
            PRIMITIVES.put("short", Short.TYPE);
            PRIMITIVES.put("int", Integer.TYPE);
            PRIMITIVES.put("long", Long.TYPE);
            PRIMITIVES.put("float", Float.TYPE);
            PRIMITIVES.put("double", Double.TYPE);
            PRIMITIVES.put("boolean", Boolean.TYPE);
            PRIMITIVES.put("char", Character.TYPE);
            PRIMITIVES.put("void", Void.TYPE);
        }

        ClassLoaderObjectInputStream(InputStream in, ClassLoader classLoader) throws IOException {
            super(in);
            this.classLoader = classLoader;
        }
    }
}
