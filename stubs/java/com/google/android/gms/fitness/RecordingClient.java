/*
 * Stand-in for Google Fit (a device and a sign-in service; not served by the registry): a plain,
 * in-memory fitness store that lets the app's StepManager run. Only the members the app calls.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

/** The account's recording subscriptions (which data types the device records). */
public final class RecordingClient {
    private static final Set<String> SUBSCRIPTIONS = new HashSet<>();
    private final String account;

    RecordingClient(GoogleSignInAccount account) {
        this.account = String.valueOf(account.getEmail());
    }

    public Task<Void> subscribe(DataType dataType) {
        synchronized (SUBSCRIPTIONS) {
            SUBSCRIPTIONS.add(account + "/" + dataType.getName());
        }
        return Tasks.forResult(null);
    }
}
