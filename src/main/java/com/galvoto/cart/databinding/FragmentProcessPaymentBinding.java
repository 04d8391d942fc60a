/*
 * Gives typed access to the payment processing layout: a ConstraintLayout root holding a button, a
 * Lottie animation view, a ProKitBalanceView and title and subtitle text views. Both inflate
 * overloads build the view tree and pass it to bind. Bind checks each child by id in a fixed order
 * and either returns a binding with every field set or throws. viewProcessPaymentView is not a
 * separate child but the root itself.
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

import com.airbnb.lottie.LottieAnimationView;
import com.galvoto.cart.R;
import com.galvoto.cart.views.ProKitBalanceView;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class FragmentProcessPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToButton fragmentProcessPaymentButton;

  @NonNull
  public final LottieAnimationView fragmentProcessPaymentConfettiView;

  @NonNull
  public final ProKitBalanceView fragmentProcessPaymentProKitCreditView;

  @NonNull
  public final GalvoToTextView fragmentProcessPaymentSubtitleTextView;

  @NonNull
  public final GalvoToTextView fragmentProcessPaymentTitleTextView;

  /**
   * Same object as getRoot returns; bind casts the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout viewProcessPaymentView;

  private FragmentProcessPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToButton fragmentProcessPaymentButton,
      @NonNull LottieAnimationView fragmentProcessPaymentConfettiView,
      @NonNull ProKitBalanceView fragmentProcessPaymentProKitCreditView,
      @NonNull GalvoToTextView fragmentProcessPaymentSubtitleTextView,
      @NonNull GalvoToTextView fragmentProcessPaymentTitleTextView,
      @NonNull ConstraintLayout viewProcessPaymentView) {
    this.rootView = rootView;
    this.fragmentProcessPaymentButton = fragmentProcessPaymentButton;
    this.fragmentProcessPaymentConfettiView = fragmentProcessPaymentConfettiView;
    this.fragmentProcessPaymentProKitCreditView = fragmentProcessPaymentProKitCreditView;
    this.fragmentProcessPaymentSubtitleTextView = fragmentProcessPaymentSubtitleTextView;
    this.fragmentProcessPaymentTitleTextView = fragmentProcessPaymentTitleTextView;
    this.viewProcessPaymentView = viewProcessPaymentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProcessPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProcessPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root, and a supplied parent
    // only lends layout params until addView runs. attachToParent true needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_process_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProcessPaymentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Checks run button, confetti, credit view, subtitle, title, so with several views absent
      // the exception names the first in that order; for example, a layout missing both text views
      // reports the subtitle.
      id = R.id.fragmentProcessPaymentButton;
      GalvoToButton fragmentProcessPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProcessPaymentButton == null) {
        break missingId;
      }

      id = R.id.fragmentProcessPaymentConfettiView;
      // findChildViewById is generic, so the target type sets the cast; if the layout declares a
      // different class under this id, this line throws ClassCastException.
      LottieAnimationView fragmentProcessPaymentConfettiView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProcessPaymentConfettiView == null) {
        break missingId;
      }

      id = R.id.fragmentProcessPaymentProKitCreditView;
      ProKitBalanceView fragmentProcessPaymentProKitCreditView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProcessPaymentProKitCreditView == null) {
        break missingId;
      }

      id = R.id.fragmentProcessPaymentSubtitleTextView;
      GalvoToTextView fragmentProcessPaymentSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProcessPaymentSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.fragmentProcessPaymentTitleTextView;
      GalvoToTextView fragmentProcessPaymentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProcessPaymentTitleTextView == null) {
        break missingId;
      }

      // The root cast comes after every child lookup, so a missing child is reported before a
      // wrong root type would fail here.
      ConstraintLayout viewProcessPaymentView = (ConstraintLayout) rootView;

      // Subtitle and title are both GalvoToTextView and sit next to each other; swapping them
      // still compiles but binds each field to the other view.
      return new FragmentProcessPaymentBinding((ConstraintLayout) rootView,
          fragmentProcessPaymentButton, fragmentProcessPaymentConfettiView,
          fragmentProcessPaymentProKitCreditView, fragmentProcessPaymentSubtitleTextView,
          fragmentProcessPaymentTitleTextView, viewProcessPaymentView);
    }
    // id is the last lookup tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
