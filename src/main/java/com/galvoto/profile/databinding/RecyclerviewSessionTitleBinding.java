/*
 * Binds recyclerview_session_title, a layout whose only bound view is its ConstraintLayout root,
 * exposed both through getRoot and the public container field. inflate passes the new view to
 * bind, which makes no child lookups, so it cannot fail on a missing id, only on a null or
 * non-ConstraintLayout root.
 */
package com.galvoto.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvoto.profile.R;

public final class RecyclerviewSessionTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout container;
    private RecyclerviewSessionTitleBinding(@NonNull ConstraintLayout rootView,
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
    public static RecyclerviewSessionTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerviewSessionTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.recyclerview_session_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerviewSessionTitleBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime and casting null succeeds, so without this check a
        // binding with a null root could be built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root cast to ConstraintLayout; throws ClassCastException if the layout's root is
        // another type.
        ConstraintLayout container = (ConstraintLayout) rootView;

        return new RecyclerviewSessionTitleBinding((ConstraintLayout) rootView, container);
    }
}
