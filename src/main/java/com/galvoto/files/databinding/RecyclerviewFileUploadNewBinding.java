/*
 * Wraps a layout whose root is a single TextView with no children to look up. Both inflate
 * overloads end in bind, which only casts the view it is given.
 */
package com.galvoto.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.files.R;

/**
 * Binding for recyclerview_file_upload_new.
 */
public final class RecyclerviewFileUploadNewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView newUploadItemViewContainer;

  private RecyclerviewFileUploadNewBinding(@NonNull TextView rootView, @NonNull TextView newUploadItemViewContainer) {
    this.rootView = rootView;
    this.newUploadItemViewContainer = newUploadItemViewContainer;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFileUploadNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFileUploadNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent set to true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.recyclerview_file_upload_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFileUploadNewBinding bind(@NonNull View rootView) {
    // There is no lookup and no missing-id path: rootView and newUploadItemViewContainer are the
    // same TextView. A view of another type throws ClassCastException instead.
    TextView newUploadItemViewContainer = (TextView) rootView;

    return new RecyclerviewFileUploadNewBinding((TextView) rootView, newUploadItemViewContainer);
  }
}
