/*
 * Wraps R.layout.recyclerview_form_control_segement and exposes its root twice, as the private
 * rootView and as formControlSegmentContainerView. It also exposes one required ControlSegmentView
 * found by id. inflate produces the view tree and passes it to bind, and bind can also be called
 * on a tree inflated elsewhere.
 */
package com.galvoto.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.forms.R;
import com.galvoto.views.components.ControlSegmentView;

public final class RecyclerviewFormControlSegementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Aliases the root; it is never searched for by id.
   */
  @NonNull
  public final ConstraintLayout formControlSegmentContainerView;

  @NonNull
  public final ControlSegmentView formControlSegmentView;

  private RecyclerviewFormControlSegementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout formControlSegmentContainerView,
      @NonNull ControlSegmentView formControlSegmentView) {
    this.rootView = rootView;
    this.formControlSegmentContainerView = formControlSegmentContainerView;
    this.formControlSegmentView = formControlSegmentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormControlSegementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormControlSegementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attachment, when asked for, happens through the
    // addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_form_control_segement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormControlSegementBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type throws a ClassCastException even
    // when the child view is present.
    ConstraintLayout formControlSegmentContainerView = (ConstraintLayout) rootView;

    int id;
    // The code after this block is reached only by a break, which means the segment view was
    // absent; id then names it in the thrown message.
    missingId: {
      id = R.id.formControlSegmentView;
      ControlSegmentView formControlSegmentView = ViewBindings.findChildViewById(rootView, id);
      if (formControlSegmentView == null) {
        break missingId;
      }

      return new RecyclerviewFormControlSegementBinding((ConstraintLayout) rootView,
          formControlSegmentContainerView, formControlSegmentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
