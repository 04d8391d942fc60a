/*
 * Gives typed access to the title, edit field, instructions and error views of the
 * recyclerview_form_material_input layout, whose root is a LinearLayout. Callers inflate the
 * layout through either inflate method, or pass an existing view to bind. bind searches for the
 * four children in order and throws for the first one that is missing. There is no separate
 * container field here, so the root is reached only through getRoot.
 */
package com.galvoto.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.forms.R;

/**
 * Binding for recyclerview_form_material_input.
 */
public final class RecyclerviewFormMaterialInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formMaterialInputTitleTextView;

  /**
   * Typed as EditText, so bind's assignment requires the view at this id to be an EditText or a
   * subclass of it.
   */
  @NonNull
  public final EditText formMaterialInputEditText;

  @NonNull
  public final TextView formMaterialInputInstructionsTextView;

  @NonNull
  public final TextView formMaterialInputErrorTextView;

  /**
   * Private, so every instance is built by bind with all four children already found.
   */
  private RecyclerviewFormMaterialInputBinding(@NonNull LinearLayout rootView, @NonNull TextView formMaterialInputTitleTextView, @NonNull EditText formMaterialInputEditText, @NonNull TextView formMaterialInputInstructionsTextView, @NonNull TextView formMaterialInputErrorTextView) {
    this.rootView = rootView;
    this.formMaterialInputTitleTextView = formMaterialInputTitleTextView;
    this.formMaterialInputEditText = formMaterialInputEditText;
    this.formMaterialInputInstructionsTextView = formMaterialInputInstructionsTextView;
    this.formMaterialInputErrorTextView = formMaterialInputErrorTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormMaterialInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormMaterialInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params; the addView
    // below runs only for attachToParent and needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_form_material_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormMaterialInputBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked as title, edit text, instructions, then error. When several are
    // missing, only the earliest in that order is reported, because the first break ends the
    // search.
    missingId: {
      id = R.id.formMaterialInputTitleTextView;
      TextView formMaterialInputTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (formMaterialInputTitleTextView == null) {
        break missingId;
      }

      id = R.id.formMaterialInputEditText;
      EditText formMaterialInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (formMaterialInputEditText == null) {
        break missingId;
      }

      id = R.id.formMaterialInputInstructionsTextView;
      TextView formMaterialInputInstructionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (formMaterialInputInstructionsTextView == null) {
        break missingId;
      }

      id = R.id.formMaterialInputErrorTextView;
      TextView formMaterialInputErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (formMaterialInputErrorTextView == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a wrong root type shows up as a
      // ClassCastException and only when every child exists.
      return new RecyclerviewFormMaterialInputBinding((LinearLayout) rootView, formMaterialInputTitleTextView, formMaterialInputEditText, formMaterialInputInstructionsTextView, formMaterialInputErrorTextView);
    }
    // id is still the value set just before the failed lookup, and getResourceName turns it into a
    // package:id/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
