/*
 * Wraps the recyclerview_form_step_section layout: a LinearLayout root and three TextViews for
 * step, title and header. inflate produces the tree and hands it to bind. bind finds each TextView
 * by id in that order and returns the binding, or throws a NullPointerException with the name of
 * the first id not found.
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
 * Binding for recyclerview_form_step_section.
 */
public final class RecyclerviewFormStepSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formStepSectionStepTextView;

  @NonNull
  public final TextView formStepSectionTitleTextView;

  @NonNull
  public final TextView formStepSectionHeaderTextView;

  private RecyclerviewFormStepSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView formStepSectionStepTextView, @NonNull TextView formStepSectionTitleTextView, @NonNull TextView formStepSectionHeaderTextView) {
    this.rootView = rootView;
    this.formStepSectionStepTextView = formStepSectionStepTextView;
    this.formStepSectionTitleTextView = formStepSectionTitleTextView;
    this.formStepSectionHeaderTextView = formStepSectionHeaderTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormStepSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormStepSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so this call returns the layout root. The optional addView
    // below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_form_step_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormStepSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, so each of these
      // ids must sit on a child view.
      id = R.id.formStepSectionStepTextView;
      TextView formStepSectionStepTextView = ViewBindings.findChildViewById(rootView, id);
      if (formStepSectionStepTextView == null) {
        break missingId;
      }

      id = R.id.formStepSectionTitleTextView;
      TextView formStepSectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (formStepSectionTitleTextView == null) {
        break missingId;
      }

      id = R.id.formStepSectionHeaderTextView;
      TextView formStepSectionHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (formStepSectionHeaderTextView == null) {
        break missingId;
      }

      // All three fields are non-null at this point; a root that is not a LinearLayout makes the
      // cast throw.
      return new RecyclerviewFormStepSectionBinding((LinearLayout) rootView, formStepSectionStepTextView, formStepSectionTitleTextView, formStepSectionHeaderTextView);
    }
    // id holds the last id tried, which is the one that failed. For example, a missing header view
    // leaves formStepSectionHeaderTextView in id after step and title were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
