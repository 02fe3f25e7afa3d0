/*
 * Binds the block_text_elevated layout, which wraps one nested block_text layout found under the
 * id content. bind finds that child and delegates to BlockTextBinding.bind, so the outer binding
 * exists only if the inner layout binds completely. The inner views are reached through the
 * content field.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import views.RootView;

public final class BlockTextElevatedBinding {
  @NonNull
  private final RootView rootView;

  /**
   * Binding of the nested layout, built by BlockTextBinding.bind from the view with id content.
   */
  @NonNull
  public final BlockTextBinding content;

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  private BlockTextElevatedBinding(@NonNull RootView rootView, @NonNull BlockTextBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @NonNull
  public final RootView getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockTextElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockTextElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_text_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing content view is reported here by its own id. If content is found but lacks one of
   * its nine children, BlockTextBinding.bind throws instead, naming that inner id. content must
   * also be a ContainerLayout, or the nested cast fails.
   */
  @NonNull
  public static BlockTextElevatedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      BlockTextBinding binding_content = BlockTextBinding.bind(content);

      return new BlockTextElevatedBinding((RootView) rootView, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
