/*
 * Wraps the upload file form row: a LinearLayout root, also exposed as formUploadFileContainer, a
 * FileUploadView and three TextViews for title, subtitle and size. Both inflate overloads end in
 * bind. bind checks each child by id in field order and throws a NullPointerException at the first
 * absent one, so callers get either a full object or an exception.
 */
package com.galvoto.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galvoto.views.components.FileUploadView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.files.R;

/**
 * Binding for recyclerview_form_upload_file.
 */
public final class RecyclerviewFormUploadFileBinding implements ViewBinding {
  /**
   * Same view as formUploadFileContainer; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout formUploadFileContainer;

  @NonNull
  public final FileUploadView formUploadFileView;

  @NonNull
  public final TextView formUploadFileTitleTextView;

  @NonNull
  public final TextView formUploadFileSubtitleTextView;

  @NonNull
  public final TextView formUploadFileSizeTextView;

  private RecyclerviewFormUploadFileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout formUploadFileContainer, @NonNull FileUploadView formUploadFileView, @NonNull TextView formUploadFileTitleTextView, @NonNull TextView formUploadFileSubtitleTextView, @NonNull TextView formUploadFileSizeTextView) {
    this.rootView = rootView;
    this.formUploadFileContainer = formUploadFileContainer;
    this.formUploadFileView = formUploadFileView;
    this.formUploadFileTitleTextView = formUploadFileTitleTextView;
    this.formUploadFileSubtitleTextView = formUploadFileSubtitleTextView;
    this.formUploadFileSizeTextView = formUploadFileSizeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormUploadFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormUploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root params for that parent. addView then
    // attaches it only when asked, and a null parent there throws.
    View root = inflater.inflate(R.layout.recyclerview_form_upload_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormUploadFileBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break id names the failing child. For
    // example, without formUploadFileSubtitleTextView the size view is never searched and the
    // message names the subtitle.
    missingId: {
      id = R.id.formUploadFileView;
      FileUploadView formUploadFileView = ViewBindings.findChildViewById(rootView, id);
      if (formUploadFileView == null) {
        break missingId;
      }

      id = R.id.formUploadFileTitleTextView;
      TextView formUploadFileTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (formUploadFileTitleTextView == null) {
        break missingId;
      }

      id = R.id.formUploadFileSubtitleTextView;
      TextView formUploadFileSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (formUploadFileSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.formUploadFileSizeTextView;
      TextView formUploadFileSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (formUploadFileSizeTextView == null) {
        break missingId;
      }

      // The container is the root cast, not a lookup, since findChildViewById searches only
      // descendants. Any root type but LinearLayout throws ClassCastException.
      LinearLayout formUploadFileContainer = (LinearLayout) rootView;

      return new RecyclerviewFormUploadFileBinding((LinearLayout) rootView, formUploadFileContainer, formUploadFileView, formUploadFileTitleTextView, formUploadFileSubtitleTextView, formUploadFileSizeTextView);
    }
    // Gives the failing id's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
