/*
 * Gives typed access to the Pro Kit banner row layout: a ConstraintLayout root holding a close
 * image button, a plain foreground View, a logo image and three text views. The inflate overloads
 * build the tree and pass it to bind. Bind finds each child by id in a fixed order and either
 * returns a fully set binding or throws at the first one missing. cartBannerProKitContainer is the
 * root itself, the same object getRoot returns.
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
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewCartBannerProKitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageButton cartBannerCloseImageButton;

  @NonNull
  public final ConstraintLayout cartBannerProKitContainer;

  /**
   * Typed as plain View, so any view class under this id passes the cast; only its presence is
   * checked.
   */
  @NonNull
  public final View cartBannerProKitForeground;

  @NonNull
  public final GalvoToTextView cartBannerProKitLearnMoreActionTextView;

  @NonNull
  public final GalvoToImageView cartBannerProKitLogoImageView;

  @NonNull
  public final GalvoToTextView cartBannerProKitTitleTextView;

  @NonNull
  public final GalvoToTextView cartBannerProKitUpgradeActionTextView;

  private RecyclerviewCartBannerProKitBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageButton cartBannerCloseImageButton,
      @NonNull ConstraintLayout cartBannerProKitContainer,
      @NonNull View cartBannerProKitForeground,
      @NonNull GalvoToTextView cartBannerProKitLearnMoreActionTextView,
      @NonNull GalvoToImageView cartBannerProKitLogoImageView,
      @NonNull GalvoToTextView cartBannerProKitTitleTextView,
      @NonNull GalvoToTextView cartBannerProKitUpgradeActionTextView) {
    this.rootView = rootView;
    this.cartBannerCloseImageButton = cartBannerCloseImageButton;
    this.cartBannerProKitContainer = cartBannerProKitContainer;
    this.cartBannerProKitForeground = cartBannerProKitForeground;
    this.cartBannerProKitLearnMoreActionTextView = cartBannerProKitLearnMoreActionTextView;
    this.cartBannerProKitLogoImageView = cartBannerProKitLogoImageView;
    this.cartBannerProKitTitleTextView = cartBannerProKitTitleTextView;
    this.cartBannerProKitUpgradeActionTextView = cartBannerProKitUpgradeActionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCartBannerProKitBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the row is built detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCartBannerProKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row root, which bind needs, and a given parent
    // still lends layout params. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.recyclerview_cart_banner_pro_kit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCartBannerProKitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Checks run close button, foreground, learn more, logo, title, upgrade. With several
      // missing, the message names the earliest; for example, the foreground if both it and the
      // logo are absent.
      id = R.id.cartBannerCloseImageButton;
      GalvoToImageButton cartBannerCloseImageButton = ViewBindings.findChildViewById(rootView, id);
      if (cartBannerCloseImageButton == null) {
        break missingId;
      }

      // Taken from the root by cast, between lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here, but only if the close button was found first.
      ConstraintLayout cartBannerProKitContainer = (ConstraintLayout) rootView;

      id = R.id.cartBannerProKitForeground;
      View cartBannerProKitForeground = ViewBindings.findChildViewById(rootView, id);
      if (cartBannerProKitForeground == null) {
        break missingId;
      }

      id = R.id.cartBannerProKitLearnMoreActionTextView;
      // The three GalvoToTextView lookups share one type, so a layout swapping two of their ids
      // still binds without error, and each field then points at the other view.
      GalvoToTextView cartBannerProKitLearnMoreActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartBannerProKitLearnMoreActionTextView == null) {
        break missingId;
      }

      id = R.id.cartBannerProKitLogoImageView;
      GalvoToImageView cartBannerProKitLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (cartBannerProKitLogoImageView == null) {
        break missingId;
      }

      id = R.id.cartBannerProKitTitleTextView;
      GalvoToTextView cartBannerProKitTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartBannerProKitTitleTextView == null) {
        break missingId;
      }

      id = R.id.cartBannerProKitUpgradeActionTextView;
      GalvoToTextView cartBannerProKitUpgradeActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartBannerProKitUpgradeActionTextView == null) {
        break missingId;
      }

      // Constructed only after all six child lookups pass, so no field in the returned object is
      // null.
      return new RecyclerviewCartBannerProKitBinding((ConstraintLayout) rootView,
          cartBannerCloseImageButton, cartBannerProKitContainer, cartBannerProKitForeground,
          cartBannerProKitLearnMoreActionTextView, cartBannerProKitLogoImageView,
          cartBannerProKitTitleTextView, cartBannerProKitUpgradeActionTextView);
    }
    // id holds the failed lookup, so a missing close button gives a message ending in
    // <package>:id/cartBannerCloseImageButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
