/*
 * Binds the sheet header layout to an avatar image view and subtitle and title text views inside a
 * ConstraintLayout root. inflate builds the root and passes it to bind. bind looks up the image,
 * then the subtitle, then the title, and only when all three exist does it build the binding.
 * Otherwise it throws a NullPointerException naming the first id not found.
 */
package com.galvoto.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.cart.R;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView viewSheetHeaderImageView;

  @NonNull
  public final GalvoToTextView viewSheetHeaderSubtitleTextView;

  @NonNull
  public final GalvoToTextView viewSheetHeaderTitleTextView;

  private ViewSheetHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView viewSheetHeaderImageView,
      @NonNull GalvoToTextView viewSheetHeaderSubtitleTextView,
      @NonNull GalvoToTextView viewSheetHeaderTitleTextView) {
    this.rootView = rootView;
    this.viewSheetHeaderImageView = viewSheetHeaderImageView;
    this.viewSheetHeaderSubtitleTextView = viewSheetHeaderSubtitleTextView;
    this.viewSheetHeaderTitleTextView = viewSheetHeaderTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. Attaching happens in the next step and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.view_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSheetHeaderBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so if the subtitle is missing the block exits with id at
    // R.id.viewSheetHeaderSubtitleTextView and the title is never looked up.
    int id;
    missingId: {
      id = R.id.viewSheetHeaderImageView;
      AvatarImageView viewSheetHeaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewSheetHeaderImageView == null) {
        break missingId;
      }

      id = R.id.viewSheetHeaderSubtitleTextView;
      GalvoToTextView viewSheetHeaderSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewSheetHeaderSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.viewSheetHeaderTitleTextView;
      GalvoToTextView viewSheetHeaderTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewSheetHeaderTitleTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewSheetHeaderBinding((ConstraintLayout) rootView, viewSheetHeaderImageView,
          viewSheetHeaderSubtitleTextView, viewSheetHeaderTitleTextView);
    }
    // Reached only through a break, so this turns the failing id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
