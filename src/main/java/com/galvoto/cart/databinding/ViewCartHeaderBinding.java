/*
 * Binds the cart header layout: a ConstraintLayout root with an avatar image, a description view
 * and a delete button. Inflating through either overload leads to bind. bind requires all three
 * children, resolves them in the order avatar, description, delete button, and reports the first
 * absent one by resource name in a NullPointerException.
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
import com.galvoto.cart.views.ItemHeaderDescriptionView;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToImageButton;

public final class ViewCartHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView viewCartAvatarImageView;

  @NonNull
  public final ItemHeaderDescriptionView viewCartDescriptionView;

  @NonNull
  public final GalvoToImageButton viewCartHeaderDeleteButton;

  /**
   * Reached only from bind, after every child has been checked non-null.
   */
  private ViewCartHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView viewCartAvatarImageView,
      @NonNull ItemHeaderDescriptionView viewCartDescriptionView,
      @NonNull GalvoToImageButton viewCartHeaderDeleteButton) {
    this.rootView = rootView;
    this.viewCartAvatarImageView = viewCartAvatarImageView;
    this.viewCartDescriptionView = viewCartDescriptionView;
    this.viewCartHeaderDeleteButton = viewCartHeaderDeleteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCartHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must place getRoot into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCartHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and attachToParent is applied by addView below so that bind always
    // receives the layout's own root. That step requires a non-null parent.
    View root = inflater.inflate(R.layout.view_cart_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCartHeaderBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a break leaves the block, it still names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.viewCartAvatarImageView;
      AvatarImageView viewCartAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewCartAvatarImageView == null) {
        break missingId;
      }

      id = R.id.viewCartDescriptionView;
      ItemHeaderDescriptionView viewCartDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (viewCartDescriptionView == null) {
        break missingId;
      }

      id = R.id.viewCartHeaderDeleteButton;
      GalvoToImageButton viewCartHeaderDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (viewCartHeaderDeleteButton == null) {
        break missingId;
      }

      // The root's type is not checked earlier, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all lookups have passed.
      return new ViewCartHeaderBinding((ConstraintLayout) rootView, viewCartAvatarImageView,
          viewCartDescriptionView, viewCartHeaderDeleteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
