/*
 * Binds the contract content row, a ConstraintLayout root holding an avatar image and a title
 * text. inflate creates the row from its layout, optionally adds it to parent, and calls bind.
 * Bind looks up the avatar and then the title, returning the holder only when both exist and
 * otherwise throwing with the missing view's resource name.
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
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewCartItemContractContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView cartItemContractContentAvatarImageView;

  @NonNull
  public final GalvoToTextView cartItemContractContentTitleTextView;

  private RecyclerviewCartItemContractContentBinding(@NonNull ConstraintLayout rootView,
                                                     @NonNull AvatarImageView cartItemContractContentAvatarImageView,
                                                     @NonNull GalvoToTextView cartItemContractContentTitleTextView) {
    this.rootView = rootView;
    this.cartItemContractContentAvatarImageView = cartItemContractContentAvatarImageView;
    this.cartItemContractContentTitleTextView = cartItemContractContentTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCartItemContractContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCartItemContractContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to the inflater only for layout params; attaching is a separate addView step
    // after inflation, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.recyclerview_cart_item_contract_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCartItemContractContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The avatar is looked up first: when it is missing, id keeps its ID at the break and the
      // title is never searched.
      id = R.id.cartItemContractContentAvatarImageView;
      AvatarImageView cartItemContractContentAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (cartItemContractContentAvatarImageView == null) {
        break missingId;
      }

      id = R.id.cartItemContractContentTitleTextView;
      GalvoToTextView cartItemContractContentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartItemContractContentTitleTextView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the layout's root is another
      // type, even after both children were found.
      return new RecyclerviewCartItemContractContentBinding((ConstraintLayout) rootView,
          cartItemContractContentAvatarImageView, cartItemContractContentTitleTextView);
    }
    // Reached only through a break, so id always names a view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
