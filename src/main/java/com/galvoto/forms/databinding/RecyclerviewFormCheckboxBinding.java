/*
 * Binds the checkbox form row, a ConstraintLayout with a checkbox, a title and a subtitle. bind
 * looks up the three child views in that order and returns them with the root, or throws a
 * NullPointerException named after the first id it cannot find. The container field and the root
 * are the same view.
 */
package com.galvoto.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.forms.R;

/**
 * Binding for recyclerview_form_checkbox.
 */
public final class RecyclerviewFormCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root for it rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout formCheckBoxContainer;

  @NonNull
  public final CheckBox formCheckBox;

  @NonNull
  public final TextView formCheckBoxTitleTextView;

  @NonNull
  public final TextView formCheckBoxSubtitleTextView;

  private RecyclerviewFormCheckboxBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout formCheckBoxContainer, @NonNull CheckBox formCheckBox, @NonNull TextView formCheckBoxTitleTextView, @NonNull TextView formCheckBoxSubtitleTextView) {
    this.rootView = rootView;
    this.formCheckBoxContainer = formCheckBoxContainer;
    this.formCheckBox = formCheckBox;
    this.formCheckBoxTitleTextView = formCheckBoxTitleTextView;
    this.formCheckBoxSubtitleTextView = formCheckBoxSubtitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind. Attaching happens below only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.recyclerview_form_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormCheckboxBinding bind(@NonNull View rootView) {
    // After a break this still holds the id of the failed lookup, which the message reports.
    int id;
    missingId: {
      id = R.id.formCheckBox;
      CheckBox formCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (formCheckBox == null) {
        break missingId;
      }

      id = R.id.formCheckBoxTitleTextView;
      TextView formCheckBoxTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (formCheckBoxTitleTextView == null) {
        break missingId;
      }

      id = R.id.formCheckBoxSubtitleTextView;
      TextView formCheckBoxSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (formCheckBoxSubtitleTextView == null) {
        break missingId;
      }

      // findChildViewById skips the root itself, so the container, which is the root, is taken by
      // casting. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout formCheckBoxContainer = (ConstraintLayout) rootView;

      return new RecyclerviewFormCheckboxBinding((ConstraintLayout) rootView, formCheckBoxContainer, formCheckBox, formCheckBoxTitleTextView, formCheckBoxSubtitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
