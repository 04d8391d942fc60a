/*
 * Gives typed access to the title, country text, number edit field and error text of the
 * recyclerview_form_phone_number_input layout, whose root is a LinearLayout. Callers reach bind
 * through either inflate method or with a view they already hold. bind searches for the four
 * children in order and throws with the name of the first one it cannot find.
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
 * Binding for recyclerview_form_phone_number_input.
 */
public final class RecyclerviewFormPhoneNumberInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formPhoneNumberTitleTextView;

  @NonNull
  public final TextView formPhoneNumberCountryTextView;

  /**
   * Typed as EditText, so the view at this id must be an EditText or a subclass of it, or bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final EditText formPhoneNumberEditText;

  @NonNull
  public final TextView formPhoneNumberErrorTextView;

  /**
   * Private, so every instance comes from bind with all four views present.
   */
  private RecyclerviewFormPhoneNumberInputBinding(@NonNull LinearLayout rootView, @NonNull TextView formPhoneNumberTitleTextView, @NonNull TextView formPhoneNumberCountryTextView, @NonNull EditText formPhoneNumberEditText, @NonNull TextView formPhoneNumberErrorTextView) {
    this.rootView = rootView;
    this.formPhoneNumberTitleTextView = formPhoneNumberTitleTextView;
    this.formPhoneNumberCountryTextView = formPhoneNumberCountryTextView;
    this.formPhoneNumberEditText = formPhoneNumberEditText;
    this.formPhoneNumberErrorTextView = formPhoneNumberErrorTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormPhoneNumberInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormPhoneNumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params from it;
    // attaching is a separate step that needs parent to be non-null.
    View root = inflater.inflate(R.layout.recyclerview_form_phone_number_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormPhoneNumberInputBinding bind(@NonNull View rootView) {
    int id;
    // Checks run as title, country, edit text, then error. The first null result breaks out, so if
    // the country view is missing, the message names formPhoneNumberCountryTextView even when
    // others are missing as well.
    missingId: {
      id = R.id.formPhoneNumberTitleTextView;
      TextView formPhoneNumberTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (formPhoneNumberTitleTextView == null) {
        break missingId;
      }

      id = R.id.formPhoneNumberCountryTextView;
      TextView formPhoneNumberCountryTextView = ViewBindings.findChildViewById(rootView, id);
      if (formPhoneNumberCountryTextView == null) {
        break missingId;
      }

      id = R.id.formPhoneNumberEditText;
      EditText formPhoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (formPhoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.formPhoneNumberErrorTextView;
      TextView formPhoneNumberErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (formPhoneNumberErrorTextView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast to LinearLayout comes last.
      return new RecyclerviewFormPhoneNumberInputBinding((LinearLayout) rootView, formPhoneNumberTitleTextView, formPhoneNumberCountryTextView, formPhoneNumberEditText, formPhoneNumberErrorTextView);
    }
    // The break path lands here with id set to the failing lookup, and getResourceName supplies
    // its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
