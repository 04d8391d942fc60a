/*
 * Binds the form errors row: a LinearLayout root with a container LinearLayout and a text for the
 * error total. bind finds the container first, then the text, both below the root, and throws a
 * NullPointerException naming the first one missing.
 */
package com.galvoto.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.forms.R;

/**
 * Binding for recyclerview_form_errors.
 */
public final class RecyclerviewFormErrorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a separate view from the root. bind finds it by id among the root's descendants, and
   * findChildViewById does not match the root itself.
   */
  @NonNull
  public final LinearLayout formErrorsViewContainer;

  @NonNull
  public final TextView totalErrorsTextView;

  private RecyclerviewFormErrorsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout formErrorsViewContainer, @NonNull TextView totalErrorsTextView) {
    this.rootView = rootView;
    this.formErrorsViewContainer = formErrorsViewContainer;
    this.totalErrorsTextView = totalErrorsTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormErrorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormErrorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the LinearLayout root that bind needs;
    // attaching is done by addView below when asked.
    View root = inflater.inflate(R.layout.recyclerview_form_errors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormErrorsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is checked first, so if both views are missing the message names
      // formErrorsViewContainer.
      id = R.id.formErrorsViewContainer;
      LinearLayout formErrorsViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (formErrorsViewContainer == null) {
        break missingId;
      }

      id = R.id.totalErrorsTextView;
      TextView totalErrorsTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalErrorsTextView == null) {
        break missingId;
      }

      // The root is cast unchecked, so another root type throws ClassCastException.
      return new RecyclerviewFormErrorsBinding((LinearLayout) rootView, formErrorsViewContainer, totalErrorsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
