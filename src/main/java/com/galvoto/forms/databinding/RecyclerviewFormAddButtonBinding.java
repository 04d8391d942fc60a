/*
 * Wraps the layout R.layout.recyclerview_form_add_button, exposing its one required child, the add
 * button, and exposing the root again as formAddButtonContainer. inflate inflates the layout,
 * optionally attaches it, then hands it to bind. bind throws a NullPointerException naming the id
 * when the button is absent.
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
import com.galvoto.views.components.basic.GalvoToButton;

public final class RecyclerviewFormAddButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToButton formAddButton;

  /**
   * Same object as the root; bind fills it from the cast rootView, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout formAddButtonContainer;

  private RecyclerviewFormAddButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToButton formAddButton,
      @NonNull ConstraintLayout formAddButtonContainer) {
    this.rootView = rootView;
    this.formAddButton = formAddButton;
    this.formAddButtonContainer = formAddButtonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFormAddButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFormAddButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_form_add_button, parent, false);
    // A true attachToParent with a null parent throws on addView, so callers that attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFormAddButtonBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only path to the throw is a missing formAddButton, and id still
    // holds its value for the message.
    missingId: {
      id = R.id.formAddButton;
      GalvoToButton formAddButton = ViewBindings.findChildViewById(rootView, id);
      if (formAddButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, after the
      // button lookup has already succeeded.
      ConstraintLayout formAddButtonContainer = (ConstraintLayout) rootView;

      return new RecyclerviewFormAddButtonBinding((ConstraintLayout) rootView, formAddButton,
          formAddButtonContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
