/*
 * Binds a deal item row made of a header-and-description view and an avatar image preview. inflate
 * builds the layout and hands its root to bind, which looks up the header view first and the image
 * second inside a labeled block. The first miss breaks out to a throw naming that id, and success
 * returns the binding from within the block.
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

public final class RecyclerviewDealItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemHeaderDescriptionView headerDescriptionView;

  @NonNull
  public final AvatarImageView imagePreview;

  private RecyclerviewDealItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHeaderDescriptionView headerDescriptionView,
      @NonNull AvatarImageView imagePreview) {
    this.rootView = rootView;
    this.headerDescriptionView = headerDescriptionView;
    this.imagePreview = imagePreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewDealItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewDealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. addView below attaches the view, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_deal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewDealItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.headerDescriptionView;
      ItemHeaderDescriptionView headerDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (headerDescriptionView == null) {
        break missingId;
      }

      // Reached only when the header view was found, so a row missing both views reports the
      // header id.
      id = R.id.imagePreview;
      AvatarImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other type throws ClassCastException even
      // though both children were found.
      return new RecyclerviewDealItemBinding((ConstraintLayout) rootView, headerDescriptionView,
          imagePreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
