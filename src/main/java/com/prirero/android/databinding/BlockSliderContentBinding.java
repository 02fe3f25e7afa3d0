/*
 * Binds a page indicator and a pager found under a caller's parent. inflate uses the two-argument
 * inflate, which attaches the layout's views to a non-null root, and then binds against parent
 * itself, so parent becomes the binding's root. bind resolves both views through ViewFinder and
 * throws naming the first id not found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.prirero.watkins.R;
import com.viewpagerindicator.CirclePageIndicator;

import o.BlockPager;
import o.ViewFinder;

public final class BlockSliderContentBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CirclePageIndicator blockPageIndicator;

  @NonNull
  public final BlockPager blockPager;

  private BlockSliderContentBinding(@NonNull View rootView,
      @NonNull CirclePageIndicator blockPageIndicator, @NonNull BlockPager blockPager) {
    this.rootView = rootView;
    this.blockPageIndicator = blockPageIndicator;
    this.blockPager = blockPager;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSliderContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because inflation attaches into it and it becomes the root, so null is
    // rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(2131624000, parent);
    return bind(parent);
  }

  @NonNull
  public static BlockSliderContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.block_page_indicator;
      CirclePageIndicator blockPageIndicator = ViewFinder.findViewById(rootView, id);
      if (blockPageIndicator == null) {
        break missingId;
      }

      id = R.id.block_pager;
      BlockPager blockPager = ViewFinder.findViewById(rootView, id);
      if (blockPager == null) {
        break missingId;
      }

      // rootView here is the parent passed to inflate, or whatever view a direct bind caller
      // supplied.
      return new BlockSliderContentBinding(rootView, blockPageIndicator, blockPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
