/*
 * Stateless Mapper singleton whose apply only casts its input to ob and returns it, so a non-ob
 * argument fails with ClassCastException while null passes through.
 */
package o;

import com.pspdfkit.internal.ob;

public final class RumResourceKind implements Mapper {
    public static final RumResourceKind INSTANCE;
    
    static {
        INSTANCE = new RumResourceKind();
    }

    private RumResourceKind() {
    }
    
    @Override
    public final Object apply(final Object o) {
        return (ob) o;
    }
}
