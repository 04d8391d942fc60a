/*
 * Binds the fragment_information_full_sheet layout and exposes only its ConstraintLayout root,
 * with no child views. inflate creates the view without attaching it and adds it to parent when
 * asked. It then hands the view to bind, which checks that it is non-null and casts it to
 * ConstraintLayout.
 */
package com.galvoto.sheets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.sheets.R;

/**
 * Holds the views of R.layout.fragment_information_full_sheet.
 */
public final class FragmentInformationFullSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentInformationFullSheetBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationFullSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationFullSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_information_full_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationFullSheetBinding bind(@NonNull View rootView) {
    // This explicit check is needed because the @NonNull annotation is not enforced at runtime. A
    // view of another class passes this check and instead fails the cast below with a
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentInformationFullSheetBinding((ConstraintLayout) rootView);
  }
}
