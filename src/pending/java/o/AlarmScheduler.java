package o;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.impl.WorkDatabase;

final class AlarmScheduler {

    static {
        WorkLogger.createTag("Alarms");
    }

    /**
     * Schedule execution.
     */
    public static void schedule(@NonNull Context context, @NonNull WorkManagerInstance workManager,
                                @NonNull String workSpecId, long at) {
        // Get the ID value to use.
        int alarmId;
        @NonNull final WorkDatabase workDatabase = workManager.workDatabase;
        @NonNull final SystemIdDao systemIdDao = workDatabase.systemIdInfoDao();
        @Nullable final SystemIdRecord possibleWorkSpecRow = systemIdDao
                .read(workSpecId);
        if (possibleWorkSpecRow != null) {
            // There is already an alarm for this work, find the alarm ID.
            alarmId = possibleWorkSpecRow.systemId;

            // Cancel the already existing alarm!
            cancelAlarm(context, workSpecId, alarmId);

            // Now set it to new at time
            setAlarm(context, workSpecId, alarmId, at);
        } else {
            // There is no alarm already existing for this work, generate the ID.
            final IdGenerator idGenerator =
                    new IdGenerator(workDatabase);
            alarmId = idGenerator.nextAlarmId();

            // Create a row
            systemIdDao.write(new SystemIdRecord(workSpecId, alarmId));

            // Now schedule
            setAlarm(context, workSpecId, alarmId, at);
        }
    }

    /**
     * Cancel any scheduled alarm if exists.
     */
    public static void cancel(@NonNull Context context,
                              @NonNull WorkManagerInstance workManager,
                              @NonNull String workSpecId) {
        final WorkDatabase workDatabase =
                workManager.workDatabase;
        final SystemIdDao systemIdDao = workDatabase.systemIdInfoDao();

        // Fetch database record.
        @Nullable final SystemIdRecord possibleWorkSpecRow = systemIdDao
                .read(workSpecId);

        if (possibleWorkSpecRow != null) {
            // Cancel the existing alarm.
            cancelAlarm(context, workSpecId, possibleWorkSpecRow.systemId);

            // Let's also remove the record from the database.
            WorkLogger.get();
            systemIdDao.remove(workSpecId);
        }
    }

    /**
     * Schedules a system alarm that fires at the given time.
     */
    private static void setAlarm(@NonNull Context context,
                                 @NonNull String workSpecId,
                                 int alarmId,
                                 long at) {
        final AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final PendingIntent pendingIntent = PendingIntent.getService(
                context,
                alarmId,
                AlarmIntents.createIntent(context, workSpecId),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_UPDATE_CURRENT);

        if (alarmManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, at, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, at, pendingIntent);
            }
        }
    }

    /**
     * Cancels an already existing alarm.
     */
    private static void cancelAlarm(
            @NonNull Context context, @NonNull String workSpecId, int alarmId) {
        final AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_NO_CREATE;
        PendingIntent pendingIntent = PendingIntent.getService(
                context,
                alarmId,
                AlarmIntents.createIntent(context, workSpecId),
                flags);

        if (pendingIntent != null && alarmManager != null) {
            WorkLogger.get();
            Integer.valueOf(alarmId);
            alarmManager.cancel(pendingIntent);
        }
    }
}
