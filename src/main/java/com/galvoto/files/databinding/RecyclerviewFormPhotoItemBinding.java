/*
 * Wraps the photo item layout: a FrameLayout root holding an AvatarImageView and an ImageButton.
 * inflate builds the tree and passes it to bind, which finds both children by id or throws naming
 * the missing one.
 */
package com.galvoto.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import com.galvoto.views.components.AvatarImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.files.R;

/**
 * Binding for recyclerview_form_photo_item.
 */
public final class RecyclerviewFormPhotoItemBinding implements ViewBinding {
  /**
   * No public alias exists for the root, so getRoot is the only way to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImageView fileFormPhotoItemImageView;

  @NonNull
  public final ImageButton fileFormDeletePhotoItemImageButton;

  private RecyclerviewFormPhotoItemBinding(@NonNull FrameLayout rootView, @NonNull AvatarImageView fileFormPhotoItemImageView, @NonNull ImageButton fileFormDeletePhotoItemImageButton) {
    this.rootView = rootView;
    this.fileFormPhotoItemImageView = fileFormPhotoItemImageView;
    this.fileFormDeletePhotoItemImageButton = fileFormDeletePhotoItemImageButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only sets the root's layout params. With attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.recyclerview_form_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormPhotoItemBinding bind(@NonNull View rootView) {
    int id;
    // The image is looked up before the button, so if both are missing the message names the
    // image.
    missingId: {
      id = R.id.fileFormPhotoItemImageView;
      AvatarImageView fileFormPhotoItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (fileFormPhotoItemImageView == null) {
        break missingId;
      }

      id = R.id.fileFormDeletePhotoItemImageButton;
      ImageButton fileFormDeletePhotoItemImageButton = ViewBindings.findChildViewById(rootView, id);
      if (fileFormDeletePhotoItemImageButton == null) {
        break missingId;
      }

      // The cast runs after both lookups. A root that is not a FrameLayout throws
      // ClassCastException.
      return new RecyclerviewFormPhotoItemBinding((FrameLayout) rootView, fileFormPhotoItemImageView, fileFormDeletePhotoItemImageButton);
    }
    // Converts the id left by the failing lookup into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
