/*
 * Turns the "events" entry of a bundle into broadcast intents. The entry is parsed as a JSON list,
 * or taken as a single event if parsing fails, and each entry is rendered as a template and sent
 * through BroadcastDispatcher. Afterwards the "payload" entry is parsed as a JSON map and its
 * fields are read.
 */
package app;

import android.content.Intent;
import android.os.Bundle;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.helpers.NotificationHelper;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import o.TemplateHelper;

public final class NotificationEventsTask extends PendingTask {
    private Bundle bundle;

    @Override // app.PendingTask
    public final void execute() {
        ObjectMapper mapper = ObjectMapperFactory.getObjectMapper();
        String string = this.bundle.getString("events");
        List list = new ArrayList<>();
        if (string != null) {
            try {
                // A string that is not a JSON array falls back to one event, so "open" yields
                // exactly one intent.
                list.addAll(mapper.readValue(string, List.class));
            } catch (Exception ignored) {
                if (string != null) {
                    list.add(string);
                }
            }
        }
        for (String event : (List<String>) list) {
            RenderValues renderValues = new RenderValues();
            // A failure rendering or sending one event is swallowed, so the remaining events still
            // go out.
            try {
                Intent intent = new Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION");
                intent.putExtra("target", TemplateHelper.render(event, renderValues));
                BroadcastDispatcher.getInstance().send(intent);
            } catch (Exception ignored) {
            }
        }
        this.bundle.getString("notification");
        try {
            // A missing or malformed payload makes readValue throw, and that exception is
            // swallowed.
            Map map = mapper.readValue(this.bundle.getString("payload"), Map.class);
            // the payload fields are read but not used
            map.get("flushrepl");
            map.get("type");
            map.get("eid");
            map.get("pid");
        } catch (Exception ignored) {
        }
    }

    public NotificationEventsTask(Bundle bundle) {
        // The helper is prepared at construction, before execute can run.
        NotificationHelper.Holder.getInstance().prepare();
        this.bundle = bundle;
    }
}
