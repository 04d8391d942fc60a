/*
 * Binds a ConstraintLayout that holds a medium display button view and a medium display list view,
 * each required and exposed as a final field. The inflate overloads inflate the layout, optionally
 * add it to a parent, and call bind. bind checks the button and then the list, returning a binding
 * only when both exist and otherwise throwing with the first missing id.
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
import com.galvoto.views.components.figma.list.views.DisplayListMediumView;

/**
 * Holds the views of R.layout.recyclerview_display_list_medium.
 */
public final class RecyclerviewDisplayListMediumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DisplayButtonMediumView displayButtonMediumView;

  @NonNull
  public final DisplayListMediumView displayListMediumView;

  /**
   * Arguments are the root followed by the two children in the same order bind finds them.
   */
  private RecyclerviewDisplayListMediumBinding(@NonNull ConstraintLayout rootView,
      @NonNull DisplayButtonMediumView displayButtonMediumView,
      @NonNull DisplayListMediumView displayListMediumView) {
    this.rootView = rootView;
    this.displayButtonMediumView = displayButtonMediumView;
    this.displayListMediumView = displayListMediumView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewDisplayListMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the root without a parent, so any attachment is up to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewDisplayListMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent, so the inflater returns the layout's own root
    // instead of the parent. Attaching, if asked for, happens through addView on the next line,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.recyclerview_display_list_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewDisplayListMediumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, a layout whose button is present but whose list view is missing breaks on the
    // second check with id equal to R.id.displayListMediumView.
    missingId: {
      id = R.id.displayButtonMediumView;
      DisplayButtonMediumView displayButtonMediumView = ViewBindings.findChildViewById(rootView, id);
      if (displayButtonMediumView == null) {
        break missingId;
      }

      id = R.id.displayListMediumView;
      DisplayListMediumView displayListMediumView = ViewBindings.findChildViewById(rootView, id);
      if (displayListMediumView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException instead of
      // the missing-view exception.
      return new RecyclerviewDisplayListMediumBinding((ConstraintLayout) rootView, displayButtonMediumView, displayListMediumView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName resolves the id against the root's resources and throws
    // Resources.NotFoundException if the id is unknown there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
