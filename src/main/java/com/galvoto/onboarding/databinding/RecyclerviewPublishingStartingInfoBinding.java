/*
 * Gives typed access to the recyclerview_publishing_starting_info layout: a ConstraintLayout root
 * with a title and four detail text views. inflate builds the view tree and passes it to bind, and
 * bind can also be called on a view inflated elsewhere. Each child is found once in bind, so a
 * caller holding the binding avoids repeated id searches, and bind throws rather than returning a
 * binding with any view missing.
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
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewPublishingStartingInfoBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView detailsFourTextView;

  @NonNull
  public final GalvoToTextView detailsOneTextView;

  @NonNull
  public final GalvoToTextView detailsThreeTextView;

  @NonNull
  public final GalvoToTextView detailsTwoTextView;

  @NonNull
  public final GalvoToTextView titleTextView;

  private RecyclerviewPublishingStartingInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView detailsFourTextView,
      @NonNull GalvoToTextView detailsOneTextView,
      @NonNull GalvoToTextView detailsThreeTextView,
      @NonNull GalvoToTextView detailsTwoTextView, @NonNull GalvoToTextView titleTextView) {
    this.rootView = rootView;
    this.detailsFourTextView = detailsFourTextView;
    this.detailsOneTextView = detailsOneTextView;
    this.detailsThreeTextView = detailsThreeTextView;
    this.detailsTwoTextView = detailsTwoTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewPublishingStartingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewPublishingStartingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.recyclerview_publishing_starting_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewPublishingStartingInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is four, one, three, two, title, not the order the names suggest; with
      // detailsOneTextView and titleTextView both missing, the exception names detailsOneTextView
      // because it is checked first.
      id = R.id.detailsFourTextView;
      GalvoToTextView detailsFourTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsFourTextView == null) {
        break missingId;
      }

      id = R.id.detailsOneTextView;
      GalvoToTextView detailsOneTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsOneTextView == null) {
        break missingId;
      }

      id = R.id.detailsThreeTextView;
      GalvoToTextView detailsThreeTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsThreeTextView == null) {
        break missingId;
      }

      id = R.id.detailsTwoTextView;
      GalvoToTextView detailsTwoTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTwoTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      GalvoToTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All five lookups succeeded, so every field is non-null; the cast fails with
      // ClassCastException unless the layout's root is a ConstraintLayout.
      return new RecyclerviewPublishingStartingInfoBinding((ConstraintLayout) rootView,
          detailsFourTextView, detailsOneTextView, detailsThreeTextView, detailsTwoTextView,
          titleTextView);
    }
    // id holds the id of the view that ended the block, turned into a package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
