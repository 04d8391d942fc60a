/*
 * Wraps the imageview_track_locked layout, whose root is a RelativeLayout, and exposes an overlay
 * view and two image views. The inflate overloads inflate the layout and hand the root to bind.
 * bind looks up the three children by ID and stops at the first one that is absent, throwing an
 * exception that names that ID.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToImageView;

public final class ImageviewTrackLockedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying this ID passes the lookup.
   */
  @NonNull
  public final View trackCoverOverlayView;

  @NonNull
  public final GalvoToImageView trackLockIcon;

  @NonNull
  public final GalvoToImageView trackLockedImageView;

  private ImageviewTrackLockedBinding(@NonNull RelativeLayout rootView,
      @NonNull View trackCoverOverlayView, @NonNull GalvoToImageView trackLockIcon,
      @NonNull GalvoToImageView trackLockedImageView) {
    this.rootView = rootView;
    this.trackCoverOverlayView = trackCoverOverlayView;
    this.trackLockIcon = trackLockIcon;
    this.trackLockedImageView = trackLockedImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageviewTrackLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageviewTrackLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here, only by addView, and that needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.imageview_track_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageviewTrackLockedBinding bind(@NonNull View rootView) {
    // Keep the ID being looked up so a missing view can be reported by its resource name.
    int id;
    // Lookups run in field order, overlay first. The first missing ID ends the search, so views
    // after it are not checked and are not reported.
    missingId: {
      id = R.id.trackCoverOverlayView;
      View trackCoverOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (trackCoverOverlayView == null) {
        break missingId;
      }

      id = R.id.trackLockIcon;
      GalvoToImageView trackLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (trackLockIcon == null) {
        break missingId;
      }

      id = R.id.trackLockedImageView;
      GalvoToImageView trackLockedImageView = ViewBindings.findChildViewById(rootView, id);
      if (trackLockedImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when all three
      // children were found.
      return new ImageviewTrackLockedBinding((RelativeLayout) rootView, trackCoverOverlayView,
          trackLockIcon, trackLockedImageView);
    }
    // Example: if only trackLockIcon is absent, id stays R.id.trackLockIcon and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
