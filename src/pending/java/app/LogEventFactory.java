/*
 * Builds LogEvent.IconCompatParcelizer.RemoteActionCompatParcelizer objects for an
 * InstanceFactory. It holds seven InstanceProvider references and resolves each of them only when
 * get is called.
 */
package app;

import android.content.Context;

import com.datadog.android.log.model.LogEvent;

import java.util.concurrent.Executor;

public final class LogEventFactory implements InstanceFactory<LogEvent.IconCompatParcelizer.RemoteActionCompatParcelizer>
{
    private final InstanceProvider<NetworkInfoSource> networkInfoProvider;
    private final InstanceProvider<LogUploader> uploaderProvider;
    private final InstanceProvider<LogStorage> storageProvider;
    private final InstanceProvider<UserInfoSource> userInfoProvider;
    private final InstanceProvider<Executor> executorProvider;
    private final InstanceProvider<LogConfiguration> configurationProvider;
    private final InstanceProvider<Context> contextProvider;
    
    /**
     * The constructor parameter order differs from the field order. What counts is the argument
     * order in get, which must match the target constructor: context, configuration, storage,
     * uploader, executor, network info, user info.
     */
    public LogEventFactory(final InstanceProvider<Context> contextProvider, final InstanceProvider<LogConfiguration> configurationProvider, final InstanceProvider<LogStorage> storageProvider, final InstanceProvider<LogUploader> uploaderProvider, final InstanceProvider<Executor> executorProvider, final InstanceProvider<NetworkInfoSource> networkInfoProvider, final InstanceProvider<UserInfoSource> userInfoProvider) {
        super();
        this.contextProvider = contextProvider;
        this.configurationProvider = configurationProvider;
        this.storageProvider = storageProvider;
        this.uploaderProvider = uploaderProvider;
        this.executorProvider = executorProvider;
        this.networkInfoProvider = networkInfoProvider;
        this.userInfoProvider = userInfoProvider;
    }
    
    @Override
    public final Object get() {
        // Each call resolves every provider again and uses new, so each call returns a distinct
        // object. Swapping two providers of the same type here would compile but would wire the
        // wrong dependency.
        return new LogEvent.IconCompatParcelizer.RemoteActionCompatParcelizer(this.contextProvider.get(), this.configurationProvider.get(), this.storageProvider.get(), this.uploaderProvider.get(), this.executorProvider.get(), this.networkInfoProvider.get(), this.userInfoProvider.get());
    }
}
