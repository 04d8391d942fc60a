/*
 * Gives typed access to the view_soundkit_image layout: its ConstraintLayout root, the
 * AvatarImageView cover and the cover logo image. Inflation always goes through bind, which checks
 * the cover first and the logo second. The first id it cannot find ends the lookup and is reported
 * by resource name in a NullPointerException, so a returned holder always has both views.
 */
package com.galvoto.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.views.R;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToImageView;

/**
 * Holds the views of R.layout.view_soundkit_image.
 */
public final class ViewSoundkitImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView coverImageView;

  @NonNull
  public final GalvoToImageView coverLogoImageView;

  private ViewSoundkitImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView coverImageView,
      @NonNull GalvoToImageView coverLogoImageView) {
    this.rootView = rootView;
    this.coverImageView = coverImageView;
    this.coverLogoImageView = coverLogoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSoundkitImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSoundkitImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_soundkit_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSoundkitImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.coverImageView;
      // If this lookup fails, the logo is never searched and id still holds the cover's id, so the
      // message names the cover.
      AvatarImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.coverLogoImageView;
      GalvoToImageView coverLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverLogoImageView == null) {
        break missingId;
      }

      return new ViewSoundkitImageBinding((ConstraintLayout) rootView, coverImageView, coverLogoImageView);
    }
    // Reached only through a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
