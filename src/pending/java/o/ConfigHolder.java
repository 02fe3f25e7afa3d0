/*
 * Provides one shared CameraSettings that holds no options of its own. Every Config query on it is
 * forwarded to ConfigBundle.emptyBundle(), which getConfig fetches again on each call. Its
 * use-case config factory answers null for every capture type. getConfigId reads the config-id
 * option and uses ConfigIds.DEFAULT as the fallback value.
 */
package o;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.UseCaseConfigFactory;

import java.util.Set;

public final class ConfigHolder {
    /**
     * Created once when the class loads; getEmptyConfig hands this same instance to every caller.
     */
    private static final CameraSettings EMPTY_CONFIG = new EmptyConfig();

    public static CameraSettings getEmptyConfig() {
        return EMPTY_CONFIG;
    }

    static final class EmptyConfig implements CameraSettings {
        /**
         * Ignores the capture type and returns null, so no use-case config is ever supplied from
         * here.
         */
        private final UseCaseConfigFactory useCaseConfigFactory = new UseCaseConfigFactory() {
            @Override
            public final Config getConfig(UseCaseConfigFactory.CaptureType unused) {
                return null;
            }
        };

        @Override
        public final UseCaseConfigFactory getUseCaseConfigFactory() {
            return this.useCaseConfigFactory;
        }

        @Override
        public final Config getConfig() {
            return ConfigBundle.emptyBundle();
        }

        @Override
        public final void findOptions(String str, Config.OptionMatcher matcher) {
            getConfig().findOptions(str, matcher);
        }

        @Override
        public final ConfigId getConfigId() {
            // Goes through the two-argument retrieveOption, so an absent config-id option yields
            // ConfigIds.DEFAULT.
            return retrieveOption(CameraSettings.OPTION_CONFIG_ID, ConfigIds.DEFAULT);
        }

        @Override
        public final Set getPriorities(Config.Option<?> option) {
            return getConfig().getPriorities(option);
        }

        @Override
        public final Set listOptions() {
            return getConfig().listOptions();
        }

        @Override
        public final boolean containsOption(Config.Option<?> option) {
            return getConfig().containsOption(option);
        }

        @Override
        public final <ValueT> ValueT retrieveOption(Config.Option<ValueT> option) {
            return getConfig().retrieveOption(option);
        }

        @Override
        public final Config.OptionPriority getOptionPriority(Config.Option<?> option) {
            return getConfig().getOptionPriority(option);
        }

        @Override
        public final <ValueT> ValueT retrieveOption(Config.Option<ValueT> option, ValueT defaultValue) {
            return getConfig().retrieveOption(option, defaultValue);
        }

        @Override
        public final <ValueT> ValueT retrieveOptionWithPriority(Config.Option<ValueT> option, Config.OptionPriority optionPriority) {
            return getConfig().retrieveOptionWithPriority(option, optionPriority);
        }
    }
}
