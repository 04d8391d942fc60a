/*
 * Gives typed access to an album item layout: a tag label, cover image, options button, musician
 * label, social actions strip and title, all inside a ConstraintLayout root. The inflate overloads
 * inflate the layout and delegate to bind, and bind checks each required child in a fixed order,
 * throwing a NullPointerException that names the first missing ID. albumContainerView is not a
 * separate child but the root itself.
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
import com.galvoto.mobile.common.views.AlbumImageView;
import com.galvoto.mobile.common.views.AlbumTitleView;
import com.galvoto.mobile.common.views.SocialActionsView;
import com.galvoto.views.components.MusicianTextView;
import com.galvoto.views.components.basic.GalvoToImageButton;
import com.galvoto.views.components.basic.GalvoToTextView;

public final class ViewAlbumItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GalvoToTextView addTagTextView;

    /**
     * Filled with the root view in bind, so it is the same object getRoot returns, not a nested
     * container.
     */
    @NonNull
    public final ConstraintLayout albumContainerView;

    @NonNull
    public final AlbumImageView albumCover;

    @NonNull
    public final GalvoToImageButton moreOptionsButton;

    @NonNull
    public final MusicianTextView musicianAlbumTextView;

    @NonNull
    public final SocialActionsView socialActionsView;

    @NonNull
    public final AlbumTitleView titleTextView;

    /**
     * Only bind calls this, after confirming that all six looked-up children exist.
     */
    private ViewAlbumItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull GalvoToTextView addTagTextView,
        @NonNull ConstraintLayout albumContainerView, @NonNull AlbumImageView albumCover,
        @NonNull GalvoToImageButton moreOptionsButton,
        @NonNull MusicianTextView musicianAlbumTextView,
        @NonNull SocialActionsView socialActionsView, @NonNull AlbumTitleView titleTextView) {
        this.rootView = rootView;
        this.addTagTextView = addTagTextView;
        this.albumContainerView = albumContainerView;
        this.albumCover = albumCover;
        this.moreOptionsButton = moreOptionsButton;
        this.musicianAlbumTextView = musicianAlbumTextView;
        this.socialActionsView = socialActionsView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates view_album_item and binds it; when attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static ViewAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of inflate so that the row root, not the parent, is what gets
        // bound; parent only supplies layout params.
        View root = inflater.inflate(R.layout.view_album_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the required IDs in the order below, so when several are absent, the error names the
     * earliest one in this sequence.
     */
    @NonNull
    public static ViewAlbumItemBinding bind(@NonNull View rootView) {
        int id;
        // Any break from this block skips the return and reaches the error path with id still set
        // to the failing lookup.
        missingId: {
            id = R.id.addTagTextView;
            GalvoToTextView addTagTextView = ViewBindings.findChildViewById(rootView, id);
            if (addTagTextView == null) {
                break missingId;
            }

            // The root is cast rather than looked up; a non-ConstraintLayout root throws
            // ClassCastException before the cover lookup runs.
            ConstraintLayout albumContainerView = (ConstraintLayout) rootView;

            id = R.id.albumCover;
            // A view carrying this ID but of another class fails with ClassCastException on
            // assignment, not through the null check.
            AlbumImageView albumCover = ViewBindings.findChildViewById(rootView, id);
            if (albumCover == null) {
                break missingId;
            }

            id = R.id.moreOptionsButton;
            GalvoToImageButton moreOptionsButton = ViewBindings.findChildViewById(rootView, id);
            if (moreOptionsButton == null) {
                break missingId;
            }

            id = R.id.musicianAlbumTextView;
            MusicianTextView musicianAlbumTextView = ViewBindings.findChildViewById(rootView, id);
            if (musicianAlbumTextView == null) {
                break missingId;
            }

            id = R.id.socialActionsView;
            SocialActionsView socialActionsView = ViewBindings.findChildViewById(rootView, id);
            if (socialActionsView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            AlbumTitleView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as albumContainerView.
            return new ViewAlbumItemBinding((ConstraintLayout) rootView, addTagTextView,
                albumContainerView, albumCover, moreOptionsButton, musicianAlbumTextView,
                socialActionsView, titleTextView);
        }
        // For example, a layout without moreOptionsButton leaves id at R.id.moreOptionsButton, so
        // the message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
