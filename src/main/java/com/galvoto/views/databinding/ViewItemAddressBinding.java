/*
 * Binds the view_item_address layout, exposing an inner container, an edit button and a title text
 * as typed fields. Both inflate overloads end in bind, which looks each child up by id in a fixed
 * order. It throws naming the first one missing, and otherwise passes all three to the private
 * constructor.
 */
package com.galvoto.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.views.R;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.view_item_address.
 */
public final class ViewItemAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Separate from the private root: an inner ConstraintLayout found by its own id.
   */
  @NonNull
  public final ConstraintLayout viewAddressContainer;

  @NonNull
  public final GalvoToButton viewAddressEditButton;

  @NonNull
  public final GalvoToTextView viewAddressTitleTextView;

  private ViewItemAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout viewAddressContainer,
      @NonNull GalvoToButton viewAddressEditButton,
      @NonNull GalvoToTextView viewAddressTitleTextView) {
    this.rootView = rootView;
    this.viewAddressContainer = viewAddressContainer;
    this.viewAddressEditButton = viewAddressEditButton;
    this.viewAddressTitleTextView = viewAddressTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached and no container shapes the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the parent only lends layout params, and attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if viewAddressContainer is found but viewAddressEditButton is not, the break leaves
    // id at R.id.viewAddressEditButton.
    missingId: {
      id = R.id.viewAddressContainer;
      ConstraintLayout viewAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewAddressContainer == null) {
        break missingId;
      }

      id = R.id.viewAddressEditButton;
      GalvoToButton viewAddressEditButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAddressEditButton == null) {
        break missingId;
      }

      id = R.id.viewAddressTitleTextView;
      GalvoToTextView viewAddressTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewAddressTitleTextView == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; a root of another class fails with
      // ClassCastException.
      return new ViewItemAddressBinding((ConstraintLayout) rootView, viewAddressContainer, viewAddressEditButton, viewAddressTitleTextView);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
