/*
 * Binds a small layout holding a LinearLayout container and an ImageBadgeView under a
 * ConstraintLayout root, for a button that shows a badge count. inflate loads view_badge_button
 * and delegates to bind, and bind looks up buttonContainer and then cartButton. It throws a
 * NullPointerException naming the first one it cannot find.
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

public final class ViewBadgeButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by ID under the root, so it is a child and never the root itself.
     */
    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final ImageBadgeView cartButton;

    private ViewBadgeButtonBinding(@NonNull ConstraintLayout rootView,
        @NonNull LinearLayout buttonContainer, @NonNull ImageBadgeView cartButton) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.cartButton = cartButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBadgeButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBadgeButtonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching happens in the next step, so inflate
        // keeps returning the layout's own root.
        View root = inflater.inflate(R.layout.view_badge_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBadgeButtonBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so a break leaves the missing child's ID for the
        // message.
        int id;
        missingId: {
            id = R.id.buttonContainer;
            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            // Breaking here means cartButton is never looked up, so only the first missing ID is
            // ever reported.
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.cartButton;
            ImageBadgeView cartButton = ViewBindings.findChildViewById(rootView, id);
            if (cartButton == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException
            // after both lookups succeed.
            return new ViewBadgeButtonBinding((ConstraintLayout) rootView, buttonContainer,
                cartButton);
        }
        // For example, a layout with no cartButton yields a message ending in that ID's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
