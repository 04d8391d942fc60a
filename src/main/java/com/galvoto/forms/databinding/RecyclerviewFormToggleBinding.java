/*
 * Wraps the recyclerview_form_toggle layout: a LinearLayout root holding a title TextView and a
 * SwitchCompat. inflate creates the tree and calls bind. bind resolves the title and then the
 * switch by id, and returns the binding or throws naming the first id not found.
 */
package com.galvoto.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.forms.R;

/**
 * Binding for recyclerview_form_toggle.
 */
public final class RecyclerviewFormToggleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formToggleTitleTextView;

  @NonNull
  public final SwitchCompat formToggleSwitch;

  private RecyclerviewFormToggleBinding(@NonNull LinearLayout rootView, @NonNull TextView formToggleTitleTextView, @NonNull SwitchCompat formToggleSwitch) {
    this.rootView = rootView;
    this.formToggleTitleTextView = formToggleTitleTextView;
    this.formToggleSwitch = formToggleSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root. The addView below attaches it on request and
    // needs a non-null parent then.
    View root = inflater.inflate(R.layout.recyclerview_form_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormToggleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is tried before the switch, so with both missing the message names
      // formToggleTitleTextView.
      id = R.id.formToggleTitleTextView;
      TextView formToggleTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (formToggleTitleTextView == null) {
        break missingId;
      }

      id = R.id.formToggleSwitch;
      SwitchCompat formToggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (formToggleSwitch == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RecyclerviewFormToggleBinding((LinearLayout) rootView, formToggleTitleTextView, formToggleSwitch);
    }
    // id still holds whichever lookup failed, and getResourceName turns it into readable text for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
