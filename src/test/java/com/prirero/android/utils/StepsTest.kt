/*
 * Tests StepManager.getStepCount against Robolectric's Google Fit history. With no signed-in
 * account it fails with a fixed message; after a Google account is added, four step points are
 * inserted and the range from 0 to 3600 s is read back. The stepCount helper runs the suspend call
 * and turns its outcome into a Result.
 */
package com.prirero.android.utils

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Looper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.prirero.android.PrireRoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import o.StepManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The step count read through StepManager from the (stand-in) Google Fit history. */
@RunWith(RobolectricTestRunner::class)
class StepsTest {
    /**
     * Dispatchers.Unconfined runs the call on this thread until it suspends; idling the main
     * looper lets callbacks posted there finish it, and runCatching keeps a thrown failure as the
     * Result.
     */
    private fun stepCount(from: Long, to: Long): Result<Map<String, Any>> {
        val result = CoroutineScope(Dispatchers.Unconfined).async { runCatching { StepManager.getStepCount(from, to) } }
        shadowOf(Looper.getMainLooper()).idle()
        return runBlocking { result.await() }
    }

    /**
     * Each point covers the 30 s ending at endSeconds, on a raw TYPE_STEP_COUNT_DELTA source named
     * by stream.
     */
    private fun point(stream: String, steps: Int, endSeconds: Long): DataPoint {
        val source = DataSource.Builder().setDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .setType(DataSource.TYPE_RAW).setStreamName(stream).setAppPackageName("com.example.device").build()
        return DataPoint.builder(source).setField(Field.FIELD_STEPS, steps)
            .setTimeInterval(endSeconds - 30, endSeconds, TimeUnit.SECONDS).build()
    }

    @Test
    fun stepsOfTheRangeAreSummedWithoutHandEnteredOnes() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        assertEquals("GoogleSignInAccount is Null", stepCount(0, 3600).exceptionOrNull()?.message)

        shadowOf(AccountManager.get(activity)).addAccount(Account("walker@example.com", "com.google"))
        val account = GoogleSignIn.getLastSignedInAccount(activity)!!
        // For 0–3600 s: 120 (70–100 s) and 30 (1870–1900 s) count; the user_input 5000 is left out
        // as hand-entered; 70 (3970–4000 s) is out of range; 120 + 30 = 150.
        val points = listOf(point("step_counter", 120, 100), point("step_counter", 30, 1900),
            point("user_input", 5000, 2000), point("step_counter", 70, 4000))
        Fitness.getHistoryClient(activity, account).insertData(DataSet(points))

        val read = stepCount(0, 3600).getOrThrow()
        assertEquals(150, read["steps"])
        // from and to come back as the Long values that were passed in.
        assertEquals(0L, read["from"])
        assertEquals(3600L, read["to"])
    }
}
