/*
 * Holds typed references to the view_notification_message layout, which has the same views as
 * ViewNotificationCartBinding plus a divider view and a time text view, all under a
 * ConstraintLayout root. inflate builds the hierarchy and passes its root to bind. bind resolves
 * eight children by id in field order, exposes the root again as cookie, and throws a
 * NullPointerException naming the first id it cannot resolve. The constructor is private and only
 * bind calls it, so a returned binding has all nine public fields non-null.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewNotificationMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final AppCompatButton btnAction;

  /**
   * The root itself, not a child; bind assigns the cast rootView to it.
   */
  @NonNull
  public final ConstraintLayout cookie;

  /**
   * Typed as plain View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final GalvoToImageView ivIcon;

  @NonNull
  public final GalvoToTextView timeTextView;

  @NonNull
  public final GalvoToTextView titleTextView;

  @NonNull
  public final GalvoToTextView tvMessage;

  @NonNull
  public final GalvoToTextView tvTitle;

  private ViewNotificationMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull AppCompatButton btnAction,
      @NonNull ConstraintLayout cookie, @NonNull View dividerView,
      @NonNull GalvoToImageView ivIcon, @NonNull GalvoToTextView timeTextView,
      @NonNull GalvoToTextView titleTextView, @NonNull GalvoToTextView tvMessage,
      @NonNull GalvoToTextView tvTitle) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.btnAction = btnAction;
    this.cookie = cookie;
    this.dividerView = dividerView;
    this.ivIcon = ivIcon;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching happens in the addView below, which throws a
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_notification_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.btn_action;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // The root cast sits after the first two lookups, so a missing backgroundView or btn_action
      // is reported before a wrong root type throws ClassCastException.
      ConstraintLayout cookie = (ConstraintLayout) rootView;

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      GalvoToImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // If the view found under this id is not a GalvoToTextView, the implicit cast at this
      // assignment fails with ClassCastException.
      id = R.id.timeTextView;
      GalvoToTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      GalvoToTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tv_message;
      GalvoToTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GalvoToTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewNotificationMessageBinding((ConstraintLayout) rootView, backgroundView,
          btnAction, cookie, dividerView, ivIcon, timeTextView, titleTextView, tvMessage, tvTitle);
    }
    // Example: with iv_icon absent, id holds R.id.iv_icon, the four later ids are never looked up,
    // and the message carries iv_icon's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
