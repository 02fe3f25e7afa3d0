/*
 * Binds the camera screen's inflated layout to typed fields, one of which is a nested binding for
 * an included countdown section. The inflate methods load the layout and pass its root to bind.
 * bind looks up ten children in order and throws with the resource name of the first one it does
 * not find. Otherwise it wraps them in one instance whose fields never change.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;


public final class FragmentFeedCameraBinding {
  @NonNull
  public final ImageView btnAcceptPreview;

  @NonNull
  public final ImageView btnCapture;

  @NonNull
  public final ImageView btnRejectPreview;

  @NonNull
  public final ImageView btnSwitchCameras;

  @NonNull
  public final FrameLayout cameraPreviewFrame;

  @NonNull
  public final SurfaceView cameraView;

  @NonNull
  public final ImageView imagePreview;

  /**
   * Holds a RecordingCountdownBinding built over the included view, not the view itself; the views
   * inside that section are reached through that binding's fields.
   */
  @NonNull
  public final RecordingCountdownBinding llRecordingCountdown;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCaptureLabel;

  /**
   * The layout's outermost view; bind casts it to RelativeLayout only after every child has been
   * found.
   */
  @NonNull
  private final RelativeLayout rootView;

  private FragmentFeedCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnAcceptPreview, @NonNull ImageView btnCapture,
      @NonNull ImageView btnRejectPreview, @NonNull ImageView btnSwitchCameras,
      @NonNull FrameLayout cameraPreviewFrame, @NonNull SurfaceView cameraView,
      @NonNull ImageView imagePreview, @NonNull RecordingCountdownBinding llRecordingCountdown,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCaptureLabel) {
    this.rootView = rootView;
    this.btnAcceptPreview = btnAcceptPreview;
    this.btnCapture = btnCapture;
    this.btnRejectPreview = btnRejectPreview;
    this.btnSwitchCameras = btnSwitchCameras;
    this.cameraPreviewFrame = cameraPreviewFrame;
    this.cameraView = cameraView;
    this.imagePreview = imagePreview;
    this.llRecordingCountdown = llRecordingCountdown;
    this.progressBar = progressBar;
    this.tvCaptureLabel = tvCaptureLabel;
  }

  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the inflated root. A parent, if given,
    // only supplies layout params until the manual addView below.
    View root = inflater.inflate(2131624110, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedCameraBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // A break leaves id naming the child that was not found; children after it in this order are
    // not looked up at all.
    missingId: {
      id = R.id.btnAcceptPreview;
      ImageView btnAcceptPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptPreview == null) {
        break missingId;
      }

      id = R.id.btnCapture;
      ImageView btnCapture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btnRejectPreview;
      ImageView btnRejectPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnRejectPreview == null) {
        break missingId;
      }

      id = R.id.btnSwitchCameras;
      ImageView btnSwitchCameras = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCameras == null) {
        break missingId;
      }

      id = R.id.cameraPreviewFrame;
      FrameLayout cameraPreviewFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewFrame == null) {
        break missingId;
      }

      id = R.id.cameraView;
      SurfaceView cameraView = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      ImageView imagePreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.llRecordingCountdown;
      // No cast is applied here, because the field stores a nested binding rather than this view;
      // the found view goes to RecordingCountdownBinding.bind on the next step.
      View llRecordingCountdown = ViewBindings.findChildViewById(rootView, id);
      if (llRecordingCountdown == null) {
        break missingId;
      }
      // Runs only after the null check, so bind always receives a real view. Anything that call
      // throws propagates out of this method before progressBar is looked up.
      RecordingCountdownBinding binding_llRecordingCountdown = RecordingCountdownBinding.bind(llRecordingCountdown);

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCaptureLabel;
      TextView tvCaptureLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCaptureLabel == null) {
        break missingId;
      }

      // A wrong root type surfaces as ClassCastException only once every child is present, because
      // the root cast comes after all the lookups.
      return new FragmentFeedCameraBinding((RelativeLayout) rootView, btnAcceptPreview, btnCapture,
          btnRejectPreview, btnSwitchCameras, cameraPreviewFrame, cameraView, imagePreview,
          binding_llRecordingCountdown, progressBar, tvCaptureLabel);
    }
    // Reports the last id assigned. For example, if only tvCaptureLabel is absent, the message
    // ends in id/tvCaptureLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
