/*
 * Jackson-bound payload of a live_app_script notification, whose data object carries an
 * AppScriptInfo from the "app_script" key and a MessageInfo from the "message" key.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

public class LiveAppScriptContent extends NotificationContent<LiveAppScriptContent.LiveAppScriptsData> {

    public static class LiveAppScriptsData extends NotificationData {

        AppScriptInfo appScriptInfo;
        MessageInfo nonActiveEventMessage;

        public AppScriptInfo getAppScriptInfo() {
            return appScriptInfo;
        }

        /**
         * The JSON key app_script, not the Java property name, selects this setter during
         * deserialization.
         */
        @JsonProperty("app_script")
        public void setAppScriptInfo(AppScriptInfo appScriptInfo) {
            this.appScriptInfo = appScriptInfo;
        }

        public MessageInfo getNonActiveEventMessage() {
            return nonActiveEventMessage;
        }

        /**
         * Jackson calls this for the "message" key, so this class and EventRemovalData read the
         * same JSON name into differently named fields.
         */
        @JsonProperty("message")
        void setNonActiveEventMessage(MessageInfo nonActiveEventMessage) {
            this.nonActiveEventMessage = nonActiveEventMessage;
        }

        @Override
        public String toString() {
            return "LiveAppScriptsData{" + "nonActiveEventMessage=" + nonActiveEventMessage + ", appScriptInfo=" +
                    appScriptInfo + '}';
        }
    }

}
