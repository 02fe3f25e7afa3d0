/*
 * Supplies a card element that, when video is enabled, shows a VideoView for a configured URL
 * inside a vertical LinearLayout. setupView records the parent view and passes the element config
 * to a presenter that was built with a reference to this view. The enableVideo, disableVideo and
 * setVideoUrl setters store the state the view is built from. getView builds the container only
 * once, so those setters take effect only if they run before its first call; later calls return
 * the same container after detaching it from its current parent.
 */
package com.prirero.android.cardblock.elements.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.ColorInt;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.watkins.R;

import java.io.IOException;
import java.util.HashMap;

import common.ErrorReporter;

public class VideoElementViewImpl extends CardElementImpl<VideoElementConfig>
  implements VideoElementContract.VideoElementView {

  private boolean isVideoEnabled;

  /**
   * Created during field initialisation with this view, so it already exists when setupView hands
   * it the config.
   */
  private VideoElementContract.VideoElementPresenter videoElementPresenter =
    new VideoElementPresenterImpl(this);

  private LinearLayout mainContainer;
  private String videoUrl;

  @SuppressWarnings("deprecation")
  @Override
  public void setupView(final View view) {
    setParent(view);

    videoElementPresenter.setup(getCardElementConfig());
  }

  @Override
  public View getView() {
    // Reuse path: the container and its children are kept as first built, so enable, disable or
    // URL changes made after the first call do not show.
    if (mainContainer != null) {
      removeViewFromParentEventually();
    } else {
      // initContainer has to run first, because the player is added into mainContainer.
      initContainer();
      addVideoPlayerEventually();
    }

    return mainContainer;
  }

  private void removeViewFromParentEventually() {
    // A view can have only one parent, and adding a view that already has one throws
    // IllegalStateException, so the container is removed before it is returned.
    if (mainContainer.getParent() != null) {
      ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
    }
  }

  public void initContainer() {
    // Takes the context from parent, so setupView must have run before the first getView.
    final Context context = parent.getContext();

    mainContainer = new LinearLayout(context);
    mainContainer.setId(R.id.cb_video_container);
    LinearLayout.LayoutParams mainContainerLp =
      new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    mainContainer.setLayoutParams(mainContainerLp);
    mainContainer.setOrientation(LinearLayout.VERTICAL);
  }

  //Video as VideoView
  private void addVideoPlayerEventually() {
    final Context context = parent.getContext();
    // When video is disabled, the container is returned empty.
    if (isVideoEnabled) {
      final VideoView videoView = new VideoView(context);
      // Full width and a fixed height of 400 raw pixels, not density-independent units.
      FrameLayout.LayoutParams layoutParams =
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 400);
      videoView.setLayoutParams(layoutParams);
      MediaController mc = new MediaController(context);
      mc.setAnchorView(videoView);
      videoView.setMediaController(mc);
      // videoUrl is only ever assigned a non-null value, but if setVideoUrl never ran it is still
      // null here and Uri.parse throws a NullPointerException.
      videoView.setVideoURI(Uri.parse(videoUrl));
      // A click starts or resumes playback; the MediaController anchored above supplies the
      // on-screen controls.
      videoView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          videoView.start();
        }
      });
      mainContainer.addView(videoView);
    }

  }

  //Video as Thumbnail guy
  private void addThumbnailVideoEventually() throws IOException {
    final Context context = parent.getContext();

    if (isVideoEnabled) {
      final ImageView videoImageView = new ImageView(context);
      videoImageView.setId(R.id.cb_image_video_thumbnail);
      videoImageView.setLayoutParams(
        new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
      retriveVideoFrameFromVideo(videoImageView, videoUrl);
      mainContainer.addView(videoImageView);
    }
  }

  private Bitmap getVideoThumbnail() {
    return ThumbnailUtils.createVideoThumbnail(videoUrl, MediaStore.Video.Thumbnails.MINI_KIND);
  }

  /**
   * Loads a frame from videoPath on the calling thread and sets it on the image view through post,
   * which runs the assignment on the view's UI thread. Any failure is passed to ErrorReporter and
   * swallowed, which leaves the image unchanged. The retriever is released in the finally block
   * whether or not loading succeeded.
   */
  public void retriveVideoFrameFromVideo(final ImageView videoImageView, String videoPath)
    throws IOException {
    MediaMetadataRetriever mediaMetadataRetriever = null;
    try {
      mediaMetadataRetriever = new MediaMetadataRetriever();
      if (Build.VERSION.SDK_INT >= 14) {
        mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
      } else {
        mediaMetadataRetriever.setDataSource(videoPath);
      }
      final Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime();
      videoImageView.post(() -> {
        videoImageView.setImageBitmap(frameAtTime);
      });
    } catch (Exception e) {
      ErrorReporter.report(e);
    } finally {
      if (mediaMetadataRetriever != null) {
        mediaMetadataRetriever.release();
      }
    }
  }

  @Override
  public void enableVideo() {
    this.isVideoEnabled = true;
  }

  @Override
  public void disableVideo() {
    this.isVideoEnabled = false;
  }

  @Override
  public void setVideoUrl(String videoUrl) {
    // A null URL is rejected with an exception, and any URL stored earlier stays in place.
    if (videoUrl != null) {
      this.videoUrl = videoUrl;
    } else {
      throw new RuntimeException("Video Url is NULL!");
    }
  }

  @Override
  public void setBackgroundColor(@ColorInt int colorIncoming) {
  }

  @Override
  public void setMargin(final CardElementMargin spaming) {
  }
}
