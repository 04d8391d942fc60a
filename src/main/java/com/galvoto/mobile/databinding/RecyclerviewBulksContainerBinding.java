/*
 * Binds the recyclerview_bulks_container layout: a ConstraintLayout root that doubles as the
 * container field, two license text views and a nested RecyclerView. The inflate overloads inflate
 * the layout and call bind. bind casts the root, finds the three children by ID in order, and
 * throws an exception naming the first one it cannot find.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewBulksContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, set in bind by casting and not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout bulksContainer;

  @NonNull
  public final GalvoToTextView bulksLicenseFormatTextView;

  @NonNull
  public final GalvoToTextView bulksLicenseNameTextView;

  /**
   * Only located here. Nothing in this class sets its adapter or layout manager, so callers must
   * configure it after binding.
   */
  @NonNull
  public final RecyclerView bulksRecyclerView;

  private RecyclerviewBulksContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bulksContainer,
      @NonNull GalvoToTextView bulksLicenseFormatTextView,
      @NonNull GalvoToTextView bulksLicenseNameTextView,
      @NonNull RecyclerView bulksRecyclerView) {
    this.rootView = rootView;
    this.bulksContainer = bulksContainer;
    this.bulksLicenseFormatTextView = bulksLicenseFormatTextView;
    this.bulksLicenseNameTextView = bulksLicenseNameTextView;
    this.bulksRecyclerView = bulksRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewBulksContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewBulksContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with layout params from parent when one is given. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.recyclerview_bulks_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewBulksContainerBinding bind(@NonNull View rootView) {
    // Keep the ID being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // The cast comes first, so a root of the wrong type raises ClassCastException before any of
      // the three IDs is checked.
      ConstraintLayout bulksContainer = (ConstraintLayout) rootView;

      // The format text view is checked before the name text view and the RecyclerView, so it is
      // reported first if several are missing.
      id = R.id.bulksLicenseFormatTextView;
      GalvoToTextView bulksLicenseFormatTextView = ViewBindings.findChildViewById(rootView, id);
      if (bulksLicenseFormatTextView == null) {
        break missingId;
      }

      id = R.id.bulksLicenseNameTextView;
      GalvoToTextView bulksLicenseNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (bulksLicenseNameTextView == null) {
        break missingId;
      }

      id = R.id.bulksRecyclerView;
      RecyclerView bulksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bulksRecyclerView == null) {
        break missingId;
      }

      return new RecyclerviewBulksContainerBinding((ConstraintLayout) rootView, bulksContainer,
          bulksLicenseFormatTextView, bulksLicenseNameTextView, bulksRecyclerView);
    }
    // Example: if both text views are found but bulksRecyclerView is not, id is
    // R.id.bulksRecyclerView and its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
