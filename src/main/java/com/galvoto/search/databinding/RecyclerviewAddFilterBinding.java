/*
 * Gives typed access to the add-filter row layout: a ConstraintLayout root and the TagView that
 * shows the filter. inflate creates the layout unattached and hands it to bind. bind finds the
 * TagView by id among the root's children and wraps both views, or throws an exception naming the
 * missing view.
 */
package com.galvoto.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.search.R;
import com.galvoto.views.components.figma.TagView;

/**
 * Holds the views of R.layout.recyclerview_add_filter.
 */
public final class RecyclerviewAddFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TagView filterTagView;

  private RecyclerviewAddFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TagView filterTagView) {
    this.rootView = rootView;
    this.filterTagView = filterTagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewAddFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewAddFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout's own top view; it is added to the parent
    // only on request.
    View root = inflater.inflate(R.layout.recyclerview_add_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewAddFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.filterTagView;
      // The search starts below rootView's children, so the root itself is never the match.
      TagView filterTagView = ViewBindings.findChildViewById(rootView, id);
      if (filterTagView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new RecyclerviewAddFilterBinding((ConstraintLayout) rootView, filterTagView);
    }
    // The message carries the full resource name, in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
