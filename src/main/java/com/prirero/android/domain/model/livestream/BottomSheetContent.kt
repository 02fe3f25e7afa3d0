package com.prirero.android.domain.model.livestream

/**
 * What the live stream's bottom sheet shows; type is the translation key of its title.
 */
enum class BottomSheetContent(val type: String) {
    NONE(""),
    QUESTION("qna.title"),
    POLL("live-stream.polling.title"),
    CAPTIONS("live-stream.captions.title")
}
