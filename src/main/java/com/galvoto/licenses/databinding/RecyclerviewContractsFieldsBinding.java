/*
 * Turns the recyclerview_contracts_fields layout into typed view references. Either inflate method
 * builds the view tree and hands its root to bind, which looks up each required child by id and
 * passes them to the private constructor. The root itself is reused as contractFieldContainer, so
 * that field and getRoot() return the same ConstraintLayout. Lookups run in a fixed order, and the
 * first missing child stops binding with an exception naming its id.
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
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewContractsFieldsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contractFieldContainer;

  @NonNull
  public final GalvoToTextView contractFieldSubtitleTextView;

  @NonNull
  public final GalvoToTextView contractFieldTitleTextView;

  @NonNull
  public final GalvoToImageView contractFieldTypeImageView;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so none of the public
   * fields is ever null.
   */
  private RecyclerviewContractsFieldsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contractFieldContainer,
      @NonNull GalvoToTextView contractFieldSubtitleTextView,
      @NonNull GalvoToTextView contractFieldTitleTextView,
      @NonNull GalvoToImageView contractFieldTypeImageView) {
    this.rootView = rootView;
    this.contractFieldContainer = contractFieldContainer;
    this.contractFieldSubtitleTextView = contractFieldSubtitleTextView;
    this.contractFieldTitleTextView = contractFieldTitleTextView;
    this.contractFieldTypeImageView = contractFieldTypeImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewContractsFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewContractsFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done separately by addView; passing
    // parent still lets the inflater build layout params for the root. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.recyclerview_contracts_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewContractsFieldsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout contractFieldContainer = (ConstraintLayout) rootView;

      id = R.id.contractFieldSubtitleTextView;
      GalvoToTextView contractFieldSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (contractFieldSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.contractFieldTitleTextView;
      GalvoToTextView contractFieldTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (contractFieldTitleTextView == null) {
        break missingId;
      }

      id = R.id.contractFieldTypeImageView;
      GalvoToImageView contractFieldTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (contractFieldTypeImageView == null) {
        break missingId;
      }

      return new RecyclerviewContractsFieldsBinding((ConstraintLayout) rootView,
          contractFieldContainer, contractFieldSubtitleTextView, contractFieldTitleTextView,
          contractFieldTypeImageView);
    }
    // Reached only through a break, so id holds the lookup that failed: a missing title view
    // leaves id at R.id.contractFieldTitleTextView and the message ends with that name in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
