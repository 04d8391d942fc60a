/*
 * Wraps the negotiation start header, which holds two avatars: one field for the current user and
 * one for the other party. inflate creates the views from the layout and hands them to bind. bind
 * requires both avatars and throws on the first one it cannot find.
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

import com.galvoto.negotiations.R;

/**
 * Holds the views of R.layout.view_negotiation_start_header.
 */
public final class ViewNegotiationStartHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView meImageView;

  @NonNull
  public final AvatarImageView otherImageView;

  /**
   * Only bind calls this, after both avatars were found.
   */
  private ViewNegotiationStartHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView meImageView,
      @NonNull AvatarImageView otherImageView) {
    this.rootView = rootView;
    this.meImageView = meImageView;
    this.otherImageView = otherImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNegotiationStartHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNegotiationStartHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so layout params come from parent without attaching; the explicit
    // addView runs only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_negotiation_start_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNegotiationStartHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.meImageView;
      AvatarImageView meImageView = ViewBindings.findChildViewById(rootView, id);
      if (meImageView == null) {
        break missingId;
      }

      id = R.id.otherImageView;
      AvatarImageView otherImageView = ViewBindings.findChildViewById(rootView, id);
      if (otherImageView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException.
      return new ViewNegotiationStartHeaderBinding((ConstraintLayout) rootView, meImageView, otherImageView);
    }
    // After a break, id is the missing view's id, turned into its package:type/name resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
