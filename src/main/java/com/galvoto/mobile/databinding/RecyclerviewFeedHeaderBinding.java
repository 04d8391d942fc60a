/*
 * Gives typed access to the recyclerview_feed_header layout: a filters header, a nested
 * RecyclerView and a shimmer container. inflate and bind work as a pair: inflate only produces the
 * root view, and bind searches under it for the three children. Any child that cannot be found
 * stops binding with a NullPointerException carrying its resource name.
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

public final class RecyclerviewFeedHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FiltersHeaderView filtersHeaderView;

  @NonNull
  public final RecyclerView headerRecyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Private, and called only from bind after all three lookups succeeded; it stores references and
   * does not touch the views.
   */
  private RecyclerviewFeedHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FiltersHeaderView filtersHeaderView, @NonNull RecyclerView headerRecyclerView,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.filtersHeaderView = filtersHeaderView;
    this.headerRecyclerView = headerRecyclerView;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_feed_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFeedHeaderBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so if both the filters header and the shimmer container are
      // missing, only filtersHeaderView is named.
      id = R.id.filtersHeaderView;
      FiltersHeaderView filtersHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (filtersHeaderView == null) {
        break missingId;
      }

      id = R.id.headerRecyclerView;
      RecyclerView headerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (headerRecyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerViewContainer;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      return new RecyclerviewFeedHeaderBinding((ConstraintLayout) rootView, filtersHeaderView,
          headerRecyclerView, shimmerViewContainer);
    }
    // getResourceName turns the numeric id back into a readable name of the form package:id/entry,
    // for example package:id/headerRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
