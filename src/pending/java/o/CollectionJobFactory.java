/*
 * Builds a new CollectionJob on each get call from four providers: an executor plus start,
 * layframe and orientation configs. Each provider is queried once per call, in that fixed order,
 * and the job receives whatever instances they return at that moment.
 */
package o;

import java.util.concurrent.Executor;

public final class CollectionJobFactory implements Factory<CollectionJobs.CollectionJob> {
    private final Provider<Executor> executorProvider;
    private final Provider<LayframeConfig> layframeProvider;
    private final Provider<OrientationConfig> orientationProvider;
    private final Provider<StartConfig> startProvider;

    /**
     * Parameter order differs from field declaration order, so callers must pass executor, start,
     * layframe, orientation in this order.
     */
    public CollectionJobFactory(Provider<Executor> executorProvider, Provider<StartConfig> startProvider, Provider<LayframeConfig> layframeProvider, Provider<OrientationConfig> orientationProvider) {
        this.executorProvider = executorProvider;
        this.startProvider = startProvider;
        this.layframeProvider = layframeProvider;
        this.orientationProvider = orientationProvider;
    }

    @Override
    public final CollectionJobs.CollectionJob get() {
        Executor executor = this.executorProvider.get();
        StartConfig start = this.startProvider.get();
        LayframeConfig layframe = this.layframeProvider.get();
        return new CollectionJobs.CollectionJob(executor, start, layframe, this.orientationProvider.get());
    }
}
