/*
 * Binds the custom-button form row: inflate builds a ConstraintLayout root, and bind finds its one
 * MaterialButton below it, keeping both in final fields. If the button is absent, bind throws a
 * NullPointerException with the button's resource name.
 */
package com.galvoto.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.forms.R;

/**
 * Binding for recyclerview_form_custom_button.
 */
public final class RecyclerviewFormCustomButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton formAddButton;

  private RecyclerviewFormCustomButtonBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton formAddButton) {
    this.rootView = rootView;
    this.formAddButton = formAddButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormCustomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormCustomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself. The parent only lends layout params until
    // addView attaches the root, which happens only when asked.
    View root = inflater.inflate(R.layout.recyclerview_form_custom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormCustomButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.formAddButton;
      MaterialButton formAddButton = ViewBindings.findChildViewById(rootView, id);
      if (formAddButton == null) {
        break missingId;
      }

      // The root is cast unchecked, so a different root type throws ClassCastException.
      return new RecyclerviewFormCustomButtonBinding((ConstraintLayout) rootView, formAddButton);
    }
    // Only one lookup exists, so the name here is always that of formAddButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
