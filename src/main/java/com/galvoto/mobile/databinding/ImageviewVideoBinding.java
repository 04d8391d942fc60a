/*
 * Binds a layout with two GalvoToImageView children, playIconImageView and videoCoverImageView,
 * under a ConstraintLayout root. Both inflate overloads lead to bind. bind requires both image
 * views and otherwise throws a NullPointerException naming the missing one.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToImageView;

public final class ImageviewVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageView playIconImageView;

  @NonNull
  public final GalvoToImageView videoCoverImageView;

  private ImageviewVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageView playIconImageView,
      @NonNull GalvoToImageView videoCoverImageView) {
    this.rootView = rootView;
    this.playIconImageView = playIconImageView;
    this.videoCoverImageView = videoCoverImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. When attachToParent is true, the root is added by
    // addView instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.imageview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageviewVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The play icon is checked first, so if both images are missing the error names
    // playIconImageView.
    missingId: {
      id = R.id.playIconImageView;
      GalvoToImageView playIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (playIconImageView == null) {
        break missingId;
      }

      id = R.id.videoCoverImageView;
      GalvoToImageView videoCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverImageView == null) {
        break missingId;
      }

      // No field here aliases the root, so the root is reachable only through getRoot.
      return new ImageviewVideoBinding((ConstraintLayout) rootView, playIconImageView,
          videoCoverImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
