/*
 * Binds the filter view and the title text view of the sticky header filter layout to typed
 * fields. inflate creates the layout, optionally adds it to a parent, then calls bind. bind looks
 * up the FilterView and then the title text view, and throws a NullPointerException naming the
 * first id that is missing.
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
import com.galvoto.views.components.basic.GalvoToTextView;
import com.galvoto.views.components.figma.FilterView;

/**
 * Holds the views of R.layout.recyclerview_sticky_header_filter.
 */
public final class RecyclerviewStickyHeaderFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If the view with this id is not a FilterView, bind fails with ClassCastException at the
   * assignment rather than with a missing-view error.
   */
  @NonNull
  public final FilterView stickyHeaderFilterTextView;

  @NonNull
  public final GalvoToTextView stickyHeaderFilterTitleTextView;

  private RecyclerviewStickyHeaderFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FilterView stickyHeaderFilterTextView,
      @NonNull GalvoToTextView stickyHeaderFilterTitleTextView) {
    this.rootView = rootView;
    this.stickyHeaderFilterTextView = stickyHeaderFilterTextView;
    this.stickyHeaderFilterTitleTextView = stickyHeaderFilterTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewStickyHeaderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewStickyHeaderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root here because attachToRoot is false; attaching is done
    // separately so bind always receives that root.
    View root = inflater.inflate(R.layout.recyclerview_sticky_header_filter, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewStickyHeaderFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.stickyHeaderFilterTextView;
      FilterView stickyHeaderFilterTextView = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeaderFilterTextView == null) {
        break missingId;
      }

      id = R.id.stickyHeaderFilterTitleTextView;
      GalvoToTextView stickyHeaderFilterTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeaderFilterTitleTextView == null) {
        break missingId;
      }

      return new RecyclerviewStickyHeaderFilterBinding((ConstraintLayout) rootView, stickyHeaderFilterTextView, stickyHeaderFilterTitleTextView);
    }
    // Example: if only the title text view is missing, id still holds
    // R.id.stickyHeaderFilterTitleTextView from the second step, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
