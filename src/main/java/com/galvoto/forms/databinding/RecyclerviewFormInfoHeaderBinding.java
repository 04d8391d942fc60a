/*
 * Gives typed access to the header text view of the recyclerview_form_info_header layout and to
 * its LinearLayout root. bind needs only the text view to be present, and both inflate methods end
 * in bind. formInfoHeaderContainer and rootView are one object.
 */
package com.galvoto.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.forms.R;

/**
 * Binding for recyclerview_form_info_header.
 */
public final class RecyclerviewFormInfoHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned from the cast root in bind, so this is the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout formInfoHeaderContainer;

  @NonNull
  public final TextView formInfoHeaderTextView;

  private RecyclerviewFormInfoHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout formInfoHeaderContainer, @NonNull TextView formInfoHeaderTextView) {
    this.rootView = rootView;
    this.formInfoHeaderContainer = formInfoHeaderContainer;
    this.formInfoHeaderTextView = formInfoHeaderTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation without the root being added to it;
    // adding is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_form_info_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormInfoHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Only one view is searched for; if formInfoHeaderTextView is absent, control skips the return
    // and reaches the throw after the block.
    missingId: {
      id = R.id.formInfoHeaderTextView;
      TextView formInfoHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (formInfoHeaderTextView == null) {
        break missingId;
      }

      // Needs no lookup and cannot be missing, because it is the root itself; a root that is not a
      // LinearLayout fails this cast.
      LinearLayout formInfoHeaderContainer = (LinearLayout) rootView;

      return new RecyclerviewFormInfoHeaderBinding((LinearLayout) rootView, formInfoHeaderContainer, formInfoHeaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
