/*
 * Gives typed access to the section-divider layout: a FrameLayout root holding one plain View that
 * serves as the line. inflate builds the tree and delegates to bind, which finds the line by id
 * and throws, naming the id, when the layout lacks it. SectionSheetHolder binds each of its row
 * views through bind and then adjusts the line's start margin.
 */
package com.galvoto.sheets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.sheets.R;

/**
 * Holds the views of R.layout.recyclerview_sheet_section.
 */
public final class RecyclerviewSheetSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View sheetSectionLineView;

  private RecyclerviewSheetSectionBinding(@NonNull FrameLayout rootView,
      @NonNull View sheetSectionLineView) {
    this.rootView = rootView;
    this.sheetSectionLineView = sheetSectionLineView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSheetSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSheetSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_sheet_section, parent, false);
    // attachToParent true needs a non-null parent. The one-argument inflate passes false, so its
    // result stays detached for the caller to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSheetSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sheetSectionLineView;
      View sheetSectionLineView = ViewBindings.findChildViewById(rootView, id);
      if (sheetSectionLineView == null) {
        break missingId;
      }

      // Only the line is looked up; the root must itself be a FrameLayout or this cast throws.
      return new RecyclerviewSheetSectionBinding((FrameLayout) rootView, sheetSectionLineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
