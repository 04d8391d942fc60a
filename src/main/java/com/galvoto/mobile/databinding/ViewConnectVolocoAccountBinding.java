/*
 * Binds a layout with no referenced children: the binding holds only the LinearLayout root.
 * inflate loads view_connect_voloco_account and passes it to bind, which rejects a null root and
 * otherwise casts it.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvoto.mobile.R;

/**
 * With no child fields, this binding only gives typed access to the root through getRoot.
 */
public final class ViewConnectVolocoAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ViewConnectVolocoAccountBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewConnectVolocoAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewConnectVolocoAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent shapes layout params only; attachment happens below, so the root itself is
        // returned and bound.
        View root = inflater.inflate(R.layout.view_connect_voloco_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewConnectVolocoAccountBinding bind(@NonNull View rootView) {
        // With no children to look up, the only check is on the root itself, and its message names
        // the parameter rather than a resource ID.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new ViewConnectVolocoAccountBinding((LinearLayout) rootView);
    }
}
