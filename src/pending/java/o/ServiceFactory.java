/*
 * Shared ComponentCreator that wraps the container's ServiceBackend in a ServiceHandle; the
 * private constructor keeps INSTANCE the only instance.
 */
package o;

public final class ServiceFactory implements ComponentCreator {
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    @Override
    public final Object create(DependencyContainer publishingConfigurationRegistry) {
        return new ServiceHandle(publishingConfigurationRegistry.get(ServiceBackend.class));
    }

    private ServiceFactory() {
    }
}
