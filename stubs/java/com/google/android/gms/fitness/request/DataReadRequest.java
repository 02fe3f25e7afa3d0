/*
 * Stand-in for Google Fit (a device and a sign-in service; not served by the registry): a plain,
 * in-memory fitness store that lets the app's StepManager run. Only the members the app calls.
 */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

/** A read of one data source's points over a time range, optionally bucketed by time. */
public final class DataReadRequest {
    private final DataType sourceType;
    private final long startMillis;
    private final long endMillis;
    private final long bucketMillis;

    private DataReadRequest(Builder builder) {
        sourceType = builder.source.getDataType();
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
        bucketMillis = builder.bucketMillis;
    }

    public DataType getSourceType() {
        return sourceType;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public long getBucketMillis() {
        return bucketMillis;
    }

    public static final class Builder {
        private DataSource source;
        private long startMillis;
        private long endMillis;
        private long bucketMillis;

        public Builder aggregate(DataSource source, DataType aggregateType) {
            this.source = source;
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            bucketMillis = unit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public DataReadRequest build() {
            if (source == null) throw new IllegalStateException("Must add at least one data source");
            if (endMillis <= startMillis) throw new IllegalStateException("Invalid end time: " + endMillis);
            return new DataReadRequest(this);
        }
    }
}
