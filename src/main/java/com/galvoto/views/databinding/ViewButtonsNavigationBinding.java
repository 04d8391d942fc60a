/*
 * Binds the next and previous LoadingButtonViews of the navigation buttons layout. inflate builds
 * the layout, attaches it to parent only on request, and calls bind. bind looks up the next button
 * before the previous one, and throws a NullPointerException naming the first id it cannot find.
 * Both fields share the LoadingButtonView type, so only the id tells them apart.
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
import com.galvoto.views.components.LoadingButtonView;

/**
 * Holds the views of R.layout.view_buttons_navigation.
 */
public final class ViewButtonsNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so if both buttons are missing the error names this one.
   */
  @NonNull
  public final LoadingButtonView viewButtonsNavigationNextButton;

  @NonNull
  public final LoadingButtonView viewButtonsNavigationPreviousButton;

  private ViewButtonsNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButtonView viewButtonsNavigationNextButton,
      @NonNull LoadingButtonView viewButtonsNavigationPreviousButton) {
    this.rootView = rootView;
    this.viewButtonsNavigationNextButton = viewButtonsNavigationNextButton;
    this.viewButtonsNavigationPreviousButton = viewButtonsNavigationPreviousButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonsNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtonsNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than parent; parent,
    // when non-null, supplies layout params.
    View root = inflater.inflate(R.layout.view_buttons_navigation, parent, false);
    // A true value needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewButtonsNavigationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.viewButtonsNavigationNextButton;
      LoadingButtonView viewButtonsNavigationNextButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButtonsNavigationNextButton == null) {
        break missingId;
      }

      id = R.id.viewButtonsNavigationPreviousButton;
      LoadingButtonView viewButtonsNavigationPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButtonsNavigationPreviousButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root cast can still throw ClassCastException
      // for a root that is not a ConstraintLayout.
      return new ViewButtonsNavigationBinding((ConstraintLayout) rootView, viewButtonsNavigationNextButton, viewButtonsNavigationPreviousButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
