/*
 * Binds the recyclerview_publishing_sign layout: inflate parses it and bind resolves a button, an
 * image view and a text view by id beneath the ConstraintLayout root, creating the holder only
 * when all three are present. The first id whose lookup returns null is turned into a
 * NullPointerException carrying its resource name, so no partly bound holder exists.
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
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_publishing_sign.
 */
public final class RecyclerviewPublishingSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToButton publishingSignButton;

  @NonNull
  public final GalvoToImageView publishingSignLogoImageView;

  @NonNull
  public final GalvoToTextView publishingSignTitleTextView;

  /**
   * Private: bind is the sole caller, which keeps every field non-null.
   */
  private RecyclerviewPublishingSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToButton publishingSignButton,
      @NonNull GalvoToImageView publishingSignLogoImageView,
      @NonNull GalvoToTextView publishingSignTitleTextView) {
    this.rootView = rootView;
    this.publishingSignButton = publishingSignButton;
    this.publishingSignLogoImageView = publishingSignLogoImageView;
    this.publishingSignTitleTextView = publishingSignTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewPublishingSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewPublishingSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root for bind; when attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.recyclerview_publishing_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewPublishingSignBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If the button and the logo image are both absent, the message names publishingSignButton,
      // because it is checked first.
      id = R.id.publishingSignButton;
      // A view of another class under this id throws ClassCastException on assignment instead of
      // reaching the null check.
      GalvoToButton publishingSignButton = ViewBindings.findChildViewById(rootView, id);
      if (publishingSignButton == null) {
        break missingId;
      }

      id = R.id.publishingSignLogoImageView;
      GalvoToImageView publishingSignLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (publishingSignLogoImageView == null) {
        break missingId;
      }

      id = R.id.publishingSignTitleTextView;
      GalvoToTextView publishingSignTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishingSignTitleTextView == null) {
        break missingId;
      }

      // Reached only with all three views found; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new RecyclerviewPublishingSignBinding((ConstraintLayout) rootView, publishingSignButton, publishingSignLogoImageView, publishingSignTitleTextView);
    }
    // Resolves the failing id to its full resource name through the root's Resources for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
