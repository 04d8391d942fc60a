/*
 * Gives typed access to the five views of the profile options row: locationTextView,
 * userNameTextView, openSheetButton, profileOptionsContainer and the avatar userImageView. The two
 * inflate overloads converge on bind, which checks each id in turn. The private constructor runs
 * only when every view is present, so the public fields of a returned binding are never null.
 */
package com.galvoto.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.profile.R;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_options_profile.
 */
public final class RecyclerviewOptionsProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView locationTextView;

  @NonNull
  public final GalvoToButton openSheetButton;

  @NonNull
  public final ConstraintLayout profileOptionsContainer;

  @NonNull
  public final AvatarImageView userImageView;

  @NonNull
  public final GalvoToTextView userNameTextView;

  private RecyclerviewOptionsProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView locationTextView,
      @NonNull GalvoToButton openSheetButton,
      @NonNull ConstraintLayout profileOptionsContainer,
      @NonNull AvatarImageView userImageView,
      @NonNull GalvoToTextView userNameTextView) {
    this.rootView = rootView;
    this.locationTextView = locationTextView;
    this.openSheetButton = openSheetButton;
    this.profileOptionsContainer = profileOptionsContainer;
    this.userImageView = userImageView;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewOptionsProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no layout parameters
    // until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewOptionsProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted. The root still gets layout
    // parameters generated by parent, and the explicit addView below does the attaching, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_options_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewOptionsProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.locationTextView;
      GalvoToTextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.openSheetButton;
      GalvoToButton openSheetButton = ViewBindings.findChildViewById(rootView, id);
      if (openSheetButton == null) {
        break missingId;
      }

      id = R.id.profileOptionsContainer;
      // The order of these lookups decides which id is reported when several are missing. For
      // example, with both the container and the avatar absent, the error names
      // profileOptionsContainer.
      ConstraintLayout profileOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileOptionsContainer == null) {
        break missingId;
      }

      id = R.id.userImageView;
      AvatarImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      GalvoToTextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so this layout's root must be one. A different root
      // type throws ClassCastException here even when all five children were found.
      return new RecyclerviewOptionsProfileBinding((ConstraintLayout) rootView, locationTextView, openSheetButton, profileOptionsContainer, userImageView, userNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
