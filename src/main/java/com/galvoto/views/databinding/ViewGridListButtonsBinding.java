/*
 * Binds the view_grid_list_buttons layout, exposing its grid and list image buttons as typed
 * fields. inflate produces the tree and passes its root to bind, which finds both buttons by id
 * and throws naming the first one missing, so a binding exists only when both are present.
 */
package com.galvoto.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.views.R;
import com.galvoto.views.components.basic.GalvoToImageButton;

/**
 * Holds the views of R.layout.view_grid_list_buttons.
 */
public final class ViewGridListButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both buttons share one class, so only their ids tell them apart in bind.
   */
  @NonNull
  public final GalvoToImageButton viewGridButton;

  @NonNull
  public final GalvoToImageButton viewListButton;

  private ViewGridListButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageButton viewGridButton,
      @NonNull GalvoToImageButton viewListButton) {
    this.rootView = rootView;
    this.viewGridButton = viewGridButton;
    this.viewListButton = viewListButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGridListButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGridListButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachment stays under the attachToParent flag; parent
    // then must be non-null.
    View root = inflater.inflate(R.layout.view_grid_list_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGridListButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // viewGridButton is checked before viewListButton, so when both are absent the message names
    // viewGridButton.
    missingId: {
      id = R.id.viewGridButton;
      GalvoToImageButton viewGridButton = ViewBindings.findChildViewById(rootView, id);
      if (viewGridButton == null) {
        break missingId;
      }

      id = R.id.viewListButton;
      GalvoToImageButton viewListButton = ViewBindings.findChildViewById(rootView, id);
      if (viewListButton == null) {
        break missingId;
      }

      return new ViewGridListButtonsBinding((ConstraintLayout) rootView, viewGridButton, viewListButton);
    }
    // id keeps the value from the failed lookup; getResourceName gives its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
