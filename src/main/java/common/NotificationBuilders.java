/*
 * Wraps androidx's NotificationCompat builder so the app can chain calls under its own names. Each
 * setter forwards to the matching NotificationCompat method and returns this Builder, so a chain
 * keeps access to setTitle, setText and setTickerText. ExpandedTextStyle does the same for the
 * big-text style.
 */
package common;

import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * The app's notification builder and its expanded-text style, on androidx's NotificationCompat
 * under the names the app calls.
 */
public final class NotificationBuilders {

    /**
     * This class only holds the nested classes and is never instantiated.
     */
    private NotificationBuilders() {}

    public static class Builder extends NotificationCompat.Builder {

        public Builder(Context context, String channelId) {
            super(context, channelId);
        }

        public Builder setTitle(CharSequence title) {
            setContentTitle(title);
            return this;
        }

        public Builder setText(CharSequence text) {
            setContentText(text);
            return this;
        }

        public Builder setTickerText(CharSequence tickerText) {
            setTicker(tickerText);
            return this;
        }

        /**
         * This and the overrides below it narrow the return type to Builder; without them a
         * chained call would return NotificationCompat.Builder and lose the app's own setters.
         */
        @Override
        public Builder setAutoCancel(boolean autoCancel) {
            super.setAutoCancel(autoCancel);
            return this;
        }

        @Override
        public Builder setContentIntent(PendingIntent intent) {
            super.setContentIntent(intent);
            return this;
        }

        @Override
        public Builder setSmallIcon(int icon) {
            super.setSmallIcon(icon);
            return this;
        }

        @Override
        public Builder setStyle(NotificationCompat.Style style) {
            super.setStyle(style);
            return this;
        }

        @Override
        public Builder setChannelId(String channelId) {
            super.setChannelId(channelId);
            return this;
        }

        @Override
        public Builder setWhen(long when) {
            super.setWhen(when);
            return this;
        }
    }

    public static class ExpandedTextStyle extends NotificationCompat.BigTextStyle {

        /**
         * Forwards to bigText, the text shown when the notification is expanded.
         */
        public ExpandedTextStyle setText(CharSequence text) {
            bigText(text);
            return this;
        }
    }
}
