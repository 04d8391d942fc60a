/*
 * Gives typed access to the header row of a feed item, whose LinearLayoutCompat root serves as
 * both the root and the container field. The inflate overloads load view_feed_item_header and call
 * bind. bind first casts the root and then looks up five required children in a fixed order:
 * options button, musician image, released label, hide icon and status icon. The first one missing
 * ends binding with a NullPointerException carrying its resource name, so a returned binding never
 * has a null field.
 */
package com.galvoto.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvoto.mobile.R;
import com.galvoto.views.components.MusicianImageView;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToImageView;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewFeedItemHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Not looked up by ID: bind sets it to the root, so it is the same object getRoot returns.
     */
    @NonNull
    public final LinearLayoutCompat container;

    @NonNull
    public final GalvoToImageButton moreOptionsImageButton;

    @NonNull
    public final MusicianImageView musicianImageView;

    @NonNull
    public final GalvoToTextView releasedTextView;

    @NonNull
    public final GalvoToImageView statusHideImageView;

    @NonNull
    public final GalvoToImageView statusIconImageView;

    /**
     * Called only from bind, after every looked-up child has passed its null check.
     */
    private ViewFeedItemHeaderBinding(@NonNull LinearLayoutCompat rootView,
        @NonNull LinearLayoutCompat container,
        @NonNull GalvoToImageButton moreOptionsImageButton,
        @NonNull MusicianImageView musicianImageView,
        @NonNull GalvoToTextView releasedTextView,
        @NonNull GalvoToImageView statusHideImageView,
        @NonNull GalvoToImageView statusIconImageView) {
        this.rootView = rootView;
        this.container = container;
        this.moreOptionsImageButton = moreOptionsImageButton;
        this.musicianImageView = musicianImageView;
        this.releasedTextView = releasedTextView;
        this.statusHideImageView = statusHideImageView;
        this.statusIconImageView = statusIconImageView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFeedItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFeedItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching inside inflate would return the parent
        // instead of the header root.
        View root = inflater.inflate(R.layout.view_feed_item_header, parent, false);
        // When attachToParent is true, parent must be non-null, and the header is added as its
        // last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order matters for diagnostics: the cast runs before any lookup, then children are checked in
     * the order below, and the first failure decides the message.
     */
    @NonNull
    public static ViewFeedItemHeaderBinding bind(@NonNull View rootView) {
        // Always holds the ID of the lookup in progress, so a break leaves the missing child's ID
        // here.
        int id;
        missingId: {
            // Runs before any lookup, so a root that is not a LinearLayoutCompat throws
            // ClassCastException before a missing child could be reported.
            LinearLayoutCompat container = (LinearLayoutCompat) rootView;

            id = R.id.moreOptionsImageButton;
            // A view with this ID but another class fails with ClassCastException on assignment
            // rather than returning null.
            GalvoToImageButton moreOptionsImageButton = ViewBindings.findChildViewById(rootView, id);
            if (moreOptionsImageButton == null) {
                break missingId;
            }

            id = R.id.musicianImageView;
            MusicianImageView musicianImageView = ViewBindings.findChildViewById(rootView, id);
            if (musicianImageView == null) {
                break missingId;
            }

            id = R.id.releasedTextView;
            GalvoToTextView releasedTextView = ViewBindings.findChildViewById(rootView, id);
            if (releasedTextView == null) {
                break missingId;
            }

            id = R.id.statusHideImageView;
            GalvoToImageView statusHideImageView = ViewBindings.findChildViewById(rootView, id);
            if (statusHideImageView == null) {
                break missingId;
            }

            id = R.id.statusIconImageView;
            GalvoToImageView statusIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (statusIconImageView == null) {
                break missingId;
            }

            // All five lookups succeeded; the root is passed twice, as rootView and as container.
            return new ViewFeedItemHeaderBinding((LinearLayoutCompat) rootView, container,
                moreOptionsImageButton, musicianImageView, releasedTextView, statusHideImageView,
                statusIconImageView);
        }
        // For example, if statusHideImageView is absent, id still equals R.id.statusHideImageView,
        // and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
