/*
 * Wraps the cover upload form row: a LinearLayout root, also exposed as formCoverUploadContainer,
 * and four required children, including an error message TextView. Both inflate overloads finish
 * in bind, and bind also accepts a view inflated by other code. bind searches the children in
 * field order and throws a NullPointerException naming the first one it cannot find, so a returned
 * object has no null field.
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
import com.galvoto.views.components.ImageSettingsTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.files.R;

/**
 * Binding for recyclerview_form_cover_upload.
 */
public final class RecyclerviewFormCoverUploadBinding implements ViewBinding {
  /**
   * Same object as formCoverUploadContainer; returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout formCoverUploadContainer;

  @NonNull
  public final CoverUploadView formCoverUploadCreateView;

  @NonNull
  public final ImageSettingsTextView formCoverUploadDescriptionTextView;

  @NonNull
  public final Button formCoverUploadAddButton;

  @NonNull
  public final TextView formCoverUploadErrorMessageTextView;

  private RecyclerviewFormCoverUploadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout formCoverUploadContainer, @NonNull CoverUploadView formCoverUploadCreateView, @NonNull ImageSettingsTextView formCoverUploadDescriptionTextView, @NonNull Button formCoverUploadAddButton, @NonNull TextView formCoverUploadErrorMessageTextView) {
    this.rootView = rootView;
    this.formCoverUploadContainer = formCoverUploadContainer;
    this.formCoverUploadCreateView = formCoverUploadCreateView;
    this.formCoverUploadDescriptionTextView = formCoverUploadDescriptionTextView;
    this.formCoverUploadAddButton = formCoverUploadAddButton;
    this.formCoverUploadErrorMessageTextView = formCoverUploadErrorMessageTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormCoverUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormCoverUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater only for layout params. The root is added to it by hand when
    // attachToParent is true, which fails on a null parent.
    View root = inflater.inflate(R.layout.recyclerview_form_cover_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormCoverUploadBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a null breaks out it still holds the failing
    // id. For example, a missing formCoverUploadAddButton ends the search before the error message
    // view is looked up.
    missingId: {
      id = R.id.formCoverUploadCreateView;
      CoverUploadView formCoverUploadCreateView = ViewBindings.findChildViewById(rootView, id);
      if (formCoverUploadCreateView == null) {
        break missingId;
      }

      id = R.id.formCoverUploadDescriptionTextView;
      ImageSettingsTextView formCoverUploadDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (formCoverUploadDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.formCoverUploadAddButton;
      Button formCoverUploadAddButton = ViewBindings.findChildViewById(rootView, id);
      if (formCoverUploadAddButton == null) {
        break missingId;
      }

      id = R.id.formCoverUploadErrorMessageTextView;
      TextView formCoverUploadErrorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (formCoverUploadErrorMessageTextView == null) {
        break missingId;
      }

      // Taken from the root by cast, because findChildViewById looks only below the root. A root
      // of another type throws ClassCastException.
      LinearLayout formCoverUploadContainer = (LinearLayout) rootView;

      return new RecyclerviewFormCoverUploadBinding((LinearLayout) rootView, formCoverUploadContainer, formCoverUploadCreateView, formCoverUploadDescriptionTextView, formCoverUploadAddButton, formCoverUploadErrorMessageTextView);
    }
    // Resource name for the failing id, so the message reads by name rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
