/*
 * Wraps a header layout holding an avatar image, a placeholder image and a title, giving callers
 * typed, non-null references to each. Inflating passes the tree to bind, which checks imageView,
 * placeholderImage and titleTextView in that order. bind throws a NullPointerException naming the
 * first one it does not find.
 */
package com.galvoto.licenses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.licenses.R;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_license_header.
 */
public final class RecyclerviewLicenseHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required as strictly as placeholderImage: bind fails if either image view is absent from the
   * layout.
   */
  @NonNull
  public final AvatarImageView imageView;

  @NonNull
  public final GalvoToImageView placeholderImage;

  /**
   * Shares the id name titleTextView with the license row, but lookups search only under this
   * binding's root, so the two do not clash.
   */
  @NonNull
  public final GalvoToTextView titleTextView;

  private RecyclerviewLicenseHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView imageView,
      @NonNull GalvoToImageView placeholderImage,
      @NonNull GalvoToTextView titleTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.placeholderImage = placeholderImage;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewLicenseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height stay unapplied until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewLicenseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the result is the layout root; a given parent only provides
    // LayoutParams. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.recyclerview_license_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewLicenseHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If placeholderImage is missing, id equals R.id.placeholderImage at the break and
    // titleTextView is never searched.
    missingId: {
      id = R.id.imageView;
      AvatarImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.placeholderImage;
      GalvoToImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      GalvoToTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the header layout's root to be a ConstraintLayout.
      return new RecyclerviewLicenseHeaderBinding((ConstraintLayout) rootView, imageView, placeholderImage, titleTextView);
    }
    // The message carries the package:id/entry name, for example ending in id/placeholderImage,
    // not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
