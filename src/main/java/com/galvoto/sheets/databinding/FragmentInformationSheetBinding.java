/*
 * Binds the fragment_information_sheet layout: a ConstraintLayout root that holds a required
 * description text view and a required title text view. bind finds them by id, description first,
 * and throws a NullPointerException naming the first one absent. The inflate overloads only create
 * the view and pass it to bind.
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
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.fragment_information_sheet.
 */
public final class FragmentInformationSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView informationSheetFragmentDescriptionTextView;

  @NonNull
  public final GalvoToTextView informationSheetFragmentTitleTextView;

  /**
   * The parameters come in the order description then title, the same order in which bind looks
   * the views up and passes them.
   */
  private FragmentInformationSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView informationSheetFragmentDescriptionTextView,
      @NonNull GalvoToTextView informationSheetFragmentTitleTextView) {
    this.rootView = rootView;
    this.informationSheetFragmentDescriptionTextView = informationSheetFragmentDescriptionTextView;
    this.informationSheetFragmentTitleTextView = informationSheetFragmentTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater so its layout params apply to the root, but attaching is
    // left to addView. With attachToParent true, a null parent throws.
    View root = inflater.inflate(R.layout.fragment_information_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If the description is missing, the title is never looked up, so the error reports only the
    // description id.
    missingId: {
      id = R.id.informationSheetFragmentDescriptionTextView;
      GalvoToTextView informationSheetFragmentDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (informationSheetFragmentDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.informationSheetFragmentTitleTextView;
      GalvoToTextView informationSheetFragmentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (informationSheetFragmentTitleTextView == null) {
        break missingId;
      }

      return new FragmentInformationSheetBinding((ConstraintLayout) rootView, informationSheetFragmentDescriptionTextView, informationSheetFragmentTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException rather than a resource error, so callers
    // that catch by type see an NPE.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
