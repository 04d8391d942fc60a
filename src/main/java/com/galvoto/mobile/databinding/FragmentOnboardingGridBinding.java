/*
 * Binds the onboarding grid layout and gives typed access to its title, two gradient views, next
 * button and RecyclerView. A caller either inflates through one of the inflate overloads, which
 * both end in bind, or calls bind directly on a root that is already inflated. bind checks the
 * five looked-up children in field order and throws on the first one missing, so a constructed
 * instance never holds a null view.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class FragmentOnboardingGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView bigTitleTextView;

  /**
   * Typed as plain View, so the layout may declare any view class under this ID, and the same
   * holds for gradientViewTop.
   */
  @NonNull
  public final View gradientViewBottom;

  @NonNull
  public final View gradientViewTop;

  @NonNull
  public final GalvoToButton nextButton;

  /**
   * Not looked up as a child: bind stores the root here, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout onboardingGridViewContainer;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentOnboardingGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView bigTitleTextView, @NonNull View gradientViewBottom,
      @NonNull View gradientViewTop, @NonNull GalvoToButton nextButton,
      @NonNull ConstraintLayout onboardingGridViewContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bigTitleTextView = bigTitleTextView;
    this.gradientViewBottom = gradientViewBottom;
    this.gradientViewTop = gradientViewTop;
    this.nextButton = nextButton;
    this.onboardingGridViewContainer = onboardingGridViewContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, not by the inflater. A null parent with
    // attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.fragment_onboarding_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingGridBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error path below. Reaching the return
    // means all five found views are non-null.
    missingId: {
      id = R.id.bigTitleTextView;
      GalvoToTextView bigTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (bigTitleTextView == null) {
        break missingId;
      }

      id = R.id.gradientViewBottom;
      View gradientViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (gradientViewBottom == null) {
        break missingId;
      }

      id = R.id.gradientViewTop;
      View gradientViewTop = ViewBindings.findChildViewById(rootView, id);
      if (gradientViewTop == null) {
        break missingId;
      }

      id = R.id.nextButton;
      GalvoToButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so it cannot be missing and does not change id.
      // A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout onboardingGridViewContainer = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentOnboardingGridBinding((ConstraintLayout) rootView, bigTitleTextView,
          gradientViewBottom, gradientViewTop, nextButton, onboardingGridViewContainer,
          recyclerView);
    }
    // For example, with every view present except recyclerView, id still holds R.id.recyclerView,
    // and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
