/*
 * Binds the code verification view layout and exposes digitsContainerLinearLayout, idToLayout and
 * labelTextView alongside a ConstraintLayout root. inflate builds the tree from the layout
 * resource and passes it to bind, which finds the three views in that order. bind returns a
 * binding only when all three exist, so its public fields are never null.
 */
package com.galvoto.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.profile.R;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.view_code_verification.
 */
public final class ViewCodeVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout digitsContainerLinearLayout;

  /**
   * A ConstraintLayout found below the root, separate from rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout idToLayout;

  @NonNull
  public final GalvoToTextView labelTextView;

  private ViewCodeVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout digitsContainerLinearLayout,
      @NonNull ConstraintLayout idToLayout,
      @NonNull GalvoToTextView labelTextView) {
    this.rootView = rootView;
    this.digitsContainerLinearLayout = digitsContainerLinearLayout;
    this.idToLayout = idToLayout;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCodeVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCodeVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attachToRoot false returns the layout's own root rather than
    // parent, and bind needs that root as its argument. Attaching happens separately below.
    View root = inflater.inflate(R.layout.view_code_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCodeVerificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.digitsContainerLinearLayout;
      LinearLayout digitsContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (digitsContainerLinearLayout == null) {
        break missingId;
      }

      // Reached only after the digits container was found. If idToLayout is missing, id now holds
      // R.id.idToLayout, and the thrown message names it rather than the container.
      id = R.id.idToLayout;
      ConstraintLayout idToLayout = ViewBindings.findChildViewById(rootView, id);
      if (idToLayout == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      GalvoToTextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      // Every lookup succeeded, but the root must still be a ConstraintLayout or this cast fails.
      return new ViewCodeVerificationBinding((ConstraintLayout) rootView, digitsContainerLinearLayout, idToLayout, labelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
