/*
 * Binds the view_image_upload layout. inflate builds the tree, bind resolves three children by ID
 * and treats the root itself as the container field, and the private constructor stores them. The
 * finished instance holds final, non-null references and keeps no other state.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToImageView;

public final class ViewImageUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageButton addImageButton;

  /**
   * Same object as rootView. bind takes it from the root rather than by ID lookup, so it has no ID
   * of its own to check.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar imageProgressBar;

  @NonNull
  public final GalvoToImageView previewImageView;

  private ViewImageUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageButton addImageButton, @NonNull ConstraintLayout container,
      @NonNull ProgressBar imageProgressBar, @NonNull GalvoToImageView previewImageView) {
    this.rootView = rootView;
    this.addImageButton = addImageButton;
    this.container = container;
    this.imageProgressBar = imageProgressBar;
    this.previewImageView = previewImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned view is always the inflated
    // root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_image_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageUploadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.addImageButton;
      GalvoToImageButton addImageButton = ViewBindings.findChildViewById(rootView, id);
      if (addImageButton == null) {
        break missingId;
      }

      // This cast runs between lookups. If addImageButton is found but the root is not a
      // ConstraintLayout, ClassCastException is thrown here before imageProgressBar or
      // previewImageView is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imageProgressBar;
      ProgressBar imageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (imageProgressBar == null) {
        break missingId;
      }

      id = R.id.previewImageView;
      GalvoToImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      return new ViewImageUploadBinding((ConstraintLayout) rootView, addImageButton, container,
          imageProgressBar, previewImageView);
    }
    // id still holds the last ID tried, which is never the container's, since the container has no
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
