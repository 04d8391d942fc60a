/*
 * Binds the views of the view_buttons layout to typed fields. Both inflate overloads inflate the
 * layout and then pass the root to bind. bind looks up each required child by id in field order
 * and builds the binding only when all three are found. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.galvoto.fragments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.fragments.R;
import com.galvoto.views.components.LoadingButtonView;

/**
 * Holds the views of R.layout.view_buttons.
 */
public final class ViewButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButtonView fragmentPrimaryButton;

  @NonNull
  public final LoadingButtonView fragmentSecondaryButton;

  @NonNull
  public final ConstraintLayout viewButtonContainer;

  private ViewButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButtonView fragmentPrimaryButton,
      @NonNull LoadingButtonView fragmentSecondaryButton,
      @NonNull ConstraintLayout viewButtonContainer) {
    this.rootView = rootView;
    this.fragmentPrimaryButton = fragmentPrimaryButton;
    this.fragmentSecondaryButton = fragmentSecondaryButton;
    this.viewButtonContainer = viewButtonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so the root joins the parent at most once. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it still holds that view's id. If both
    // buttons are missing, the primary one is the one reported.
    missingId: {
      id = R.id.fragmentPrimaryButton;
      LoadingButtonView fragmentPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPrimaryButton == null) {
        break missingId;
      }

      id = R.id.fragmentSecondaryButton;
      LoadingButtonView fragmentSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSecondaryButton == null) {
        break missingId;
      }

      id = R.id.viewButtonContainer;
      ConstraintLayout viewButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewButtonContainer == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the root view is not a ConstraintLayout.
      return new ViewButtonsBinding((ConstraintLayout) rootView, fragmentPrimaryButton, fragmentSecondaryButton, viewButtonContainer);
    }
    // getResourceName gives the id's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
