/*
 * Binds the rhyme search sheet layout to typed fields: a close button, a text input, a list and
 * the sheet container. Both inflate methods build the view tree and pass its root to bind. bind
 * looks up each child once, in a fixed order, and returns a holder whose fields never change
 * afterwards. If a child is missing, binding stops with a NullPointerException that names the
 * child's resource id, so any instance a caller receives has every field set.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToEditText;
import com.google.android.material.button.MaterialButton;

public final class FragmentRhymeSearchSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closeRhymeSearchButton;

  @NonNull
  public final GalvoToEditText inputEditText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rhymeSearchSheetContainer;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup has succeeded.
   */
  private FragmentRhymeSearchSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton closeRhymeSearchButton, @NonNull GalvoToEditText inputEditText,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rhymeSearchSheetContainer) {
    this.rootView = rootView;
    this.closeRhymeSearchButton = closeRhymeSearchButton;
    this.inputEditText = inputEditText;
    this.recyclerView = recyclerView;
    this.rhymeSearchSheetContainer = rhymeSearchSheetContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRhymeSearchSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the root element are not resolved against any
    // container, so the caller must size and attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRhymeSearchSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout parameters be created for that container, while
    // false keeps the inflater from attaching. Attaching happens below only when asked; a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_rhyme_search_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRhymeSearchSheetBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // The id is stored before each lookup so the code after the block can report it. Children
      // are checked in this order, so only the first absent one is named.
      id = R.id.closeRhymeSearchButton;
      MaterialButton closeRhymeSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (closeRhymeSearchButton == null) {
        break missingId;
      }

      id = R.id.inputEditText;
      GalvoToEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The container is the root itself, taken by cast rather than looked up, so this field and
      // getRoot return the same view.
      ConstraintLayout rhymeSearchSheetContainer = (ConstraintLayout) rootView;

      return new FragmentRhymeSearchSheetBinding((ConstraintLayout) rootView,
          closeRhymeSearchButton, inputEditText, recyclerView, rhymeSearchSheetContainer);
    }
    // getResourceName gives the qualified "package:id/name" form, which makes the message name
    // exactly which lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
