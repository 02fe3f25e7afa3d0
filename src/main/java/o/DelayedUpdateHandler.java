/*
 * Turns reload intents into callbacks, either at once or batched over a delay. With no delay, each
 * intent becomes one document change, one notification map or a plain onNotify. With a delay,
 * changes queue in arrival order and notification data is grouped by name until onDelayFinished
 * delivers both and clears them. Each immediate delivery and each flush ends with
 * markUpdateAsDone.
 */
package o;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class DelayedUpdateHandler extends common.DelayedReloadReceiver {
    LinkedList<HashMap<String, Object>> receivedDelayedChanges = new LinkedList<>();
    Map<String, ArrayList<HashMap<String, Object>>> receivedDelayedNoticesData = new HashMap();

    @Override
    public void handleReloadIntent(Intent intent) {
        // Both flags are read before branching, and a document change wins over a notification
        // when both are set.
        boolean isDocumentChanged = isDocumentChanged(intent);
        boolean isInAppNotificationFired = isInAppNotificationFired(intent);
        if (!shouldDelayUpdate()) {
            if (isDocumentChanged) {
                onDocumentChanged(Collections.singletonList(getChangedDocument(intent)));
            } else if (isInAppNotificationFired) {
                // Builds the same name-to-list shape the delayed path produces, holding a single
                // item.
                HashMap hashMap = new HashMap();
                ArrayList arrayList = new ArrayList();
                arrayList.add(getInAppNotificationData(intent));
                hashMap.put(getInAppNotificationName(intent), arrayList);
                onNotificationData(Collections.unmodifiableMap(hashMap));
            } else {
                onNotify();
            }
            markUpdateAsDone();
            return;
        }
        // An intent that is neither a change nor a notification queues nothing but still issues
        // the delay, so the later flush calls onNotify if both queues are still empty.
        if (isDocumentChanged) {
            this.receivedDelayedChanges.add(getChangedDocument(intent));
        } else if (isInAppNotificationFired) {
            ArrayList<HashMap<String, Object>> arrayList2 = this.receivedDelayedNoticesData.get(getInAppNotificationName(intent));
            if (arrayList2 == null) {
                ArrayList<HashMap<String, Object>> arrayList3 = new ArrayList<>();
                this.receivedDelayedNoticesData.put(getInAppNotificationName(intent), arrayList3);
                arrayList2 = arrayList3;
            }
            arrayList2.add(getInAppNotificationData(intent));
        }
        issueUpdateDelay();
    }

    @Override
    public void onDelayFinished() {
        boolean hasChanges = !this.receivedDelayedChanges.isEmpty();
        boolean hasNotices = !this.receivedDelayedNoticesData.isEmpty();
        if (hasChanges || hasNotices) {
            if (hasChanges) {
                // The queue is copied before wrapping, so the clear below does not empty the list
                // handed out.
                onDocumentChanged(Collections.unmodifiableList(new LinkedList(this.receivedDelayedChanges)));
            }
            if (hasNotices) {
                onNotificationData(Collections.unmodifiableMap(this.receivedDelayedNoticesData));
            }
        } else {
            onNotify();
        }
        this.receivedDelayedChanges.clear();
        this.receivedDelayedNoticesData.clear();
        markUpdateAsDone();
    }

    protected abstract void onDocumentChanged(List<HashMap<String, Object>> list);

    protected void onNotificationData(Map<String, ArrayList<HashMap<String, Object>>> map) {
    }

    protected abstract void onNotify();
}
