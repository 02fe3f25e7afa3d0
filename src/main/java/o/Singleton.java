/*
 * Provides one shared instance, created when the nested holder class first initializes, through
 * getInstance.
 */
package o;

public final class Singleton {

    private Singleton() {}

    public static final class Holder {

        private static final Singleton INSTANCE = new Singleton();

        public static Singleton getInstance() {
            return INSTANCE;
        }

    }

}
