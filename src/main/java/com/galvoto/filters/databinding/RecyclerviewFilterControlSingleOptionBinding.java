/*
 * Gives typed access to the views of the single-option filter row, which has a radio button where
 * the filter control row has a check box, together with container, icon, icon label, title and
 * root. inflate builds the row and passes it to bind; bind looks up each of the five views by id
 * below the root and returns a binding only when every one is found, otherwise it throws with the
 * missing id's name. All fields are final and set once in the constructor.
 */
package com.galvoto.filters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.filters.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.galvoto.views.components.AvatarImageView;
import com.galvoto.views.components.basic.GalvoToRadioButton;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_filter_control_single_option.
 */
public final class RecyclerviewFilterControlSingleOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout filterControlContainer;

  @NonNull
  public final AvatarImageView filterControlIconImageView;

  @NonNull
  public final GalvoToTextView filterControlIconLabelTextView;

  @NonNull
  public final GalvoToRadioButton filterControlRadioButton;

  @NonNull
  public final GalvoToTextView filterControlTitleTextView;

  /**
   * Private, so every binding comes from bind after all five lookups.
   */
  private RecyclerviewFilterControlSingleOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout filterControlContainer,
      @NonNull AvatarImageView filterControlIconImageView,
      @NonNull GalvoToTextView filterControlIconLabelTextView,
      @NonNull GalvoToRadioButton filterControlRadioButton,
      @NonNull GalvoToTextView filterControlTitleTextView) {
    this.rootView = rootView;
    this.filterControlContainer = filterControlContainer;
    this.filterControlIconImageView = filterControlIconImageView;
    this.filterControlIconLabelTextView = filterControlIconLabelTextView;
    this.filterControlRadioButton = filterControlRadioButton;
    this.filterControlTitleTextView = filterControlTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root is the ConstraintLayout handed to bind, not filterControlContainer, which is a view
    // inside it.
    return rootView;
  }

  @NonNull
  public static RecyclerviewFilterControlSingleOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFilterControlSingleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the parent only supplies layout params; the add happens
    // below, so inflate(inflater, list, true) yields a row already in list and bound.
    View root = inflater.inflate(R.layout.recyclerview_filter_control_single_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFilterControlSingleOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, container first; if the container and the radio button are both
    // missing, only the container is named.
    missingId: {
      id = R.id.filterControlContainer;
      ConstraintLayout filterControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterControlContainer == null) {
        break missingId;
      }

      id = R.id.filterControlIconImageView;
      AvatarImageView filterControlIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (filterControlIconImageView == null) {
        break missingId;
      }

      id = R.id.filterControlIconLabelTextView;
      GalvoToTextView filterControlIconLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterControlIconLabelTextView == null) {
        break missingId;
      }

      id = R.id.filterControlRadioButton;
      GalvoToRadioButton filterControlRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (filterControlRadioButton == null) {
        break missingId;
      }

      id = R.id.filterControlTitleTextView;
      GalvoToTextView filterControlTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterControlTitleTextView == null) {
        break missingId;
      }

      // Reached only when all five views exist; the root is cast to ConstraintLayout here.
      return new RecyclerviewFilterControlSingleOptionBinding((ConstraintLayout) rootView, filterControlContainer, filterControlIconImageView, filterControlIconLabelTextView, filterControlRadioButton, filterControlTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout lacking any of these ids fails when the row is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
