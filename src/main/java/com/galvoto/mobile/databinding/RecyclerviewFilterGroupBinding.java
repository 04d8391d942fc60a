/*
 * Inflates or wraps a row layout with a ConstraintLayout root and two custom text views, and keeps
 * typed references to them. Both inflate overloads lead into bind, which finds each child by id.
 * It then either builds the immutable holder or throws an error naming the first absent id.
 * Callers then reach the views through the public final fields without further lookups.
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

public final class RecyclerviewFilterGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind fills it with the root view itself, so this field and getRoot refer
   * to the same object.
   */
  @NonNull
  public final ConstraintLayout filterGroupContainer;

  @NonNull
  public final GalvoToTextView filterGroupTextView;

  @NonNull
  public final GalvoToTextView filterSelectedTextView;

  private RecyclerviewFilterGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout filterGroupContainer, @NonNull GalvoToTextView filterGroupTextView,
      @NonNull GalvoToTextView filterSelectedTextView) {
    this.rootView = rootView;
    this.filterGroupContainer = filterGroupContainer;
    this.filterGroupTextView = filterGroupTextView;
    this.filterSelectedTextView = filterSelectedTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so bind always receives the
    // layout's own root; any attachment is done by the addView below. A true attachToParent with a
    // null parent fails at that addView.
    View root = inflater.inflate(R.layout.recyclerview_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFilterGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // This cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the absent-id error.
      ConstraintLayout filterGroupContainer = (ConstraintLayout) rootView;

      id = R.id.filterGroupTextView;
      GalvoToTextView filterGroupTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterGroupTextView == null) {
        break missingId;
      }

      id = R.id.filterSelectedTextView;
      GalvoToTextView filterSelectedTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterSelectedTextView == null) {
        break missingId;
      }

      return new RecyclerviewFilterGroupBinding((ConstraintLayout) rootView, filterGroupContainer,
          filterGroupTextView, filterSelectedTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
