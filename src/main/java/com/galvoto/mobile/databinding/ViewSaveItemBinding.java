/*
 * Gives typed access to a layout that is a single text view with no children, so the root itself
 * is the only view bound. bind makes no id lookups and cannot report a missing view. The root is
 * stored both as rootView and as saveTextView.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewSaveItemBinding implements ViewBinding {
  @NonNull
  private final GalvoToTextView rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final GalvoToTextView saveTextView;

  private ViewSaveItemBinding(@NonNull GalvoToTextView rootView,
      @NonNull GalvoToTextView saveTextView) {
    this.rootView = rootView;
    this.saveTextView = saveTextView;
  }

  @Override
  @NonNull
  public GalvoToTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSaveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSaveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_save_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSaveItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would produce a binding
    // holding null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not this text view class throws ClassCastException here.
    GalvoToTextView saveTextView = (GalvoToTextView) rootView;

    return new ViewSaveItemBinding((GalvoToTextView) rootView, saveTextView);
  }
}
