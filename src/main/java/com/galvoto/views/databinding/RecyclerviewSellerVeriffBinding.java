/*
 * Wraps the sellerVeriff row layout, which holds an action button, a container, an image and three
 * text views under a ConstraintLayout root. inflate builds the tree and delegates to bind. bind
 * looks up six children in a fixed order and builds the holder only when all six are found.
 * Otherwise it throws an exception that names the first id whose lookup returned null.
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
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_seller_veriff.
 */
public final class RecyclerviewSellerVeriffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared and looked up before the container, which sets the order in which missing views are
   * reported.
   */
  @NonNull
  public final GalvoToButton sellerVeriffActionButton;

  /**
   * Found through its own id lookup in bind, not the root passed in as rootView.
   */
  @NonNull
  public final ConstraintLayout sellerVeriffContainer;

  @NonNull
  public final GalvoToImageView sellerVeriffImageView;

  /**
   * One of three GalvoToTextView fields; label, subtitle and title are told apart only by the ids
   * bind searches for.
   */
  @NonNull
  public final GalvoToTextView sellerVeriffLabelTextView;

  @NonNull
  public final GalvoToTextView sellerVeriffSubtitleTextView;

  @NonNull
  public final GalvoToTextView sellerVeriffTitleTextView;

  private RecyclerviewSellerVeriffBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToButton sellerVeriffActionButton,
      @NonNull ConstraintLayout sellerVeriffContainer,
      @NonNull GalvoToImageView sellerVeriffImageView,
      @NonNull GalvoToTextView sellerVeriffLabelTextView,
      @NonNull GalvoToTextView sellerVeriffSubtitleTextView,
      @NonNull GalvoToTextView sellerVeriffTitleTextView) {
    this.rootView = rootView;
    this.sellerVeriffActionButton = sellerVeriffActionButton;
    this.sellerVeriffContainer = sellerVeriffContainer;
    this.sellerVeriffImageView = sellerVeriffImageView;
    this.sellerVeriffLabelTextView = sellerVeriffLabelTextView;
    this.sellerVeriffSubtitleTextView = sellerVeriffSubtitleTextView;
    this.sellerVeriffTitleTextView = sellerVeriffTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root gets no parent-derived layout params and is never attached by this
   * call.
   */
  @NonNull
  public static RecyclerviewSellerVeriffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSellerVeriffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent guides layout params during inflation only; attaching is done afterwards, when
    // requested, so the row root still reaches bind.
    View root = inflater.inflate(R.layout.recyclerview_seller_veriff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSellerVeriffBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The checks run action button, container, image, label, subtitle, then title. For example, a
    // layout missing both the container and the title reports sellerVeriffContainer, because the
    // container is checked earlier.
    missingId: {
      id = R.id.sellerVeriffActionButton;
      GalvoToButton sellerVeriffActionButton = ViewBindings.findChildViewById(rootView, id);
      if (sellerVeriffActionButton == null) {
        break missingId;
      }

      id = R.id.sellerVeriffContainer;
      ConstraintLayout sellerVeriffContainer = ViewBindings.findChildViewById(rootView, id);
      if (sellerVeriffContainer == null) {
        break missingId;
      }

      id = R.id.sellerVeriffImageView;
      GalvoToImageView sellerVeriffImageView = ViewBindings.findChildViewById(rootView, id);
      if (sellerVeriffImageView == null) {
        break missingId;
      }

      id = R.id.sellerVeriffLabelTextView;
      GalvoToTextView sellerVeriffLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (sellerVeriffLabelTextView == null) {
        break missingId;
      }

      id = R.id.sellerVeriffSubtitleTextView;
      GalvoToTextView sellerVeriffSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sellerVeriffSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.sellerVeriffTitleTextView;
      GalvoToTextView sellerVeriffTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sellerVeriffTitleTextView == null) {
        break missingId;
      }

      // The root is cast after all six lookups succeed; a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new RecyclerviewSellerVeriffBinding((ConstraintLayout) rootView, sellerVeriffActionButton, sellerVeriffContainer, sellerVeriffImageView, sellerVeriffLabelTextView, sellerVeriffSubtitleTextView, sellerVeriffTitleTextView);
    }
    // Resolves the failing id to its full resource name, so the message identifies which of the
    // six children is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
