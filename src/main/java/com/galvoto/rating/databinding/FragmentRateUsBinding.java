/*
 * Gives typed access to the rate-us layout: a ConstraintLayout root and two GalvoToButton views,
 * ok and cancel. inflate creates the layout and hands it to bind. bind looks up each required view
 * by id and builds the holder, or throws an exception naming the first view it could not find.
 * Callers then use getRoot and the public button fields.
 */
package com.galvoto.rating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.rating.R;
import com.galvoto.views.components.basic.GalvoToButton;

/**
 * Holds the views of R.layout.fragment_rate_us.
 */
public final class FragmentRateUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToButton rateUsCancelButton;

  @NonNull
  public final GalvoToButton rateUsOkButton;

  private FragmentRateUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToButton rateUsCancelButton,
      @NonNull GalvoToButton rateUsOkButton) {
    this.rootView = rootView;
    this.rateUsCancelButton = rateUsCancelButton;
    this.rateUsOkButton = rateUsOkButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that root is the layout's own top view. It is
    // added to the parent afterwards only if the caller asked.
    View root = inflater.inflate(R.layout.fragment_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateUsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rateUsCancelButton;
      // findChildViewById searches below rootView's children, so an id carried by rootView itself
      // is not matched.
      GalvoToButton rateUsCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (rateUsCancelButton == null) {
        break missingId;
      }

      id = R.id.rateUsOkButton;
      GalvoToButton rateUsOkButton = ViewBindings.findChildViewById(rootView, id);
      if (rateUsOkButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new FragmentRateUsBinding((ConstraintLayout) rootView, rateUsCancelButton, rateUsOkButton);
    }
    // getResourceName gives the full name, such as "com.galvoto.rating:id/rateUsOkButton", which
    // makes the exception message point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
