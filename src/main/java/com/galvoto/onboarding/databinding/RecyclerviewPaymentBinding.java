/*
 * Binds the recyclerview_payment layout: bind finds connectionTextView, iconImageView and
 * titleTextView under the ConstraintLayout root, in that order, and builds a holder with final
 * fields only when all three exist. The first missing one ends binding with a NullPointerException
 * that carries its resource name.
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
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_payment.
 */
public final class RecyclerviewPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView connectionTextView;

  @NonNull
  public final GalvoToImageView iconImageView;

  @NonNull
  public final GalvoToTextView titleTextView;

  /**
   * Private, so every instance comes from bind with all three views already checked non-null.
   */
  private RecyclerviewPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView connectionTextView,
      @NonNull GalvoToImageView iconImageView,
      @NonNull GalvoToTextView titleTextView) {
    this.rootView = rootView;
    this.connectionTextView = connectionTextView;
    this.iconImageView = iconImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not parent, is passed to bind; parent matters for
    // attaching only when attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.recyclerview_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewPaymentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // With connectionTextView present and iconImageView absent, the second check breaks with id
      // equal to R.id.iconImageView, and the message names that view.
      id = R.id.connectionTextView;
      GalvoToTextView connectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (connectionTextView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      GalvoToImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      GalvoToTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new RecyclerviewPaymentBinding((ConstraintLayout) rootView, connectionTextView, iconImageView, titleTextView);
    }
    // Converts the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
