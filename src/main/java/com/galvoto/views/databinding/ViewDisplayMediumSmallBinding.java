/*
 * Binds the view_display_medium_small layout: an AvatarImageView and title and subtitle text
 * views, found by id under a ConstraintLayout root. inflate creates the tree and delegates to
 * bind, so both entry points share the same id checks and the same NullPointerException naming the
 * first id not found.
 */
package com.galvoto.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.views.R;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewDisplayMediumSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView imageView;

  @NonNull
  public final GalvoToTextView subtitleTextView;

  @NonNull
  public final GalvoToTextView titleTextView;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ViewDisplayMediumSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView imageView, @NonNull GalvoToTextView subtitleTextView,
      @NonNull GalvoToTextView titleTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDisplayMediumSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDisplayMediumSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is left to the branch below.
    View root = inflater.inflate(R.layout.view_display_medium_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDisplayMediumSmallBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order image, subtitle, title; each reassigns id before searching so the
      // failure path names the view that was actually absent.
      id = R.id.imageView;
      AvatarImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      GalvoToTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      GalvoToTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all three children were found.
      return new ViewDisplayMediumSmallBinding((ConstraintLayout) rootView, imageView,
          subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
