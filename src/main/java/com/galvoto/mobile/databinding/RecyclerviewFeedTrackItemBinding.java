/*
 * Binds the recyclerview_feed_track_item layout into a holder with a feed header, a track item
 * view, and the root exposed a second time as container. inflate produces the root, and bind fills
 * the fields. bind casts the root first, then resolves the header and item by id, throwing at the
 * first one missing.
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
import com.galvoto.mobile.common.views.FeedItemHeaderView;
import com.galvoto.mobile.common.views.TrackItemView;

public final class RecyclerviewFeedTrackItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FeedItemHeaderView trackHeader;

  @NonNull
  public final TrackItemView trackItemView;

  private RecyclerviewFeedTrackItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FeedItemHeaderView trackHeader,
      @NonNull TrackItemView trackItemView) {
    this.rootView = rootView;
    this.container = container;
    this.trackHeader = trackHeader;
    this.trackItemView = trackItemView;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFeedTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFeedTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_feed_track_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFeedTrackItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // container is the root itself, not a looked-up child. This cast runs before the lookups, so
      // a root that is not a ConstraintLayout throws ClassCastException right away.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.trackHeader;
      FeedItemHeaderView trackHeader = ViewBindings.findChildViewById(rootView, id);
      if (trackHeader == null) {
        break missingId;
      }

      id = R.id.trackItemView;
      TrackItemView trackItemView = ViewBindings.findChildViewById(rootView, id);
      if (trackItemView == null) {
        break missingId;
      }

      // rootView and container refer to the same object, so getRoot() and container return one
      // view.
      return new RecyclerviewFeedTrackItemBinding((ConstraintLayout) rootView, container,
          trackHeader, trackItemView);
    }
    // Only one of trackHeader or trackItemView can be named here: whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
