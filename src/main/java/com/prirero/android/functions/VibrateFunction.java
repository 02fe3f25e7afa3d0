/*
 * Vibrates the device for one second through the system Vibrator service, logging any exception
 * instead of propagating it.
 */
package com.prirero.android.functions;

import android.content.Context;
import android.os.Vibrator;

import androidx.fragment.app.Fragment;

import common.MainApplication;
import o.AppLogger;

class VibrateFunction extends PrireRoFunction
{
    protected static final String TAG = VibrateFunction.class.getSimpleName();

    @Override
    public void execute(Fragment frg)
    {
        try
        {
            Vibrator v = (Vibrator) MainApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            // The argument is a duration in milliseconds; this call needs the VIBRATE permission,
            // and a failure lands in the catch below.
            v.vibrate(1000);
        }
        catch (Exception e)
        {
            AppLogger.logError(TAG, "Unable to perform action!", e);
        }
    }
}
