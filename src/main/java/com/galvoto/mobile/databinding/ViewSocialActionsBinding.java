/*
 * Gives typed access to the social actions layout: a LinearLayoutCompat root holding cart,
 * comments, likes, reposts and share buttons. inflate builds the tree and calls bind. bind looks
 * up the five buttons by id in field order and throws a NullPointerException naming the first one
 * absent; otherwise it builds an instance whose final fields never change.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.mobile.common.views.SocialCartButton;
import com.galvoto.views.components.basic.GalvoToButton;

public final class ViewSocialActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SocialCartButton cartButton;

  @NonNull
  public final GalvoToButton commentsButton;

  @NonNull
  public final GalvoToButton likesButton;

  @NonNull
  public final GalvoToButton repostsButton;

  @NonNull
  public final GalvoToButton shareButton;

  /**
   * Private; bind calls it only after every button has been found.
   */
  private ViewSocialActionsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SocialCartButton cartButton, @NonNull GalvoToButton commentsButton,
      @NonNull GalvoToButton likesButton, @NonNull GalvoToButton repostsButton,
      @NonNull GalvoToButton shareButton) {
    this.rootView = rootView;
    this.cartButton = cartButton;
    this.commentsButton = commentsButton;
    this.likesButton = likesButton;
    this.repostsButton = repostsButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSocialActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root has no parent LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSocialActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.view_social_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSocialActionsBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the id whose lookup returned null and jumps to the throw after
    // this block.
    missingId: {
      id = R.id.cartButton;
      // A view with this id but of another class throws ClassCastException here rather than the
      // missing-view error.
      SocialCartButton cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.commentsButton;
      GalvoToButton commentsButton = ViewBindings.findChildViewById(rootView, id);
      if (commentsButton == null) {
        break missingId;
      }

      id = R.id.likesButton;
      GalvoToButton likesButton = ViewBindings.findChildViewById(rootView, id);
      if (likesButton == null) {
        break missingId;
      }

      id = R.id.repostsButton;
      GalvoToButton repostsButton = ViewBindings.findChildViewById(rootView, id);
      if (repostsButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      GalvoToButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The root is cast only after all five lookups, so a root that is not a LinearLayoutCompat
      // fails with ClassCastException only when every button exists.
      return new ViewSocialActionsBinding((LinearLayoutCompat) rootView, cartButton, commentsButton,
          likesButton, repostsButton, shareButton);
    }
    // The message ends with the full resource name, for example id/shareButton when the share
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
