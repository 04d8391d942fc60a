/*
 * Wraps the imageview_playlist layout, whose root is a ConstraintLayout, and keeps its three
 * stacked image views in final fields so callers need no repeated ID lookups. Both inflate
 * overloads inflate the layout and pass the root to bind. bind finds each child by ID and builds
 * the instance through the private constructor only when all three are found. A caller that
 * already holds an inflated view can call bind directly.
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
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToImageView;

public final class ImageviewPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView backLayerImageView;

  @NonNull
  public final GalvoToImageView middleLayerImageView;

  @NonNull
  public final GalvoToImageView playlistCoverImageView;

  private ImageviewPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView backLayerImageView, @NonNull GalvoToImageView middleLayerImageView,
      @NonNull GalvoToImageView playlistCoverImageView) {
    this.rootView = rootView;
    this.backLayerImageView = backLayerImageView;
    this.middleLayerImageView = middleLayerImageView;
    this.playlistCoverImageView = playlistCoverImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageviewPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater gets no parent to make layout params from, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageviewPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only supplies layout params and
    // addView does the attaching below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.imageview_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageviewPlaylistBinding bind(@NonNull View rootView) {
    // Keep the ID being looked up so a missing view can be reported by its resource name.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the error path,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.backLayerImageView;
      AvatarImageView backLayerImageView = ViewBindings.findChildViewById(rootView, id);
      if (backLayerImageView == null) {
        break missingId;
      }

      id = R.id.middleLayerImageView;
      GalvoToImageView middleLayerImageView = ViewBindings.findChildViewById(rootView, id);
      if (middleLayerImageView == null) {
        break missingId;
      }

      id = R.id.playlistCoverImageView;
      GalvoToImageView playlistCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (playlistCoverImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new ImageviewPlaylistBinding((ConstraintLayout) rootView, backLayerImageView,
          middleLayerImageView, playlistCoverImageView);
    }
    // Example: if backLayerImageView and middleLayerImageView are found but playlistCoverImageView
    // is not, id is R.id.playlistCoverImageView and the message ends with its name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
