/*
 * Gives typed access to the recyclerview_publishing_image_header layout, whose ConstraintLayout
 * root holds one image view. Both inflate overloads end in bind, which looks the image up once and
 * throws if the layout lacks it, so a binding never holds a null field.
 */
package com.galvoto.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.onboarding.R;
import com.galvoto.views.components.basic.GalvoToImageView;

public final class RecyclerviewPublishingImageHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final GalvoToImageView introImageView;
    private RecyclerviewPublishingImageHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull GalvoToImageView introImageView) {
        this.rootView = rootView;
        this.introImageView = introImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerviewPublishingImageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerviewPublishingImageHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed but attaching is always false here, so the parent can still supply
        // layout params while adding is done below; parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.recyclerview_publishing_image_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerviewPublishingImageHeaderBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.introImageView;
            GalvoToImageView introImageView = ViewBindings.findChildViewById(rootView, id);
            if (introImageView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new RecyclerviewPublishingImageHeaderBinding((ConstraintLayout) rootView, introImageView);
        }
        // Reached only through the break, with id still R.id.introImageView; getResourceName turns
        // it into a readable package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
