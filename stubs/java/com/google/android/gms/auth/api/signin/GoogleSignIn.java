/*
 * Stand-in for Google Sign-In (a sign-in service; play-services-auth is not served): the signed-in
 * Google account is the device's Google account (AccountManager, type com.google); permissions the
 * app asks for are granted for that account, in memory. Only the members the app calls.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Scope;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class GoogleSignIn {
    private static final Map<String, Set<Scope>> GRANTED = new HashMap<>();

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        return accounts.length == 0 ? null : GoogleSignInAccount.fromAccount(accounts[0]);
    }

    public static boolean hasPermissions(GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        if (account == null) return false;
        synchronized (GRANTED) {
            Set<Scope> granted = GRANTED.get(account.getEmail());
            return granted != null && granted.containsAll(extension.getImpliedScopes());
        }
    }

    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account,
                                          GoogleSignInOptionsExtension extension) {
        if (account == null) return;
        synchronized (GRANTED) {
            GRANTED.computeIfAbsent(account.getEmail(), k -> new HashSet<>()).addAll(extension.getImpliedScopes());
        }
    }
}
