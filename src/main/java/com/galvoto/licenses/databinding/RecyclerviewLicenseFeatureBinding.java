/*
 * Wraps a single-text feature row layout. inflate builds the tree, and bind resolves
 * featureTextView by id, throwing with the id's resource name when it is absent.
 */
package com.galvoto.licenses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.licenses.R;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_license_feature.
 */
public final class RecyclerviewLicenseFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView featureTextView;

  /**
   * Only bind calls this, after confirming the text view exists.
   */
  private RecyclerviewLicenseFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView featureTextView) {
    this.rootView = rootView;
    this.featureTextView = featureTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewLicenseFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's size attributes have no LayoutParams until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewLicenseFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false keeps the returned view as the layout root; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.recyclerview_license_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewLicenseFeatureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With one required child, the break happens only when featureTextView is missing, so that is
    // the only id the error can name.
    missingId: {
      id = R.id.featureTextView;
      GalvoToTextView featureTextView = ViewBindings.findChildViewById(rootView, id);
      if (featureTextView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new RecyclerviewLicenseFeatureBinding((ConstraintLayout) rootView, featureTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
