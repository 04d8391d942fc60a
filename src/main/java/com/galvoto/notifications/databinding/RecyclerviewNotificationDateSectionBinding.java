/*
 * Gives typed access to the date section row's single text view. inflate creates the layout and
 * passes it to bind, which builds the binding or throws an exception naming the missing id.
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
import com.galvoto.views.components.basic.GalvoToTextView;

/**
 * Holds the views of R.layout.recyclerview_notification_date_section.
 */
public final class RecyclerviewNotificationDateSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalvoToTextView notificationSectionTextView;

  /**
   * Only bind calls this, once the text view has been found.
   */
  private RecyclerviewNotificationDateSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalvoToTextView notificationSectionTextView) {
    this.rootView = rootView;
    this.notificationSectionTextView = notificationSectionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewNotificationDateSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewNotificationDateSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached and then added by hand when asked, so bind always receives the
    // row itself and not the parent.
    View root = inflater.inflate(R.layout.recyclerview_notification_date_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewNotificationDateSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If notificationSectionTextView is absent, the break leaves id set to it, and the throw
      // below names that view.
      id = R.id.notificationSectionTextView;
      GalvoToTextView notificationSectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationSectionTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new RecyclerviewNotificationDateSectionBinding((ConstraintLayout) rootView, notificationSectionTextView);
    }
    // The message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
