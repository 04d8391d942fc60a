/*
 * Holds the ConstraintLayout root of the cover upload layout together with a plain foreground
 * View, an avatar image and a progress bar. The inflate overloads build the tree, and bind then
 * resolves each child by id in declaration order. The private constructor runs only once all three
 * are present, so callers get either a fully populated binding or an exception naming the first
 * missing id.
 */
package com.galvoto.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.views.R;
import com.galvoto.views.components.AvatarImageView;

/**
 * Holds the views of R.layout.view_cover_upload.
 */
public final class ViewCoverUploadBinding implements ViewBinding {
  /**
   * The root bind received; getRoot returns it as is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View coverUploadForegroundView;

  @NonNull
  public final AvatarImageView coverUploadImageView;

  @NonNull
  public final ProgressBar coverUploadProgressBar;

  /**
   * Called solely from bind, after each lookup is non-null.
   */
  private ViewCoverUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull View coverUploadForegroundView,
      @NonNull AvatarImageView coverUploadImageView,
      @NonNull ProgressBar coverUploadProgressBar) {
    this.rootView = rootView;
    this.coverUploadForegroundView = coverUploadForegroundView;
    this.coverUploadImageView = coverUploadImageView;
    this.coverUploadProgressBar = coverUploadProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoverUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no container layout params and is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCoverUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; that is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_cover_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCoverUploadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.coverUploadForegroundView;
      View coverUploadForegroundView = ViewBindings.findChildViewById(rootView, id);
      if (coverUploadForegroundView == null) {
        break missingId;
      }

      id = R.id.coverUploadImageView;
      AvatarImageView coverUploadImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverUploadImageView == null) {
        break missingId;
      }

      id = R.id.coverUploadProgressBar;
      // The result is cast to ProgressBar; a view of another class under this id throws
      // ClassCastException rather than breaking out.
      ProgressBar coverUploadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (coverUploadProgressBar == null) {
        break missingId;
      }

      return new ViewCoverUploadBinding((ConstraintLayout) rootView, coverUploadForegroundView, coverUploadImageView, coverUploadProgressBar);
    }
    // Example: the foreground view is missing, so the loop of checks stops at the first step, and
    // the message names R.id.coverUploadForegroundView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
