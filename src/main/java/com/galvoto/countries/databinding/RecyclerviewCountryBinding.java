/*
 * Binds the recyclerview_country row layout. inflate builds the view tree and calls bind, which
 * finds the flag image, the ISO-code text view and the name text view by id, then stores them with
 * the root in final fields. getRoot returns the ConstraintLayout root for the row's holder. If any
 * of the three ids is missing from the layout, bind throws rather than return a partial binding.
 */
package com.galvoto.countries.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.galvoto.countries.views.FlagImageView;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.galvoto.countries.R;

/**
 * Holds the views of R.layout.recyclerview_country.
 */
public final class RecyclerviewCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlagImageView countryFlagImageView;

  @NonNull
  public final GalvoToTextView countryIsoCodeTextView;

  @NonNull
  public final GalvoToTextView countryNameTextView;

  private RecyclerviewCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlagImageView countryFlagImageView,
      @NonNull GalvoToTextView countryIsoCodeTextView,
      @NonNull GalvoToTextView countryNameTextView) {
    this.rootView = rootView;
    this.countryFlagImageView = countryFlagImageView;
    this.countryIsoCodeTextView = countryIsoCodeTextView;
    this.countryNameTextView = countryNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to inflate even when attaching, because inflate with true returns the parent
    // instead of the new row root that bind needs. The parent then gets the row through addView,
    // and must be non-null in that case.
    View root = inflater.inflate(R.layout.recyclerview_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCountryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.countryFlagImageView;
      // The views are looked up in order: flag, then ISO code, then name. id keeps the last one
      // tried, so a layout without the name view fails at the third check and reports that id.
      FlagImageView countryFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagImageView == null) {
        break missingId;
      }

      id = R.id.countryIsoCodeTextView;
      GalvoToTextView countryIsoCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryIsoCodeTextView == null) {
        break missingId;
      }

      id = R.id.countryNameTextView;
      GalvoToTextView countryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryNameTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type throws
      // ClassCastException.
      return new RecyclerviewCountryBinding((ConstraintLayout) rootView, countryFlagImageView, countryIsoCodeTextView, countryNameTextView);
    }
    // Turns the numeric id into its full package:type/name resource name, so the exception message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
