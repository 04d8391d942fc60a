/*
 * Gives typed access to the Pro Kit upgrade layout: a ConstraintLayout root holding two buttons,
 * an image, eligibility, free and header groups of text and image views, and an included indicator
 * header. The inflate overloads build the tree and pass it to bind. Bind casts the root, then
 * looks up each child by id in name order, stopping at the first missing one with a
 * NullPointerException. The indicator is found as a plain View and handed to
 * RecyclerviewIndicatorHeaderBinding.bind, so its field holds that nested binding rather than a
 * view. upgradeCardContainer and getRoot refer to the same root object.
 */
package com.galvoto.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.cart.R;
import com.galvoto.sheets.databinding.RecyclerviewIndicatorHeaderBinding;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class FragmentUpgradeSubcriptionProKitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by casting the root in bind, not by an id lookup, so it is the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout upgradeCardContainer;

  /**
   * Both buttons share GalvoToButton, so only their ids tell them apart, and a swapped pair in the
   * constructor call would still compile.
   */
  @NonNull
  public final GalvoToButton upgradeProKitNoThanksButton;

  @NonNull
  public final GalvoToButton upgradeSubscriptionProKitButton;

  /**
   * Fields are public and final, so callers read the views directly and cannot rebind them on this
   * instance.
   */
  @NonNull
  public final GalvoToTextView upgradeSubscriptionProKitEligibilityDescriptionTextView;

  @NonNull
  public final GalvoToImageView upgradeSubscriptionProKitEligibilityImageView;

  @NonNull
  public final GalvoToTextView upgradeSubscriptionProKitEligibilityTitleTextView;

  @NonNull
  public final GalvoToTextView upgradeSubscriptionProKitFreeDescriptionTextView;

  @NonNull
  public final GalvoToImageView upgradeSubscriptionProKitFreeImageView;

  @NonNull
  public final GalvoToTextView upgradeSubscriptionProKitFreeTitleTextView;

  @NonNull
  public final GalvoToTextView upgradeSubscriptionProKitHeaderDescriptionTextView;

  @NonNull
  public final GalvoToTextView upgradeSubscriptionProKitHeaderTitleTextView;

  @NonNull
  public final GalvoToTextView upgradeSubscriptionProKitHeaderView;

  @NonNull
  public final GalvoToImageView upgradeSubscriptionProKitImageView;

  /**
   * Holds the nested binding for the included indicator layout, not a View; the View found under
   * this id in bind is what that binding was built from.
   */
  @NonNull
  public final RecyclerviewIndicatorHeaderBinding upgradeSubscriptionProKitIndicatorView;

  /**
   * Private, so only code inside this class can call it, and bind does so only after every lookup
   * has succeeded.
   */
  private FragmentUpgradeSubcriptionProKitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout upgradeCardContainer,
      @NonNull GalvoToButton upgradeProKitNoThanksButton,
      @NonNull GalvoToButton upgradeSubscriptionProKitButton,
      @NonNull GalvoToTextView upgradeSubscriptionProKitEligibilityDescriptionTextView,
      @NonNull GalvoToImageView upgradeSubscriptionProKitEligibilityImageView,
      @NonNull GalvoToTextView upgradeSubscriptionProKitEligibilityTitleTextView,
      @NonNull GalvoToTextView upgradeSubscriptionProKitFreeDescriptionTextView,
      @NonNull GalvoToImageView upgradeSubscriptionProKitFreeImageView,
      @NonNull GalvoToTextView upgradeSubscriptionProKitFreeTitleTextView,
      @NonNull GalvoToTextView upgradeSubscriptionProKitHeaderDescriptionTextView,
      @NonNull GalvoToTextView upgradeSubscriptionProKitHeaderTitleTextView,
      @NonNull GalvoToTextView upgradeSubscriptionProKitHeaderView,
      @NonNull GalvoToImageView upgradeSubscriptionProKitImageView,
      @NonNull RecyclerviewIndicatorHeaderBinding upgradeSubscriptionProKitIndicatorView) {
    this.rootView = rootView;
    this.upgradeCardContainer = upgradeCardContainer;
    this.upgradeProKitNoThanksButton = upgradeProKitNoThanksButton;
    this.upgradeSubscriptionProKitButton = upgradeSubscriptionProKitButton;
    this.upgradeSubscriptionProKitEligibilityDescriptionTextView = upgradeSubscriptionProKitEligibilityDescriptionTextView;
    this.upgradeSubscriptionProKitEligibilityImageView = upgradeSubscriptionProKitEligibilityImageView;
    this.upgradeSubscriptionProKitEligibilityTitleTextView = upgradeSubscriptionProKitEligibilityTitleTextView;
    this.upgradeSubscriptionProKitFreeDescriptionTextView = upgradeSubscriptionProKitFreeDescriptionTextView;
    this.upgradeSubscriptionProKitFreeImageView = upgradeSubscriptionProKitFreeImageView;
    this.upgradeSubscriptionProKitFreeTitleTextView = upgradeSubscriptionProKitFreeTitleTextView;
    this.upgradeSubscriptionProKitHeaderDescriptionTextView = upgradeSubscriptionProKitHeaderDescriptionTextView;
    this.upgradeSubscriptionProKitHeaderTitleTextView = upgradeSubscriptionProKitHeaderTitleTextView;
    this.upgradeSubscriptionProKitHeaderView = upgradeSubscriptionProKitHeaderView;
    this.upgradeSubscriptionProKitImageView = upgradeSubscriptionProKitImageView;
    this.upgradeSubscriptionProKitIndicatorView = upgradeSubscriptionProKitIndicatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradeSubcriptionProKitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller is left to add the returned root to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradeSubcriptionProKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout root, which bind needs; attaching
    // afterwards with addView gives the same end state. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_upgrade_subcription_pro_kit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradeSubcriptionProKitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a layout whose root is not a ConstraintLayout
      // fails here with ClassCastException and no id is ever checked.
      ConstraintLayout upgradeCardContainer = (ConstraintLayout) rootView;

      // Lookups follow id name order, so with several views absent the message names the first
      // alphabetically; with both buttons gone it names upgradeProKitNoThanksButton.
      id = R.id.upgradeProKitNoThanksButton;
      GalvoToButton upgradeProKitNoThanksButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeProKitNoThanksButton == null) {
        break missingId;
      }

      id = R.id.upgradeSubscriptionProKitButton;
      GalvoToButton upgradeSubscriptionProKitButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSubscriptionProKitButton == null) {
        break missingId;
      }

      // The Eligibility, Free and Header groups each mix text and image views. The declared type
      // of each local sets the cast findChildViewById applies, so an id pointing at the wrong
      // class throws ClassCastException.
      id = R.id.upgradeSubscriptionProKitEligibilityDescriptionTextView;
      GalvoToTextView upgradeSubscriptionProKitEligibilityDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSubscriptionProKitEligibilityDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.upgradeSubscriptionProKitEligibilityImageView;
      GalvoToImageView upgradeSubscriptionProKitEligibilityImageView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSubscriptionProKitEligibilityImageView == null) {
        break missingId;
      }

      id = R.id.upgradeSubscriptionProKitEligibilityTitleTextView;
      GalvoToTextView upgradeSubscriptionProKitEligibilityTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSubscriptionProKitEligibilityTitleTextView == null) {
        break missingId;
      }

      id = R.id.upgradeSubscriptionProKitFreeDescriptionTextView;
      GalvoToTextView upgradeSubscriptionProKitFreeDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSubscriptionProKitFreeDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.upgradeSubscriptionProKitFreeImageView;
      GalvoToImageView upgradeSubscriptionProKitFreeImageView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSubscriptionProKitFreeImageView == null) {
        break missingId;
      }

      id = R.id.upgradeSubscriptionProKitFreeTitleTextView;
      GalvoToTextView upgradeSubscriptionProKitFreeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSubscriptionProKitFreeTitleTextView == null) {
        break missingId;
      }

      id = R.id.upgradeSubscriptionProKitHeaderDescriptionTextView;
      GalvoToTextView upgradeSubscriptionProKitHeaderDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSubscriptionProKitHeaderDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.upgradeSubscriptionProKitHeaderTitleTextView;
      GalvoToTextView upgradeSubscriptionProKitHeaderTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSubscriptionProKitHeaderTitleTextView == null) {
        break missingId;
      }

      id = R.id.upgradeSubscriptionProKitHeaderView;
      // The header view is a GalvoToTextView despite its name. Changing its class in the layout
      // without regenerating this code causes a ClassCastException here.
      GalvoToTextView upgradeSubscriptionProKitHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSubscriptionProKitHeaderView == null) {
        break missingId;
      }

      id = R.id.upgradeSubscriptionProKitImageView;
      GalvoToImageView upgradeSubscriptionProKitImageView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSubscriptionProKitImageView == null) {
        break missingId;
      }

      id = R.id.upgradeSubscriptionProKitIndicatorView;
      // Kept as a plain View because it is only passed on to the nested binding's bind below.
      View upgradeSubscriptionProKitIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSubscriptionProKitIndicatorView == null) {
        break missingId;
      }
      // Runs only after the indicator view is known to exist, so bind is never given null here.
      RecyclerviewIndicatorHeaderBinding binding_upgradeSubscriptionProKitIndicatorView = RecyclerviewIndicatorHeaderBinding.bind(upgradeSubscriptionProKitIndicatorView);

      // Many parameters share the GalvoToTextView and GalvoToImageView types. A reordered
      // argument still compiles but binds the wrong view, so this order must match the
      // constructor's.
      return new FragmentUpgradeSubcriptionProKitBinding((ConstraintLayout) rootView,
          upgradeCardContainer, upgradeProKitNoThanksButton, upgradeSubscriptionProKitButton,
          upgradeSubscriptionProKitEligibilityDescriptionTextView,
          upgradeSubscriptionProKitEligibilityImageView,
          upgradeSubscriptionProKitEligibilityTitleTextView,
          upgradeSubscriptionProKitFreeDescriptionTextView, upgradeSubscriptionProKitFreeImageView,
          upgradeSubscriptionProKitFreeTitleTextView,
          upgradeSubscriptionProKitHeaderDescriptionTextView,
          upgradeSubscriptionProKitHeaderTitleTextView, upgradeSubscriptionProKitHeaderView,
          upgradeSubscriptionProKitImageView, binding_upgradeSubscriptionProKitIndicatorView);
    }
    // id holds the failed lookup, so a missing free image gives a message ending in
    // <package>:id/upgradeSubscriptionProKitFreeImageView, the package:type/entry form
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is left half built: no binding object exists until every lookup above has passed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
