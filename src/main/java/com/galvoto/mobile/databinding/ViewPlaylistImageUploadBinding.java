/*
 * Binds the view_playlist_image_upload layout, exposing its root ConstraintLayout under two fields
 * plus three children found by ID. Either inflate overload creates the tree and calls bind, which
 * checks the children in a fixed order and builds the instance through the private constructor.
 * Instances are immutable holders of view references.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.figma.CoverImageView;

public final class ViewPlaylistImageUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageButton addImageButton;

  @NonNull
  public final ProgressBar imageProgressBar;

  /**
   * Refers to the same object as rootView, taken by casting the root in bind rather than by
   * lookup.
   */
  @NonNull
  public final ConstraintLayout playlistContainer;

  @NonNull
  public final CoverImageView playlistImageView;

  private ViewPlaylistImageUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageButton addImageButton, @NonNull ProgressBar imageProgressBar,
      @NonNull ConstraintLayout playlistContainer, @NonNull CoverImageView playlistImageView) {
    this.rootView = rootView;
    this.addImageButton = addImageButton;
    this.imageProgressBar = imageProgressBar;
    this.playlistContainer = playlistContainer;
    this.playlistImageView = playlistImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaylistImageUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlaylistImageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attach set to true would return the parent. So false is always passed and
    // attaching happens separately, which keeps bind's input the layout root.
    View root = inflater.inflate(R.layout.view_playlist_image_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlaylistImageUploadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.addImageButton;
      GalvoToImageButton addImageButton = ViewBindings.findChildViewById(rootView, id);
      if (addImageButton == null) {
        break missingId;
      }

      id = R.id.imageProgressBar;
      ProgressBar imageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (imageProgressBar == null) {
        break missingId;
      }

      // Ordering matters here. A missing addImageButton or imageProgressBar is reported first, but
      // with both present, a root that is not a ConstraintLayout throws ClassCastException before
      // playlistImageView is checked.
      ConstraintLayout playlistContainer = (ConstraintLayout) rootView;

      id = R.id.playlistImageView;
      // The result is cast to CoverImageView on assignment, so a view of another class under this
      // ID throws ClassCastException instead of the missing-view exception.
      CoverImageView playlistImageView = ViewBindings.findChildViewById(rootView, id);
      if (playlistImageView == null) {
        break missingId;
      }

      return new ViewPlaylistImageUploadBinding((ConstraintLayout) rootView, addImageButton,
          imageProgressBar, playlistContainer, playlistImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
