/*
 * Turns the fragment_publishing_media_kit layout into a typed holder: inflate parses the layout
 * and hands its root to bind, which looks up five required views by id and either builds an
 * instance from them or throws. The constructor is private, so instances come only from bind, and
 * every field is set once and is non-null for the life of the object. getRoot hands back the same
 * ConstraintLayout that bind received.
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
import com.galvoto.onboarding.publishing.views.MediaKitImagesContainerView;
import com.galvoto.onboarding.publishing.views.MediaKitPreviewImageView;
import com.galvoto.views.components.SelectorView;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.fragment_publishing_media_kit.
 */
public final class FragmentPublishingMediaKitBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToButton publishingMediaKitDownloadButton;

  @NonNull
  public final MediaKitImagesContainerView publishingMediaKitImagesContainer;

  @NonNull
  public final GalvoToTextView publishingMediaKitInfoTextView;

  @NonNull
  public final MediaKitPreviewImageView publishingMediaKitPreviewImageView;

  @NonNull
  public final SelectorView publishingMediaKitThemeSelectorView;

  private FragmentPublishingMediaKitBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToButton publishingMediaKitDownloadButton,
      @NonNull MediaKitImagesContainerView publishingMediaKitImagesContainer,
      @NonNull GalvoToTextView publishingMediaKitInfoTextView,
      @NonNull MediaKitPreviewImageView publishingMediaKitPreviewImageView,
      @NonNull SelectorView publishingMediaKitThemeSelectorView) {
    this.rootView = rootView;
    this.publishingMediaKitDownloadButton = publishingMediaKitDownloadButton;
    this.publishingMediaKitImagesContainer = publishingMediaKitImagesContainer;
    this.publishingMediaKitInfoTextView = publishingMediaKitInfoTextView;
    this.publishingMediaKitPreviewImageView = publishingMediaKitPreviewImageView;
    this.publishingMediaKitThemeSelectorView = publishingMediaKitThemeSelectorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishingMediaKitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is not placed in
    // any hierarchy and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishingMediaKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than the
    // parent, which is what bind needs; a non-null parent still supplies layout params. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_publishing_media_kit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishingMediaKitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, when a break fires, it holds the id that
      // failed; with the download button present but the images container absent, the second check
      // breaks and leaves id equal to R.id.publishingMediaKitImagesContainer.
      id = R.id.publishingMediaKitDownloadButton;
      GalvoToButton publishingMediaKitDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (publishingMediaKitDownloadButton == null) {
        break missingId;
      }

      id = R.id.publishingMediaKitImagesContainer;
      MediaKitImagesContainerView publishingMediaKitImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (publishingMediaKitImagesContainer == null) {
        break missingId;
      }

      id = R.id.publishingMediaKitInfoTextView;
      GalvoToTextView publishingMediaKitInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishingMediaKitInfoTextView == null) {
        break missingId;
      }

      id = R.id.publishingMediaKitPreviewImageView;
      MediaKitPreviewImageView publishingMediaKitPreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (publishingMediaKitPreviewImageView == null) {
        break missingId;
      }

      id = R.id.publishingMediaKitThemeSelectorView;
      SelectorView publishingMediaKitThemeSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (publishingMediaKitThemeSelectorView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentPublishingMediaKitBinding((ConstraintLayout) rootView, publishingMediaKitDownloadButton, publishingMediaKitImagesContainer, publishingMediaKitInfoTextView, publishingMediaKitPreviewImageView, publishingMediaKitThemeSelectorView);
    }
    // getResourceName turns the int id into its full resource name, so the exception message names
    // the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
