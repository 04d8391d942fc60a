/*
 * Wraps the view_input_select layout: a LinearLayout root holding four TextViews for title, field,
 * note and error message. inflate builds the tree and passes it to bind. bind looks up the four
 * ids in that order and returns the binding, or throws a NullPointerException naming the first one
 * missing. Every field is final, so a binding keeps the same views for its whole life.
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
 * Binding for view_input_select.
 */
public final class ViewInputSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formSelectTextTitleTextView;

  @NonNull
  public final TextView formSelectTextFieldTextView;

  @NonNull
  public final TextView formSelectTextNoteTextView;

  @NonNull
  public final TextView formSelectTextErrorMessageTextView;

  private ViewInputSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView formSelectTextTitleTextView, @NonNull TextView formSelectTextFieldTextView, @NonNull TextView formSelectTextNoteTextView, @NonNull TextView formSelectTextErrorMessageTextView) {
    this.rootView = rootView;
    this.formSelectTextTitleTextView = formSelectTextTitleTextView;
    this.formSelectTextFieldTextView = formSelectTextFieldTextView;
    this.formSelectTextNoteTextView = formSelectTextNoteTextView;
    this.formSelectTextErrorMessageTextView = formSelectTextErrorMessageTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs. The addView below
    // attaches it when attachToParent is true and needs a non-null parent then.
    View root = inflater.inflate(R.layout.view_input_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so when a search fails id names that view. For
      // example, a missing note view leaves formSelectTextNoteTextView in id even though title and
      // field were found.
      id = R.id.formSelectTextTitleTextView;
      TextView formSelectTextTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (formSelectTextTitleTextView == null) {
        break missingId;
      }

      id = R.id.formSelectTextFieldTextView;
      TextView formSelectTextFieldTextView = ViewBindings.findChildViewById(rootView, id);
      if (formSelectTextFieldTextView == null) {
        break missingId;
      }

      id = R.id.formSelectTextNoteTextView;
      TextView formSelectTextNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (formSelectTextNoteTextView == null) {
        break missingId;
      }

      id = R.id.formSelectTextErrorMessageTextView;
      TextView formSelectTextErrorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (formSelectTextErrorMessageTextView == null) {
        break missingId;
      }

      // All four lookups succeeded; the root must be a LinearLayout or the cast throws.
      return new ViewInputSelectBinding((LinearLayout) rootView, formSelectTextTitleTextView, formSelectTextFieldTextView, formSelectTextNoteTextView, formSelectTextErrorMessageTextView);
    }
    // The resource name, rather than the raw integer, goes into the message so the missing view
    // can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
