/*
 * Keeps the container, check box and title of a settings notification row, found once when the row
 * is bound. inflate creates the row and passes its root to bind. bind checks container, then
 * isEnableCheckBox, then titleTextView, and stops at the first one missing. Only a row with all
 * three children produces a holder; otherwise the missing resource name is thrown in a
 * NullPointerException.
 */
package com.galvoto.notifications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvoto.notifications.R;
import com.galvoto.views.components.basic.GalvoToCheckBox;
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_settings_notifications_item.
 */
public final class RecyclerviewSettingsNotificationsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by its own id, separate from rootView. rootView is the row's root, which getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GalvoToCheckBox isEnableCheckBox;

  @NonNull
  public final GalvoToTextView titleTextView;

  private RecyclerviewSettingsNotificationsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull GalvoToCheckBox isEnableCheckBox,
      @NonNull GalvoToTextView titleTextView) {
    this.rootView = rootView;
    this.container = container;
    this.isEnableCheckBox = isEnableCheckBox;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSettingsNotificationsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSettingsNotificationsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so bind receives the row's own root.
    // Attaching to parent happens on the next lines, and only on request.
    View root = inflater.inflate(R.layout.recyclerview_settings_notifications_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSettingsNotificationsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in a fixed order, and the id is set before each one. If both container and
      // titleTextView are missing, container is the one reported.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.isEnableCheckBox;
      GalvoToCheckBox isEnableCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (isEnableCheckBox == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      GalvoToTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found. A
      // non-ConstraintLayout root throws ClassCastException at this point.
      return new RecyclerviewSettingsNotificationsItemBinding((ConstraintLayout) rootView, container, isEnableCheckBox, titleTextView);
    }
    // The numeric id is turned into a readable package:type/name form, so the failure names the
    // layout child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
