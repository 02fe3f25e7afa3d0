/*
 * Adapts a CameraX Config into a ConfigSource by holding one Config and answering every Config
 * query through getConfig(), calling the same method on the held object, so option lookups,
 * priorities and listings behave exactly as the wrapped config's do. The nested Factory does not
 * build a wrapper: its create() hands back a source object made once in its constructor.
 */
package o;

import androidx.camera.core.impl.Config;

import java.util.Set;

public class ConfigWrapper implements ConfigSource {
    /**
     * Assigned only in the constructor; a null is not rejected here and shows up as a
     * NullPointerException on the first delegated query.
     */
    public final Config config;

    public static final class Factory implements ConfigFactory<ConfigWrapper> {
        public final ConfigSources source;

        public Factory() {
            this.source = ConfigSources.empty();
        }

        /**
         * Returns the one object built in the Factory constructor on every call, so all callers of
         * a given Factory share it.
         */
        @Override // o.ConfigFactory
        public final MutableConfigSource create() {
            return this.source;
        }
    }

    public ConfigWrapper(Config config) {
        this.config = config;
    }

    @Override // o.ConfigSource
    public final Config getConfig() {
        return this.config;
    }

    @Override // androidx.camera.core.impl.Config
    public final boolean containsOption(Config.Option<?> option) {
        return getConfig().containsOption(option);
    }

    @Override // androidx.camera.core.impl.Config
    public final void findOptions(String str, Config.OptionMatcher matcher) {
        getConfig().findOptions(str, matcher);
    }

    @Override // androidx.camera.core.impl.Config
    public final Config.OptionPriority getOptionPriority(Config.Option<?> option) {
        return getConfig().getOptionPriority(option);
    }

    @Override // androidx.camera.core.impl.Config
    public final Set getPriorities(Config.Option option) {
        return getConfig().getPriorities(option);
    }

    @Override // androidx.camera.core.impl.Config
    public final Set listOptions() {
        return getConfig().listOptions();
    }

    @Override // androidx.camera.core.impl.Config
    public final <ValueT> ValueT retrieveOption(Config.Option<ValueT> option) {
        return getConfig().retrieveOption(option);
    }

    @Override // androidx.camera.core.impl.Config
    public final <ValueT> ValueT retrieveOption(Config.Option<ValueT> option, ValueT defaultValue) {
        return getConfig().retrieveOption(option, defaultValue);
    }

    @Override // androidx.camera.core.impl.Config
    public final <ValueT> ValueT retrieveOptionWithPriority(Config.Option<ValueT> option, Config.OptionPriority optionPriority) {
        return getConfig().retrieveOptionWithPriority(option, optionPriority);
    }
}
