/*
 * Binds the cart negotiation row: a ConstraintLayout root with delete and more-option image
 * buttons, a musician avatar, name, details and total price texts, and a nested CartItemViewList.
 * Either inflate overload inflates the row layout and passes the root to bind. Bind resolves all
 * seven children by ID one at a time and stops at the first one that is missing. The holder is
 * built only when every lookup succeeds; otherwise a NullPointerException carries the resource
 * name of the view that was not found.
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
import com.galvoto.cart.views.CartItemViewList;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewCartNegotiationBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as the View passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageButton cartNegotiationDeleteButton;

  @NonNull
  public final GalvoToTextView cartNegotiationDetailsTextView;

  @NonNull
  public final GalvoToImageButton cartNegotiationMoreOptionButton;

  @NonNull
  public final AvatarImageView cartNegotiationMusicianImageView;

  @NonNull
  public final GalvoToTextView cartNegotiationNameTextView;

  /**
   * The lookup's result is cast to CartItemViewList on assignment, so a view of another class
   * under this ID fails with ClassCastException rather than being reported missing.
   */
  @NonNull
  public final CartItemViewList cartNegotiationRecyclerView;

  @NonNull
  public final GalvoToTextView cartNegotiationTotalPriceTextView;

  private RecyclerviewCartNegotiationBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageButton cartNegotiationDeleteButton,
      @NonNull GalvoToTextView cartNegotiationDetailsTextView,
      @NonNull GalvoToImageButton cartNegotiationMoreOptionButton,
      @NonNull AvatarImageView cartNegotiationMusicianImageView,
      @NonNull GalvoToTextView cartNegotiationNameTextView,
      @NonNull CartItemViewList cartNegotiationRecyclerView,
      @NonNull GalvoToTextView cartNegotiationTotalPriceTextView) {
    this.rootView = rootView;
    this.cartNegotiationDeleteButton = cartNegotiationDeleteButton;
    this.cartNegotiationDetailsTextView = cartNegotiationDetailsTextView;
    this.cartNegotiationMoreOptionButton = cartNegotiationMoreOptionButton;
    this.cartNegotiationMusicianImageView = cartNegotiationMusicianImageView;
    this.cartNegotiationNameTextView = cartNegotiationNameTextView;
    this.cartNegotiationRecyclerView = cartNegotiationRecyclerView;
    this.cartNegotiationTotalPriceTextView = cartNegotiationTotalPriceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCartNegotiationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCartNegotiationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout params during inflation; attaching is a separate
    // addView call, made only when attachToParent is true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_cart_negotiation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCartNegotiationBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order (delete, details, more option, avatar, name, list, total
    // price), and the first null ends the block. For example, if only the list is missing, five
    // lookups succeed, id is left as R.id.cartNegotiationRecyclerView, and the total price text is
    // never searched.
    int id;
    missingId: {
      // The two buttons share GalvoToImageButton and three texts share GalvoToTextView. Within
      // each type only the ID keeps a field bound to the right view, and a swapped ID still
      // compiles.
      id = R.id.cartNegotiationDeleteButton;
      GalvoToImageButton cartNegotiationDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (cartNegotiationDeleteButton == null) {
        break missingId;
      }

      id = R.id.cartNegotiationDetailsTextView;
      GalvoToTextView cartNegotiationDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartNegotiationDetailsTextView == null) {
        break missingId;
      }

      id = R.id.cartNegotiationMoreOptionButton;
      GalvoToImageButton cartNegotiationMoreOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (cartNegotiationMoreOptionButton == null) {
        break missingId;
      }

      id = R.id.cartNegotiationMusicianImageView;
      AvatarImageView cartNegotiationMusicianImageView = ViewBindings.findChildViewById(rootView, id);
      if (cartNegotiationMusicianImageView == null) {
        break missingId;
      }

      id = R.id.cartNegotiationNameTextView;
      GalvoToTextView cartNegotiationNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartNegotiationNameTextView == null) {
        break missingId;
      }

      id = R.id.cartNegotiationRecyclerView;
      CartItemViewList cartNegotiationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cartNegotiationRecyclerView == null) {
        break missingId;
      }

      id = R.id.cartNegotiationTotalPriceTextView;
      GalvoToTextView cartNegotiationTotalPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartNegotiationTotalPriceTextView == null) {
        break missingId;
      }

      // The constructor is positional and takes the views in lookup order; because several
      // parameters share a type, a reordered argument list can still compile and would bind fields
      // to the wrong views.
      return new RecyclerviewCartNegotiationBinding((ConstraintLayout) rootView,
          cartNegotiationDeleteButton, cartNegotiationDetailsTextView,
          cartNegotiationMoreOptionButton, cartNegotiationMusicianImageView,
          cartNegotiationNameTextView, cartNegotiationRecyclerView,
          cartNegotiationTotalPriceTextView);
    }
    // Reached only by a break, so id holds the ID whose lookup returned null; getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
