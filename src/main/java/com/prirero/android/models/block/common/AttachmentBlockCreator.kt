/*
 * Drives a form block that lets the user attach one photo or video, either picked from the gallery
 * or captured through a camera dialog, and then previews it with a remove button. The block
 * switches between a picker layout and a preview layout. A URL in the content, or an image chosen
 * in this session, selects the preview; removing clears all attachment state and returns to the
 * picker. Images are re-encoded as JPEG into a cache file on the IO dispatcher before being shown,
 * and videos play through a VideoController. The view holder keeps the selected URIs, the
 * thumbnail and a video flag, and turns them into the map returned as the block's input value.
 */
package com.prirero.android.models.block.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import com.google.android.gms.common.util.IOUtils
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.dialogs.feed.CameraDialogCallbacks
import com.prirero.android.fragments.dialogs.feed.CameraDialogFragment
import com.prirero.android.fragments.dialogs.feed.CompressingVideoDialog
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.watkins.R

import java.io.ByteArrayInputStream
import java.util.HashMap

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import o.findInterceptingOnItemTouchListener
import support.AppComponents
import support.AppImageView
import support.BitmapHelper
import support.ContextProvider
import support.MediaUtils
import support.PlayerView
import support.UriHelper
import support.VideoController
import support.VideoControllerFactory
import support.activityOf
import support.applyRenderValues
import support.fragmentOf
import support.loadImage
import support.logException
import support.runAfterDelay

class AttachmentBlockCreator : NewBlockCreator<AttachmentContent, AttachmentBlockCreator.AttachmentViewHolder>() {

    private var mCompressingVideoDialog : CompressingVideoDialog? = null
    /**
     * Built anew each time placePreviewVideo runs and null until then, so the visibility callbacks
     * do nothing before a video has been placed.
     */
    private var mController: VideoController? = null
    /**
     * Image chosen from the gallery or camera in this session; getUrl falls back to it when the
     * content has no URL.
     */
    private var mImageUri: Uri? = null

    /**
     * Chooses the starting layout: with no content URL and no chosen image the picker is shown,
     * otherwise the image preview.
     */
    override fun setupBlockView(): AttachmentBlockCreator {
        super.setupBlockView()

        if (TextUtils.isEmpty(getUrl())) {
            setPickerMode()
        } else {
            setImagePreviewMode()
        }
        return this
    }

    override fun themeBlockView(): AttachmentBlockCreator {
        blockDirectives.apply {
            if (has(THEME_LABEL_COLOR)) {
                // The color text is first passed through the render values and then looked up by
                // ThemeHelper; the !! means a name that ThemeHelper cannot resolve throws here.
                val labelColor = applyRenderValues(path(THEME_LABEL_COLOR).asText(), getRenderValues())
                viewHolder.mRemoveBtn.setTextColor(ThemeHelper.instance().colorFor(labelColor)!!)
            }

            if (has(THEME_BUTTON_GRAVITY)) {
                // The directive text maps to a horizontal gravity: "center" and "right" get their
                // own values, and any other text, such as "left", becomes LEFT.
                val buttonGravity = path(THEME_BUTTON_GRAVITY).asText()
                (viewHolder.mRemoveBtn.layoutParams as LinearLayout.LayoutParams).apply {
                    gravity = when (buttonGravity) {
                        "center" -> {
                            Gravity.CENTER_HORIZONTAL
                        }
                        "right" -> {
                            Gravity.RIGHT
                        }
                        else -> {
                            Gravity.LEFT
                        }
                    }
                    // The params are assigned back to the button so that the new gravity takes
                    // effect.
                    viewHolder.mRemoveBtn.layoutParams = this
                }
            }
        }
        return this
    }

    /**
     * Playback follows visibility: showing the block resumes the preview video and hiding it
     * pauses it.
     */
    override fun onBlockVisible() {
        super.onBlockVisible()
        resumeVideoEventually()
    }

    private fun resumeVideoEventually() {
        mController?.play()
    }

    override fun onBlockHidden() {
        super.onBlockHidden()
        pauseVideoEventually()
    }

    private fun pauseVideoEventually() {
        mController?.pause()
    }

    /**
     * The content URL takes precedence; mImageUri is only used when the content gave no URL or
     * clearPreviewStatus has set it to null.
     */
    private fun getUrl(): String? = blockContent!!.url ?: (mImageUri?.toString())


