/*
 * Inflates or wraps the view_details_social_actions layout and holds its root ConstraintLayout and
 * six child views in final fields. Both inflate overloads end in bind, which finds every child by
 * ID before it calls the private constructor, so an instance never holds a null reference. Nothing
 * changes after construction; callers just read the fields.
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
import com.galvoto.mobile.common.views.SocialDetailsCartButton;
import com.galvoto.views.components.SocialButton;
import com.galvoto.views.components.basic.GalvoToImageButton;

public final class ViewDetailsSocialActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SocialDetailsCartButton addToCartButton;

  @NonNull
  public final GalvoToImageButton addToPlaylistButton;

  @NonNull
  public final SocialButton commentsButton;

  @NonNull
  public final SocialButton likesButton;

  @NonNull
  public final SocialButton repostsButton;

  @NonNull
  public final GalvoToImageButton shareButton;

  /**
   * Private, so only bind builds instances. Arguments are matched by position, so bind must pass
   * them in this order.
   */
  private ViewDetailsSocialActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SocialDetailsCartButton addToCartButton,
      @NonNull GalvoToImageButton addToPlaylistButton, @NonNull SocialButton commentsButton,
      @NonNull SocialButton likesButton, @NonNull SocialButton repostsButton,
      @NonNull GalvoToImageButton shareButton) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.addToPlaylistButton = addToPlaylistButton;
    this.commentsButton = commentsButton;
    this.likesButton = likesButton;
    this.repostsButton = repostsButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsSocialActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsSocialActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because inflate with attach set to true returns the
    // parent rather than the new view, and bind needs the layout's own root. The parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_details_social_actions, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsSocialActionsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // Each break leaves id holding the ID just tried. If repostsButton is absent, the first four
    // lookups have succeeded, id is R.id.repostsButton, and the exception below names that
    // resource.
    missingId: {
      id = R.id.addToCartButton;
      SocialDetailsCartButton addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.addToPlaylistButton;
      GalvoToImageButton addToPlaylistButton = ViewBindings.findChildViewById(rootView, id);
      if (addToPlaylistButton == null) {
        break missingId;
      }

      id = R.id.commentsButton;
      SocialButton commentsButton = ViewBindings.findChildViewById(rootView, id);
      if (commentsButton == null) {
        break missingId;
      }

      id = R.id.likesButton;
      SocialButton likesButton = ViewBindings.findChildViewById(rootView, id);
      if (likesButton == null) {
        break missingId;
      }

      id = R.id.repostsButton;
      SocialButton repostsButton = ViewBindings.findChildViewById(rootView, id);
      if (repostsButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      GalvoToImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The cast runs after all six lookups, so a missing child is reported before a root that is
      // not a ConstraintLayout would throw ClassCastException.
      return new ViewDetailsSocialActionsBinding((ConstraintLayout) rootView, addToCartButton,
          addToPlaylistButton, commentsButton, likesButton, repostsButton, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
