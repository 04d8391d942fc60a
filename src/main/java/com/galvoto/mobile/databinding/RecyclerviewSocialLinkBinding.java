/*
 * Binds the recyclerview_social_link layout, exposing its image view and text view as public final
 * fields alongside the ConstraintLayout root. inflate creates the view hierarchy and hands it to
 * bind. bind resolves both children by id in a fixed order and fails fast if either is absent, so
 * a returned binding always has both views.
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
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewSocialLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageView socialLinkImageView;

  @NonNull
  public final GalvoToTextView socialLinkTextView;

  private RecyclerviewSocialLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageView socialLinkImageView,
      @NonNull GalvoToTextView socialLinkTextView) {
    this.rootView = rootView;
    this.socialLinkImageView = socialLinkImageView;
    this.socialLinkTextView = socialLinkTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSocialLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the inflated root gets no layout params from a parent and is attached
    // to nothing; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSocialLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_social_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSocialLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order. If both views are missing, the exception names
      // socialLinkImageView, because its check breaks out first and the text view is never
      // searched.
      GalvoToImageView socialLinkImageView = ViewBindings.findChildViewById(rootView, R.id.socialLinkImageView);
      if (socialLinkImageView == null) {
        id = R.id.socialLinkImageView;
        break missingId;
      }
      GalvoToTextView socialLinkTextView = ViewBindings.findChildViewById(rootView, R.id.socialLinkTextView);
      if (socialLinkTextView == null) {
        id = R.id.socialLinkTextView;
        break missingId;
      }
      return new RecyclerviewSocialLinkBinding((ConstraintLayout) rootView, socialLinkImageView,
          socialLinkTextView);
    }
    // Only reached through a break, so id holds the resource id of the first view that was not
    // found. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
