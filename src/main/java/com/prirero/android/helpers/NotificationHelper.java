package com.prirero.android.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.TargetEventInfo;
import com.prirero.android.services.gcm.content.MessageInfo;
import com.prirero.watkins.R;

import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import common.ApiLevel;
import common.AppContext;
import common.AppLog;
import common.ErrorReporter;
import common.NotificationBuilders;
import common.ServiceLocator;

/**
 * There is a single instance, created when Holder is first loaded. JVM class initialisation
 * guarantees only one is built.
 */
public final class NotificationHelper {

    private static String TAG = "NotificationHelper";

    private static final AtomicInteger nextNotifyId =
            new AtomicInteger((int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));

    private NotificationHelper() {}

    public static final class Holder {

        private static final NotificationHelper instance = new NotificationHelper();

        public static NotificationHelper getInstance() {
            return instance;
        }
    }

    public enum Priority {
        MAX(Notification.PRIORITY_MAX),
        HIGH(Notification.PRIORITY_HIGH),
        DEFAULT(Notification.PRIORITY_DEFAULT),
        LOW(Notification.PRIORITY_LOW);

        final int value;
        Priority(int value) {this.value = value;}
    }


    /**
     * @param tag           indicate notification that belong to the same object
     * @param messageInfo   MessageInfo representation
     * @param script        AppScriptInfo to execute when tap on notification (can be null)
     * @param eventInfo     event info representation (can be null)
     */
    public final void showNotification(String tag, MessageInfo messageInfo, AppScriptInfo script, TargetEventInfo eventInfo) {
        if (messageInfo == null) {
            AppLog.error(TAG, "Message is required for notification.", new IllegalArgumentException("Message is null"));
            return;
        }

        NotificationBuilders.Builder notificationBuilder = createNotification(messageInfo, script, eventInfo);
        Notification notification = notificationBuilder.build();

        // An equal tag gives an equal id, so a newer notification replaces the earlier one.
        // Different tags may still share a hashCode.
        Integer notificationId = null;  // default is NOT collapse
        if (!TextUtils.isEmpty(tag)) {
            notificationId = tag.hashCode();
        }

        postNotification(notificationId, notification);
    }

    /**
     * Readies the helper for notifications that a push's work may post: the app's notification channel
     * exists from here on (as postNotification makes it).
     */
    public final void prepare() {
        if (ApiLevel.supportsNotificationChannels()) {
            String channelId = AppContext.instance.getNotificationChannelId();
            ((NotificationManager) AppContext.instance.getSystemService(Context.NOTIFICATION_SERVICE))
                    .createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH));
        }
    }

    /** Takes the app's notifications off the notification bar. */
    public static void clearNotifications() {
        ((NotificationManager) AppContext.instance.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    public static void postNotification(Integer notifyId, Notification notification) {

        if (notification == null) return;

        if (notifyId == null) {
            // No id given: use the next id from a counter that starts at the current time in seconds
            notifyId = nextNotifyId.getAndIncrement();
        }
        // Gets an instance of the NotificationManager service
        NotificationManager mNotifyMgr =
                (NotificationManager) AppContext.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        if ( ApiLevel.supportsNotificationChannels()) {
            // The channel is recreated on every post, using its id as its name. Android ignores a
            // repeated create of an existing channel, apart from name and description updates.
            mNotifyMgr.createNotificationChannel(new NotificationChannel(notification.getChannelId(), notification.getChannelId(), NotificationManager.IMPORTANCE_HIGH));
        }
        mNotifyMgr.notify(notifyId, notification);
    }

    private NotificationBuilders.Builder createNotification(MessageInfo messageInfo,
                                                            AppScriptInfo script,
                                                            TargetEventInfo eventInfo) {

        Bundle extras = null;
        // The script is forwarded only together with eventInfo. Without eventInfo, tapping just
        // opens the app.
        if (eventInfo != null) {
            extras = new Bundle();
            extras.putString("event_id", eventInfo.getEventId());
            extras.putString("person_id", eventInfo.getPersonId());
            extras.putSerializable("app_script", script);
            extras.putSerializable("message_info", messageInfo);
        }   // else there is no script to execute, just open the app

        // Priority is always HIGH, so the vibration pattern applies and no sound is set.
        NotificationBuilders.Builder notificationBuilder = buildNotification(Priority.HIGH, messageInfo.getTitle(), messageInfo.getBody(), extras);
        return notificationBuilder;
    }

    public static NotificationBuilders.Builder buildNotification(Priority priority, String title, String body, Bundle extras) {

        AppContext applicationContext = AppContext.instance;
        Intent intent = new Intent(applicationContext, PrireRoActivity.class);
        intent.setAction("com.prirero.android.notification");
        if (extras != null) {   // else there is no script to execute, just open the app
            intent.putExtras(extras);
        }
        // If PrireRoActivity is already on top, the intent is delivered to it rather than to a new
        // instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        int maxRandom = Integer.MAX_VALUE;
        // PendingIntents that differ only in extras are treated as equal. A random request code
        // keeps FLAG_CANCEL_CURRENT from cancelling another notification's intent and extras.
        int pendingIntentExtra = new Random().nextInt(maxRandom);
        PendingIntent actionIntent = PendingIntent.getActivity(applicationContext, pendingIntentExtra, intent,
                                                               PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        NotificationBuilders.Builder builder =
                new NotificationBuilders.Builder(applicationContext, AppContext.instance.getNotificationChannelId())
                        .setAutoCancel(true)
                        .setTitle(title)
                        .setText((CharSequence) body)
                        .setContentIntent(actionIntent)
                        .setSmallIcon(R.drawable.android_notification_icon_prirero)
                        .setTickerText(body)
                        .setStyle(new NotificationBuilders.ExpandedTextStyle().setText(body))
                        .setChannelId(AppContext.instance.getNotificationChannelId())
                        .setWhen(System.currentTimeMillis());

        builder.setPriority(priority.value);
        // MAX plays the default sound and HIGH vibrates. DEFAULT and LOW get neither.
        if (priority.value == Notification.PRIORITY_MAX) {
            Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setSound(defaultSound);
        } else if (priority.value == Notification.PRIORITY_HIGH) {
            // The pattern is: wait 200 ms, vibrate 200 ms, pause 200 ms, vibrate 200 ms.
            builder.setVibrate(new long[]{200, 200, 200, 200});
        }
        return builder;
    }

    /**
     * Executes the given app script, first adding one parameter when both key and value are given.
     */
    public static void executeScript(AppScriptInfo appScript, String messageKey, Object messageInfo) {
        // A null script throws an unchecked exception. Execution errors are reported and not
        // rethrown.
        if(appScript == null) {
            throw new RuntimeException();
        }

        if (messageKey != null && messageInfo != null) {
            // This mutates the caller's script parameters, replacing any value already under
            // messageKey.
            appScript.getParams().put(messageKey, messageInfo); // add MessageInfo payload
        }
        try {
            ServiceLocator.appScriptsExecutor().executeAppScript(appScript);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
