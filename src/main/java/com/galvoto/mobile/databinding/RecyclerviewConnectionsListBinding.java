/*
 * Binds the recyclerview_connections_list layout: a background image, a name text, three avatar
 * images and a count text, all on a ConstraintLayout root. Callers either inflate the layout,
 * optionally attaching it to a parent, or pass an already inflated view to bind. bind checks the
 * six child ids in a fixed order and returns a fully populated binding; if any view is absent,
 * nothing is returned and an exception names the first absent id. Every field is final and
 * non-null once the binding exists.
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
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewConnectionsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageView backgroundImageView;

  @NonNull
  public final GalvoToTextView connectionNameTextView;

  /**
   * This refers to the root itself, the same object as rootView, not to a child found by id.
   */
  @NonNull
  public final ConstraintLayout connectionsListViewContainer;

  @NonNull
  public final GalvoToImageView leftAvatarImageView;

  @NonNull
  public final GalvoToImageView mainAvatarImageView;

  @NonNull
  public final GalvoToImageView rightAvatarImageView;

  @NonNull
  public final GalvoToTextView usersCountTextView;

  private RecyclerviewConnectionsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageView backgroundImageView,
      @NonNull GalvoToTextView connectionNameTextView,
      @NonNull ConstraintLayout connectionsListViewContainer,
      @NonNull GalvoToImageView leftAvatarImageView,
      @NonNull GalvoToImageView mainAvatarImageView,
      @NonNull GalvoToImageView rightAvatarImageView,
      @NonNull GalvoToTextView usersCountTextView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.connectionNameTextView = connectionNameTextView;
    this.connectionsListViewContainer = connectionsListViewContainer;
    this.leftAvatarImageView = leftAvatarImageView;
    this.mainAvatarImageView = mainAvatarImageView;
    this.rightAvatarImageView = rightAvatarImageView;
    this.usersCountTextView = usersCountTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewConnectionsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewConnectionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; addView below does the attaching, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_connections_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewConnectionsListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: background, name, left, main and right avatars, then count. For
    // example, if both leftAvatarImageView and usersCountTextView are missing, only
    // leftAvatarImageView is reported, because the block is left at the first failure.
    missingId: {
      id = R.id.backgroundImageView;
      GalvoToImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.connectionNameTextView;
      GalvoToTextView connectionNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (connectionNameTextView == null) {
        break missingId;
      }

      // The cast sits between lookups and does not set id, so a root of the wrong type raises
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout connectionsListViewContainer = (ConstraintLayout) rootView;

      id = R.id.leftAvatarImageView;
      GalvoToImageView leftAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatarImageView == null) {
        break missingId;
      }

      id = R.id.mainAvatarImageView;
      GalvoToImageView mainAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainAvatarImageView == null) {
        break missingId;
      }

      id = R.id.rightAvatarImageView;
      GalvoToImageView rightAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatarImageView == null) {
        break missingId;
      }

      id = R.id.usersCountTextView;
      GalvoToTextView usersCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (usersCountTextView == null) {
        break missingId;
      }

      return new RecyclerviewConnectionsListBinding((ConstraintLayout) rootView,
          backgroundImageView, connectionNameTextView, connectionsListViewContainer,
          leftAvatarImageView, mainAvatarImageView, rightAvatarImageView, usersCountTextView);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
