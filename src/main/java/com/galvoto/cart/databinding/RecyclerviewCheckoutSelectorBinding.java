/*
 * Binds the checkout selector row layout, whose ConstraintLayout root holds a radio button, an
 * icon, a title and a description. Callers either use the two inflate overloads, which end in
 * bind, or call bind on a view that is already inflated. bind looks up each required child by id
 * in a fixed order and builds the binding only when every one is found. The first missing child
 * ends the lookup and surfaces as a NullPointerException that names that id's resource.
 */
package com.galvoto.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.cart.R;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class RecyclerviewCheckoutSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton checkoutSelectorButton;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout checkoutSelectorContainer;

  @NonNull
  public final GalvoToTextView checkoutSelectorDescriptionTextView;

  @NonNull
  public final GalvoToImageView checkoutSelectorIconImageView;

  @NonNull
  public final GalvoToTextView checkoutSelectorTitleTextView;

  private RecyclerviewCheckoutSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton checkoutSelectorButton,
      @NonNull ConstraintLayout checkoutSelectorContainer,
      @NonNull GalvoToTextView checkoutSelectorDescriptionTextView,
      @NonNull GalvoToImageView checkoutSelectorIconImageView,
      @NonNull GalvoToTextView checkoutSelectorTitleTextView) {
    this.rootView = rootView;
    this.checkoutSelectorButton = checkoutSelectorButton;
    this.checkoutSelectorContainer = checkoutSelectorContainer;
    this.checkoutSelectorDescriptionTextView = checkoutSelectorDescriptionTextView;
    this.checkoutSelectorIconImageView = checkoutSelectorIconImageView;
    this.checkoutSelectorTitleTextView = checkoutSelectorTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCheckoutSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCheckoutSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. When attachToParent is true the view is added afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_checkout_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCheckoutSelectorBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so after a break it names the view that
    // was not found. For example, if the icon is absent, id is R.id.checkoutSelectorIconImageView
    // when control leaves the block.
    int id;
    missingId: {
      id = R.id.checkoutSelectorButton;
      MaterialRadioButton checkoutSelectorButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSelectorButton == null) {
        break missingId;
      }

      // The container is the root itself, so it is taken by a cast rather than by a child lookup.
      // A root that is not a ConstraintLayout throws ClassCastException here, after the button
      // lookup has succeeded.
      ConstraintLayout checkoutSelectorContainer = (ConstraintLayout) rootView;

      id = R.id.checkoutSelectorDescriptionTextView;
      GalvoToTextView checkoutSelectorDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSelectorDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.checkoutSelectorIconImageView;
      GalvoToImageView checkoutSelectorIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSelectorIconImageView == null) {
        break missingId;
      }

      id = R.id.checkoutSelectorTitleTextView;
      GalvoToTextView checkoutSelectorTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSelectorTitleTextView == null) {
        break missingId;
      }

      return new RecyclerviewCheckoutSelectorBinding((ConstraintLayout) rootView,
          checkoutSelectorButton, checkoutSelectorContainer, checkoutSelectorDescriptionTextView,
          checkoutSelectorIconImageView, checkoutSelectorTitleTextView);
    }
    // Reached only through a break, this turns the numeric id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
