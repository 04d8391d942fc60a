/*
 * Gives typed, non-null access to the avatar image, title text and subtitle text inside the
 * ConstraintLayout root of the medium list display layout. The inflate overloads create the tree
 * and hand its root to bind. bind resolves image, then title, then subtitle by id and builds the
 * binding only when all three exist. Otherwise it throws with the resource name of the first id it
 * could not find.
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
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.view_display_list_medium.
 */
public final class ViewDisplayListMediumBinding implements ViewBinding {
  /**
   * The view handed to bind and returned as is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView displayListMediumImageView;

  @NonNull
  public final GalvoToTextView displayListMediumTitleTextView;

  @NonNull
  public final GalvoToTextView displayListSimpleMediumSubtitleTextView;

  /**
   * Private; bind calls it only with three non-null children.
   */
  private ViewDisplayListMediumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView displayListMediumImageView,
      @NonNull GalvoToTextView displayListMediumTitleTextView,
      @NonNull GalvoToTextView displayListSimpleMediumSubtitleTextView) {
    this.rootView = rootView;
    this.displayListMediumImageView = displayListMediumImageView;
    this.displayListMediumTitleTextView = displayListMediumTitleTextView;
    this.displayListSimpleMediumSubtitleTextView = displayListSimpleMediumSubtitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDisplayListMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without layout params from a container; the caller adds it
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDisplayListMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the inflater only derives the root's layout params from the parent and never attaches
    // it; addView attaches it instead, which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.view_display_list_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDisplayListMediumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.displayListMediumImageView;
      AvatarImageView displayListMediumImageView = ViewBindings.findChildViewById(rootView, id);
      if (displayListMediumImageView == null) {
        break missingId;
      }

      id = R.id.displayListMediumTitleTextView;
      GalvoToTextView displayListMediumTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (displayListMediumTitleTextView == null) {
        break missingId;
      }

      // The subtitle's id is resolved as written, and this is the last of the three checks.
      id = R.id.displayListSimpleMediumSubtitleTextView;
      GalvoToTextView displayListSimpleMediumSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (displayListSimpleMediumSubtitleTextView == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a ConstraintLayout.
      return new ViewDisplayListMediumBinding((ConstraintLayout) rootView, displayListMediumImageView, displayListMediumTitleTextView, displayListSimpleMediumSubtitleTextView);
    }
    // Example: the image is missing, so id is still R.id.displayListMediumImageView and that name
    // is reported, whatever the state of the two text views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
