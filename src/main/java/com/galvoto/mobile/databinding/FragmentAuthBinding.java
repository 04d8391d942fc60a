/*
 * Binds the fragment_auth layout to typed fields for its icon, texts, login and register buttons
 * and sign-in progress bar. The inflate overloads create the tree and pass it to bind, which
 * checks each required child in turn and builds the instance through the private constructor. The
 * root ConstraintLayout doubles as fragmentAuthViewContainer. A child missing from the layout is
 * reported by resource name through a NullPointerException instead of leaving a null field.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class FragmentAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageView galvoToIconImageView;

  @NonNull
  public final GalvoToTextView continueTextView;

  @NonNull
  public final ConstraintLayout fragmentAuthViewContainer;

  @NonNull
  public final GalvoToButton loginButton;

  @NonNull
  public final GalvoToButton registerButton;

  @NonNull
  public final ProgressBar signInProgress;

  @NonNull
  public final GalvoToTextView titleTextView;

  /**
   * Every argument is checked non-null by bind before this runs; rootView and
   * fragmentAuthViewContainer receive the same object.
   */
  private FragmentAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageView galvoToIconImageView,
      @NonNull GalvoToTextView continueTextView,
      @NonNull ConstraintLayout fragmentAuthViewContainer, @NonNull GalvoToButton loginButton,
      @NonNull GalvoToButton registerButton, @NonNull ProgressBar signInProgress,
      @NonNull GalvoToTextView titleTextView) {
    this.rootView = rootView;
    this.galvoToIconImageView = galvoToIconImageView;
    this.continueTextView = continueTextView;
    this.fragmentAuthViewContainer = fragmentAuthViewContainer;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.signInProgress = signInProgress;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and attaching is done by addView below, so the inflater
    // returns the layout root itself rather than the parent. A true attachToParent with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.galvoToIconImageView;
      GalvoToImageView galvoToIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (galvoToIconImageView == null) {
        break missingId;
      }

      id = R.id.continueTextView;
      GalvoToTextView continueTextView = ViewBindings.findChildViewById(rootView, id);
      if (continueTextView == null) {
        break missingId;
      }

      // This cast sits between lookups: if the icon or continue text is missing, the missing-view
      // error wins even when the root is not a ConstraintLayout; otherwise a wrong root type
      // throws ClassCastException here.
      ConstraintLayout fragmentAuthViewContainer = (ConstraintLayout) rootView;

      id = R.id.loginButton;
      GalvoToButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.registerButton;
      GalvoToButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.signInProgress;
      ProgressBar signInProgress = ViewBindings.findChildViewById(rootView, id);
      if (signInProgress == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      GalvoToTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentAuthBinding((ConstraintLayout) rootView, galvoToIconImageView,
          continueTextView, fragmentAuthViewContainer, loginButton, registerButton, signInProgress,
          titleTextView);
    }
    // id still holds the last value assigned before the break; if loginButton and titleTextView
    // are both absent, only loginButton is named, since lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
