/*
 * Binds the recyclerview_details_header_title layout: a grid/list switcher, a filter view, and
 * title and show-all texts on a ConstraintLayout root. Unlike several sibling bindings, it exposes
 * the root only through getRoot, not as a public field. bind checks four child ids in a fixed
 * order and builds the binding only when all of them are present. Otherwise it throws an exception
 * naming the first missing id.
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
import com.galvoto.views.components.ButtonGridListSwitcher;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.galvoto.views.components.figma.FilterView;

public final class RecyclerviewDetailsHeaderTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the layout's ButtonGridListSwitcher, found by id; bind requires it.
   */
  @NonNull
  public final ButtonGridListSwitcher detailsButtonGridListSwitcher;

  @NonNull
  public final FilterView detailsFilterItemView;

  @NonNull
  public final GalvoToTextView detailsShowAllTextView;

  @NonNull
  public final GalvoToTextView detailsTitleTextView;

  private RecyclerviewDetailsHeaderTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonGridListSwitcher detailsButtonGridListSwitcher,
      @NonNull FilterView detailsFilterItemView,
      @NonNull GalvoToTextView detailsShowAllTextView,
      @NonNull GalvoToTextView detailsTitleTextView) {
    this.rootView = rootView;
    this.detailsButtonGridListSwitcher = detailsButtonGridListSwitcher;
    this.detailsFilterItemView = detailsFilterItemView;
    this.detailsShowAllTextView = detailsShowAllTextView;
    this.detailsTitleTextView = detailsTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewDetailsHeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewDetailsHeaderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the attachToParent flag alone decides attachment. A
    // null parent with a true flag fails at addView.
    View root = inflater.inflate(R.layout.recyclerview_details_header_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewDetailsHeaderTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id on the failed view. The order is
    // switcher, filter, show-all, title; if the filter and title are both absent, the filter is
    // reported.
    missingId: {
      id = R.id.detailsButtonGridListSwitcher;
      ButtonGridListSwitcher detailsButtonGridListSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (detailsButtonGridListSwitcher == null) {
        break missingId;
      }

      id = R.id.detailsFilterItemView;
      FilterView detailsFilterItemView = ViewBindings.findChildViewById(rootView, id);
      if (detailsFilterItemView == null) {
        break missingId;
      }

      id = R.id.detailsShowAllTextView;
      GalvoToTextView detailsShowAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsShowAllTextView == null) {
        break missingId;
      }

      id = R.id.detailsTitleTextView;
      GalvoToTextView detailsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after all four lookups
      // have passed.
      return new RecyclerviewDetailsHeaderTitleBinding((ConstraintLayout) rootView,
          detailsButtonGridListSwitcher, detailsFilterItemView, detailsShowAllTextView,
          detailsTitleTextView);
    }
    // Reached only by a break, so the name given always belongs to a view that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
