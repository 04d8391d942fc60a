/*
 * Binds an option row whose root carries an option text and a coming-soon text. bind checks the
 * coming-soon child, takes the root as the option container, and then checks the option text
 * before building the holder. Both inflate overloads end in that same bind call.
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

public final class RecyclerviewOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView meComingSoonTextView;

  /**
   * Refers to the root view, not to a nested layout; bind assigns the cast root to it.
   */
  @NonNull
  public final ConstraintLayout meOptionConstraintLayout;

  @NonNull
  public final GalvoToTextView meOptionTextView;

  private RecyclerviewOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView meComingSoonTextView,
      @NonNull ConstraintLayout meOptionConstraintLayout,
      @NonNull GalvoToTextView meOptionTextView) {
    this.rootView = rootView;
    this.meComingSoonTextView = meComingSoonTextView;
    this.meOptionConstraintLayout = meOptionConstraintLayout;
    this.meOptionTextView = meOptionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, parent only supplies layout parameters for the inflated root,
    // and the row is returned detached.
    View root = inflater.inflate(R.layout.recyclerview_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewOptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.meComingSoonTextView;
      GalvoToTextView meComingSoonTextView = ViewBindings.findChildViewById(rootView, id);
      if (meComingSoonTextView == null) {
        break missingId;
      }

      // The root cast sits between the two lookups. An absent coming-soon view is reported before
      // a wrong root class is noticed, while an absent option text is reported only after the cast
      // has passed.
      ConstraintLayout meOptionConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.meOptionTextView;
      GalvoToTextView meOptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (meOptionTextView == null) {
        break missingId;
      }

      return new RecyclerviewOptionBinding((ConstraintLayout) rootView, meComingSoonTextView,
          meOptionConstraintLayout, meOptionTextView);
    }
    // id holds whichever of the two text ids was set last before the break; for example, it is
    // R.id.meOptionTextView when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
