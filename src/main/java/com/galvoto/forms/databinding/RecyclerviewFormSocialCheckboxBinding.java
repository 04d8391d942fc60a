/*
 * Wraps the recyclerview_form_social_checkbox layout: a LinearLayout root holding a title
 * TextView, a connect Button and a CheckBox. Both inflate overloads end in bind, which resolves
 * the three children by id in the order title, button, checkbox. bind then builds a holder whose
 * fields are all final, or throws naming the first missing id. Callers read the public fields, and
 * getRoot gives the view to place in a list or parent.
 */
package com.galvoto.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.forms.R;

/**
 * Holds the views of R.layout.recyclerview_form_social_checkbox.
 */
public final class RecyclerviewFormSocialCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formSocialCheckBoxTitleTextView;

  @NonNull
  public final Button formSocialCheckBoxConnectButton;

  @NonNull
  public final CheckBox formSocialCheckBox;

  private RecyclerviewFormSocialCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView formSocialCheckBoxTitleTextView,
      @NonNull Button formSocialCheckBoxConnectButton,
      @NonNull CheckBox formSocialCheckBox) {
    this.rootView = rootView;
    this.formSocialCheckBoxTitleTextView = formSocialCheckBoxTitleTextView;
    this.formSocialCheckBoxConnectButton = formSocialCheckBoxConnectButton;
    this.formSocialCheckBox = formSocialCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormSocialCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormSocialCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself rather than parent,
    // which is what bind needs. parent is added to only when attachToParent is true and must not
    // be null in that case.
    View root = inflater.inflate(R.layout.recyclerview_form_social_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormSocialCheckboxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id a failure reports. For example, with the button and checkbox
      // both missing, the message names formSocialCheckBoxConnectButton.
      id = R.id.formSocialCheckBoxTitleTextView;
      TextView formSocialCheckBoxTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (formSocialCheckBoxTitleTextView == null) {
        break missingId;
      }

      id = R.id.formSocialCheckBoxConnectButton;
      Button formSocialCheckBoxConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (formSocialCheckBoxConnectButton == null) {
        break missingId;
      }

      id = R.id.formSocialCheckBox;
      CheckBox formSocialCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (formSocialCheckBox == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a LinearLayout for the
      // cast to succeed.
      return new RecyclerviewFormSocialCheckboxBinding((LinearLayout) rootView, formSocialCheckBoxTitleTextView, formSocialCheckBoxConnectButton, formSocialCheckBox);
    }
    // getResourceName turns the failing integer id back into its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
