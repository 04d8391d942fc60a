/*
 * Binds the date-picker form row: a FrameLayout root holding a SelectView. inflate builds the tree
 * and passes its root to bind. bind finds the SelectView below the root and keeps it beside the
 * root, or throws a NullPointerException naming its id.
 */
package com.galvoto.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import com.galvoto.forms.views.SelectView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.forms.R;

/**
 * Binding for recyclerview_form_date_picker.
 */
public final class RecyclerviewFormDatePickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SelectView formDatePickerSelectView;

  private RecyclerviewFormDatePickerBinding(@NonNull FrameLayout rootView, @NonNull SelectView formDatePickerSelectView) {
    this.rootView = rootView;
    this.formDatePickerSelectView = formDatePickerSelectView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the FrameLayout root is returned for bind. It is added
    // to parent below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_form_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormDatePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.formDatePickerSelectView;
      SelectView formDatePickerSelectView = ViewBindings.findChildViewById(rootView, id);
      if (formDatePickerSelectView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException.
      return new RecyclerviewFormDatePickerBinding((FrameLayout) rootView, formDatePickerSelectView);
    }
    // formDatePickerSelectView is the only id tried, so it is the only name this message can
    // carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
