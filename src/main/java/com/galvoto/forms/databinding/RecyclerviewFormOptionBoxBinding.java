/*
 * Gives typed access to the views of the recyclerview_form_option_box layout: a container, a start
 * and an end radio button, and a title and description text. The inflate methods build the tree
 * and pass it to bind, which finds the five children by id in order and throws for the first
 * absent one. Here the container is a separate view found by id, not the root.
 */
package com.galvoto.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.forms.R;

/**
 * Binding for recyclerview_form_option_box.
 */
public final class RecyclerviewFormOptionBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id inside the root in bind, so unlike the similar fields that alias the root, this
   * may be a different LinearLayout from rootView.
   */
  @NonNull
  public final LinearLayout formRadioOptionContainer;

  /**
   * Start and end buttons are two separate RadioButton lookups, and both must exist for bind to
   * succeed.
   */
  @NonNull
  public final RadioButton formRadioOptionStartButton;

  @NonNull
  public final TextView formRadioOptionTitleTextView;

  @NonNull
  public final TextView formRadioOptionDescriptionTextView;

  @NonNull
  public final RadioButton formRadioOptionEndButton;

  /**
   * Private, so an instance exists only after bind has found all five children.
   */
  private RecyclerviewFormOptionBoxBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout formRadioOptionContainer, @NonNull RadioButton formRadioOptionStartButton, @NonNull TextView formRadioOptionTitleTextView, @NonNull TextView formRadioOptionDescriptionTextView, @NonNull RadioButton formRadioOptionEndButton) {
    this.rootView = rootView;
    this.formRadioOptionContainer = formRadioOptionContainer;
    this.formRadioOptionStartButton = formRadioOptionStartButton;
    this.formRadioOptionTitleTextView = formRadioOptionTitleTextView;
    this.formRadioOptionDescriptionTextView = formRadioOptionDescriptionTextView;
    this.formRadioOptionEndButton = formRadioOptionEndButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormOptionBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormOptionBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while the inflater is told not to attach; attaching
    // happens only on request and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.recyclerview_form_option_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormOptionBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is searched first, so a layout missing every child reports
      // formRadioOptionContainer, and later views are not checked after the first failure.
      id = R.id.formRadioOptionContainer;
      LinearLayout formRadioOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (formRadioOptionContainer == null) {
        break missingId;
      }

      id = R.id.formRadioOptionStartButton;
      RadioButton formRadioOptionStartButton = ViewBindings.findChildViewById(rootView, id);
      if (formRadioOptionStartButton == null) {
        break missingId;
      }

      id = R.id.formRadioOptionTitleTextView;
      TextView formRadioOptionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (formRadioOptionTitleTextView == null) {
        break missingId;
      }

      id = R.id.formRadioOptionDescriptionTextView;
      TextView formRadioOptionDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (formRadioOptionDescriptionTextView == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor call means all five ids resolved to views of the
      // declared types.
      id = R.id.formRadioOptionEndButton;
      RadioButton formRadioOptionEndButton = ViewBindings.findChildViewById(rootView, id);
      if (formRadioOptionEndButton == null) {
        break missingId;
      }

      return new RecyclerviewFormOptionBoxBinding((LinearLayout) rootView, formRadioOptionContainer, formRadioOptionStartButton, formRadioOptionTitleTextView, formRadioOptionDescriptionTextView, formRadioOptionEndButton);
    }
    // Only reached by a break, so id names the first missing child; getResourceName gives its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
