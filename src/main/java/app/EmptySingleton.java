/*
 * Holds one shared instance, created when Holder is first loaded; the class has no state, and the
 * byte constructor only delegates to the private one.
 */
package app;

public final class EmptySingleton {

    public static final class Holder {
        private static final EmptySingleton instance = new EmptySingleton((byte) 0);

        public static EmptySingleton getInstance() {
            return instance;
        }
    }

    EmptySingleton(byte b) {
        this();
    }

    private EmptySingleton() {
    }
}
