/*
 * Binds the recyclerview_rhyme layout, whose root is a ConstraintLayout, to its one text view
 * child. inflate builds the layout and passes its root to bind. bind returns the binding when the
 * text view is found and throws an exception naming its id when it is not.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class RecyclerviewRhymeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView rhymeTextView;

  /**
   * Private, so bind's check always comes before construction.
   */
  private RecyclerviewRhymeBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView rhymeTextView) {
    this.rootView = rootView;
    this.rhymeTextView = rhymeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewRhymeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewRhymeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind gets the row's own root. parent is needed only for
    // layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_rhyme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewRhymeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.rhymeTextView;
      GalvoToTextView rhymeTextView = ViewBindings.findChildViewById(rootView, id);
      if (rhymeTextView == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException only once the text view exists.
      return new RecyclerviewRhymeBinding((ConstraintLayout) rootView, rhymeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
