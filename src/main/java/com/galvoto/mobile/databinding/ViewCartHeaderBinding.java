/*
 * Binds the view_cart_header layout: a ConstraintLayout root with a delete image button, an
 * ItemHeaderDescriptionView and an AvatarImageView preview. The inflate methods create the root
 * and pass it to bind. bind looks up the three children by id, in that order, and builds the
 * binding only if all exist; otherwise it throws with the name of the first missing id.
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
import com.galvoto.mobile.cart.views.ItemHeaderDescriptionView;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToImageButton;

public final class ViewCartHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageButton deleteButton;

  @NonNull
  public final ItemHeaderDescriptionView headerDescriptionView;

  @NonNull
  public final AvatarImageView imagePreview;

  /**
   * Private, so every instance passes through the null checks in bind.
   */
  private ViewCartHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageButton deleteButton,
      @NonNull ItemHeaderDescriptionView headerDescriptionView,
      @NonNull AvatarImageView imagePreview) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.headerDescriptionView = headerDescriptionView;
    this.imagePreview = imagePreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCartHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCartHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; with attachToParent true, the root is added through addView,
    // which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.view_cart_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays there.
    return bind(root);
  }

  @NonNull
  public static ViewCartHeaderBinding bind(@NonNull View rootView) {
    int id;
    // On any break, id still holds the id of the lookup that returned null.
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

      id = R.id.imagePreview;
      AvatarImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      // All three lookups succeeded, but the cast of rootView can still throw ClassCastException
      // for a root that is not a ConstraintLayout.
      return new ViewCartHeaderBinding((ConstraintLayout) rootView, deleteButton,
          headerDescriptionView, imagePreview);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
