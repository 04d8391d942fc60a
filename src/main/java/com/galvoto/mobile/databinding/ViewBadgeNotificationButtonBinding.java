/*
 * Binds the badge layout used for a notification button, holding a LinearLayout container and an
 * ImageBadgeView under a ConstraintLayout root. Both inflate overloads end in bind, which looks up
 * buttonContainer and then notificationButton by ID. A missing child stops binding with a
 * NullPointerException whose message carries that child's resource name, so callers never get a
 * partly filled binding.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;

import ru.nikartm.support.ImageBadgeView;

public final class ViewBadgeNotificationButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout buttonContainer;

    /**
     * The badge view; a view with this ID but another class fails with ClassCastException during
     * bind.
     */
    @NonNull
    public final ImageBadgeView notificationButton;

    private ViewBadgeNotificationButtonBinding(@NonNull ConstraintLayout rootView,
        @NonNull LinearLayout buttonContainer, @NonNull ImageBadgeView notificationButton) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.notificationButton = notificationButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBadgeNotificationButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBadgeNotificationButtonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent for layout params but never attaches inside inflate, so the returned view
        // is always the layout root that bind expects.
        View root = inflater.inflate(R.layout.view_badge_notification_button, parent, false);
        if (attachToParent) {
            // A null parent here with attachToParent true would leave no container to add the root
            // to.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBadgeNotificationButtonBinding bind(@NonNull View rootView) {
        // Set to each ID just before its lookup, so after a break it points at the missing child.
        int id;
        missingId: {
            id = R.id.buttonContainer;
            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                // The first failed lookup stops the sequence; later IDs are not checked.
                break missingId;
            }

            id = R.id.notificationButton;
            ImageBadgeView notificationButton = ViewBindings.findChildViewById(rootView, id);
            if (notificationButton == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout; any other root type throws
            // ClassCastException at this cast.
            return new ViewBadgeNotificationButtonBinding((ConstraintLayout) rootView,
                buttonContainer, notificationButton);
        }
        // For example, a layout without notificationButton produces a message ending in that ID's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
