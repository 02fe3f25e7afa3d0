package com.prirero.android.cardblock.elements.video

import com.prirero.android.cardblock.elements.CardElementMargin
import common.AppLog

/** A video element's config: the video's URL. */
class VideoElementConfig {
    var videoUrl: String? = null
}

/** The video element's view and presenter. */
interface VideoElementContract {
    interface VideoElementView {
        fun enableVideo()
        fun disableVideo()
        fun setVideoUrl(videoUrl: String?)
        fun setBackgroundColor(colorIncoming: Int)
        fun setMargin(spaming: CardElementMargin)
    }

    interface VideoElementPresenter {
        fun setup(config: VideoElementConfig?)
    }
}

/**
 * Turns a video config into calls on the view, as the text element's presenter does for text: a
 * URL turns the video on, none turns it off with a warning.
 */
class VideoElementPresenterImpl(private val view: VideoElementContract.VideoElementView) :
    VideoElementContract.VideoElementPresenter {

    override fun setup(config: VideoElementConfig?) {
        if (config == null) throw RuntimeException("Video element config is NULL!")
        val url = config.videoUrl
        if (!url.isNullOrEmpty()) {
            view.enableVideo()
            view.setVideoUrl(url)
        } else {
            view.disableVideo()
            AppLog.warn("Block-Card: Video element configuration is missing, disable it")
        }
    }
}
