package com.prirero.android.screens

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.modules.watermark.WatermarkViewModel
import com.prirero.android.modules.watermark.WatermarkViewModel.WatermarkState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A test event asks for the watermark, unless its user is staff; a live event never does. */
@RunWith(RobolectricTestRunner::class)
class WatermarkTest {
    private fun state(test: Boolean, email: String?) =
        WatermarkViewModel(PrireRoEvent(isTestEvent = test, user = User(email))).watermarkState()

    @Test
    fun testEventsShowTheWatermarkToOutsiders() {
        assertEquals(WatermarkState.VISIBLE, state(true, "guest@mail.example"))
        assertEquals(WatermarkState.VISIBLE, state(true, null))
        // "...company.example" without the @ is not the staff domain
        assertEquals(WatermarkState.VISIBLE, state(true, "x@notcompany.example"))
        assertEquals(WatermarkState.GONE, state(true, "staff@company.example"))
        assertEquals(WatermarkState.GONE, state(false, "guest@mail.example"))
    }
}
