/*
 * Binds view_selector, a LinearLayout root holding a Material switch and a title text view. Unlike
 * the other bindings here, its root type is LinearLayout, which getRoot returns and bind casts to.
 * inflate builds the layout and passes its root to bind. bind finds the switch and then the title
 * by id, throwing on the first one missing.
 */
package com.galvoto.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.views.R;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Holds the views of R.layout.view_selector.
 */
public final class ViewSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial selectorSwitch;

  @NonNull
  public final GalvoToTextView selectorTitleTextView;

  private ViewSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial selectorSwitch,
      @NonNull GalvoToTextView selectorTitleTextView) {
    this.rootView = rootView;
    this.selectorSwitch = selectorSwitch;
    this.selectorTitleTextView = selectorTitleTextView;
  }

  /**
   * Returns LinearLayout, narrowing the View return type of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The switch is looked up first, so when both ids are missing the message names
      // selectorSwitch.
      id = R.id.selectorSwitch;
      SwitchMaterial selectorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (selectorSwitch == null) {
        break missingId;
      }

      id = R.id.selectorTitleTextView;
      GalvoToTextView selectorTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectorTitleTextView == null) {
        break missingId;
      }

      // A ConstraintLayout or any other root that is not a LinearLayout throws ClassCastException
      // at this cast.
      return new ViewSelectorBinding((LinearLayout) rootView, selectorSwitch, selectorTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
