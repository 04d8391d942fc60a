/*
 * Binds one row layout, recyclerview_session_entry, holding a device icon, a name text, a status
 * text and an options image button under a ConstraintLayout root. The public container field is
 * that same root, not a separate child. inflate produces the view tree and hands it to bind, which
 * resolves each child in a fixed order and either returns a binding with every field set or throws
 * naming the first missing id.
 */
package com.galvoto.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.profile.R;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewSessionEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so container and getRoot() return the same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GalvoToImageView iconDeviceImageView;

  @NonNull
  public final GalvoToTextView nameTextView;

  @NonNull
  public final GalvoToImageButton optionsImageButton;

  @NonNull
  public final GalvoToTextView statusTextView;

  private RecyclerviewSessionEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull GalvoToImageView iconDeviceImageView,
      @NonNull GalvoToTextView nameTextView, @NonNull GalvoToImageButton optionsImageButton,
      @NonNull GalvoToTextView statusTextView) {
    this.rootView = rootView;
    this.container = container;
    this.iconDeviceImageView = iconDeviceImageView;
    this.nameTextView = nameTextView;
    this.optionsImageButton = optionsImageButton;
    this.statusTextView = statusTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSessionEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSessionEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; parent must be non-null when attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.recyclerview_session_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSessionEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root itself cast to ConstraintLayout, not looked up by id, so it cannot be missing and
      // has no check; a root of another type throws ClassCastException here, before any lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Children are checked icon, name, options, status; e.g. if only optionsImageButton is
      // absent, id is R.id.optionsImageButton at the break.
      id = R.id.iconDeviceImageView;
      GalvoToImageView iconDeviceImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconDeviceImageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      GalvoToTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.optionsImageButton;
      GalvoToImageButton optionsImageButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsImageButton == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      GalvoToTextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container.
      return new RecyclerviewSessionEntryBinding((ConstraintLayout) rootView, container,
          iconDeviceImageView, nameTextView, optionsImageButton, statusTextView);
    }
    // Reached only via a break; the message names the first missing child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
