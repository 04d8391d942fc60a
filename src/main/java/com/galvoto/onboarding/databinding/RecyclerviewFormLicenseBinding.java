/*
 * Holds the views of one license form row: a ConstraintLayout root with four GalvoToTextView
 * labels and a SwitchCompat, exposed as final fields. Both inflate overloads load
 * recyclerview_form_license and pass the root to bind. bind looks up each child by id and then
 * builds the holder through the private constructor. It throws a NullPointerException naming the
 * first id it cannot find, so a holder never comes out with a null field.
 */
package com.galvoto.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.onboarding.R;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewFormLicenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GalvoToTextView descriptionTextView;

  @NonNull
  public final GalvoToTextView subtitleTextView;

  @NonNull
  public final GalvoToTextView titleTextView;

  @NonNull
  public final SwitchCompat toggleButton;

  @NonNull
  public final GalvoToTextView typeTextView;

  private RecyclerviewFormLicenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull GalvoToTextView descriptionTextView,
      @NonNull GalvoToTextView subtitleTextView, @NonNull GalvoToTextView titleTextView,
      @NonNull SwitchCompat toggleButton, @NonNull GalvoToTextView typeTextView) {
    this.rootView = rootView;
    this.container = container;
    this.descriptionTextView = descriptionTextView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.toggleButton = toggleButton;
    this.typeTextView = typeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so a given parent only supplies LayoutParams and
   * the view is added by hand. Passing attachToParent as true with a null parent throws at
   * addView.
   */
  @NonNull
  public static RecyclerviewFormLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_form_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormLicenseBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight past the return. id then still holds
    // the id that was not found.
    missingId: {
      // findChildViewById searches only below the root, so the root itself is bound by this cast.
      // A root that is not a ConstraintLayout throws ClassCastException here, before any lookup
      // runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.descriptionTextView;
      GalvoToTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      GalvoToTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      GalvoToTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      SwitchCompat toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.typeTextView;
      GalvoToTextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      return new RecyclerviewFormLicenseBinding((ConstraintLayout) rootView, container,
          descriptionTextView, subtitleTextView, titleTextView, toggleButton, typeTextView);
    }
    // Turns the numeric id into its package:type/entry name. For example, if titleTextView is
    // absent, the lookups stop there and the message ends with id/titleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
