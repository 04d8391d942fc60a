/*
 * Binds the badge layout used for a messages button: a LinearLayout container and an
 * ImageBadgeView inside a ConstraintLayout root. inflate loads view_badge_messages_button and
 * passes the result to bind. bind checks buttonContainer first and messageButton second, and
 * throws a NullPointerException naming whichever is missing first.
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

public final class ViewBadgeMessagesButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout buttonContainer;

    /**
     * The badge view; it must be an ImageBadgeView, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final ImageBadgeView messageButton;

    private ViewBadgeMessagesButtonBinding(@NonNull ConstraintLayout rootView,
        @NonNull LinearLayout buttonContainer, @NonNull ImageBadgeView messageButton) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.messageButton = messageButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBadgeMessagesButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBadgeMessagesButtonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the row root, not the parent, is returned for
        // binding; parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.view_badge_messages_button, parent, false);
        // parent must be non-null when attachToParent is true, because the root is then added to
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBadgeMessagesButtonBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so on failure it names the child that was not found.
        int id;
        missingId: {
            id = R.id.buttonContainer;
            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                // A missing buttonContainer ends the checks at once, and messageButton is not
                // examined.
                break missingId;
            }

            id = R.id.messageButton;
            ImageBadgeView messageButton = ViewBindings.findChildViewById(rootView, id);
            if (messageButton == null) {
                break missingId;
            }

            // The root is cast only after both children are found, so an absent child is reported
            // before any wrong root type.
            return new ViewBadgeMessagesButtonBinding((ConstraintLayout) rootView, buttonContainer,
                messageButton);
        }
        // The numeric ID is converted to its resource name so the exception text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
