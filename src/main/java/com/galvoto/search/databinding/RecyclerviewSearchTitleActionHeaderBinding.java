/*
 * Binds the title-and-action header layout, a ConstraintLayout root with an action button and a
 * title text, to typed fields. Both inflate overloads inflate the layout and then call bind. bind
 * fills the two fields only when both children are found by id; otherwise it throws, naming the
 * missing id.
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
 * Holds the views of R.layout.recyclerview_search_title_action_header.
 */
public final class RecyclerviewSearchTitleActionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToButton searchHeaderActionButton;

  @NonNull
  public final GalvoToTextView searchHeaderTitleTextView;

  private RecyclerviewSearchTitleActionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToButton searchHeaderActionButton,
      @NonNull GalvoToTextView searchHeaderTitleTextView) {
    this.rootView = rootView;
    this.searchHeaderActionButton = searchHeaderActionButton;
    this.searchHeaderTitleTextView = searchHeaderTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSearchTitleActionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the header is inflated detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSearchTitleActionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching lets the inflater derive layout params from it.
    // Attaching is done by hand and needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_search_title_action_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSearchTitleActionHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The button is checked before the title. If both are missing, the exception names
    // searchHeaderActionButton.
    missingId: {
      id = R.id.searchHeaderActionButton;
      // The lookup's result is cast to GalvoToButton, so a view of another type under this id
      // throws ClassCastException here.
      GalvoToButton searchHeaderActionButton = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderActionButton == null) {
        break missingId;
      }

      id = R.id.searchHeaderTitleTextView;
      GalvoToTextView searchHeaderTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderTitleTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the root is not a ConstraintLayout.
      return new RecyclerviewSearchTitleActionHeaderBinding((ConstraintLayout) rootView, searchHeaderActionButton, searchHeaderTitleTextView);
    }
    // id was last set before the failed lookup, so it names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
