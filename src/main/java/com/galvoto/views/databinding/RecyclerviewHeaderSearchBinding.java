/*
 * Binds a ConstraintLayout search header holding a clear button and an edit-text search bar, both
 * required and exposed as final fields. Inflating hands the new root to bind, which checks the
 * clear button first and then the search bar. bind returns a binding only when both are found, and
 * otherwise throws naming the first missing id.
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
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToEditText;

/**
 * Holds the views of R.layout.recyclerview_header_search.
 */
public final class RecyclerviewHeaderSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a button subtype found by R.id.searchHeaderClearButton.
   */
  @NonNull
  public final GalvoToButton searchHeaderClearButton;

  @NonNull
  public final GalvoToEditText searchHeaderSearchBar;

  private RecyclerviewHeaderSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToButton searchHeaderClearButton,
      @NonNull GalvoToEditText searchHeaderSearchBar) {
    this.rootView = rootView;
    this.searchHeaderClearButton = searchHeaderClearButton;
    this.searchHeaderSearchBar = searchHeaderSearchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewHeaderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewHeaderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the inflated root itself, and addView on the next
    // line attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_header_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewHeaderSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If the clear button is missing, the search bar is never looked up and the error names
    // R.id.searchHeaderClearButton even if the search bar is also absent.
    missingId: {
      id = R.id.searchHeaderClearButton;
      GalvoToButton searchHeaderClearButton = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderClearButton == null) {
        break missingId;
      }

      id = R.id.searchHeaderSearchBar;
      GalvoToEditText searchHeaderSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderSearchBar == null) {
        break missingId;
      }

      // Reached only when both children are non-null; the cast still fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new RecyclerviewHeaderSearchBinding((ConstraintLayout) rootView, searchHeaderClearButton, searchHeaderSearchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException instead if the recorded id is unknown to
    // the root's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
