/*
 * Holds typed references to the view_photo_item layout: a ConstraintLayout root with a gradient
 * image, a photo preview image and a SocialActionsView. inflate builds the hierarchy and passes
 * its root to bind. bind resolves the three children in order and returns a binding with all
 * fields set, or throws a NullPointerException naming the first missing id.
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
import com.galvoto.mobile.common.views.SocialActionsView;
import com.galvoto.views.components.basic.GalvoToImageView;

public final class ViewPhotoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageView gradientView;

  @NonNull
  public final GalvoToImageView photoPreview;

  @NonNull
  public final SocialActionsView socialActionsView;

  private ViewPhotoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageView gradientView, @NonNull GalvoToImageView photoPreview,
      @NonNull SocialActionsView socialActionsView) {
    this.rootView = rootView;
    this.gradientView = gradientView;
    this.photoPreview = photoPreview;
    this.socialActionsView = socialActionsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params. The addView below does the
    // attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, so this id must
      // sit on a child.
      id = R.id.gradientView;
      GalvoToImageView gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.photoPreview;
      GalvoToImageView photoPreview = ViewBindings.findChildViewById(rootView, id);
      if (photoPreview == null) {
        break missingId;
      }

      id = R.id.socialActionsView;
      SocialActionsView socialActionsView = ViewBindings.findChildViewById(rootView, id);
      if (socialActionsView == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so a missing child is reported
      // before a root of the wrong type throws ClassCastException.
      return new ViewPhotoItemBinding((ConstraintLayout) rootView, gradientView, photoPreview,
          socialActionsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
