/*
 * Binds the recyclerview_track_cover layout to a musician name, a cover image and a title view.
 * Its ConstraintLayout root is exposed both through getRoot and as container. bind casts the root
 * first, then looks up the three children in order, and constructs the binding only when all three
 * are present.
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
import com.galvoto.playerviews.views.TrackTitleView;
import com.galvoto.views.components.MusicianTextView;

public final class RecyclerviewTrackCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, taken from the root cast rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MusicianTextView musicianTextView;

  @NonNull
  public final TrackImageView trackImageView;

  @NonNull
  public final TrackTitleView trackTitleView;

  private RecyclerviewTrackCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MusicianTextView musicianTextView,
      @NonNull TrackImageView trackImageView, @NonNull TrackTitleView trackTitleView) {
    this.rootView = rootView;
    this.container = container;
    this.musicianTextView = musicianTextView;
    this.trackImageView = trackImageView;
    this.trackTitleView = trackTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewTrackCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewTrackCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation through addView, so attachToParent set to true with a null
    // parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.recyclerview_track_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewTrackCoverBinding bind(@NonNull View rootView) {
    // This cast runs before the labeled block. A root that is not a ConstraintLayout therefore
    // throws a ClassCastException before any child is searched, even if children are also missing.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    // musicianTextView is checked first, then trackImageView, then trackTitleView. The first
    // missing one is the one reported.
    missingId: {
      id = R.id.musicianTextView;
      MusicianTextView musicianTextView = ViewBindings.findChildViewById(rootView, id);
      if (musicianTextView == null) {
        break missingId;
      }

      id = R.id.trackImageView;
      TrackImageView trackImageView = ViewBindings.findChildViewById(rootView, id);
      if (trackImageView == null) {
        break missingId;
      }

      id = R.id.trackTitleView;
      TrackTitleView trackTitleView = ViewBindings.findChildViewById(rootView, id);
      if (trackTitleView == null) {
        break missingId;
      }

      // rootView is cast a second time, so rootView and container end up as the same reference.
      return new RecyclerviewTrackCoverBinding((ConstraintLayout) rootView, container,
          musicianTextView, trackImageView, trackTitleView);
    }
    // The name is built from id, which holds only the value of the lookup that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
