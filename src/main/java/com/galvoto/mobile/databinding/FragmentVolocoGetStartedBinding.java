/*
 * Binds a get-started screen layout with a loading spinner, three buttons, a logo, a title, and a
 * step area made of two step views, a step count, a step title and a steps container. Both inflate
 * methods build the tree and pass its root to bind. bind resolves eleven children in declaration
 * order and wraps them in a holder with final fields. The first child that cannot be found stops
 * binding and is reported by resource name in a NullPointerException. Because of that, every field
 * on a returned instance refers to a real view inside the root.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToProgressCircular;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class FragmentVolocoGetStartedBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToProgressCircular fragmentRecyclerViewLoadingProgressCircular;

  @NonNull
  public final GalvoToButton volocoGetStartedContinueButton;

  @NonNull
  public final GalvoToButton volocoGetStartedLoginButton;

  @NonNull
  public final GalvoToImageView volocoGetStartedLogoImageView;

  @NonNull
  public final GalvoToButton volocoGetStartedRegisterButton;

  /**
   * Typed as plain View, so the layout may use any view class under this id without breaking the
   * lookup. The same holds for the second step view.
   */
  @NonNull
  public final View volocoGetStartedStep1View;

  @NonNull
  public final View volocoGetStartedStep2View;

  @NonNull
  public final GalvoToTextView volocoGetStartedStepCountTextView;

  @NonNull
  public final GalvoToTextView volocoGetStartedStepTitleTextView;

  @NonNull
  public final LinearLayout volocoGetStartedStepsContainer;

  @NonNull
  public final GalvoToTextView volocoGetStartedTitleTextView;

  /**
   * Private constructor: the only caller is bind, which passes the root and the eleven children in
   * this parameter order.
   */
  private FragmentVolocoGetStartedBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToProgressCircular fragmentRecyclerViewLoadingProgressCircular,
      @NonNull GalvoToButton volocoGetStartedContinueButton,
      @NonNull GalvoToButton volocoGetStartedLoginButton,
      @NonNull GalvoToImageView volocoGetStartedLogoImageView,
      @NonNull GalvoToButton volocoGetStartedRegisterButton, @NonNull View volocoGetStartedStep1View,
      @NonNull View volocoGetStartedStep2View,
      @NonNull GalvoToTextView volocoGetStartedStepCountTextView,
      @NonNull GalvoToTextView volocoGetStartedStepTitleTextView,
      @NonNull LinearLayout volocoGetStartedStepsContainer,
      @NonNull GalvoToTextView volocoGetStartedTitleTextView) {
    this.rootView = rootView;
    this.fragmentRecyclerViewLoadingProgressCircular = fragmentRecyclerViewLoadingProgressCircular;
    this.volocoGetStartedContinueButton = volocoGetStartedContinueButton;
    this.volocoGetStartedLoginButton = volocoGetStartedLoginButton;
    this.volocoGetStartedLogoImageView = volocoGetStartedLogoImageView;
    this.volocoGetStartedRegisterButton = volocoGetStartedRegisterButton;
    this.volocoGetStartedStep1View = volocoGetStartedStep1View;
    this.volocoGetStartedStep2View = volocoGetStartedStep2View;
    this.volocoGetStartedStepCountTextView = volocoGetStartedStepCountTextView;
    this.volocoGetStartedStepTitleTextView = volocoGetStartedStepTitleTextView;
    this.volocoGetStartedStepsContainer = volocoGetStartedStepsContainer;
    this.volocoGetStartedTitleTextView = volocoGetStartedTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVolocoGetStartedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so layout attributes on the root element are not
    // applied by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVolocoGetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout parameters; attachment happens by hand below.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_voloco_get_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing both inflate paths through bind keeps one set of lookups and one failure message for
    // every way of creating the binding.
    return bind(root);
  }

  @NonNull
  public static FragmentVolocoGetStartedBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // Each step assigns id before the lookup so the code after the labelled block knows which
      // child was absent. Lookups run top to bottom, so with two children missing only the earlier
      // one is reported.
      id = R.id.fragmentRecyclerViewLoadingProgressCircular;
      // The requested type is taken from this assignment. A view with this id but another class
      // throws ClassCastException here rather than reaching the null check.
      GalvoToProgressCircular fragmentRecyclerViewLoadingProgressCircular = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerViewLoadingProgressCircular == null) {
        break missingId;
      }

      id = R.id.volocoGetStartedContinueButton;
      GalvoToButton volocoGetStartedContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (volocoGetStartedContinueButton == null) {
        break missingId;
      }

      id = R.id.volocoGetStartedLoginButton;
      GalvoToButton volocoGetStartedLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (volocoGetStartedLoginButton == null) {
        break missingId;
      }

      id = R.id.volocoGetStartedLogoImageView;
      GalvoToImageView volocoGetStartedLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (volocoGetStartedLogoImageView == null) {
        break missingId;
      }

      id = R.id.volocoGetStartedRegisterButton;
      GalvoToButton volocoGetStartedRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (volocoGetStartedRegisterButton == null) {
        break missingId;
      }

      id = R.id.volocoGetStartedStep1View;
      View volocoGetStartedStep1View = ViewBindings.findChildViewById(rootView, id);
      if (volocoGetStartedStep1View == null) {
        break missingId;
      }

      id = R.id.volocoGetStartedStep2View;
      View volocoGetStartedStep2View = ViewBindings.findChildViewById(rootView, id);
      if (volocoGetStartedStep2View == null) {
        break missingId;
      }

      id = R.id.volocoGetStartedStepCountTextView;
      GalvoToTextView volocoGetStartedStepCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (volocoGetStartedStepCountTextView == null) {
        break missingId;
      }

      id = R.id.volocoGetStartedStepTitleTextView;
      GalvoToTextView volocoGetStartedStepTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (volocoGetStartedStepTitleTextView == null) {
        break missingId;
      }

      id = R.id.volocoGetStartedStepsContainer;
      // Requested as LinearLayout, so the view under this id must be a LinearLayout or a subclass
      // of it.
      LinearLayout volocoGetStartedStepsContainer = ViewBindings.findChildViewById(rootView, id);
      if (volocoGetStartedStepsContainer == null) {
        break missingId;
      }

      id = R.id.volocoGetStartedTitleTextView;
      GalvoToTextView volocoGetStartedTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (volocoGetStartedTitleTextView == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed. A missing child is therefore
      // reported before a root of the wrong type would raise ClassCastException.
      return new FragmentVolocoGetStartedBinding((ConstraintLayout) rootView,
          fragmentRecyclerViewLoadingProgressCircular, volocoGetStartedContinueButton,
          volocoGetStartedLoginButton, volocoGetStartedLogoImageView,
          volocoGetStartedRegisterButton, volocoGetStartedStep1View, volocoGetStartedStep2View,
          volocoGetStartedStepCountTextView, volocoGetStartedStepTitleTextView,
          volocoGetStartedStepsContainer, volocoGetStartedTitleTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
