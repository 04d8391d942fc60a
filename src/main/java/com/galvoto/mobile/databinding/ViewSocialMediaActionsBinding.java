/*
 * Holds typed references to a ConstraintLayout root and the six SocialMediaButton views beneath it
 * in the view_social_media_actions layout. Both inflate overloads build the view tree and end in
 * bind, and a caller that already has an inflated view can call bind directly. bind looks up each
 * button by ID and either returns a binding with every field set or throws, so no instance exists
 * with a missing reference. getRoot returns the same view that bind searched.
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
import com.galvoto.mobile.common.views.SocialMediaButton;

public final class ViewSocialMediaActionsBinding implements ViewBinding {
  /**
   * Set once in the private constructor from the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SocialMediaButton viewSocialAddCollaborationsMediaButton;

  @NonNull
  public final SocialMediaButton viewSocialAddPlaylistMediaButton;

  @NonNull
  public final SocialMediaButton viewSocialCommentMediaButton;

  @NonNull
  public final SocialMediaButton viewSocialLikeMediaButton;

  @NonNull
  public final SocialMediaButton viewSocialRepostMediaButton;

  @NonNull
  public final SocialMediaButton viewSocialShareMediaButton;

  private ViewSocialMediaActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SocialMediaButton viewSocialAddCollaborationsMediaButton,
      @NonNull SocialMediaButton viewSocialAddPlaylistMediaButton,
      @NonNull SocialMediaButton viewSocialCommentMediaButton,
      @NonNull SocialMediaButton viewSocialLikeMediaButton,
      @NonNull SocialMediaButton viewSocialRepostMediaButton,
      @NonNull SocialMediaButton viewSocialShareMediaButton) {
    this.rootView = rootView;
    this.viewSocialAddCollaborationsMediaButton = viewSocialAddCollaborationsMediaButton;
    this.viewSocialAddPlaylistMediaButton = viewSocialAddPlaylistMediaButton;
    this.viewSocialCommentMediaButton = viewSocialCommentMediaButton;
    this.viewSocialLikeMediaButton = viewSocialLikeMediaButton;
    this.viewSocialRepostMediaButton = viewSocialRepostMediaButton;
    this.viewSocialShareMediaButton = viewSocialShareMediaButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSocialMediaActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the layout_
    // attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSocialMediaActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root.
    // attachToRoot stays false so this call returns the inflated root rather than the parent, and
    // attaching is done by addView below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_social_media_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSocialMediaActionsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search. When a lookup returns null and breaks out of this labeled
    // block, id still names the missing view, and the lookups run in field order, so the first
    // absent one is reported.
    missingId: {
      id = R.id.viewSocialAddCollaborationsMediaButton;
      // findChildViewById searches the root's children and their descendants, but not the root
      // itself, and returns the first match. The assignment casts the match to the declared type.
      SocialMediaButton viewSocialAddCollaborationsMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (viewSocialAddCollaborationsMediaButton == null) {
        break missingId;
      }

      id = R.id.viewSocialAddPlaylistMediaButton;
      SocialMediaButton viewSocialAddPlaylistMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (viewSocialAddPlaylistMediaButton == null) {
        break missingId;
      }

      id = R.id.viewSocialCommentMediaButton;
      SocialMediaButton viewSocialCommentMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (viewSocialCommentMediaButton == null) {
        break missingId;
      }

      id = R.id.viewSocialLikeMediaButton;
      SocialMediaButton viewSocialLikeMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (viewSocialLikeMediaButton == null) {
        break missingId;
      }

      id = R.id.viewSocialRepostMediaButton;
      SocialMediaButton viewSocialRepostMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (viewSocialRepostMediaButton == null) {
        break missingId;
      }

      id = R.id.viewSocialShareMediaButton;
      SocialMediaButton viewSocialShareMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (viewSocialShareMediaButton == null) {
        break missingId;
      }

      return new ViewSocialMediaActionsBinding((ConstraintLayout) rootView,
          viewSocialAddCollaborationsMediaButton, viewSocialAddPlaylistMediaButton,
          viewSocialCommentMediaButton, viewSocialLikeMediaButton, viewSocialRepostMediaButton,
          viewSocialShareMediaButton);
    }
    // getResourceName gives the package:type/entry form. For example, if only the like button is
    // absent, the first three lookups succeed, id holds R.id.viewSocialLikeMediaButton, and the
    // message ends with <package>:id/viewSocialLikeMediaButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
