/*
 * Opens the function's URI with any installed activity that handles ACTION_VIEW, or logs when none
 * does.
 */
package com.prirero.android.functions;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import o.AppLogger;

public class SystemFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment frg) {
        final Intent intent = new Intent(android.content.Intent.ACTION_VIEW, getUri().uri);
        // Checking resolveActivity first avoids starting an intent no app can handle; frg and its
        // activity must be non-null.
        if (intent.resolveActivity(frg.getActivity().getPackageManager()) != null) {
            frg.getActivity().startActivityForResult(intent, 27083);
        } else {
            AppLogger.logInfo(TAG, "No external system app registered for URL: " + getUri().uri);
        }
    }
}
