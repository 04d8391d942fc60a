/*
 * Holds typed references to the view_playlist_stats layout: its root ConstraintLayout and three
 * GalvoToTextView children. inflate produces the tree, bind looks up the children in order and
 * throws if any is absent, and the private constructor stores the results.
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
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewPlaylistStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView dateTextView;

  @NonNull
  public final GalvoToTextView followersTextView;

  @NonNull
  public final GalvoToTextView tracksTextView;

  /**
   * Three same-typed text view parameters follow the root, so argument order alone decides which
   * field gets which view.
   */
  private ViewPlaylistStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView dateTextView, @NonNull GalvoToTextView followersTextView,
      @NonNull GalvoToTextView tracksTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.followersTextView = followersTextView;
    this.tracksTextView = tracksTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaylistStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach. The root's layout_ attributes
    // then have no parent to produce layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlaylistStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_playlist_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlaylistStatsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // Example: if followersTextView is missing, dateTextView has already been found, id becomes
    // R.id.followersTextView, the break skips the tracksTextView lookup, and that name appears in
    // the exception.
    missingId: {
      id = R.id.dateTextView;
      GalvoToTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.followersTextView;
      GalvoToTextView followersTextView = ViewBindings.findChildViewById(rootView, id);
      if (followersTextView == null) {
        break missingId;
      }

      id = R.id.tracksTextView;
      GalvoToTextView tracksTextView = ViewBindings.findChildViewById(rootView, id);
      if (tracksTextView == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has succeeded.
      return new ViewPlaylistStatsBinding((ConstraintLayout) rootView, dateTextView,
          followersTextView, tracksTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
