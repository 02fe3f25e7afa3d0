/*
 * Turns the URI's parameters into an in-app notification broadcast. The parameters are bound to a
 * name and a data map, then sent through the application-wide BroadcastManager as an
 * InAppNotificationIntent. Nothing is sent when the URI carries no parameters at all.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.appreload.intents.InAppNotificationIntent;

import java.util.LinkedHashMap;

import o.BroadcastManager;
import common.MainApplication;

class PostInAppNotificationFunction extends UIPrireRoFunction
{
    private static final String TAG = PostInAppNotificationFunction.class.getSimpleName();

    @Override
    public void execute(Fragment frg)
    {
        // Null only when the URI has no parameters; if parsing fails, a blank instance comes back,
        // so name and data may still be null here.
        final InAppNotificationParams params = getParameters(InAppNotificationParams.class);
        if(null == params)
        {
            return;
        }

        final String name = params.getName();
        final LinkedHashMap<String, Object> notificationData = params.getNotificationData();

        final BroadcastManager broadcastManager = BroadcastManager.getInstance(MainApplication.getInstance());

        broadcastManager.sendBroadcast(new InAppNotificationIntent(name, notificationData));
    }

    /**
     * Jackson fills this from the JSON keys "name" and "data"; the data map keeps the key order of
     * the source.
     */
    public static class InAppNotificationParams
    {
        @JsonProperty("name")
        String name;

        @JsonProperty("data")
        LinkedHashMap<String, Object> notificationData;

        public String getName()
        {
            return name;
        }

        public LinkedHashMap<String, Object> getNotificationData()
        {
            return notificationData;
        }
    }
}
