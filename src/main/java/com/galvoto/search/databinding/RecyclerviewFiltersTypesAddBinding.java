/*
 * Binds the filter-types layout, a ConstraintLayout root holding a clear button and a tag
 * RecyclerView, to typed fields. Both inflate overloads end in bind, which looks up each required
 * child by id and builds the binding only when every one is found. Otherwise it throws, naming the
 * first id that had no view.
 */
package com.galvoto.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.search.R;
import com.galvoto.views.components.basic.GalvoToButton;

/**
 * Holds the views of R.layout.recyclerview_filters_types_add.
 */
public final class RecyclerviewFiltersTypesAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToButton filterClearButton;

  @NonNull
  public final RecyclerView filtersTagRecyclerView;

  private RecyclerviewFiltersTypesAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToButton filterClearButton,
      @NonNull RecyclerView filtersTagRecyclerView) {
    this.rootView = rootView;
    this.filterClearButton = filterClearButton;
    this.filtersTagRecyclerView = filtersTagRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFiltersTypesAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root gets no layout params from a container and is added to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFiltersTypesAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never letting the inflater attach lets it build layout params from
    // parent. Attaching is then done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_filters_types_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFiltersTypesAddBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id keeps the last id tried, so after a break it names the missing view. The clear button is
    // checked before the RecyclerView.
    missingId: {
      id = R.id.filterClearButton;
      GalvoToButton filterClearButton = ViewBindings.findChildViewById(rootView, id);
      if (filterClearButton == null) {
        break missingId;
      }

      id = R.id.filtersTagRecyclerView;
      RecyclerView filtersTagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filtersTagRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new RecyclerviewFiltersTypesAddBinding((ConstraintLayout) rootView, filterClearButton, filtersTagRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
