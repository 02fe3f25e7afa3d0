/*
 * Reads step counts from Google Fit. Callers first check or request the activity recognition and
 * Fit permissions. They can then subscribe a data type for recording and read history. readSteps
 * builds one aggregated request in one-minute buckets and sums the step values in every data set,
 * skipping hand-entered points. It reports the total through a StepReader.Callback. getStepCount
 * turns that callback into a suspend call that returns a map of the range and the count.
 * Subscribing and reading both depend on a last signed-in Google account.
 */
package o

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import common.MainApplication
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object StepManager : StepReader {

    /**
     * Only delegates to FeatureFlags; readSteps and subscribe do not check this flag themselves.
     */
    fun isFitnessEnabled(): Boolean = FeatureFlags.isFitnessEnabled()

    /**
     * Checked on every call and not cached, so a permission revoked in settings shows up the next
     * time this is called.
     */
    fun hasActivityRecognitionPermission(activity: Activity): Boolean =
        (ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACTIVITY_RECOGNITION
        ) == PackageManager.PERMISSION_GRANTED)

    fun requestActivityRecognition(activity: Activity) {
        // The request code 1004 comes back in the activity's permission-result callback, where it
        // tells this request apart from the Fit request, which uses 1003.
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
            1004
        )
    }

    fun buildFitnessOptions(): FitnessOptions {
        // These options are the set that hasFitnessPermissions checks and
        // requestFitnessPermissions asks the user to grant.
        return FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
            .build()
    }

    fun hasFitnessPermissions(activity: Activity, fitnessOptions: FitnessOptions): Boolean {
        return GoogleSignIn.hasPermissions(
            GoogleSignIn.getLastSignedInAccount(activity),
            fitnessOptions
        )
    }

    fun requestFitnessPermissions(activity: Activity, fitnessOptions: FitnessOptions) {
        // Starts the Fit consent flow for the last signed-in account; the outcome arrives in the
        // activity's result callback under request code 1003.
        GoogleSignIn.requestPermissions(
            activity,
            1003,
            GoogleSignIn.getLastSignedInAccount(activity),
            fitnessOptions
        )
    }


    fun subscribe(activity: Activity, dataType: DataType) {
        // With no signed-in account, the !! throws before any subscription is made. A failed
        // subscription is only logged; the caller gets no result.
        Fitness.getRecordingClient(activity, GoogleSignIn.getLastSignedInAccount(activity)!!)
            .subscribe(dataType)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    StepLogger.info("StepManager - Successfully subscribed to data type: ${dataType.name}")
                } else {
                    StepLogger.error("StepManager - There was a problem subscribing to data type ${dataType.name}: ${task.exception}")
                }
            }
    }

    /**
     * Reads the steps taken between [from] and [to] (in seconds) and reports the total
     * to [resultCallback].
     */
    fun readSteps(context: Context, from: Long, to: Long, resultCallback: StepReader.Callback) {
        // Without an account, the callback receives an error and no request is sent.
        val googleSignInAccount = GoogleSignIn.getLastSignedInAccount(context)

        if (googleSignInAccount != null) {
            val request =
                buildReadRequest(from, to)

            Fitness .getHistoryClient(context, googleSignInAccount)
                .readData(request)
                .addOnSuccessListener { response ->
                    var steps = 0

                    // The request is bucketed by time, so results normally arrive in buckets; the
                    // flat dataSets path is used only when there are none. For example, from=1000
                    // to=1600 seconds gives up to ten one-minute buckets, and their sums all add
                    // into one total.
                    if (response.buckets.count() > 0) {
                        for (bucket in response.buckets) {
                            for (dataSet in bucket.dataSets) {
                                steps = countSteps(dataSet.dataPoints, steps)
                            }
                        }
                    } else {
                        if (response.dataSets.size > 0) {
                            for (dataSet in response.dataSets) {
                                steps = countSteps(dataSet.dataPoints, steps)
                            }
                        }
                    }

                    resultCallback.onValueReady(steps)
                }
                .addOnFailureListener { error -> resultCallback.onValueError(error.message) }

        } else {
            resultCallback.onValueError("GoogleSignInAccount is Null")
            StepLogger.error("StepManager - GoogleSignIn is Null, did u call StepManager.init()?")
        }
    }

    suspend fun getStepCount(from: Long, to: Long): Map<String, Any> {
        // Uses the application context, so no Activity is needed.
        val context: Context = MainApplication.context
        // Suspends until StepCallback resumes the continuation. Each path in readSteps calls the
        // callback once, so the continuation resumes only once.
        return suspendCoroutine { continuation ->
            readSteps(context, from, to, StepCallback(continuation = continuation, from = from, to = to))
        }
    }

    private class StepCallback(
        private val continuation: Continuation<Map<String, Any>>,
        private val from: Long,
        private val to: Long
    ) :
        StepReader.Callback {
        override fun onValueReady(result: Int) {
            // Echoes the requested range next to the count, for example {from=1000, to=1600,
            // steps=25}.
            continuation.resume(
                mapOf(
                    "from" to from,
                    "to" to to,
                    "steps" to result,
                )
            )
        }

        override fun onValueError(errorMessage: String?) {
            // The coroutine resumes by throwing. A null message falls back to the
            // signed-in-account text, even when the failure came from the history read.
            continuation.resumeWithException(
                Exception(
                    errorMessage ?: "StepManager - GoogleSignIn is Null, did u call StepManager.init() ?"
                )
            )
        }
    }

    private fun buildReadRequest(from: Long, to: Long): DataReadRequest {
        // Aggregates from the derived estimated_steps stream published by the Google Play services
        // package.
        val dataSource: DataSource = DataSource.Builder()
            .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .setType(DataSource.TYPE_DERIVED)
            .setStreamName("estimated_steps")
            .setAppPackageName("com.google.android.gms")
            .build()

        return DataReadRequest.Builder()
            .aggregate(dataSource, DataType.AGGREGATE_STEP_COUNT_DELTA)
            .bucketByTime(1, TimeUnit.MINUTES)
            .setTimeRange(from, to, TimeUnit.SECONDS)
            .build()
    }


    /**
     * Adds onto the steps passed in and returns the new total, which lets readSteps carry one
     * running sum through every data set. For example, a carried 17 plus points of 5 and 3 returns
     * 25.
     */
    private fun countSteps(dataPoints: List<DataPoint>, steps: Int): Int {
        var count = steps
        for (dataPoint in dataPoints) {
            // Steps entered by hand are not counted
            if (dataPoint.originalDataSource.streamName != "user_input") {
                // Each field of the point's data type is added as an int, so a type with several
                // fields adds every one of them.
                for (field in dataPoint.dataType.fields) {
                    val value = dataPoint.getValue(field)
                    count += value.asInt()
                }
            }
        }

        return count
    }

}
