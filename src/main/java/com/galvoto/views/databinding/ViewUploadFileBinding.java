/*
 * Exposes the view_upload_file layout's children as typed fields: the file info text, the file
 * type image, a background view and a progress bar, under a ConstraintLayout root. Both inflate
 * overloads end in bind, which looks the four ids up in turn. A missing id ends the search early
 * and is named in a NullPointerException; success passes all four views and the cast root to the
 * private constructor.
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
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.view_upload_file.
 */
public final class ViewUploadFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView fileInfoTextView;

  @NonNull
  public final GalvoToImageView fileTypeImageView;

  /**
   * A plain View field: the lookup accepts any view type with this id.
   */
  @NonNull
  public final View fileUploadBackgroundView;

  @NonNull
  public final ProgressBar progressBar;

  private ViewUploadFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView fileInfoTextView,
      @NonNull GalvoToImageView fileTypeImageView,
      @NonNull View fileUploadBackgroundView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.fileInfoTextView = fileInfoTextView;
    this.fileTypeImageView = fileTypeImageView;
    this.fileUploadBackgroundView = fileUploadBackgroundView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUploadFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params from the XML are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned View is the layout root; parent, when given, only provides
    // layout params.
    View root = inflater.inflate(R.layout.view_upload_file, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUploadFileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the message: if both the info text and the progress bar are missing,
      // only the info text's name is reported.
      id = R.id.fileInfoTextView;
      GalvoToTextView fileInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileInfoTextView == null) {
        break missingId;
      }

      id = R.id.fileTypeImageView;
      GalvoToImageView fileTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeImageView == null) {
        break missingId;
      }

      id = R.id.fileUploadBackgroundView;
      View fileUploadBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadBackgroundView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ViewUploadFileBinding((ConstraintLayout) rootView, fileInfoTextView, fileTypeImageView, fileUploadBackgroundView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
