/*
 * Binds a ConstraintLayout-rooted layout to five children found by ID: an image button, an
 * ItemHeaderDescriptionView, a CartItemViewList, an AvatarImageView and a text view. Both inflate
 * overloads lead into bind, which checks the five IDs in field order and builds the binding only
 * once all of them are found. A missing child stops the search at once and raises a
 * NullPointerException naming it, so later IDs are not examined.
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
import com.galvoto.mobile.cart.views.CartItemViewList;
import com.galvoto.mobile.cart.views.ItemHeaderDescriptionView;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewCartNegotiationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageButton deleteButton;

  @NonNull
  public final ItemHeaderDescriptionView headerDescriptionView;

  @NonNull
  public final CartItemViewList headerRecyclerView;

  @NonNull
  public final AvatarImageView imagePreview;

  @NonNull
  public final GalvoToTextView totalPriceTextView;

  /**
   * Private and called only from bind, so each argument has already been checked for null before
   * it is stored.
   */
  private RecyclerviewCartNegotiationBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageButton deleteButton,
      @NonNull ItemHeaderDescriptionView headerDescriptionView,
      @NonNull CartItemViewList headerRecyclerView, @NonNull AvatarImageView imagePreview,
      @NonNull GalvoToTextView totalPriceTextView) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.headerDescriptionView = headerDescriptionView;
    this.headerRecyclerView = headerRecyclerView;
    this.imagePreview = imagePreview;
    this.totalPriceTextView = totalPriceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCartNegotiationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent; the root is returned detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCartNegotiationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create LayoutParams of its type for the root;
    // attachToRoot false keeps the inflated root as the return value.
    View root = inflater.inflate(R.layout.recyclerview_cart_negotiation, parent, false);
    // attachToParent true demands a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child throws even though the root may already
    // sit inside parent.
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCartNegotiationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // If deleteButton and headerDescriptionView are present but headerRecyclerView is absent, two
    // lookups succeed, the third breaks with id set to R.id.headerRecyclerView, and imagePreview
    // and totalPriceTextView are never looked up.
    missingId: {
      id = R.id.deleteButton;
      GalvoToImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.headerDescriptionView;
      ItemHeaderDescriptionView headerDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (headerDescriptionView == null) {
        break missingId;
      }

      id = R.id.headerRecyclerView;
      CartItemViewList headerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (headerRecyclerView == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      AvatarImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.totalPriceTextView;
      GalvoToTextView totalPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTextView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast is the only check that the root is a
      // ConstraintLayout and throws ClassCastException if it is not.
      return new RecyclerviewCartNegotiationBinding((ConstraintLayout) rootView, deleteButton,
          headerDescriptionView, headerRecyclerView, imagePreview, totalPriceTextView);
    }
    // Converts the failing ID to its package:type/entry resource name so the message points at the
    // missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
