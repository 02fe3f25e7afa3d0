/*
 * Translates a unit of work and its constraints into a JobInfo for the platform JobScheduler,
 * aimed at SystemJobService. convert copies each constraint onto a JobInfo.Builder, choosing by
 * API level which builder calls to make. It also stores the work id and a periodic flag in the
 * job's extras.
 */
package o;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.PersistableBundle;

import androidx.work.BackoffPolicy;
import androidx.work.NetworkType;
import androidx.work.impl.background.systemjob.SystemJobService;

final class SystemJobInfoConverter {
    private final ComponentName componentName;

    static {
        WorkLogger.tagWithPrefix("SystemJobInfoConverter");
    }

    SystemJobInfoConverter(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.componentName = new ComponentName(applicationContext, SystemJobService.class);
    }

    /**
     * i becomes the JobInfo job id.
     */
    final JobInfo convert(WorkSpecInfo workSpec, int i) {
        int i2;
        WorkConstraints constraints = workSpec.constraints;
        PersistableBundle persistableBundle = new PersistableBundle();
        boolean wasStopped = false;
        persistableBundle.putString("EXTRA_WORK_SPEC_ID", workSpec.id);
        // Any nonzero interval marks the work as periodic.
        persistableBundle.putBoolean("EXTRA_IS_PERIODIC", workSpec.intervalDuration != 0);
        JobInfo.Builder requiresDeviceIdle = new JobInfo.Builder(i, this.componentName).setRequiresCharging(constraints.requiresCharging).setRequiresDeviceIdle(constraints.requiresDeviceIdle);
        requiresDeviceIdle.setExtras(persistableBundle);
        NetworkType requiredNetworkType = constraints.requiredNetworkType;
        // From API 30 a temporarily unmetered requirement is expressed as a NetworkRequest with a
        // capability; below 30 it reaches the default branch and falls back to any network.
        if (Build.VERSION.SDK_INT < 30 || requiredNetworkType != NetworkType.TEMPORARILY_UNMETERED) {
            // Values are JobInfo network types: 0 none, 1 any, 2 unmetered, 3 not roaming, 4
            // metered; a type the API level cannot express is logged and widened to 1.
            switch (requiredNetworkType) {
                case NOT_REQUIRED:
                    i2 = 0;
                    break;
                case CONNECTED:
                    i2 = 1;
                    break;
                case UNMETERED:
                    i2 = 2;
                    break;
                case NOT_ROAMING:
                    if (Build.VERSION.SDK_INT >= 24) {
                        i2 = 3;
                        break;
                    }
                    WorkLogger.logFallback();
                    i2 = 1;
                    break;
                case METERED:
                    if (Build.VERSION.SDK_INT >= 26) {
                        i2 = 4;
                        break;
                    }
                    WorkLogger.logFallback();
                    i2 = 1;
                    break;
                default:
                    WorkLogger.logFallback();
                    i2 = 1;
                    break;
            }
            requiresDeviceIdle.setRequiredNetworkType(i2);
        } else {
            // 25: network capability for temporarily unmetered networks
            requiresDeviceIdle.setRequiredNetwork(new NetworkRequest.Builder().addCapability(25).build());
        }
        if (!constraints.requiresDeviceIdle) {
            // Backoff is skipped for idle jobs, which JobInfo.Builder rejects at build time;
            // LINEAR maps to 0 and every other policy maps to 1, exponential.
            requiresDeviceIdle.setBackoffCriteria(workSpec.backoffDelayDuration, workSpec.backoffPolicy == BackoffPolicy.LINEAR ? 0 : 1);
        }
        // Delay until the next run, clamped at zero: a run due 3000 ms from now gives 3000, and an
        // overdue one gives 0.
        long max = Math.max(workSpec.calculateNextRunTime() - System.currentTimeMillis(), 0);
        // Up to API 28 the latency is always set, even to zero; later it is set only when
        // positive, and zero-delay work that is not expedited is marked important while in the
        // foreground.
        if (Build.VERSION.SDK_INT <= 28) {
            requiresDeviceIdle.setMinimumLatency(max);
        } else if (max > 0) {
            requiresDeviceIdle.setMinimumLatency(max);
        } else if (!workSpec.expedited) {
            requiresDeviceIdle.setImportantWhileForeground(true);
        }
        // Content URI triggers need API 24 and are added only when present; flag 1 also reports
        // changes to descendants.
        if (Build.VERSION.SDK_INT >= 24 && constraints.contentUriTriggers.triggers.size() > 0) {
            for (ContentUriTriggerSet.Trigger trigger : constraints.contentUriTriggers.triggers) {
                requiresDeviceIdle.addTriggerContentUri(new JobInfo.TriggerContentUri(trigger.uri, trigger.triggeredForDescendants ? 1 : 0));
            }
            requiresDeviceIdle.setTriggerContentUpdateDelay(constraints.contentTriggerUpdateDelayMillis).setTriggerContentMaxDelay(constraints.contentTriggerMaxDelayMillis);
        }
        requiresDeviceIdle.setPersisted(false);
        if (Build.VERSION.SDK_INT >= 26) {
            requiresDeviceIdle.setRequiresBatteryNotLow(constraints.requiresBatteryNotLow).setRequiresStorageNotLow(constraints.requiresStorageNotLow);
        }
        // Any positive stop reason counts as having been stopped before.
        if (workSpec.stopReason > 0) {
            wasStopped = true;
        }
        // A job is expedited only if the platform supports it, the work asks for it, it has
        // never been stopped, and it has no minimum latency.
        if (ExpeditedSupport.isSupported() && workSpec.expedited && !wasStopped && max <= 0) {
            requiresDeviceIdle.setExpedited(true);
        }
        return requiresDeviceIdle.build();
    }
}
