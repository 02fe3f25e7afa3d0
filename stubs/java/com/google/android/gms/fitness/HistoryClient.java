/*
 * Stand-in for Google Fit (a device and a sign-in service; not served by the registry): a plain,
 * in-memory fitness store that lets the app's StepManager run. Only the members the app calls.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The account's fitness history: the data points recorded on the device, kept in memory. */
public final class HistoryClient {
    private static final Map<String, List<DataPoint>> HISTORY = new HashMap<>();
    private final String account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = String.valueOf(account.getEmail());
    }

    public Task<Void> insertData(DataSet dataSet) {
        synchronized (HISTORY) {
            HISTORY.computeIfAbsent(account, k -> new ArrayList<>()).addAll(dataSet.getDataPoints());
        }
        return Tasks.forResult(null);
    }

    /**
     * Points of the request's data type (from every source, as the merged stream holds them) that
     * end inside the time range; for an aggregate request they come in buckets of the bucket time.
     */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        List<DataPoint> points = new ArrayList<>();
        synchronized (HISTORY) {
            for (DataPoint point : HISTORY.getOrDefault(account, new ArrayList<>())) {
                long end = point.getEndTime(TimeUnit.MILLISECONDS);
                if (point.getDataType().equals(request.getSourceType())
                        && end >= request.getStartMillis() && end < request.getEndMillis()) {
                    points.add(point);
                }
            }
        }
        List<Bucket> buckets = new ArrayList<>();
        List<DataSet> dataSets = new ArrayList<>();
        if (request.getBucketMillis() > 0) {
            for (long start = request.getStartMillis(); start < request.getEndMillis(); start += request.getBucketMillis()) {
                List<DataPoint> inBucket = new ArrayList<>();
                for (DataPoint point : points) {
                    long end = point.getEndTime(TimeUnit.MILLISECONDS);
                    if (end >= start && end < start + request.getBucketMillis()) inBucket.add(point);
                }
                if (!inBucket.isEmpty()) buckets.add(new Bucket(new DataSet(inBucket)));
            }
        } else if (!points.isEmpty()) {
            dataSets.add(new DataSet(points));
        }
        return Tasks.forResult(new DataReadResponse(buckets, dataSets));
    }
}