    private fun setPickerMode() {
        viewHolder.mPickerLayout.visibility = View.VISIBLE
        viewHolder.mPreviewLayout.visibility = View.GONE

        // Each icon is loaded only when its rendered URL is non-empty; otherwise the layout's own
        // image stays.
        optionalRender(blockContent!!.galleryIconUrl).takeIf { !TextUtils.isEmpty(it) }?.also {
            loadImage(it, viewHolder.mGalleryIcon)
        }

        optionalRender(blockContent!!.cameraIconUrl).takeIf { !TextUtils.isEmpty(it) }?.also {
            loadImage(it, viewHolder.mCameraIcon)
        }

        // Resolves the theme's borderless selectable background so both options get the platform's
        // touch feedback.
        val typedValue = TypedValue().apply {
            viewHolder.blockView.context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, this, true)
        }

        viewHolder.rlGallery.setBackgroundResource(typedValue.resourceId)
        viewHolder.rlCamera.setBackgroundResource(typedValue.resourceId)

        // The camera option is hidden on devices that report no cameras.
        if (Camera.getNumberOfCameras() > 0) {
            viewHolder.rlCamera.visibility = View.VISIBLE
            // On a tap, camera permission is requested, and the dialog opens only from the grant
            // callback.
            viewHolder.rlCamera.setOnClickListener {
                try {
                    viewHolder.itemView.fragmentOf<BlocksNavFragment>().requestCameraPermission {
                        val args = Bundle()
                        // Computes the screen centre of the camera button for the dialog. For
                        // example, a button at (100, 400) measuring 80 by 60 gives (140, 430).
                        val position = intArrayOf(0, 0)
                        viewHolder.rlCamera.getLocationOnScreen(position)
                        position[0] += (viewHolder.rlCamera.measuredWidth / 2)
                        position[1] += (viewHolder.rlCamera.measuredHeight / 2)

                        val activity = viewHolder.itemView.activityOf()!!

                        args.apply {
                            putInt("FeedCameraDialogFragment#EVENT_X", position[0])
                            putInt("FeedCameraDialogFragment#EVENT_Y", position[1])
                            putInt("FeedCameraDialogFragment#MAX_VIDEO_RECORDING_LENGTH", blockContent!!.videoMaxLength)
                            putStringArrayList("FeedCameraDialogFragment#MEDIA_SUPPORTED_TYPES_ARG", blockContent!!.supportedTypes)
                            // A capture of the whole window is passed as the dialog's clipping
                            // background, so it is taken before the dialog is shown.
                            putParcelable("CameraDialogFragment#ClippingBackground", BitmapHelper.captureView(activity.window.decorView.rootView))
                        }

                        val dialogFragment = CameraDialogFragment().apply {
                            arguments = args
                            setCameraDialogCallbacks(object : CameraDialogCallbacks {
                                // A captured photo goes through the same compress-and-cache path
                                // as a gallery pick.
                                override fun onImageAvailable(imageUri: Uri) {
                                    viewHolder.isVideoPost = false
                                    mImageUri = imageUri
                                    showPreviewImage(imageUri)
                                }

                                // The original URI and thumbnail are kept. placePreviewVideo then
                                // replaces videoUri with a URI parsed from the path alone.
                                override fun onVideoAvailable(videoUri: Uri, videoThumbnail: Bitmap) {
                                    viewHolder.apply {
                                        isVideoPost = true
                                        this.videoUri = videoUri
                                        this.videoThumbnail = videoThumbnail
                                        placePreviewVideo(videoUri.path)
                                    }
                                }

                            })
                        }
                        dialogFragment.show(activity.supportFragmentManager, "FeedCameraDialog")
                    }

                } catch (e: Exception) {
                    logException(e)
                }
            }
        } else {
            viewHolder.rlCamera.visibility = View.GONE
        }

