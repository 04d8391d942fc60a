/*
 * Binds a LinearLayout row that holds a title text and a nested LinearLayout container, and
 * exposes both as final fields. Inflation goes through the three-argument inflate, which hands the
 * new root to bind. bind looks up the two children in order and either constructs the binding or
 * throws with the first missing id.
 */
package com.galvoto.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.views.R;

/**
 * Holds the views of R.layout.recyclerview_details_badge_list.
 */
public final class RecyclerviewDetailsBadgeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailsBadgeListTitleTextView;

  /**
   * A second LinearLayout found by id under the root, distinct from rootView. Both have the same
   * type, so swapping them in the constructor would compile but bind the wrong views.
   */
  @NonNull
  public final LinearLayout detailsBadgeListContainer;

  private RecyclerviewDetailsBadgeListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailsBadgeListTitleTextView,
      @NonNull LinearLayout detailsBadgeListContainer) {
    this.rootView = rootView;
    this.detailsBadgeListTitleTextView = detailsBadgeListTitleTextView;
    this.detailsBadgeListContainer = detailsBadgeListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewDetailsBadgeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewDetailsBadgeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to the addView below. A
    // null parent with attach false, as the one-argument overload passes, skips both.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_details_badge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewDetailsBadgeListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If the title is present but the container is not, the block exits with id equal to
    // R.id.detailsBadgeListContainer, and the code after the block reports that name.
    missingId: {
      id = R.id.detailsBadgeListTitleTextView;
      TextView detailsBadgeListTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsBadgeListTitleTextView == null) {
        break missingId;
      }

      id = R.id.detailsBadgeListContainer;
      LinearLayout detailsBadgeListContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsBadgeListContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, even when both children were
      // found.
      return new RecyclerviewDetailsBadgeListBinding((LinearLayout) rootView, detailsBadgeListTitleTextView, detailsBadgeListContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null or a partly filled binding, so a returned
    // instance has both child fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
