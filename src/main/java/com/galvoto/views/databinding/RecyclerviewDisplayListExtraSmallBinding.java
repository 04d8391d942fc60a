/*
 * Binds a ConstraintLayout that contains a display button view and an extra-small display list
 * view, both required. bind resolves them by id, button first, and the inflate overloads feed it
 * freshly inflated layouts. A missing child ends in a NullPointerException naming its id.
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
import com.galvoto.views.components.figma.list.button.DisplayButtonMediumView;
import com.galvoto.views.components.figma.list.views.DisplayListExtraSmallView;

/**
 * Holds the views of R.layout.recyclerview_display_list_extra_small.
 */
public final class RecyclerviewDisplayListExtraSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a DisplayButtonMediumView; the id R.id.displayButtonExtraSmallView is what locates it in
   * the layout.
   */
  @NonNull
  public final DisplayButtonMediumView displayButtonExtraSmallView;

  @NonNull
  public final DisplayListExtraSmallView displayListExtraSmallView;

  private RecyclerviewDisplayListExtraSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull DisplayButtonMediumView displayButtonExtraSmallView,
      @NonNull DisplayListExtraSmallView displayListExtraSmallView) {
    this.rootView = rootView;
    this.displayButtonExtraSmallView = displayButtonExtraSmallView;
    this.displayListExtraSmallView = displayListExtraSmallView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewDisplayListExtraSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-derived layout params and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewDisplayListExtraSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, which keeps root the inflated layout. addView is the
    // only step that places it in parent, and only when the flag is true.
    View root = inflater.inflate(R.layout.recyclerview_display_list_extra_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewDisplayListExtraSmallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If the button is absent, the list is never searched and id stays
    // R.id.displayButtonExtraSmallView for the error message.
    missingId: {
      id = R.id.displayButtonExtraSmallView;
      DisplayButtonMediumView displayButtonExtraSmallView = ViewBindings.findChildViewById(rootView, id);
      if (displayButtonExtraSmallView == null) {
        break missingId;
      }

      id = R.id.displayListExtraSmallView;
      DisplayListExtraSmallView displayListExtraSmallView = ViewBindings.findChildViewById(rootView, id);
      if (displayListExtraSmallView == null) {
        break missingId;
      }

      // Both children were found by this point, and the remaining check is the cast of the root to
      // ConstraintLayout.
      return new RecyclerviewDisplayListExtraSmallBinding((ConstraintLayout) rootView, displayButtonExtraSmallView, displayListExtraSmallView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the package-qualified resource name of the id
    // recorded at the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
