/*
 * Wraps the recyclerview_form_section_space layout, whose FrameLayout root is the only view it
 * exposes. No child lookups are needed, so bind only casts the root.
 */
package com.galvoto.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.forms.R;

/**
 * Binding for recyclerview_form_section_space.
 */
public final class RecyclerviewFormSectionSpaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same FrameLayout as rootView, since bind passes the one cast root for both.
   */
  @NonNull
  public final FrameLayout formSectionSpaceView;

  private RecyclerviewFormSectionSpaceBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout formSectionSpaceView) {
    this.rootView = rootView;
    this.formSectionSpaceView = formSectionSpaceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormSectionSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormSectionSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for the root's layout params; the later addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_form_section_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormSectionSpaceBinding bind(@NonNull View rootView) {
    // With no required children, this never throws the missing-view error; the only failure is a
    // ClassCastException when the root is not a FrameLayout.
    return new RecyclerviewFormSectionSpaceBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
