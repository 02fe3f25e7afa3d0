/*
 * Stand-in for Google Fit (a device and a sign-in service; not served by the registry): a plain,
 * in-memory fitness store that lets the app's StepManager run. Only the members the app calls.
 */
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

/** One time bucket of an aggregate read. */
public final class Bucket {
    private final List<DataSet> dataSets;

    public Bucket(DataSet dataSet) {
        this.dataSets = Collections.singletonList(dataSet);
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }
}
