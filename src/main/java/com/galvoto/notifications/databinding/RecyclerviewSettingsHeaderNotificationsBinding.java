/*
 * Binds the notification settings header layout, whose only exposed view is its root
 * ConstraintLayout. The inflate overloads create the layout and pass its root to bind. bind
 * performs no id lookups, so it cannot fail with a missing-view error; it only rejects a null root
 * and casts the root.
 */
package com.galvoto.notifications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvoto.notifications.R;

public final class RecyclerviewSettingsHeaderNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  private RecyclerviewSettingsHeaderNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSettingsHeaderNotificationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSettingsHeaderNotificationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root itself reaches bind; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_settings_header_notifications, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSettingsHeaderNotificationsBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument, so this check fails early with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }


    // container is the root itself, so container and getRoot() return the same object; any other
    // root type throws ClassCastException here.
    ConstraintLayout container = (ConstraintLayout) rootView;
    return new RecyclerviewSettingsHeaderNotificationsBinding((ConstraintLayout) rootView,
        container);
  }
}