        viewHolder.rlGallery.setOnClickListener { requestImageFromGallery() }
    }

    /**
     * The picked URI is stored first because placePreviewImage later copies mImageUri into the
     * view holder. A null result only clears mImageUri and shows no preview.
     */
    private fun requestImageFromGallery() {
        try {
            viewHolder.itemView.fragmentOf<BlocksNavFragment>().requestImageFromGallery {
                mImageUri = it
                mImageUri?.let { imageUri -> showPreviewImage(imageUri) }
            }
        } catch (e: Exception) {
            logException(e)
        }
    }

    /**
     * Saves only the view holder's URIs and thumbnail, not the cached image path in the image tag,
     * so a restore re-runs the compression from imageUri.
     */
    override fun getBundleToRestore(): Bundle = Bundle().also {
        it.putParcelable("imageUri", viewHolder.imageUri)
        it.putParcelable("videoUri", viewHolder.videoUri)
        it.putParcelable("videoThumbnail", viewHolder.videoThumbnail)
    }

    override fun restoreFromBundle(savedInstanceState: Bundle) {
        // Reads the nested bundle stored under "blocks_nav_" plus this block's input key. A
        // missing bundle leaves the block as it is.
        val bundle = savedInstanceState.getBundle("blocks_nav_" + getBlockInputKey())
        if (bundle != null) {
            // Images
            val imageUri = bundle.getParcelable<Uri>("imageUri")
            if (imageUri != null) {
                mImageUri = imageUri
                showPreviewImage(imageUri)
            }

            // Videos
            val videoUri = bundle.getParcelable<Uri>("videoUri")
            if (videoUri != null) {
                // The thumbnail is set before placePreviewVideo so that inputValue can size the
                // video. A new controller is then built from the encoded path.
                viewHolder.apply {
                    videoThumbnail = bundle.getParcelable("videoThumbnail")
                    placePreviewVideo(videoUri.encodedPath)
                }
            }
        }
    }

    /**
     * Shows the preview layout and loads the current URL into the image view when it renders to
     * something non-empty. The remove button gets the photo label and returns the block to the
     * picker.
     */
    private fun setImagePreviewMode() {
        viewHolder.mPickerLayout.visibility = View.GONE
        viewHolder.mPreviewLayout.visibility = View.VISIBLE

        getUrl()?.let {
            val imageUrl = optionalRender(it)
            if (!TextUtils.isEmpty(imageUrl)) {
                loadImage(imageUrl, viewHolder.mImage)
            }
        }

        viewHolder.mRemoveBtn.apply {
            text = optionalRender(getRemoveImageLabel(blockContent!!))
            setOnClickListener {
                clearPreviewStatus()
                setPickerMode()
            }
        }
    }

    /**
     * Unlike the image mode, this loads no image. The remove action also releases the controller
     * before the state is cleared.
     */
    private fun setVideoPreviewMode() {
        viewHolder.mPickerLayout.visibility = View.GONE
        viewHolder.mPreviewLayout.visibility = View.VISIBLE

        viewHolder.mRemoveBtn.apply {
            text = optionalRender(getRemoveVideoLabel(blockContent!!))
            setOnClickListener {
                releaseExoVideoPlayer()
                clearPreviewStatus()
                setPickerMode()
            }
        }
    }

    /**
     * Resets every piece of attachment state. Nulling both the content URL and mImageUri makes
     * getUrl return null. With the drawable removed, getImageInput returns an empty map even
     * though the image tag still holds its old path.
     */
    private fun clearPreviewStatus() {
        viewHolder.mImage.setImageDrawable(null)
        blockContent!!.url = null
        mImageUri = null
        viewHolder.imageUri = null
        viewHolder.videoUri = null
        viewHolder.isVideoPost = false
        viewHolder.videoThumbnail = null
    }

    private fun showPreviewImage(imageUri: Uri) {
        // The source bitmap is decoded on the calling thread before the coroutine starts; only the
        // JPEG compression and the cache write run on the IO dispatcher.
        val bitmap = BitmapHelper.loadBitmap(ContextProvider.currentContext().contentResolver, imageUri, true)

        // Any failure in the launched coroutine, including one thrown inside the IO block, is
        // logged. It then builds a localized prompt whose try-again action reopens the gallery
        // picker and whose dismiss action closes it.
        val showFormatNotSupportedExceptionCoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
            logException(exception)

            AppComponents.localizedStrings().apply {
                findInterceptingOnItemTouchListener(viewHolder.blockView.context)
                        .AudioAttributesCompatParcelizer(text("camera_nav.image_format_not_supported"))
                        .`MediaBrowserCompat$ItemReceiver`(text("general.try_again")) { dialog, _ ->
                            requestImageFromGallery()
                            dialog.dismiss()
                        }
                        .RemoteActionCompatParcelizer(text("general.dismiss")) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .AudioAttributesCompatParcelizer()
            }
        }

        AppComponents.instance.appScope.launch(showFormatNotSupportedExceptionCoroutineExceptionHandler) {
            val imagePath = withContext(Dispatchers.IO) {
                val resolvedPath = UriHelper.resolveImageUri(ContextProvider.currentContext(), imageUri)
                val stream = BitmapHelper.compressJpeg(bitmap)
                val bytes = stream.toByteArray()
                // The compressed stream is closed once its bytes are copied; the cache write reads
                // from a new ByteArrayInputStream over those bytes.
                IOUtils.closeQuietly(stream)
                // The cache file is named after the last path segment of the path resolved from
                // the URI.
                BitmapHelper.saveToCache(ByteArrayInputStream(bytes), Uri.parse(resolvedPath).lastPathSegment)
            }
            placePreviewImage(imagePath)
        }

    }

    /**
     * Runs once the cache file exists. Switching to preview mode first wires the remove button
     * with the photo label; the bitmap decoded from the file is then shown.
     */
    private fun placePreviewImage(compressedImagePath: String) {
        val bitmap = BitmapFactory.decodeFile(compressedImagePath)
        setImagePreviewMode()
        viewHolder.mImage.setImageBitmap(bitmap)
        // The tag keeps the saved file path for the input value
        viewHolder.mImage.tag = compressedImagePath
        // Copying mImageUri here is what lets getBundleToRestore save the image.
        viewHolder.imageUri = mImageUri
    }

    private fun showPreviewVideo(videoUri: Uri) {
        if (MediaUtils.isVideoTooLong(videoUri, getVideoMaxLengthInMillis())) {
            Toast.makeText(ContextProvider.currentContext(), "Video cannot last more than ${blockContent!!.videoMaxLength} sec", Toast.LENGTH_SHORT).show()
        } else {
            showCompressingVideoDialog()

            val showPreviewVideoCoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
                logException(exception)
                Toast.makeText(ContextProvider.currentContext(), "Video file is corrupted or empty", Toast.LENGTH_SHORT).show()
            }

            AppComponents.instance.appScope.launch {
                val videoPath = withContext(Dispatchers.IO + showPreviewVideoCoroutineExceptionHandler) {
                    prepareVideo(videoUri)
                }
                videoPath?.let { placePreviewVideo(it) }
                dismissCompressingVideoDialog()
            }
        }
    }

    private fun getVideoMaxLengthInMillis(): Long = blockContent!!.videoMaxLength * 1000L

    private fun showCompressingVideoDialog() {
        mCompressingVideoDialog = CompressingVideoDialog.newInstance()
        val activity = viewHolder.itemView.activityOf()
        mCompressingVideoDialog!!.showNow(activity!!.supportFragmentManager, "FeedCompressVideoDialog")
    }

    private fun dismissCompressingVideoDialog() {
        mCompressingVideoDialog?.dismiss()
    }

    private fun prepareVideo(videoUri: Uri?): String? {
        viewHolder.videoThumbnail = MediaUtils.extractVideoThumbnail(videoUri)
        return MediaUtils.resolveVideoPath(videoUri)
    }

    /**
     * Marks the block as a video post so that inputValue builds the video map. It then creates a
     * fresh controller that starts as soon as it is ready; videoUrl must be non-null because
     * setSource uses !!.
     */
    private fun placePreviewVideo(videoUrl: String?) {
        viewHolder.apply {
            isVideoPost = true
            this.videoUri = Uri.parse(videoUrl)
        }

        mController = VideoControllerFactory.newVideoController()
        mController!!.setSource(videoUrl!!)
        mController!!.setPlayWhenReady(true)

        viewHolder.playerView.setController(mController)
        setVideoPreviewMode()
    }

    private fun releaseExoVideoPlayer() {
        mController?.release()
    }

    /**
     * Holds the attachment's views plus the session state read by inputValue; isVideoPost decides
     * which of the two maps is produced.
     */
    class AttachmentViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val mPickerLayout: RelativeLayout = blockView.findViewById(R.id.rlPicker)
        val mPreviewLayout: LinearLayout = blockView.findViewById(R.id.llPreview)

        val rlGallery: RelativeLayout = blockView.findViewById(R.id.rlGallery)
        val rlCamera: RelativeLayout = blockView.findViewById(R.id.rlCamera)

        val mGalleryIcon: AppImageView = blockView.findViewById(R.id.ivGallery)
        val mCameraIcon: AppImageView = blockView.findViewById(R.id.ivCamera)
        val mImage: AppImageView = blockView.findViewById(R.id.ivImage)
        val mRemoveBtn: Button = blockView.findViewById(R.id.btnRemove)
        val playerView: PlayerView = blockView.findViewById(R.id.pvVideo)

        var imageUri: Uri? = null
        var videoUri: Uri? = null
        var videoThumbnail: Bitmap? = null
        var isVideoPost = false

        override val inputValue: Any get() = if (isVideoPost) getVideoInput() else getImageInput()

        private fun getVideoInput(): Any{
            // Without a thumbnail no size can be derived, so the video input is an empty map.
            videoThumbnail ?: return HashMap<String, Any>()

            return HashMap<String, Any>().apply {
                var videoHeight: Int
                var videoWidth: Int
                // The longer side of the thumbnail is set to 1200 and the other side keeps the
                // aspect ratio. A 1080x1920 thumbnail gives a ratio of 0.5625 and a 675x1200 size,
                // and a 1920x1080 one gives 1200x675. A square thumbnail takes the else branch and
                // gives 1200x1200.
                val videoMaxSize = 1200
                val realRatio = (videoThumbnail!!.width.toDouble()) / videoThumbnail!!.height

                if (videoThumbnail!!.height > videoThumbnail!!.width) {
                    videoHeight = videoMaxSize
                    videoWidth = (videoHeight * realRatio).toInt()
                } else {
                    videoWidth = videoMaxSize
                    videoHeight = (videoWidth / realRatio).toInt()
                }

                put("thumbnail", HashMap<String, Any>().apply {
                    // A failed thumbnail save is logged and leaves data as an empty string; the
                    // rest of the map is still filled in.
                    val thumbnailPath = try {
                        val bytes = BitmapHelper.compressJpeg(videoThumbnail!!).toByteArray()
                        BitmapHelper.saveToCache(ByteArrayInputStream(bytes), "video_thumbnail.jpg")
                    } catch (e: Exception) {
                        logException(e)
                        ""
                    }

                    put("contentType", "image/jpeg")
                    put("data", thumbnailPath)

                    put("size", HashMap<String, Any>().apply {
                        put("height", videoHeight)
                        put("width", videoWidth)
                    })
                })

                try {
                    // The video entry reuses the thumbnail's scaled size and sends videoUri in
                    // string form.
                    put("data", videoUri.toString())
                    put("contentType", "video/mp4")

                    put("size", HashMap<String, Any>().apply {
                        put("height", videoHeight)
                        put("width", videoWidth)
                    })
                } catch (e: Exception) {
                    logException(e)
                }
            }
        }

        private fun getImageInput(): Any {
            // An image input needs both a drawable and the non-empty cache path that
            // placePreviewImage keeps in the tag. The drawable is cast to BitmapDrawable, so a
            // drawable of any other type throws here.
            return if (mImage.drawable != null && mImage.tag != null && mImage.tag.toString().isNotEmpty()) {
                generateImageInputParams((mImage.drawable as BitmapDrawable).bitmap, mImage.tag.toString())
            } else {
                HashMap<String, String>()
            }
        }


        /**
         * Sizes come from the displayed bitmap and use the keys image_height and image_width,
         * unlike the height and width keys of the video map.
         */
        fun generateImageInputParams(bitmap: Bitmap, savedImagePath: String): HashMap<String, Any> {
            return HashMap<String, Any>().apply {
                put("contentType", "image/jpeg")
                put("data", savedImagePath)
                put(
                        "size", HashMap<String, Any>().apply {
                    put("image_height", bitmap.height)
                    put("image_width", bitmap.width)
                }
                )
            }
        }

        override val blockTitleId: Int get() = 0
    }

    /**
     * Falls back to the generic removeLabel when the photo label is empty; getRemoveVideoLabel
     * does the same for videos.
     */
    fun getRemoveImageLabel(attachmentContent: AttachmentContent): String {
        return if (attachmentContent.removePhotoLabel.isEmpty()) attachmentContent.removeLabel else attachmentContent.removePhotoLabel
    }

    fun getRemoveVideoLabel(attachmentContent: AttachmentContent): String {
        return if (attachmentContent.removeVideoLabel.isEmpty()) attachmentContent.removeLabel else attachmentContent.removeVideoLabel
    }

    companion object {
        /**
         * Keys that themeBlockView looks up in blockDirectives.
         */
        private const val THEME_LABEL_COLOR = "color_label"
        private const val THEME_BUTTON_GRAVITY = "button_gravity"
    }

}
