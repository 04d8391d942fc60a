/*
 * Binds a ConstraintLayout root that holds two plain views, colorGradientView and gradientView,
 * used as layered backgrounds. inflate loads view_color_layer_gradient and delegates to bind. bind
 * finds both by ID, in that order, and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;

public final class ViewColorLayerGradientBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any view class with this ID passes the lookup, and the only failure
     * is absence.
     */
    @NonNull
    public final View colorGradientView;

    @NonNull
    public final View gradientView;

    private ViewColorLayerGradientBinding(@NonNull ConstraintLayout rootView,
        @NonNull View colorGradientView, @NonNull View gradientView) {
        this.rootView = rootView;
        this.colorGradientView = colorGradientView;
        this.gradientView = gradientView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewColorLayerGradientBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewColorLayerGradientBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the next step so that inflate returns the layout root; parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.view_color_layer_gradient, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewColorLayerGradientBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so the error path can name it.
        int id;
        missingId: {
            id = R.id.colorGradientView;
            View colorGradientView = ViewBindings.findChildViewById(rootView, id);
            if (colorGradientView == null) {
                // A missing colorGradientView ends binding before gradientView is looked up.
                break missingId;
            }

            id = R.id.gradientView;
            View gradientView = ViewBindings.findChildViewById(rootView, id);
            if (gradientView == null) {
                break missingId;
            }

            // Both children were found non-null; only the root's type can still fail, via
            // ClassCastException.
            return new ViewColorLayerGradientBinding((ConstraintLayout) rootView,
                colorGradientView, gradientView);
        }
        // getResourceName turns the numeric ID into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
