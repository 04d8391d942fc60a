/*
 * Wraps view_label_button in a binding built by bind; its only required child is the menu label
 * text view. The two inflate overloads create the layout and pass its root to bind, which throws
 * if that child is absent.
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
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.view_label_button.
 */
public final class ViewLabelButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView viewMenuLabelButton;

  private ViewLabelButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView viewMenuLabelButton) {
    this.rootView = rootView;
    this.viewMenuLabelButton = viewMenuLabelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLabelButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLabelButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout root even when a parent is given; the
    // parent only supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.view_label_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLabelButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.viewMenuLabelButton;
      GalvoToTextView viewMenuLabelButton = ViewBindings.findChildViewById(rootView, id);
      if (viewMenuLabelButton == null) {
        break missingId;
      }

      return new ViewLabelButtonBinding((ConstraintLayout) rootView, viewMenuLabelButton);
    }
    // This line is reached only through the break, so id holds R.id.viewMenuLabelButton;
    // getResourceName turns it into the package-qualified name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
