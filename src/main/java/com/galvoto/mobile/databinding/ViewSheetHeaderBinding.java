/*
 * Binds the view_sheet_header layout, exposing its root ConstraintLayout, two GalvoToTextView
 * children and one AvatarImageView. inflate builds the tree and passes its root to bind, which
 * finds each child by ID, throws on the first missing one, and otherwise calls the private
 * constructor.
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
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView detailsTextView;

  @NonNull
  public final AvatarImageView imageView;

  @NonNull
  public final GalvoToTextView titleTextView;

  /**
   * Reachable only through bind, which has already checked that every argument is present.
   */
  private ViewSheetHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView detailsTextView, @NonNull AvatarImageView imageView,
      @NonNull GalvoToTextView titleTextView) {
    this.rootView = rootView;
    this.detailsTextView = detailsTextView;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes yield no layout params; pass a parent
    // to the other overload to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSheetHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.detailsTextView;
      GalvoToTextView detailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      // Assigned as AvatarImageView, so a view of another class carrying this ID fails with
      // ClassCastException rather than the missing-view error.
      AvatarImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      GalvoToTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a ConstraintLayout then
      // throws ClassCastException.
      return new ViewSheetHeaderBinding((ConstraintLayout) rootView, detailsTextView, imageView,
          titleTextView);
    }
    // id is the ID whose lookup failed, for example R.id.imageView when detailsTextView exists but
    // the avatar view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
