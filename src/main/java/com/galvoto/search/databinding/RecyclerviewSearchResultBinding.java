/*
 * Binds the search result row, a ConstraintLayout root with a button, an inner ConstraintLayout
 * container and a text view, to typed fields. The inflate overloads inflate the layout and pass
 * the root to bind. bind resolves the three children by id and builds the binding only when all
 * are found. Otherwise it throws with the name of the first missing id.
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
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_search_result.
 */
public final class RecyclerviewSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToButton searchResultButton;

  /**
   * A second ConstraintLayout, looked up by its own id below the root, so it is distinct from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout searchResultContainer;

  @NonNull
  public final GalvoToTextView searchResultTextView;

  private RecyclerviewSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToButton searchResultButton,
      @NonNull ConstraintLayout searchResultContainer,
      @NonNull GalvoToTextView searchResultTextView) {
    this.rootView = rootView;
    this.searchResultButton = searchResultButton;
    this.searchResultContainer = searchResultContainer;
    this.searchResultTextView = searchResultTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached: the row has no parent layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. attachToParent true triggers the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSearchResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order is button, container, text view. With the container and the text missing, the error
    // names searchResultContainer.
    missingId: {
      id = R.id.searchResultButton;
      GalvoToButton searchResultButton = ViewBindings.findChildViewById(rootView, id);
      if (searchResultButton == null) {
        break missingId;
      }

      id = R.id.searchResultContainer;
      // The generic lookup casts to ConstraintLayout, so a different view class under this id
      // throws ClassCastException here.
      ConstraintLayout searchResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultContainer == null) {
        break missingId;
      }

      id = R.id.searchResultTextView;
      GalvoToTextView searchResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTextView == null) {
        break missingId;
      }

      // Both rootView and searchResultContainer are ConstraintLayouts, so passing one in place of
      // the other would compile unnoticed.
      return new RecyclerviewSearchResultBinding((ConstraintLayout) rootView, searchResultButton, searchResultContainer, searchResultTextView);
    }
    // Reached only by a break, so id is the id that had no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
