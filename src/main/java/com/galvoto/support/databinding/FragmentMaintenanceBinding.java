/*
 * Binds the maintenance screen layout to typed view references. inflate builds the view tree and
 * passes its root to bind. bind looks up the subtitle and title text views by id and packs them
 * with the root into an immutable instance. Both inflate overloads end in bind, so a layout that
 * lacks either view fails the same way whether it was inflated here or elsewhere.
 */
package com.galvoto.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.support.R;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.fragment_maintenance.
 */
public final class FragmentMaintenanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView maintenanceSubtitleTextView;

  @NonNull
  public final GalvoToTextView maintenanceTitleTextView;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private FragmentMaintenanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView maintenanceSubtitleTextView,
      @NonNull GalvoToTextView maintenanceTitleTextView) {
    this.rootView = rootView;
    this.maintenanceSubtitleTextView = maintenanceSubtitleTextView;
    this.maintenanceTitleTextView = maintenanceTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; the root is not attached
    // here. When attachToParent is true it is added just below, and parent must then be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaintenanceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in field order, and id always holds the one being tried. If both views are
      // missing, the exception below names the subtitle view.
      id = R.id.maintenanceSubtitleTextView;
      GalvoToTextView maintenanceSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.maintenanceTitleTextView;
      GalvoToTextView maintenanceTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceTitleTextView == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new FragmentMaintenanceBinding((ConstraintLayout) rootView, maintenanceSubtitleTextView, maintenanceTitleTextView);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. The
    // failure reaches callers as a NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
