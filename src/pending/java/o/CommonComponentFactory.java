/*
 * Stateless singleton ComponentCreator whose create requests RegistrarDependency from the resolver
 * and then returns a new CommonService on every call.
 */
package o;

import com.google.mlkit.common.internal.CommonComponentRegistrar;

public final class CommonComponentFactory implements ComponentCreator
{
    public static final CommonComponentFactory INSTANCE;
    
    static {
        INSTANCE = new CommonComponentFactory();
    }
    
    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private CommonComponentFactory() {
    }
    
    @Override
    public final Object create(final ComponentResolver resolver) {
        final int registrarValue = CommonComponentRegistrar.RemoteActionCompatParcelizer;
        resolver.get(RegistrarDependency.class);
        return new CommonService();
    }
}
