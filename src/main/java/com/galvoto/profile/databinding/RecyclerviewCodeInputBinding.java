/*
 * Binds the code input row layout and exposes its CodeVerificationView and
 * codeInputRequestNewCodeTextView as final fields. Control flows one way: inflate builds the tree,
 * and bind finds both children by id. bind constructs the binding only when both exist; otherwise
 * it throws an exception naming the id it could not find.
 */
package com.galvoto.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galvoto.profile.views.CodeVerificationView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.profile.R;

/**
 * Binding for recyclerview_code_input.
 */
public final class RecyclerviewCodeInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CodeVerificationView codeInputVerificationView;

  @NonNull
  public final TextView codeInputRequestNewCodeTextView;

  private RecyclerviewCodeInputBinding(@NonNull LinearLayout rootView, @NonNull CodeVerificationView codeInputVerificationView, @NonNull TextView codeInputRequestNewCodeTextView) {
    this.rootView = rootView;
    this.codeInputVerificationView = codeInputVerificationView;
    this.codeInputRequestNewCodeTextView = codeInputRequestNewCodeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout
    // parameters from parent without adding the root to it. addView then runs only when requested,
    // and with a null parent and a true flag it fails with NullPointerException.
    View root = inflater.inflate(R.layout.recyclerview_code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCodeInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.codeInputVerificationView;
      CodeVerificationView codeInputVerificationView = ViewBindings.findChildViewById(rootView, id);
      if (codeInputVerificationView == null) {
        break missingId;
      }

      id = R.id.codeInputRequestNewCodeTextView;
      TextView codeInputRequestNewCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeInputRequestNewCodeTextView == null) {
        break missingId;
      }

      return new RecyclerviewCodeInputBinding((LinearLayout) rootView, codeInputVerificationView, codeInputRequestNewCodeTextView);
    }
    // getResourceName turns the numeric id into its full name. For example, the name ends in
    // id/codeInputRequestNewCodeTextView when that view is missing but the verification view was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
