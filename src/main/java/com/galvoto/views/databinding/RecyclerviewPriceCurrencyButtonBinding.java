/*
 * Wraps the price currency button row layout, a FrameLayout root containing one Material
 * Components MaterialButton. Both inflate overloads produce the root and call bind. bind resolves
 * the button by id and either returns the holder or throws an exception that names the missing id.
 */
package com.galvoto.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.FrameLayout;
import com.google.android.material.button.MaterialButton;
import com.galvoto.views.R;

/**
 * Holds the views of R.layout.recyclerview_price_currency_button.
 */
public final class RecyclerviewPriceCurrencyButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as MaterialButton, so Material styling methods are available without a cast.
   */
  @NonNull
  public final MaterialButton priceCurrencyButton;

  private RecyclerviewPriceCurrencyButtonBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton priceCurrencyButton) {
    this.rootView = rootView;
    this.priceCurrencyButton = priceCurrencyButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attaching, leaving the root detached.
   */
  @NonNull
  public static RecyclerviewPriceCurrencyButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewPriceCurrencyButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; attaching is a separate, optional
    // step so bind always sees the inflated root.
    View root = inflater.inflate(R.layout.recyclerview_price_currency_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewPriceCurrencyButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A single lookup, so every bind failure in this class names priceCurrencyButton.
    missingId: {
      id = R.id.priceCurrencyButton;
      MaterialButton priceCurrencyButton = ViewBindings.findChildViewById(rootView, id);
      if (priceCurrencyButton == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other type throws ClassCastException once the button has
      // been found.
      return new RecyclerviewPriceCurrencyButtonBinding((FrameLayout) rootView, priceCurrencyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
