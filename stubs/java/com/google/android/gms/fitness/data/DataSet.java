/*
 * Stand-in for Google Fit (a device and a sign-in service; not served by the registry): a plain,
 * in-memory fitness store that lets the app's StepManager run. Only the members the app calls.
 */
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {
    private final List<DataPoint> dataPoints;

    public DataSet(List<DataPoint> dataPoints) {
        this.dataPoints = Collections.unmodifiableList(new ArrayList<>(dataPoints));
    }

    public static Builder builder(DataSource source) {
        return new Builder();
    }

    public List<DataPoint> getDataPoints() {
        return dataPoints;
    }

    public static final class Builder {
        private final List<DataPoint> points = new ArrayList<>();

        public Builder add(DataPoint point) {
            points.add(point);
            return this;
        }

        public DataSet build() {
            return new DataSet(points);
        }
    }
}
