/*
 * Gives typed access to the views of the recyclerview_form_input layout: a title, a required
 * marker, an edit field, a note and an error text, all inside a LinearLayout root. The inflate
 * methods create the tree and pass it to bind, which checks the five children in a fixed order and
 * stops at the first one that is absent. The container is not a child; it is the root itself.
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
 * Binding for recyclerview_form_input.
 */
public final class RecyclerviewFormInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final LinearLayout formInputContainer;

  @NonNull
  public final TextView formInputTitleTextView;

  @NonNull
  public final TextView formInputRequiredTextView;

  @NonNull
  public final EditText formInputEditText;

  @NonNull
  public final TextView formInputNoteTextView;

  @NonNull
  public final TextView formInputErrorTextView;

  /**
   * Private, so an instance only comes from bind, after every child view has been found.
   */
  private RecyclerviewFormInputBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout formInputContainer, @NonNull TextView formInputTitleTextView, @NonNull TextView formInputRequiredTextView, @NonNull EditText formInputEditText, @NonNull TextView formInputNoteTextView, @NonNull TextView formInputErrorTextView) {
    this.rootView = rootView;
    this.formInputContainer = formInputContainer;
    this.formInputTitleTextView = formInputTitleTextView;
    this.formInputRequiredTextView = formInputRequiredTextView;
    this.formInputEditText = formInputEditText;
    this.formInputNoteTextView = formInputNoteTextView;
    this.formInputErrorTextView = formInputErrorTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and the inflater does not attach the root;
    // attachToParent true calls addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.recyclerview_form_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormInputBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order sets which id gets reported: title, required, edit text, note, then error.
    // For example, if the note and error views are both missing, the message names
    // formInputNoteTextView, because the break happens there.
    missingId: {
      id = R.id.formInputTitleTextView;
      TextView formInputTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (formInputTitleTextView == null) {
        break missingId;
      }

      id = R.id.formInputRequiredTextView;
      TextView formInputRequiredTextView = ViewBindings.findChildViewById(rootView, id);
      if (formInputRequiredTextView == null) {
        break missingId;
      }

      id = R.id.formInputEditText;
      // Assigned as an EditText, so a view of another type at this id gives a ClassCastException
      // rather than a missing-view error.
      EditText formInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (formInputEditText == null) {
        break missingId;
      }

      id = R.id.formInputNoteTextView;
      TextView formInputNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (formInputNoteTextView == null) {
        break missingId;
      }

      id = R.id.formInputErrorTextView;
      TextView formInputErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (formInputErrorTextView == null) {
        break missingId;
      }

      // Needs no lookup because it is the root, so it can never be the reported missing id.
      LinearLayout formInputContainer = (LinearLayout) rootView;

      return new RecyclerviewFormInputBinding((LinearLayout) rootView, formInputContainer, formInputTitleTextView, formInputRequiredTextView, formInputEditText, formInputNoteTextView, formInputErrorTextView);
    }
    // Only the break path reaches here; id holds the first absent view, and getResourceName gives
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
