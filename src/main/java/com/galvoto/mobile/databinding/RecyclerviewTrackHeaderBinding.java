/*
 * Binds the recyclerview_track_header layout to a filter header, a nested RecyclerView and a
 * shimmer container inside a ConstraintLayout root. inflate produces the root, and bind resolves
 * the three children by id in order. bind builds no binding if any child is missing. The nested
 * RecyclerView is only referenced here; this class sets no adapter or layout manager on it.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.mobile.common.views.FiltersHeaderView;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class RecyclerviewTrackHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FiltersHeaderView filtersHeaderView;

  @NonNull
  public final RecyclerView headerRecyclerView;

  /**
   * bind only stores this container and does not start or stop its shimmer animation.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  private RecyclerviewTrackHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FiltersHeaderView filtersHeaderView, @NonNull RecyclerView headerRecyclerView,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.filtersHeaderView = filtersHeaderView;
    this.headerRecyclerView = headerRecyclerView;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewTrackHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewTrackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If given, parent only shapes LayoutParams during inflation. Attachment follows separately
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_track_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewTrackHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The order is filtersHeaderView, headerRecyclerView, shimmerViewContainer. When several are
    // missing, only the first is reported.
    missingId: {
      id = R.id.filtersHeaderView;
      FiltersHeaderView filtersHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (filtersHeaderView == null) {
        break missingId;
      }

      id = R.id.headerRecyclerView;
      // findChildViewById searches the views inside rootView, so these children may sit at any
      // depth below the root.
      RecyclerView headerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (headerRecyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerViewContainer;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      return new RecyclerviewTrackHeaderBinding((ConstraintLayout) rootView, filtersHeaderView,
          headerRecyclerView, shimmerViewContainer);
    }
    // On the error path, id holds the failing lookup's resource id, which is turned into a name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
