/*
 * Binds the secondary full-width button row: a ConstraintLayout root with one LoadingButtonView.
 * inflate builds the tree, and bind finds the button below the root and keeps it with the root,
 * which also serves as the container field. A missing button raises a NullPointerException naming
 * its id.
 */
package com.galvoto.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.galvoto.views.components.LoadingButtonView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.forms.R;

/**
 * Binding for recyclerview_form_full_button_secondary.
 */
public final class RecyclerviewFormFullButtonSecondaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root itself under a second name; it is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout formSecondaryConfirmButtonContainer;

  @NonNull
  public final LoadingButtonView formSecondaryConfirmButton;

  private RecyclerviewFormFullButtonSecondaryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout formSecondaryConfirmButtonContainer, @NonNull LoadingButtonView formSecondaryConfirmButton) {
    this.rootView = rootView;
    this.formSecondaryConfirmButtonContainer = formSecondaryConfirmButtonContainer;
    this.formSecondaryConfirmButton = formSecondaryConfirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormFullButtonSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no layout params until a caller adds it with its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormFullButtonSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the layout root is returned, not the parent; addView below attaches
    // it only when attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_form_full_button_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormFullButtonSecondaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.formSecondaryConfirmButton;
      LoadingButtonView formSecondaryConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (formSecondaryConfirmButton == null) {
        break missingId;
      }

      // The container is cast rather than found, because the lookup skips the root. A root of
      // another type throws ClassCastException.
      ConstraintLayout formSecondaryConfirmButtonContainer = (ConstraintLayout) rootView;

      return new RecyclerviewFormFullButtonSecondaryBinding((ConstraintLayout) rootView, formSecondaryConfirmButtonContainer, formSecondaryConfirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
