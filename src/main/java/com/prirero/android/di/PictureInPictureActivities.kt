package com.prirero.android.di

/**
 * The screens that can go on in picture-in-picture: the video call and the virtual session
 * (livestream). Events name which of them are to close.
 */
enum class PictureInPictureActivities {
    VideoCall,
    VirtualSession
}
