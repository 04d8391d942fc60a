/*
 * Binds the fragment_recycler_view_sheet layout: a ConstraintLayout root that also serves as the
 * recyclerViewSheetContainer field, an indicator image and a RecyclerView. bind requires the image
 * and the list by id and throws naming the first absent one. inflate builds the view and passes it
 * to bind.
 */
package com.galvoto.sheets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.sheets.R;

/**
 * Holds the views of R.layout.fragment_recycler_view_sheet.
 */
public final class FragmentRecyclerViewSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root for both. The container is
   * therefore the layout's top element and is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout recyclerViewSheetContainer;

  @NonNull
  public final AppCompatImageView indicatorImageView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentRecyclerViewSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout recyclerViewSheetContainer,
      @NonNull AppCompatImageView indicatorImageView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerViewSheetContainer = recyclerViewSheetContainer;
    this.indicatorImageView = indicatorImageView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerViewSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerViewSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached here. When attachToParent is true, the view is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_recycler_view_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerViewSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Only two lookups are made; the container needs none because it is the root view itself.
      id = R.id.indicatorImageView;
      AppCompatImageView indicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorImageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout twice, once for getRoot and once for the container
      // field.
      return new FragmentRecyclerViewSheetBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, indicatorImageView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
