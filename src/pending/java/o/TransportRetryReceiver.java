/*
 * Handles a broadcast that retries a transport upload. It reads the backend name, optional Base64
 * extras and a priority code from the intent's data URI, and an attempt number from its extras.
 * From these it builds a delivery context and queues an UploadTask.Job through the uploader.
 * RuntimeHolder.initialize must run before RuntimeHolder.instance is read.
 */
package o;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.datadog.android.log.model.LogEvent;
import com.google.android.datatransport.Priority;
import com.google.common.collect.Multimaps;

import java.util.Objects;

public class TransportRetryReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String backendName = intent.getData().getQueryParameter("backendName");
        String extras = intent.getData().getQueryParameter("extras");
        // A missing or non-numeric priority parameter throws NumberFormatException.
        int priority = Integer.valueOf(intent.getData().getQueryParameter("priority")).intValue();
        int attemptNumber = intent.getExtras().getInt("attemptNumber");
        RuntimeHolder.initialize(context);
        DeliveryContextImpl.DefaultBuilder builder = new DeliveryContextImpl.DefaultBuilder();
        Objects.requireNonNull(Priority.DEFAULT, "Null priority");
        // This default priority is set first; the chained setPriority call below then sets it from
        // the intent's code.
        builder.priority = Priority.DEFAULT;
        DeliveryContext.Builder contextBuilder = builder.setBackendName(backendName).setPriority(PriorityCodes.Mapper.fromCode(priority));
        if (extras != null) {
            // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException.
            contextBuilder.setExtras(Base64.decode(extras, 0));
        }
        UploadRuntime transportRuntime = RuntimeHolder.instance;
        if (transportRuntime == null) {
            throw new IllegalStateException("Not initialized!");
        }
        LogEvent.IconCompatParcelizer.RemoteActionCompatParcelizer backend = transportRuntime.getServices().uploader;
        DeliveryContext deliveryContext = contextBuilder.build();
        Multimaps eventContext = Multimaps.read;
        // Hands the job to backend.read's execute method instead of running the upload inside
        // onReceive.
        backend.read.execute(new UploadTask.Job(backend, deliveryContext, attemptNumber, eventContext));
    }
}
