/*
 * Binds the recyclerview_prosociety layout to its ConstraintLayout root and one required text
 * view, proSocietyNameTextView; bind throws NullPointerException with the view's resource name if
 * the lookup returns null.
 */
package com.galvoto.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.onboarding.R;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_prosociety.
 */
public final class RecyclerviewProsocietyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView proSocietyNameTextView;

  /**
   * Private, so an instance always holds a found text view and the root that bind received.
   */
  private RecyclerviewProsocietyBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView proSocietyNameTextView) {
    this.rootView = rootView;
    this.proSocietyNameTextView = proSocietyNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewProsocietyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewProsocietyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.recyclerview_prosociety, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewProsocietyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.proSocietyNameTextView;
      // Returns null when no view carries this id, which is the case the next check turns into the
      // exception.
      GalvoToTextView proSocietyNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (proSocietyNameTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new RecyclerviewProsocietyBinding((ConstraintLayout) rootView, proSocietyNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
