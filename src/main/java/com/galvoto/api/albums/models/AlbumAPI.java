/*
 * Holds an album that Moshi decodes from a V2 answer. It carries the top-level id, the parts the
 * request asked for in its fields (details, stats, licenses, tracks), and the feed creator that
 * MediaAPI exposes. Parts that were not requested are absent from the JSON and stay null. Details
 * gives its text fields empty-string starting values, so a missing key reads as empty text rather
 * than null.
 */
package com.galvoto.api.albums.models;

import com.galvoto.api.auth.responses.SocialInteractionAPI;
import com.galvoto.api.feeds.models.FeedCreatorAPI;
import com.galvoto.api.feeds.models.MediaAPI;
import com.galvoto.api.models.AvatarAPI;
import com.galvoto.api.models.LicensesAPI;
import com.galvoto.api.models.MusicianAPI;
import com.galvoto.api.models.TrackAPI;
import com.galvoto.models.Stats;
import com.squareup.moshi.Json;

import java.util.List;

/**
 * An album as the V2 REST services send it.
 */
public class AlbumAPI implements MediaAPI {
    /**
     * This is a boxed Integer, so an answer without an id leaves it null rather than 0.
     */
    @Json(name = "id")
    private Integer id;
    @Json(name = "details")
    private Details details;
    @Json(name = "stats")
    private Stats stats;
    @Json(name = "licenses")
    private LicensesAPI licenses;
    /**
     * Filled only when the request includes the tracks part.
     */
    @Json(name = "tracks")
    private List<TrackAPI> tracks;
    @Json(name = "feed_creator")
    private FeedCreatorAPI feedCreator;

    public Integer getId() {
        return id;
    }

    public Details getDetails() {
        return details;
    }

    public Stats getStats() {
        return stats;
    }

    public LicensesAPI getLicenses() {
        return licenses;
    }

    public List<TrackAPI> getTracks() {
        return tracks;
    }

    @Override
    public FeedCreatorAPI getFeedCreator() {
        return feedCreator;
    }

    /**
     * The album's descriptive part, present when the request includes the details part.
     */
    public static class Details {
        @Json(name = "id")
        private int id;
        @Json(name = "title")
        private String title = "";
        @Json(name = "description")
        private String description = "";
        @Json(name = "release_timestamp")
        private long releaseTimeStamp;
        @Json(name = "share_uri")
        private String shareUri = "";
        @Json(name = "musician")
        private MusicianAPI musician;
        @Json(name = "artwork")
        private AvatarAPI artwork;
        @Json(name = "tracks_count")
        private int tracksCount;
        @Json(name = "social_interaction")
        private SocialInteractionAPI socialInteraction;
        /**
         * Reuses the track model's Availability type for the album.
         */
        @Json(name = "availability")
        private TrackAPI.Availability availability;

        public TrackAPI.Availability getAvailability() {
            return availability;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public long getReleaseTimeStamp() {
            return releaseTimeStamp;
        }

        public String getShareUri() {
            return shareUri;
        }

        public MusicianAPI getMusician() {
            return musician;
        }

        public AvatarAPI getArtwork() {
            return artwork;
        }

        public int getTracksCount() {
            return tracksCount;
        }

        public SocialInteractionAPI getSocialInteraction() {
            return socialInteraction;
        }
    }
}
