/*
 * Ties the view_publishing_media_kit_images layout to typed fields: a ConstraintLayout root and
 * four MediaKitView children named dark, light, long dark and long light. The inflate overloads
 * create the tree and pass it to bind. bind looks up the four children by id in field order and
 * builds the object only when all are found. Otherwise it throws a NullPointerException with the
 * resource name of the first missing one.
 */
package com.galvoto.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.onboarding.R;
import com.galvoto.onboarding.publishing.views.MediaKitView;

/**
 * Holds the views of R.layout.view_publishing_media_kit_images.
 */
public final class ViewPublishingMediaKitImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All four children share the MediaKitView type, so only the id looked up in bind decides which
   * view lands in which field.
   */
  @NonNull
  public final MediaKitView publishingDarkMediaKitSquareView;

  @NonNull
  public final MediaKitView publishingLightMediaKitSquareView;

  @NonNull
  public final MediaKitView publishingLongDarkMediaKitSquareView;

  @NonNull
  public final MediaKitView publishingLongLightMediaKitSquareView;

  private ViewPublishingMediaKitImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediaKitView publishingDarkMediaKitSquareView,
      @NonNull MediaKitView publishingLightMediaKitSquareView,
      @NonNull MediaKitView publishingLongDarkMediaKitSquareView,
      @NonNull MediaKitView publishingLongLightMediaKitSquareView) {
    this.rootView = rootView;
    this.publishingDarkMediaKitSquareView = publishingDarkMediaKitSquareView;
    this.publishingLightMediaKitSquareView = publishingLightMediaKitSquareView;
    this.publishingLongDarkMediaKitSquareView = publishingLongDarkMediaKitSquareView;
    this.publishingLongLightMediaKitSquareView = publishingLongLightMediaKitSquareView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublishingMediaKitImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublishingMediaKitImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params. Attaching happens by hand below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_publishing_media_kit_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublishingMediaKitImagesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is dark, light, long dark, long light. For example, if only the two long views
    // are missing, id stops at R.id.publishingLongDarkMediaKitSquareView and the long light view
    // is never checked.
    missingId: {
      id = R.id.publishingDarkMediaKitSquareView;
      MediaKitView publishingDarkMediaKitSquareView = ViewBindings.findChildViewById(rootView, id);
      if (publishingDarkMediaKitSquareView == null) {
        break missingId;
      }

      id = R.id.publishingLightMediaKitSquareView;
      MediaKitView publishingLightMediaKitSquareView = ViewBindings.findChildViewById(rootView, id);
      if (publishingLightMediaKitSquareView == null) {
        break missingId;
      }

      id = R.id.publishingLongDarkMediaKitSquareView;
      MediaKitView publishingLongDarkMediaKitSquareView = ViewBindings.findChildViewById(rootView, id);
      if (publishingLongDarkMediaKitSquareView == null) {
        break missingId;
      }

      id = R.id.publishingLongLightMediaKitSquareView;
      MediaKitView publishingLongLightMediaKitSquareView = ViewBindings.findChildViewById(rootView, id);
      if (publishingLongLightMediaKitSquareView == null) {
        break missingId;
      }

      // Every child argument has the same type, so the order here must match the constructor's
      // parameters by name; a swap would compile. The root cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new ViewPublishingMediaKitImagesBinding((ConstraintLayout) rootView, publishingDarkMediaKitSquareView, publishingLightMediaKitSquareView, publishingLongDarkMediaKitSquareView, publishingLongLightMediaKitSquareView);
    }
    // The message ends in id/ plus the entry name of the missing view, for example
    // id/publishingLongDarkMediaKitSquareView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
