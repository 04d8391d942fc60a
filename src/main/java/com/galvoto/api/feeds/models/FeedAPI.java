/*
 * Moshi fills these fields from a feed post and keeps stream undecoded. getStream then picks the
 * model class from type and converts stream with the shared Moshi's adapter. It does this again on
 * each call, without keeping the result.
 */
package com.galvoto.api.feeds.models;

import com.galvoto.api.APIWrapper;
import com.galvoto.api.albums.models.AlbumAPI;
import com.galvoto.api.models.PhotoAPI;
import com.galvoto.api.models.PlaylistAPI;
import com.galvoto.api.models.SoundKitAPI;
import com.galvoto.api.models.TrackAPI;
import com.galvoto.api.models.VideoAPI;
import com.squareup.moshi.Json;

/**
 * A post of the feed. type tells what stream holds: 1 a track, 2 an album, 3 a photo, 4 a
 * playlist, 5 a video, 6 a sound kit.
 */
public class FeedAPI {
    public static final int TYPE_TRACK = 1;
    public static final int TYPE_ALBUM = 2;
    public static final int TYPE_PHOTO = 3;
    public static final int TYPE_PLAYLIST = 4;
    public static final int TYPE_VIDEO = 5;
    public static final int TYPE_SOUND_KIT = 6;

    @Json(name = "id")
    private Integer feedID;
    @Json(name = "type")
    private Integer type;
    /**
     * Kept as Moshi's generic tree of maps and lists, because its shape depends on type.
     */
    @Json(name = "stream")
    private Object stream;
    @Json(name = "is_sponsored")
    private boolean sponsored;
    @Json(name = "is_repost")
    private boolean repost;
    @Json(name = "is_pinned")
    private boolean pinned;
    @Json(name = "is_hidden")
    private boolean hidden;

    public Integer getFeedID() {
        return feedID;
    }

    public Integer getType() {
        return type;
    }

    /**
     * The stream read as the model its type names; null for a type the app does not show.
     */
    public MediaAPI getStream() {
        // A missing type or stream gives null; the check also keeps the switch from unboxing a
        // null type.
        if (type == null || stream == null) return null;
        Class<? extends MediaAPI> model;
        switch (type) {
            case TYPE_TRACK: model = TrackAPI.class; break;
            case TYPE_ALBUM: model = AlbumAPI.class; break;
            case TYPE_PHOTO: model = PhotoAPI.class; break;
            case TYPE_PLAYLIST: model = PlaylistAPI.class; break;
            case TYPE_VIDEO: model = VideoAPI.class; break;
            case TYPE_SOUND_KIT: model = SoundKitAPI.class; break;
            // Any other type, such as 7, is one the app does not show, so it gives null.
            default: return null;
        }
        // For type 2 the same tree is read as AlbumAPI; a stream that does not fit the chosen
        // model makes Moshi throw.
        return APIWrapper.Companion.getAPI().getMoshi().adapter(model).fromJsonValue(stream);
    }

    public boolean isSponsored() {
        return sponsored;
    }

    public boolean isRepost() {
        return repost;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isHidden() {
        return hidden;
    }
}
