/*
 * Plays the device's default notification sound and cuts it off after two seconds. The ringtone is
 * started first, then an empty message is posted with a 2000 ms delay to a handler that stops the
 * sound if it is still playing. Any exception while setting up or starting playback is logged, not
 * rethrown.
 */
package com.prirero.android.functions;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import common.MainApplication;
import o.AppLogger;

class PlaySoundFunction extends PrireRoFunction
{
    protected Uri mNotification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    protected Ringtone mRingtone;
    protected Handler mHandler;

    @SuppressWarnings("deprecation")
    @Override
    public void execute(Fragment frg)
    {
        try
        {
            // The no-argument Handler binds to the calling thread's Looper, so execute must run on
            // a thread that has one; otherwise construction throws and the catch below logs it.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    // By the time the delayed message arrives, mRingtone has been assigned; the
                    // isPlaying check skips the stop when the sound already ended on its own.
                    if (null != mRingtone && mRingtone.isPlaying()) {
                        mRingtone.stop();
                    }
                }
            };

            mRingtone = RingtoneManager.getRingtone(MainApplication.getInstance(), mNotification);

            mRingtone.play();
            // Stop the notification sound after two seconds
            mHandler.sendEmptyMessageDelayed(0, 2000);
        }
        catch (Exception e)
        {
            AppLogger.logError("PlaySoundFunction", "Unable to play sound notification!");
        }
    }
}
