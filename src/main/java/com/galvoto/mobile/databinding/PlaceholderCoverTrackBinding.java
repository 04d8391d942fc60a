/*
 * Binds the placeholder_cover_track layout: a ConstraintLayout root, two text placeholders and a
 * track cover view. The container field is the root itself and is not found by ID. inflate
 * produces the root and bind fills the fields, throwing an exception that names the first child ID
 * it cannot find.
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
import com.galvoto.mobile.common.views.TrackImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class PlaceholderCoverTrackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView and getRoot(), because bind fills it by casting the
   * root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GalvoToTextView firstPlaceholder;

  @NonNull
  public final GalvoToTextView secondPlaceholder;

  @NonNull
  public final TrackImageView trackPlaceholderCoverView;

  private PlaceholderCoverTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull GalvoToTextView firstPlaceholder,
      @NonNull GalvoToTextView secondPlaceholder,
      @NonNull TrackImageView trackPlaceholderCoverView) {
    this.rootView = rootView;
    this.container = container;
    this.firstPlaceholder = firstPlaceholder;
    this.secondPlaceholder = secondPlaceholder;
    this.trackPlaceholderCoverView = trackPlaceholderCoverView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderCoverTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderCoverTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and is added to parent only on request, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.placeholder_cover_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderCoverTrackBinding bind(@NonNull View rootView) {
    // Keep the ID being looked up so a missing view can be reported by its resource name.
    int id;
    // Only the three child lookups can break out of this block. The container step reads no ID, so
    // it never reaches the error path.
    missingId: {
      // Casting before any lookup means a root of the wrong type fails here with
      // ClassCastException before any child ID is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.firstPlaceholder;
      GalvoToTextView firstPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (firstPlaceholder == null) {
        break missingId;
      }

      id = R.id.secondPlaceholder;
      GalvoToTextView secondPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (secondPlaceholder == null) {
        break missingId;
      }

      id = R.id.trackPlaceholderCoverView;
      TrackImageView trackPlaceholderCoverView = ViewBindings.findChildViewById(rootView, id);
      if (trackPlaceholderCoverView == null) {
        break missingId;
      }

      // rootView and container are passed as the same ConstraintLayout instance.
      return new PlaceholderCoverTrackBinding((ConstraintLayout) rootView, container,
          firstPlaceholder, secondPlaceholder, trackPlaceholderCoverView);
    }
    // Example: if firstPlaceholder is found but secondPlaceholder is not, id is
    // R.id.secondPlaceholder, trackPlaceholderCoverView is never looked up, and the message names
    // secondPlaceholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
