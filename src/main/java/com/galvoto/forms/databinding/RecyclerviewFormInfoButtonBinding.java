/*
 * Gives typed access to the one text view in the recyclerview_form_info_button layout, whose root
 * is a ConstraintLayout; inflate builds the tree and passes it to bind, which finds that view or
 * throws.
 */
package com.galvoto.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.forms.R;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_form_info_button.
 */
public final class RecyclerviewFormInfoButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a custom text view class, and bind assigns the found view to this type, so the layout
   * must declare that class at this id.
   */
  @NonNull
  public final GalvoToTextView infoButtonTextView;

  private RecyclerviewFormInfoButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView infoButtonTextView) {
    this.rootView = rootView;
    this.infoButtonTextView = infoButtonTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormInfoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormInfoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params from that
    // parent; the add happens only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.recyclerview_form_info_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormInfoButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.infoButtonTextView;
      GalvoToTextView infoButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoButtonTextView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new RecyclerviewFormInfoButtonBinding((ConstraintLayout) rootView, infoButtonTextView);
    }
    // Reached only through the break, with id still set to R.id.infoButtonTextView, so the message
    // ends with id/infoButtonTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
