/*
 * Gives typed access to the radio button, title and description of the
 * recyclerview_form_option_box_left layout, whose root is a LinearLayout. Either inflate method
 * builds the tree and passes it to bind, and bind returns a binding only when all three children
 * are found, throwing otherwise.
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
 * Binding for recyclerview_form_option_box_left.
 */
public final class RecyclerviewFormOptionBoxLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned from a lookup typed as RadioButton, so the layout must use a RadioButton or a
   * subclass at this id.
   */
  @NonNull
  public final RadioButton formRadioOptionLeftButton;

  @NonNull
  public final TextView formRadioOptionTitleLeftTextView;

  @NonNull
  public final TextView formRadioOptionDescriptionLeftTextView;

  /**
   * Private, so instances come only from bind, with every view already checked.
   */
  private RecyclerviewFormOptionBoxLeftBinding(@NonNull LinearLayout rootView, @NonNull RadioButton formRadioOptionLeftButton, @NonNull TextView formRadioOptionTitleLeftTextView, @NonNull TextView formRadioOptionDescriptionLeftTextView) {
    this.rootView = rootView;
    this.formRadioOptionLeftButton = formRadioOptionLeftButton;
    this.formRadioOptionTitleLeftTextView = formRadioOptionTitleLeftTextView;
    this.formRadioOptionDescriptionLeftTextView = formRadioOptionDescriptionLeftTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormOptionBoxLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormOptionBoxLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params during inflation; the addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_form_option_box_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormOptionBoxLeftBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks is button, title, description; for example, a layout with only the
    // description missing passes the first two checks and breaks on the third.
    missingId: {
      id = R.id.formRadioOptionLeftButton;
      RadioButton formRadioOptionLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (formRadioOptionLeftButton == null) {
        break missingId;
      }

      id = R.id.formRadioOptionTitleLeftTextView;
      TextView formRadioOptionTitleLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (formRadioOptionTitleLeftTextView == null) {
        break missingId;
      }

      id = R.id.formRadioOptionDescriptionLeftTextView;
      TextView formRadioOptionDescriptionLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (formRadioOptionDescriptionLeftTextView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and happens after the lookups, so a wrong root type
      // only fails once all three children exist.
      return new RecyclerviewFormOptionBoxLeftBinding((LinearLayout) rootView, formRadioOptionLeftButton, formRadioOptionTitleLeftTextView, formRadioOptionDescriptionLeftTextView);
    }
    // id still holds the id whose lookup returned null; getResourceName converts it into a
    // readable package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
