/*
 * Wraps a license row layout (radio option, title, format text, file-type label, price and toggle
 * text) so callers reach each view through a typed public field instead of repeated lookups.
 * Either inflate overload builds the view tree and passes its root to bind. bind resolves every
 * required child by id in a fixed order and throws on the first one it cannot find, so a caller
 * gets either a fully populated binding or none. The object keeps no state beyond these final view
 * references.
 */
package com.galvoto.licenses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.galvoto.views.components.basic.GalvoToRadioButton;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.galvoto.views.components.figma.PriceTextView;

import com.galvoto.licenses.R;

/**
 * Holds the views of R.layout.recyclerview_license.
 */
public final class RecyclerviewLicenseBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows ViewBinding's View return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView fileTypeLabel;

  @NonNull
  public final GalvoToTextView formatTextView;

  @NonNull
  public final GalvoToRadioButton optionRadioButton;

  @NonNull
  public final PriceTextView priceTextView;

  @NonNull
  public final GalvoToTextView titleTextView;

  @NonNull
  public final GalvoToTextView toggleTextView;

  /**
   * Private so instances come only from bind, which has already confirmed that each argument was
   * found.
   */
  private RecyclerviewLicenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView fileTypeLabel,
      @NonNull GalvoToTextView formatTextView,
      @NonNull GalvoToRadioButton optionRadioButton,
      @NonNull PriceTextView priceTextView,
      @NonNull GalvoToTextView titleTextView,
      @NonNull GalvoToTextView toggleTextView) {
    this.rootView = rootView;
    this.fileTypeLabel = fileTypeLabel;
    this.formatTextView = formatTextView;
    this.optionRadioButton = optionRadioButton;
    this.priceTextView = priceTextView;
    this.titleTextView = titleTextView;
    this.toggleTextView = toggleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height produce no LayoutParams until a
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root. Attach stays false so inflate returns
    // the layout's own root rather than the parent, which is what bind must receive. A true
    // attachToParent therefore needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.recyclerview_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewLicenseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of these checks decides which name the error reports. If priceTextView and
    // toggleTextView are both absent, id holds R.id.priceTextView when the block exits, and the
    // two later lookups are never made.
    missingId: {
      id = R.id.fileTypeLabel;
      GalvoToTextView fileTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeLabel == null) {
        break missingId;
      }

      id = R.id.formatTextView;
      GalvoToTextView formatTextView = ViewBindings.findChildViewById(rootView, id);
      if (formatTextView == null) {
        break missingId;
      }

      id = R.id.optionRadioButton;
      GalvoToRadioButton optionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (optionRadioButton == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      PriceTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      GalvoToTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toggleTextView;
      GalvoToTextView toggleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toggleTextView == null) {
        break missingId;
      }

      // The layout root itself must be a ConstraintLayout, or this cast throws ClassCastException
      // even though every child was found.
      return new RecyclerviewLicenseBinding((ConstraintLayout) rootView, fileTypeLabel, formatTextView, optionRadioButton, priceTextView, titleTextView, toggleTextView);
    }
    // getResourceName turns the numeric id into a package:type/entry name such as
    // com.galvoto.licenses:id/fileTypeLabel, so the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
