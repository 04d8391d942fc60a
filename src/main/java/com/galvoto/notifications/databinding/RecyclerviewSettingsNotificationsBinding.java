/*
 * Wraps a layout whose single required child is a RecyclerView. inflate inflates the layout and
 * hands its root to bind. bind keeps the root together with the settingsRecyclerView it finds, and
 * throws when that child is absent.
 */
package com.galvoto.notifications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.notifications.R;

/**
 * Holds the views of R.layout.recyclerview_settings_notifications.
 */
public final class RecyclerviewSettingsNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView settingsRecyclerView;

  private RecyclerviewSettingsNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView settingsRecyclerView) {
    this.rootView = rootView;
    this.settingsRecyclerView = settingsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached, so bind gets the layout itself and not the
    // parent. addView attaches it afterwards only when attachToParent is set.
    View root = inflater.inflate(R.layout.recyclerview_settings_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSettingsNotificationsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.settingsRecyclerView;
      // The search runs below rootView, so the root itself is never matched even if it carries
      // this id.
      RecyclerView settingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (settingsRecyclerView == null) {
        break missingId;
      }

      // Reached only when the list was found. Casting the root fails with ClassCastException if
      // the bound view is not a ConstraintLayout.
      return new RecyclerviewSettingsNotificationsBinding((ConstraintLayout) rootView, settingsRecyclerView);
    }
    // With only one lookup, id can hold nothing but settingsRecyclerView here, so that is the
    // resource named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
