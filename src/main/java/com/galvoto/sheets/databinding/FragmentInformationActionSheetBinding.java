/*
 * Binds the fragment_information_action_sheet layout to typed fields under a ConstraintLayout
 * root: a title text view, a description text view, a loading primary button and a secondary
 * button. Both inflate overloads end in bind. bind looks up each child by id in a fixed order and
 * builds the binding only when all four are present; otherwise it throws, naming the first missing
 * id. Callers reach the views through the public final fields and the root through getRoot.
 */
package com.galvoto.sheets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.galvoto.views.components.LoadingButtonView;
import com.galvoto.views.components.basic.GalvoToButton;
import com.galvoto.views.components.basic.GalvoToTextView;
import com.galvoto.sheets.R;

/**
 * Holds the views of R.layout.fragment_information_action_sheet.
 */
public final class FragmentInformationActionSheetBinding implements ViewBinding {
  /**
   * bind casts the inflated view to ConstraintLayout, so the layout's top element must be one, or
   * a ClassCastException follows.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView informationActionTitleTextView;

  @NonNull
  public final GalvoToTextView informationActionDescriptionTextView;

  @NonNull
  public final LoadingButtonView informationActionPrimaryButton;

  @NonNull
  public final GalvoToButton informationActionSecondaryButton;

  private FragmentInformationActionSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView informationActionTitleTextView,
      @NonNull GalvoToTextView informationActionDescriptionTextView,
      @NonNull LoadingButtonView informationActionPrimaryButton,
      @NonNull GalvoToButton informationActionSecondaryButton) {
    this.rootView = rootView;
    this.informationActionTitleTextView = informationActionTitleTextView;
    this.informationActionDescriptionTextView = informationActionDescriptionTextView;
    this.informationActionPrimaryButton = informationActionPrimaryButton;
    this.informationActionSecondaryButton = informationActionSecondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout params are applied to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the view is added by hand afterwards. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_information_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationActionSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so after a break id still names the view that was not
    // found. For example, if the title is present but the description is absent, id holds
    // R.id.informationActionDescriptionTextView.
    missingId: {
      id = R.id.informationActionTitleTextView;
      GalvoToTextView informationActionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (informationActionTitleTextView == null) {
        break missingId;
      }

      id = R.id.informationActionDescriptionTextView;
      GalvoToTextView informationActionDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (informationActionDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.informationActionPrimaryButton;
      LoadingButtonView informationActionPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (informationActionPrimaryButton == null) {
        break missingId;
      }

      id = R.id.informationActionSecondaryButton;
      GalvoToButton informationActionSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (informationActionSecondaryButton == null) {
        break missingId;
      }

      return new FragmentInformationActionSheetBinding((ConstraintLayout) rootView, informationActionTitleTextView, informationActionDescriptionTextView, informationActionPrimaryButton, informationActionSecondaryButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
