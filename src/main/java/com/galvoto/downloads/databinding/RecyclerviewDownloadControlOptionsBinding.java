/*
 * Binds the recyclerview_download_control_options layout, whose LinearLayout root holds one
 * required LoadingButtonView with the id downloadControlConfirmButton. inflate creates the tree
 * and passes it to bind, which returns the binding or throws an exception naming the missing id.
 * getRoot gives the LinearLayout back to the holder.
 */
package com.galvoto.downloads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.downloads.R;
import com.galvoto.views.components.LoadingButtonView;

/**
 * Holds the views of R.layout.recyclerview_download_control_options.
 */
public final class RecyclerviewDownloadControlOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingButtonView downloadControlConfirmButton;

  private RecyclerviewDownloadControlOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingButtonView downloadControlConfirmButton) {
    this.rootView = rootView;
    this.downloadControlConfirmButton = downloadControlConfirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewDownloadControlOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so no container's layout params
    // reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewDownloadControlOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_download_control_options, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null for addView to
      // work.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewDownloadControlOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.downloadControlConfirmButton;
      LoadingButtonView downloadControlConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadControlConfirmButton == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's root is
      // another type.
      return new RecyclerviewDownloadControlOptionsBinding((LinearLayout) rootView, downloadControlConfirmButton);
    }
    // getResourceName returns the package:type/name form, so the message shows which view id is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
