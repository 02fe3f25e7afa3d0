/*
 * Launches the device camera once when the dialog is first created and turns the result into a
 * callback. A photo arrives as a bitmap, which is compressed to JPEG, cached, and reported as a
 * file Uri; a video arrives as a Uri and is reported with an extracted thumbnail. Whatever the
 * outcome, including cancellation, the dialog then dismisses itself.
 */
package com.prirero.android.fragments.dialogs.feed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import support.BitmapHelper
import support.MediaUtils
import java.io.ByteArrayInputStream

/** Told what the camera took: a photo, or a video with a frame of it. */
interface CameraDialogCallbacks {
    fun onImageAvailable(imageUri: Uri)
    fun onVideoAvailable(videoUri: Uri, videoThumbnail: Bitmap)
}

/**
 * Takes a photo (or, when the block supports only videos, a video) with the device's camera app
 * and hands it to the callbacks.
 */
class CameraDialogFragment : DialogFragment() {
    /**
     * If unset, a captured photo or video is dropped, but the dialog still dismisses.
     */
    private var callbacks: CameraDialogCallbacks? = null

    fun setCameraDialogCallbacks(callbacks: CameraDialogCallbacks) {
        this.callbacks = callbacks
    }

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment is created.
     */
    private val capture = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            val video = data.data
            @Suppress("DEPRECATION")
            val photo = data.extras?.get("data") as? Bitmap
            // A data Uri with no bitmap extra is treated as a video; if no thumbnail can be
            // extracted, no callback runs.
            if (video != null && photo == null) {
                MediaUtils.extractVideoThumbnail(video)?.let { callbacks?.onVideoAvailable(video, it) }
            } else if (photo != null) {
                val path = BitmapHelper.saveToCache(ByteArrayInputStream(BitmapHelper.compressJpeg(photo).toByteArray()), "camera.jpg")
                callbacks?.onImageAvailable(Uri.fromFile(java.io.File(path)))
            }
        }
        // State loss is allowed because the result can arrive after the activity has saved its
        // state.
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation, so restoring the dialog does not launch the camera a second time.
        if (savedInstanceState == null) {
            val types = arguments?.getStringArrayList("FeedCameraDialogFragment#MEDIA_SUPPORTED_TYPES_ARG").orEmpty()
            // For example, ["video/mp4"] records a video, while ["video/mp4", "image/jpeg"] or an
            // empty list takes a photo.
            val videoOnly = types.isNotEmpty() && types.all { it.startsWith("video") }
            val intent = if (videoOnly) {
                Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    .putExtra(MediaStore.EXTRA_DURATION_LIMIT, arguments?.getInt("FeedCameraDialogFragment#MAX_VIDEO_RECORDING_LENGTH") ?: 0)
            } else {
                Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            }
            capture.launch(intent)
        }
    }
}
