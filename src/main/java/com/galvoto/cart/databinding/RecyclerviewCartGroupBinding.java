/*
 * Binds the cart group row: a ConstraintLayout root holding a details text, a musician avatar and
 * a musician name text. Each inflate overload inflates the row layout and hands its root to bind.
 * Bind resolves the three children by ID in that order and stops at the first one that is absent,
 * throwing a NullPointerException that names it.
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
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.MusicianTextView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewCartGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView cartGroupDetailsTextView;

  @NonNull
  public final AvatarImageView cartGroupMusicianImageView;

  @NonNull
  public final MusicianTextView cartGroupMusicianNameTextView;

  private RecyclerviewCartGroupBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull GalvoToTextView cartGroupDetailsTextView,
                                       @NonNull AvatarImageView cartGroupMusicianImageView,
                                       @NonNull MusicianTextView cartGroupMusicianNameTextView) {
    this.rootView = rootView;
    this.cartGroupDetailsTextView = cartGroupDetailsTextView;
    this.cartGroupMusicianImageView = cartGroupMusicianImageView;
    this.cartGroupMusicianNameTextView = cartGroupMusicianNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCartGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes are not turned into layout params,
    // since the inflater has no parent to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCartGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_cart_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCartGroupBinding bind(@NonNull View rootView) {
    // id is set before each lookup and left as is on break, so after the block it names the view
    // that failed. For example, if the details text is found but the avatar is not, id is
    // R.id.cartGroupMusicianImageView and the name text is never searched.
    int id;
    missingId: {
      id = R.id.cartGroupDetailsTextView;
      GalvoToTextView cartGroupDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartGroupDetailsTextView == null) {
        break missingId;
      }

      id = R.id.cartGroupMusicianImageView;
      AvatarImageView cartGroupMusicianImageView = ViewBindings.findChildViewById(rootView, id);
      if (cartGroupMusicianImageView == null) {
        break missingId;
      }

      id = R.id.cartGroupMusicianNameTextView;
      MusicianTextView cartGroupMusicianNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartGroupMusicianNameTextView == null) {
        break missingId;
      }

      // The root cast waits until all three children are found, so a missing child is reported
      // ahead of a wrong root type.
      return new RecyclerviewCartGroupBinding((ConstraintLayout) rootView, cartGroupDetailsTextView,
          cartGroupMusicianImageView, cartGroupMusicianNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
