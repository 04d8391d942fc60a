/*
 * Binds the content presentation header layout: a ConstraintLayout root holding a background image
 * view and a title text view. The inflate methods create the views and defer to bind, which must
 * find both ids under the root before it builds the binding through the private constructor. A
 * missing view ends bind with an exception that names the id it could not find.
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
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.view_content_presentation_header.
 */
public final class ViewContentPresentationHeaderBinding implements ViewBinding {
  /**
   * Kept exactly as passed to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageView viewTrackPresentationBackgroundImageView;

  @NonNull
  public final GalvoToTextView viewTrackPresentationHeaderTitleTextView;

  /**
   * Private; bind fills it only after both lookups have returned views.
   */
  private ViewContentPresentationHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageView viewTrackPresentationBackgroundImageView,
      @NonNull GalvoToTextView viewTrackPresentationHeaderTitleTextView) {
    this.rootView = rootView;
    this.viewTrackPresentationBackgroundImageView = viewTrackPresentationBackgroundImageView;
    this.viewTrackPresentationHeaderTitleTextView = viewTrackPresentationHeaderTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContentPresentationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false are passed through, so the result is unattached, and the root gets
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContentPresentationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; addView handles attaching, so a null
    // parent with attachToParent set to true fails at that call.
    View root = inflater.inflate(R.layout.view_content_presentation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContentPresentationHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The background image is checked first. If it is missing, the title is never looked up and
      // id stays at this value.
      id = R.id.viewTrackPresentationBackgroundImageView;
      GalvoToImageView viewTrackPresentationBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewTrackPresentationBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.viewTrackPresentationHeaderTitleTextView;
      GalvoToTextView viewTrackPresentationHeaderTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewTrackPresentationHeaderTitleTextView == null) {
        break missingId;
      }

      // Both children exist at this point; the cast still throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ViewContentPresentationHeaderBinding((ConstraintLayout) rootView, viewTrackPresentationBackgroundImageView, viewTrackPresentationHeaderTitleTextView);
    }
    // Example: the background image exists but the title does not, so id is
    // R.id.viewTrackPresentationHeaderTitleTextView and its resource name appears in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
