/*
 * Wraps the withdrawal password confirmation layout. inflate creates it, and bind finds the single
 * required edit text by id or throws with that id's resource name.
 */
package com.galvoto.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.views.components.basic.GalvoToEditText;
import com.galvoto.wallet.R;

/**
 * Holds the views of R.layout.fragment_confirm_password_withdraw.
 */
public final class FragmentConfirmPasswordWithdrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToEditText confirmPasswordEditText;

  private FragmentConfirmPasswordWithdrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToEditText confirmPasswordEditText) {
    this.rootView = rootView;
    this.confirmPasswordEditText = confirmPasswordEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmPasswordWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmPasswordWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root. addView then attaches
    // it by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_confirm_password_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmPasswordWithdrawBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.confirmPasswordEditText;
      // With only one lookup, a failure here always reports R.id.confirmPasswordEditText. A view
      // of another class under this id throws ClassCastException at the assignment instead.
      GalvoToEditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentConfirmPasswordWithdrawBinding((ConstraintLayout) rootView, confirmPasswordEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
