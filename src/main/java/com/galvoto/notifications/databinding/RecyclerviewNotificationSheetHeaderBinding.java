/*
 * Finds the two children of a notification sheet header layout once and keeps them as fields, so
 * callers use backgroundIcon and headerView without searching again. Both inflate variants inflate
 * the layout and pass its root to bind. bind looks up each child id in turn and builds the holder
 * only when every lookup succeeds. A missing child ends in a NullPointerException that names its
 * resource.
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
import com.galvoto.notifications.views.NotificationHeaderView;
import com.galvoto.views.components.basic.GalvoToImageView;

/**
 * Holds the views of R.layout.recyclerview_notification_sheet_header.
 */
public final class RecyclerviewNotificationSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToImageView backgroundIcon;

  @NonNull
  public final NotificationHeaderView headerView;

  private RecyclerviewNotificationSheetHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToImageView backgroundIcon,
      @NonNull NotificationHeaderView headerView) {
    this.rootView = rootView;
    this.backgroundIcon = backgroundIcon;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewNotificationSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container, and it is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewNotificationSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, so
    // bind receives that root. Attaching, when asked for, is done separately with addView.
    View root = inflater.inflate(R.layout.recyclerview_notification_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewNotificationSheetHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before searching, so a break leaves id holding the one lookup that failed.
    // The order of the checks decides which child is reported.
    missingId: {
      id = R.id.backgroundIcon;
      GalvoToImageView backgroundIcon = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIcon == null) {
        break missingId;
      }

      id = R.id.headerView;
      NotificationHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, the type getRoot returns. A root of another type
      // throws ClassCastException here, but only after both children were found.
      return new RecyclerviewNotificationSheetHeaderBinding((ConstraintLayout) rootView, backgroundIcon, headerView);
    }
    // getResourceName turns the number left in id into its package:type/name form. If neither
    // child exists, the message names backgroundIcon, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
