/*
 * Binds the container and the TrackCarouselView of the track carousel layout. inflate creates the
 * layout, adds it to parent only when asked, and calls bind. bind resolves the container and then
 * the carousel view, and throws a NullPointerException naming whichever id failed first. The
 * object keeps only these view references.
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
import com.galvoto.views.components.figma.media.TrackCarouselView;

/**
 * Holds the views of R.layout.recyclerview_track_carousel.
 */
public final class RecyclerviewTrackCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found among the root's children, so it is a different ConstraintLayout from rootView.
   */
  @NonNull
  public final ConstraintLayout searchTrackContainer;

  @NonNull
  public final TrackCarouselView trackCarouselView;

  private RecyclerviewTrackCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout searchTrackContainer,
      @NonNull TrackCarouselView trackCarouselView) {
    this.rootView = rootView;
    this.searchTrackContainer = searchTrackContainer;
    this.trackCarouselView = trackCarouselView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewTrackCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewTrackCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root; parent, if any, contributes
    // layout params only.
    View root = inflater.inflate(R.layout.recyclerview_track_carousel, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewTrackCarouselBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.searchTrackContainer;
      ConstraintLayout searchTrackContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchTrackContainer == null) {
        break missingId;
      }

      id = R.id.trackCarouselView;
      TrackCarouselView trackCarouselView = ViewBindings.findChildViewById(rootView, id);
      if (trackCarouselView == null) {
        break missingId;
      }

      return new RecyclerviewTrackCarouselBinding((ConstraintLayout) rootView, searchTrackContainer, trackCarouselView);
    }
    // Example: with the container present and the carousel view absent, id is
    // R.id.trackCarouselView and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
