/*
 * Stand-in for Google Fit (a device and a sign-in service; not served by the registry): a plain,
 * in-memory fitness store that lets the app's StepManager run. Only the members the app calls.
 */
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {
    private Fitness() {
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient(account);
    }

    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        return new RecordingClient(account);
    }
}
