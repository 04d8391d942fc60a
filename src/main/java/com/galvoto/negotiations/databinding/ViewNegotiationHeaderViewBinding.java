/*
 * Wraps the negotiation header layout: two avatars, a container around the seller image,
 * description and timestamp texts, and a type icon. inflate creates the views from the layout and
 * routes them through bind. bind resolves all six children by id in a fixed order and stops at the
 * first missing one, reporting it by resource name. Unlike some sibling bindings, the
 * ConstraintLayout field here is a looked-up child, not the root.
 */
package com.galvoto.negotiations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

import com.galvoto.negotiations.R;

/**
 * Holds the views of R.layout.view_negotiation_header_view.
 */
public final class ViewNegotiationHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView buyerImageView;

  /**
   * A real child found by its own id, not an alias of the root; it is separate from
   * sellerImageView, which is looked up on its own.
   */
  @NonNull
  public final ConstraintLayout imageSellerContainerLayout;

  @NonNull
  public final GalvoToTextView negotiationDescriptionTextView;

  @NonNull
  public final GalvoToTextView negotiationTimestampTextView;

  @NonNull
  public final AvatarImageView sellerImageView;

  @NonNull
  public final GalvoToImageView typeImageView;

  /**
   * Private: the binding exists only after bind has found every view, so every public field is
   * non-null.
   */
  private ViewNegotiationHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView buyerImageView,
      @NonNull ConstraintLayout imageSellerContainerLayout,
      @NonNull GalvoToTextView negotiationDescriptionTextView,
      @NonNull GalvoToTextView negotiationTimestampTextView,
      @NonNull AvatarImageView sellerImageView,
      @NonNull GalvoToImageView typeImageView) {
    this.rootView = rootView;
    this.buyerImageView = buyerImageView;
    this.imageSellerContainerLayout = imageSellerContainerLayout;
    this.negotiationDescriptionTextView = negotiationDescriptionTextView;
    this.negotiationTimestampTextView = negotiationTimestampTextView;
    this.sellerImageView = sellerImageView;
    this.typeImageView = typeImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNegotiationHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNegotiationHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root get parent-typed layout params while
    // staying detached. Attaching depends only on attachToParent, and parent must be non-null when
    // that flag is true.
    View root = inflater.inflate(R.layout.view_negotiation_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNegotiationHeaderViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing, the error names buyerImageView
      // first, then the next one down the list.
      id = R.id.buyerImageView;
      AvatarImageView buyerImageView = ViewBindings.findChildViewById(rootView, id);
      if (buyerImageView == null) {
        break missingId;
      }

      id = R.id.imageSellerContainerLayout;
      ConstraintLayout imageSellerContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageSellerContainerLayout == null) {
        break missingId;
      }

      id = R.id.negotiationDescriptionTextView;
      GalvoToTextView negotiationDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (negotiationDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.negotiationTimestampTextView;
      GalvoToTextView negotiationTimestampTextView = ViewBindings.findChildViewById(rootView, id);
      if (negotiationTimestampTextView == null) {
        break missingId;
      }

      id = R.id.sellerImageView;
      AvatarImageView sellerImageView = ViewBindings.findChildViewById(rootView, id);
      if (sellerImageView == null) {
        break missingId;
      }

      id = R.id.typeImageView;
      GalvoToImageView typeImageView = ViewBindings.findChildViewById(rootView, id);
      if (typeImageView == null) {
        break missingId;
      }

      // The root is cast only at this point; a non-ConstraintLayout root gives ClassCastException,
      // not the missing-view message.
      return new ViewNegotiationHeaderViewBinding((ConstraintLayout) rootView, buyerImageView, imageSellerContainerLayout, negotiationDescriptionTextView, negotiationTimestampTextView, sellerImageView, typeImageView);
    }
    // id holds the value whose lookup failed; getResourceName formats it as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
