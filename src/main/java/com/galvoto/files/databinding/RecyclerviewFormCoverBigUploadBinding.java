/*
 * Wraps the large cover upload layout: a LinearLayout root and three required children, a title, a
 * CoverUploadView and a button. inflate creates the tree and passes it to bind, which finds each
 * child by id and throws at the first missing one. Like the photo item binding, the root has no
 * public field of its own and is reached only through getRoot.
 */
package com.galvoto.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galvoto.views.components.CoverUploadView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.files.R;

/**
 * Binding for recyclerview_form_cover_big_upload.
 */
public final class RecyclerviewFormCoverBigUploadBinding implements ViewBinding {
  /**
   * Only way to reach the root; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formCoverBigTitleTextView;

  @NonNull
  public final CoverUploadView formCoverBigUploadCreateView;

  @NonNull
  public final Button formCoverBigUploadButton;

  private RecyclerviewFormCoverBigUploadBinding(@NonNull LinearLayout rootView, @NonNull TextView formCoverBigTitleTextView, @NonNull CoverUploadView formCoverBigUploadCreateView, @NonNull Button formCoverBigUploadButton) {
    this.rootView = rootView;
    this.formCoverBigTitleTextView = formCoverBigTitleTextView;
    this.formCoverBigUploadCreateView = formCoverBigUploadCreateView;
    this.formCoverBigUploadButton = formCoverBigUploadButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormCoverBigUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormCoverBigUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is manual, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_form_cover_big_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormCoverBigUploadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. A break leaves id set to the first child found missing, so only
    // that one is reported.
    missingId: {
      id = R.id.formCoverBigTitleTextView;
      TextView formCoverBigTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (formCoverBigTitleTextView == null) {
        break missingId;
      }

      id = R.id.formCoverBigUploadCreateView;
      CoverUploadView formCoverBigUploadCreateView = ViewBindings.findChildViewById(rootView, id);
      if (formCoverBigUploadCreateView == null) {
        break missingId;
      }

      id = R.id.formCoverBigUploadButton;
      Button formCoverBigUploadButton = ViewBindings.findChildViewById(rootView, id);
      if (formCoverBigUploadButton == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new RecyclerviewFormCoverBigUploadBinding((LinearLayout) rootView, formCoverBigTitleTextView, formCoverBigUploadCreateView, formCoverBigUploadButton);
    }
    // Resource name of the missing id, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
