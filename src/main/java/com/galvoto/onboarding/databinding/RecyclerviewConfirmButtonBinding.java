/*
 * Binds the recyclerview_confirm_button layout, whose ConstraintLayout root holds one required
 * view, confirmButton; inflate parses the layout and passes the root to bind, which throws
 * NullPointerException naming the id if that view is absent.
 */
package com.galvoto.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.onboarding.R;
import com.galvoto.views.components.LoadingButtonView;

/**
 * Holds the views of R.layout.recyclerview_confirm_button.
 */
public final class RecyclerviewConfirmButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButtonView confirmButton;

  private RecyclerviewConfirmButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButtonView confirmButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewConfirmButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller places getRoot in a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewConfirmButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root itself; attachToParent
    // true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.recyclerview_confirm_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewConfirmButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.confirmButton;
      LoadingButtonView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Built only after confirmButton is found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new RecyclerviewConfirmButtonBinding((ConstraintLayout) rootView, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
