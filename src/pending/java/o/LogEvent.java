/*
 * Abstract value type for one batch of log items, carrying an event code, two millisecond time
 * stamps, client info, a QoS tier and a log source. Each Builder setter returns the builder for
 * chaining, and build() produces the LogEvent.
 */
package o;

import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.QosTier;

import java.util.List;

public abstract class LogEvent {
    /**
     * A boxed Integer, unlike the long time stamps, so it can hold null.
     */
    public abstract Integer code();

    public abstract long eventTimeMs();

    public abstract long eventUptimeMs();

    public abstract ClientInfo clientInfo();

    public abstract QosTier qosTier();

    public abstract String logSource();

    public abstract List<LogItem> items();

    public abstract static class Builder {
        public abstract Builder setEventCode(Integer value);

        public abstract Builder setEventTimeMs(long value);

        public abstract Builder setEventUptimeMs(long value);

        public abstract Builder setClientInfo(ClientInfo clientInfo);

        public abstract Builder setQosTier(QosTier tier);

        public abstract Builder setLogSource(String value);

        public abstract Builder setItems(List<LogItem> value);

        public abstract LogEvent build();
    }
}
