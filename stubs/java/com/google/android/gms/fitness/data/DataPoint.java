/*
 * Stand-in for Google Fit (a device and a sign-in service; not served by the registry): a plain,
 * in-memory fitness store that lets the app's StepManager run. Only the members the app calls.
 */
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** One recorded value set of a data source over a time interval. */
public final class DataPoint {
    private final DataSource source;
    private final Map<Field, Value> values;
    private final long startMillis;
    private final long endMillis;

    private DataPoint(Builder builder) {
        source = builder.source;
        values = builder.values;
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
    }

    public static Builder builder(DataSource source) {
        return new Builder(source);
    }

    public DataSource getOriginalDataSource() {
        return source;
    }

    public DataType getDataType() {
        return source.getDataType();
    }

    public Value getValue(Field field) {
        Value value = values.get(field);
        return value != null ? value : new Value(0f);
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {
        private final DataSource source;
        private final Map<Field, Value> values = new HashMap<>();
        private long startMillis;
        private long endMillis;

        private Builder(DataSource source) {
            this.source = source;
        }

        public Builder setField(Field field, int value) {
            values.put(field, new Value(value));
            return this;
        }

        public Builder setField(Field field, float value) {
            values.put(field, new Value(value));
            return this;
        }

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public DataPoint build() {
            return new DataPoint(this);
        }
    }
}
