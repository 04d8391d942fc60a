/*
 * Binds an upgrade card layout: two buttons, a header title, description and image, and an
 * included indicator header that gets its own binding object. Both inflate methods create the tree
 * and route its root through bind. bind casts the root to get the card container, then resolves
 * the other children in a fixed order. It stops at the first absent child and throws a
 * NullPointerException carrying that child's resource name. The card container field and getRoot
 * return the same view.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.sheets.databinding.RecyclerviewIndicatorHeaderBinding;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class FragmentUpgradeProkitCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout upgradeCardContainer;

  @NonNull
  public final GalvoToButton upgradeProKitButton;

  @NonNull
  public final GalvoToTextView upgradeProKitHeaderDescriptionTextView;

  @NonNull
  public final GalvoToImageView upgradeProKitHeaderImageView;

  /**
   * Holds the included layout's binding rather than a View; the included root view itself is
   * reached through that binding's getRoot().
   */
  @NonNull
  public final RecyclerviewIndicatorHeaderBinding upgradeProKitHeaderIndicatorView;

  @NonNull
  public final GalvoToTextView upgradeProKitHeaderTitleTextView;

  @NonNull
  public final GalvoToButton upgradeProKitLearnMoreButton;

  /**
   * Private, so instances only come from bind after every child, including the nested binding, has
   * been resolved.
   */
  private FragmentUpgradeProkitCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout upgradeCardContainer, @NonNull GalvoToButton upgradeProKitButton,
      @NonNull GalvoToTextView upgradeProKitHeaderDescriptionTextView,
      @NonNull GalvoToImageView upgradeProKitHeaderImageView,
      @NonNull RecyclerviewIndicatorHeaderBinding upgradeProKitHeaderIndicatorView,
      @NonNull GalvoToTextView upgradeProKitHeaderTitleTextView,
      @NonNull GalvoToButton upgradeProKitLearnMoreButton) {
    this.rootView = rootView;
    this.upgradeCardContainer = upgradeCardContainer;
    this.upgradeProKitButton = upgradeProKitButton;
    this.upgradeProKitHeaderDescriptionTextView = upgradeProKitHeaderDescriptionTextView;
    this.upgradeProKitHeaderImageView = upgradeProKitHeaderImageView;
    this.upgradeProKitHeaderIndicatorView = upgradeProKitHeaderIndicatorView;
    this.upgradeProKitHeaderTitleTextView = upgradeProKitHeaderTitleTextView;
    this.upgradeProKitLearnMoreButton = upgradeProKitLearnMoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradeProkitCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout attributes are not applied until a caller
    // attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradeProkitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to build suitable layout parameters and attaches by hand
    // below. A null parent with attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_upgrade_prokit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradeProkitCardBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // Taken by cast before any lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException before any missing id can be reported.
      ConstraintLayout upgradeCardContainer = (ConstraintLayout) rootView;

      id = R.id.upgradeProKitButton;
      // findChildViewById returns whatever type the assignment asks for. A view with this id but a
      // different class therefore fails with ClassCastException at this line rather than reaching
      // the null check.
      GalvoToButton upgradeProKitButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeProKitButton == null) {
        break missingId;
      }

      id = R.id.upgradeProKitHeaderDescriptionTextView;
      GalvoToTextView upgradeProKitHeaderDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeProKitHeaderDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.upgradeProKitHeaderImageView;
      GalvoToImageView upgradeProKitHeaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeProKitHeaderImageView == null) {
        break missingId;
      }

      id = R.id.upgradeProKitHeaderIndicatorView;
      // Requested as a plain View because this child is an included layout whose root is wrapped
      // below rather than stored directly.
      View upgradeProKitHeaderIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeProKitHeaderIndicatorView == null) {
        break missingId;
      }
      // Hands the included layout's own child lookups to its binding class. Any failure inside
      // that call surfaces from there, not through the missingId path of this method.
      RecyclerviewIndicatorHeaderBinding binding_upgradeProKitHeaderIndicatorView = RecyclerviewIndicatorHeaderBinding.bind(upgradeProKitHeaderIndicatorView);

      id = R.id.upgradeProKitHeaderTitleTextView;
      GalvoToTextView upgradeProKitHeaderTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeProKitHeaderTitleTextView == null) {
        break missingId;
      }

      id = R.id.upgradeProKitLearnMoreButton;
      GalvoToButton upgradeProKitLearnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeProKitLearnMoreButton == null) {
        break missingId;
      }

      return new FragmentUpgradeProkitCardBinding((ConstraintLayout) rootView,
          upgradeCardContainer, upgradeProKitButton, upgradeProKitHeaderDescriptionTextView,
          upgradeProKitHeaderImageView, binding_upgradeProKitHeaderIndicatorView,
          upgradeProKitHeaderTitleTextView, upgradeProKitLearnMoreButton);
    }
    // The name comes from the last id assigned. If only the learn-more button were absent, the
    // message would end in id/upgradeProKitLearnMoreButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
