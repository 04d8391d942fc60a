/*
 * Holds every view of the recyclerview_publishing_imro row as a final field: a MaterialCardView, a
 * checkbox, an image view, three CardDescriptionView items, several GalvoToTextView labels, an
 * inner ConstraintLayout and two plain Views. Both inflate overloads load that layout and hand the
 * root to bind. bind looks up fifteen children by id in a fixed order, takes the root
 * ConstraintLayout by cast, and calls the private constructor. A holder is returned only when
 * every lookup succeeds. Otherwise bind throws a NullPointerException naming the first id not
 * found, so callers can read any field without null checks.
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
import com.galvoto.onboarding.publishing.views.CardDescriptionView;
import com.galvoto.views.components.basic.GalvoToCheckBox;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.google.android.material.card.MaterialCardView;

public final class RecyclerviewPublishingImroBinding implements ViewBinding {
  /**
   * This is the view returned by getRoot. bind passes the same object here and as
   * publishingIMROContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToCheckBox publishingIMROAcceptTermsCheckbox;

  @NonNull
  public final GalvoToTextView publishingIMROAcceptTermsTextView;

  @NonNull
  public final ConstraintLayout publishingIMROCardContainer;

  @NonNull
  public final GalvoToTextView publishingIMROCardDescriptionTextview;

  /**
   * The three info views have separate ids of the same type, and each is required. A layout
   * carrying only two of them fails in bind.
   */
  @NonNull
  public final CardDescriptionView publishingIMROCardInfo1View;

  @NonNull
  public final CardDescriptionView publishingIMROCardInfo2View;

  @NonNull
  public final CardDescriptionView publishingIMROCardInfo3View;

  @NonNull
  public final GalvoToTextView publishingIMROCardInfoDescriptionTextview;

  @NonNull
  public final GalvoToTextView publishingIMROCardInfoTitleTextview;

  @NonNull
  public final GalvoToImageView publishingIMROCardLogoImageView;

  @NonNull
  public final GalvoToTextView publishingIMROCardTitleTextview;

  @NonNull
  public final MaterialCardView publishingIMROCardView;

  /**
   * This is never looked up by id. It is the root cast to ConstraintLayout, so it and rootView
   * always refer to the same object.
   */
  @NonNull
  public final ConstraintLayout publishingIMROContainer;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup. Only View
   * methods are reachable through this field.
   */
  @NonNull
  public final View publishingIMROEndSeparatorView;

  @NonNull
  public final GalvoToTextView publishingIMROSeparatorTextView;

  @NonNull
  public final View publishingIMROStartSeparatorView;

  /**
   * Private, so instances come only from bind after every reference has been checked for null.
   * Several parameters share a type, so the order here must match the argument order in bind's
   * return. A swapped pair would compile and silently bind the wrong views.
   */
  private RecyclerviewPublishingImroBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToCheckBox publishingIMROAcceptTermsCheckbox,
      @NonNull GalvoToTextView publishingIMROAcceptTermsTextView,
      @NonNull ConstraintLayout publishingIMROCardContainer,
      @NonNull GalvoToTextView publishingIMROCardDescriptionTextview,
      @NonNull CardDescriptionView publishingIMROCardInfo1View,
      @NonNull CardDescriptionView publishingIMROCardInfo2View,
      @NonNull CardDescriptionView publishingIMROCardInfo3View,
      @NonNull GalvoToTextView publishingIMROCardInfoDescriptionTextview,
      @NonNull GalvoToTextView publishingIMROCardInfoTitleTextview,
      @NonNull GalvoToImageView publishingIMROCardLogoImageView,
      @NonNull GalvoToTextView publishingIMROCardTitleTextview,
      @NonNull MaterialCardView publishingIMROCardView,
      @NonNull ConstraintLayout publishingIMROContainer, @NonNull View publishingIMROEndSeparatorView,
      @NonNull GalvoToTextView publishingIMROSeparatorTextView,
      @NonNull View publishingIMROStartSeparatorView) {
    this.rootView = rootView;
    this.publishingIMROAcceptTermsCheckbox = publishingIMROAcceptTermsCheckbox;
    this.publishingIMROAcceptTermsTextView = publishingIMROAcceptTermsTextView;
    this.publishingIMROCardContainer = publishingIMROCardContainer;
    this.publishingIMROCardDescriptionTextview = publishingIMROCardDescriptionTextview;
    this.publishingIMROCardInfo1View = publishingIMROCardInfo1View;
    this.publishingIMROCardInfo2View = publishingIMROCardInfo2View;
    this.publishingIMROCardInfo3View = publishingIMROCardInfo3View;
    this.publishingIMROCardInfoDescriptionTextview = publishingIMROCardInfoDescriptionTextview;
    this.publishingIMROCardInfoTitleTextview = publishingIMROCardInfoTitleTextview;
    this.publishingIMROCardLogoImageView = publishingIMROCardLogoImageView;
    this.publishingIMROCardTitleTextview = publishingIMROCardTitleTextview;
    this.publishingIMROCardView = publishingIMROCardView;
    this.publishingIMROContainer = publishingIMROContainer;
    this.publishingIMROEndSeparatorView = publishingIMROEndSeparatorView;
    this.publishingIMROSeparatorTextView = publishingIMROSeparatorTextView;
    this.publishingIMROStartSeparatorView = publishingIMROStartSeparatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewPublishingImroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach. A non-null parent only supplies LayoutParams, and
   * attaching is done by addView, which throws if attachToParent is true and parent is null.
   */
  @NonNull
  public static RecyclerviewPublishingImroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_publishing_imro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewPublishingImroBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block to the error path below. id keeps the
    // value assigned just before the failing lookup.
    missingId: {
      // The lookup order decides which id is reported when several are missing. For example, if
      // both this checkbox and the start separator are absent, the checkbox id is reported because
      // it is checked first.
      id = R.id.publishingIMROAcceptTermsCheckbox;
      GalvoToCheckBox publishingIMROAcceptTermsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (publishingIMROAcceptTermsCheckbox == null) {
        break missingId;
      }

      id = R.id.publishingIMROAcceptTermsTextView;
      GalvoToTextView publishingIMROAcceptTermsTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishingIMROAcceptTermsTextView == null) {
        break missingId;
      }

      id = R.id.publishingIMROCardContainer;
      // findChildViewById is generic, so the cast happens at this assignment. A view with this id
      // but of another class throws ClassCastException instead of the missing-id error.
      ConstraintLayout publishingIMROCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (publishingIMROCardContainer == null) {
        break missingId;
      }

      id = R.id.publishingIMROCardDescriptionTextview;
      GalvoToTextView publishingIMROCardDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (publishingIMROCardDescriptionTextview == null) {
        break missingId;
      }

      id = R.id.publishingIMROCardInfo1View;
      CardDescriptionView publishingIMROCardInfo1View = ViewBindings.findChildViewById(rootView, id);
      if (publishingIMROCardInfo1View == null) {
        break missingId;
      }

      id = R.id.publishingIMROCardInfo2View;
      CardDescriptionView publishingIMROCardInfo2View = ViewBindings.findChildViewById(rootView, id);
      if (publishingIMROCardInfo2View == null) {
        break missingId;
      }

      id = R.id.publishingIMROCardInfo3View;
      CardDescriptionView publishingIMROCardInfo3View = ViewBindings.findChildViewById(rootView, id);
      if (publishingIMROCardInfo3View == null) {
        break missingId;
      }

      id = R.id.publishingIMROCardInfoDescriptionTextview;
      GalvoToTextView publishingIMROCardInfoDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (publishingIMROCardInfoDescriptionTextview == null) {
        break missingId;
      }

      id = R.id.publishingIMROCardInfoTitleTextview;
      GalvoToTextView publishingIMROCardInfoTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (publishingIMROCardInfoTitleTextview == null) {
        break missingId;
      }

      id = R.id.publishingIMROCardLogoImageView;
      GalvoToImageView publishingIMROCardLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (publishingIMROCardLogoImageView == null) {
        break missingId;
      }

      id = R.id.publishingIMROCardTitleTextview;
      GalvoToTextView publishingIMROCardTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (publishingIMROCardTitleTextview == null) {
        break missingId;
      }

      id = R.id.publishingIMROCardView;
      MaterialCardView publishingIMROCardView = ViewBindings.findChildViewById(rootView, id);
      if (publishingIMROCardView == null) {
        break missingId;
      }

      // findChildViewById skips the root itself, so the container is taken by cast. A root that is
      // not a ConstraintLayout throws ClassCastException here, after the first twelve lookups have
      // already run.
      ConstraintLayout publishingIMROContainer = (ConstraintLayout) rootView;

      id = R.id.publishingIMROEndSeparatorView;
      View publishingIMROEndSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (publishingIMROEndSeparatorView == null) {
        break missingId;
      }

      id = R.id.publishingIMROSeparatorTextView;
      GalvoToTextView publishingIMROSeparatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishingIMROSeparatorTextView == null) {
        break missingId;
      }

      id = R.id.publishingIMROStartSeparatorView;
      View publishingIMROStartSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (publishingIMROStartSeparatorView == null) {
        break missingId;
      }

      // rootView is cast again for the first argument and passed a second time as
      // publishingIMROContainer, so both fields end up as one object.
      return new RecyclerviewPublishingImroBinding((ConstraintLayout) rootView,
          publishingIMROAcceptTermsCheckbox, publishingIMROAcceptTermsTextView,
          publishingIMROCardContainer, publishingIMROCardDescriptionTextview,
          publishingIMROCardInfo1View, publishingIMROCardInfo2View, publishingIMROCardInfo3View,
          publishingIMROCardInfoDescriptionTextview, publishingIMROCardInfoTitleTextview,
          publishingIMROCardLogoImageView, publishingIMROCardTitleTextview, publishingIMROCardView,
          publishingIMROContainer, publishingIMROEndSeparatorView, publishingIMROSeparatorTextView,
          publishingIMROStartSeparatorView);
    }
    // This is reached only through a break. id still holds the id of the failed lookup, and
    // getResourceName turns it into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
