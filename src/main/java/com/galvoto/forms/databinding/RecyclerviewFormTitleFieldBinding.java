/*
 * Wraps the recyclerview_form_title_field layout: a LinearLayout root holding one TextView.
 * inflate builds the tree and passes it to bind, which finds the TextView by id and returns the
 * binding or throws naming the missing id.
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
 * Binding for recyclerview_form_title_field.
 */
public final class RecyclerviewFormTitleFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formTitleFieldTextView;

  private RecyclerviewFormTitleFieldBinding(@NonNull LinearLayout rootView, @NonNull TextView formTitleFieldTextView) {
    this.rootView = rootView;
    this.formTitleFieldTextView = formTitleFieldTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormTitleFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormTitleFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. Attaching is left to the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_form_title_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormTitleFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.formTitleFieldTextView;
      TextView formTitleFieldTextView = ViewBindings.findChildViewById(rootView, id);
      if (formTitleFieldTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RecyclerviewFormTitleFieldBinding((LinearLayout) rootView, formTitleFieldTextView);
    }
    // With a single lookup, a failure here always names formTitleFieldTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
