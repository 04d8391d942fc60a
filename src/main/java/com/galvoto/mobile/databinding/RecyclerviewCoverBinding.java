/*
 * Binds the recyclerview_cover layout, which holds one CoverImageView on a ConstraintLayout root.
 * inflate creates the tree, optionally attaches it, and hands it to bind. bind either returns the
 * binding or throws with the cover view's id name.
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
import com.galvoto.mobile.player.views.CoverImageView;

public final class RecyclerviewCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoverImageView trackCoverView;

  private RecyclerviewCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoverImageView trackCoverView) {
    this.rootView = rootView;
    this.trackCoverView = trackCoverView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment waits for attachToParent, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCoverBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break always means trackCoverView was not found.
    missingId: {
      id = R.id.trackCoverView;
      CoverImageView trackCoverView = ViewBindings.findChildViewById(rootView, id);
      if (trackCoverView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new RecyclerviewCoverBinding((ConstraintLayout) rootView, trackCoverView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
