/*
 * Binds the full-width confirm button row: a ConstraintLayout root holding a LoadingButtonView.
 * bind finds the button below the root and stores the root twice, as rootView and as the
 * container. If the button is missing, bind throws a NullPointerException naming the button's id.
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
 * Binding for recyclerview_form_full_button.
 */
public final class RecyclerviewFormFullButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same view as rootView; bind takes it from the root rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout formConfirmButtonViewContainer;

  @NonNull
  public final LoadingButtonView formConfirmButton;

  private RecyclerviewFormFullButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout formConfirmButtonViewContainer, @NonNull LoadingButtonView formConfirmButton) {
    this.rootView = rootView;
    this.formConfirmButtonViewContainer = formConfirmButtonViewContainer;
    this.formConfirmButton = formConfirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormFullButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormFullButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root itself comes back for bind. parent only supplies layout
    // params unless attachToParent adds the view, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_form_full_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormFullButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.formConfirmButton;
      LoadingButtonView formConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (formConfirmButton == null) {
        break missingId;
      }

      // findChildViewById would not match the root, so the container, being the root, is cast from
      // it. Another root type throws ClassCastException here.
      ConstraintLayout formConfirmButtonViewContainer = (ConstraintLayout) rootView;

      return new RecyclerviewFormFullButtonBinding((ConstraintLayout) rootView, formConfirmButtonViewContainer, formConfirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
