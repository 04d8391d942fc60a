/*
 * Holds typed references to the views of the view_filters_header layout: a ConstraintLayout root,
 * a filters button, a main filter button and a title text view. Both inflate overloads build the
 * hierarchy and hand its root to bind, and callers that already have the inflated root can call
 * bind directly. bind resolves the three children by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find, so every binding it returns has all
 * fields set.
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
import com.galvoto.mobile.common.views.FiltersButton;
import com.galvoto.mobile.common.views.MainFilterButton;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewFiltersHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root once and stores it in both fields.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FiltersButton filtersButton;

  @NonNull
  public final MainFilterButton mainFilterButton;

  @NonNull
  public final GalvoToTextView titleHeaderView;

  private ViewFiltersHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FiltersButton filtersButton,
      @NonNull MainFilterButton mainFilterButton, @NonNull GalvoToTextView titleHeaderView) {
    this.rootView = rootView;
    this.container = container;
    this.filtersButton = filtersButton;
    this.mainFilterButton = mainFilterButton;
    this.titleHeaderView = titleHeaderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFiltersHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into layout params, so a
    // caller that adds the view later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFiltersHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params. The addView below does the
    // attaching and throws a NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.view_filters_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFiltersHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.filtersButton;
      FiltersButton filtersButton = ViewBindings.findChildViewById(rootView, id);
      if (filtersButton == null) {
        break missingId;
      }

      id = R.id.mainFilterButton;
      MainFilterButton mainFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (mainFilterButton == null) {
        break missingId;
      }

      id = R.id.titleHeaderView;
      GalvoToTextView titleHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (titleHeaderView == null) {
        break missingId;
      }

      return new ViewFiltersHeaderBinding((ConstraintLayout) rootView, container, filtersButton,
          mainFilterButton, titleHeaderView);
    }
    // Example: if mainFilterButton is absent, id still holds R.id.mainFilterButton,
    // titleHeaderView is never looked up, and the message carries mainFilterButton's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
