/*
 * Binds the full-view image layout, whose root is a TouchFrameLayout holding one image view.
 * inflate builds the tree and passes its root to bind. bind needs only one lookup, so it throws
 * directly instead of using a labeled break.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.mobile.common.views.TouchFrameLayout;
import com.galvoto.views.components.basic.GalvoToImageView;

public final class FragmentImageFullviewBinding implements ViewBinding {
  @NonNull
  private final TouchFrameLayout rootView;

  @NonNull
  public final GalvoToImageView photoDetailFullImageView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final TouchFrameLayout photoDetailsZoomFrameLayout;

  private FragmentImageFullviewBinding(@NonNull TouchFrameLayout rootView,
      @NonNull GalvoToImageView photoDetailFullImageView,
      @NonNull TouchFrameLayout photoDetailsZoomFrameLayout) {
    this.rootView = rootView;
    this.photoDetailFullImageView = photoDetailFullImageView;
    this.photoDetailsZoomFrameLayout = photoDetailsZoomFrameLayout;
  }

  @Override
  @NonNull
  public TouchFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageFullviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageFullviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the inflater only takes layout params from parent;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_image_fullview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageFullviewBinding bind(@NonNull View rootView) {
    // The image view must be found by id below the root; if it is absent, bind throws at once with
    // the resource name as the message.
    GalvoToImageView photoDetailFullImageView = ViewBindings.findChildViewById(rootView, R.id.photoDetailFullImageView);
    if (photoDetailFullImageView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.photoDetailFullImageView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root of any other type fails this cast with ClassCastException before the holder is built.
    TouchFrameLayout photoDetailsZoomFrameLayout = (TouchFrameLayout) rootView;

    return new FragmentImageFullviewBinding((TouchFrameLayout) rootView, photoDetailFullImageView,
        photoDetailsZoomFrameLayout);
  }
}
