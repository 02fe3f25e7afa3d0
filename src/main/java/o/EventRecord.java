/*
 * Abstract value for one transport event: payload bytes, a boxed Integer code, network connection
 * info, wall-clock and uptime timestamps, an offset and the transport name. Callers fill the
 * nested Builder with chained setters and call build to get the record.
 */
package o;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

public abstract class EventRecord {
    public abstract Integer code();

    public abstract byte[] bytes();

    public abstract NetworkConnectionInfo networkInfo();

    public abstract long offset();

    public abstract long timeMillis();

    public abstract String transportName();

    public abstract long uptimeMillis();

    /**
     * Each setter returns the builder, so the calls chain and end with build.
     */
    public static abstract class Builder {
        public abstract Builder bytes(byte[] bytes);

        public abstract EventRecord build();

        public abstract Builder code(Integer code);

        public abstract Builder networkInfo(NetworkConnectionInfo networkConnectionInfo);

        public abstract Builder offset(long offset);

        public abstract Builder timeMillis(long timeMillis);

        public abstract Builder transportName(String transportName);

        public abstract Builder uptimeMillis(long uptimeMillis);
    }
}
