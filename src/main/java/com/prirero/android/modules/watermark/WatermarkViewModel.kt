package com.prirero.android.modules.watermark

import com.prirero.android.domain.data.model.PrireRoEvent

class WatermarkViewModel(private val event: PrireRoEvent) {

    enum class WatermarkState {
        VISIBLE, GONE
    }

    private val emailDomain = "@company.example"

    // Test events show the watermark unless the user's e-mail belongs to the staff domain
    fun watermarkState(): WatermarkState {
        // The suffix check is case-sensitive, and the leading @ keeps a domain that only ends in
        // the same text from matching.
        return if (event.isTestEvent && !(event.user?.email ?: "").endsWith(emailDomain)) {
            WatermarkState.VISIBLE
        } else {
            WatermarkState.GONE
        }
    }
}
