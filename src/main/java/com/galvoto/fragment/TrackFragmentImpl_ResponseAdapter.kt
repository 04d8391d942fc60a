/*
 * Converts TrackFragment values to and from the JSON of a GraphQL response, with one Adapter
 * object per nested selection and TrackFragment at the top. Reading walks the keys of each JSON
 * object and dispatches on each key's index in that adapter's RESPONSE_NAMES. It builds the Kotlin
 * class once the object yields no further key. Nested selections that are whole fragments read
 * __typename, rewind the buffered reader and hand the same object to the fragment's own adapter,
 * while Bundle, Hls and Stream are read field by field. Writing mirrors this and emits every
 * selected key, null values included.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.type.AudioType
import com.galvoto.type.TrackCategory
import com.galvoto.type.Visibility
import com.galvoto.type.adapter.AudioType_ResponseAdapter
import com.galvoto.type.adapter.TrackCategory_ResponseAdapter
import com.galvoto.type.adapter.Visibility_ResponseAdapter
import java.util.Date

/**
 * Groups the adapters for this fragment; the sibling objects serve as element adapters for the
 * nested fields that the TrackFragment adapter reads and writes.
 */
object TrackFragmentImpl_ResponseAdapter {
    /**
     * Reads an entry of activeCollaborations as its __typename plus a SimpleCollaborationFragment
     * parsed from the same JSON object.
     */
    object ActiveCollaboration : Adapter<com.galvoto.fragment.TrackFragment.ActiveCollaboration> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.galvoto.fragment.TrackFragment.ActiveCollaboration {
            // Stays null unless the object carries a __typename key, and the !! at construction
            // then throws NullPointerException, so __typename is required for this selection.
            var __typename: String? = null
            while (true) {
                // selectName returns the position of the current key in RESPONSE_NAMES, so
                // "__typename" maps to branch 0, and when it reports no further matching key the
                // else branch ends the loop; key order in the JSON does not matter, and a repeated
                // key overwrites the earlier value.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Moves the reader back to the start of this object so the fragment adapter sees all
            // of its fields, including those the loop passed over; this relies on the buffered
            // reader that obj(true) supplies where TrackFragment calls this adapter.
            reader.rewind()
            val simpleCollaborationFragment =
                SimpleCollaborationFragmentImpl_ResponseAdapter.SimpleCollaborationFragment.fromJson(
                    reader,
                    customScalarAdapters
                )
            return com.galvoto.fragment.TrackFragment.ActiveCollaboration(__typename!!, simpleCollaborationFragment)
        }

        /**
         * Writes into the object the obj wrapper has already opened: __typename first, then the
         * fragment adapter adds its own fields to that same object, so fromJson can later read
         * both parts back from one object.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.galvoto.fragment.TrackFragment.ActiveCollaboration,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            SimpleCollaborationFragmentImpl_ResponseAdapter.SimpleCollaborationFragment.toJson(
                writer,
                customScalarAdapters,
                value.simpleCollaborationFragment
            )
        }

        /**
         * Only __typename is matched by name here; the rest of the object is left to the fragment
         * adapter after the rewind.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Uses the same typename, rewind and delegate pattern as ActiveCollaboration, with
     * ActivitiesFragment reading the body; TrackFragment calls it through obj(true) so the rewind
     * has a buffer to return to.
     */
    object Activities : Adapter<com.galvoto.fragment.TrackFragment.Activities> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.galvoto.fragment.TrackFragment.Activities {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            val activitiesFragment = ActivitiesFragmentImpl_ResponseAdapter.ActivitiesFragment.fromJson(
                    reader,
                    customScalarAdapters
                )
            return com.galvoto.fragment.TrackFragment.Activities(__typename!!, activitiesFragment)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.galvoto.fragment.TrackFragment.Activities,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ActivitiesFragmentImpl_ResponseAdapter.ActivitiesFragment.toJson(
                writer,
                customScalarAdapters,
                value.activitiesFragment
            )
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Wraps ArtworkFragment with the same typename, rewind and delegate steps in both directions.
     */
    object Artwork : Adapter<com.galvoto.fragment.TrackFragment.Artwork> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.galvoto.fragment.TrackFragment.Artwork {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Without this rewind the fragment adapter would start where the loop stopped rather
            // than at the object's first field.
            reader.rewind()
            val artworkFragment =
                ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.fromJson(reader, customScalarAdapters)
            return com.galvoto.fragment.TrackFragment.Artwork(__typename!!, artworkFragment)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.galvoto.fragment.TrackFragment.Artwork,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.toJson(
                writer,
                customScalarAdapters,
                value.artworkFragment
            )
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Reads a plain nested object with two optional children, and unlike the fragment wrappers it
     * never rewinds, which is why TrackFragment wraps it with obj() and no buffering flag.
     */
    object Bundle : Adapter<com.galvoto.fragment.TrackFragment.Bundle> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.galvoto.fragment.TrackFragment.Bundle {
            // Both stay null when their key is absent, and a JSON null also yields null through
            // the nullable() wrappers, so {"stream":{"path":"a"}} gives Bundle(hls = null, stream
            // = Stream(audioType = null, path = "a")).
            var hls: com.galvoto.fragment.TrackFragment.Hls? = null
            var stream: com.galvoto.fragment.TrackFragment.Stream? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() reads the nested JSON object around Hls.fromJson, and nullable()
                    // returns null for a JSON null instead of calling it.
                    0 -> hls = Hls.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> stream = Stream.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.galvoto.fragment.TrackFragment.Bundle(hls = hls, stream = stream)
        }

        /**
         * Writes both keys every time, each as null when the value is missing, so Bundle(null,
         * null) is written as {"hls":null,"stream":null} rather than as an empty object.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.galvoto.fragment.TrackFragment.Bundle,
        ) {
            writer.name("hls")
            Hls.obj().nullable().toJson(writer, customScalarAdapters, value.hls)
            writer.name("stream")
            Stream.obj().nullable().toJson(writer, customScalarAdapters, value.stream)
        }

        val RESPONSE_NAMES: List<String> = listOf("hls", "stream")
    }

    /**
     * Holds one optional duration read through LongAdapter.nullable(), so a missing key and a JSON
     * null both leave it null.
     */
    object Hls : Adapter<com.galvoto.fragment.TrackFragment.Hls> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.galvoto.fragment.TrackFragment.Hls {
            var duration: kotlin.Long? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> duration = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.galvoto.fragment.TrackFragment.Hls(duration = duration)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.galvoto.fragment.TrackFragment.Hls,
        ) {
            writer.name("duration")
            LongAdapter.nullable().toJson(writer, customScalarAdapters, value.duration)
        }

        val RESPONSE_NAMES: List<String> = listOf("duration")
    }

    /**
     * Wraps MetadataFragment with the same typename, rewind and delegate steps as the other
     * fragment wrappers.
     */
    object Metadata : Adapter<com.galvoto.fragment.TrackFragment.Metadata> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.galvoto.fragment.TrackFragment.Metadata {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Depends on buffering like the other wrappers, and TrackFragment reads metadata
            // through obj(true) to supply it.
            reader.rewind()
            val metadataFragment = MetadataFragmentImpl_ResponseAdapter.MetadataFragment.fromJson(reader, customScalarAdapters)
            return com.galvoto.fragment.TrackFragment.Metadata(__typename!!, metadataFragment)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.galvoto.fragment.TrackFragment.Metadata,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            MetadataFragmentImpl_ResponseAdapter.MetadataFragment.toJson(
                writer,
                customScalarAdapters,
                value.metadataFragment
            )
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Wraps SimpleProfileFragment: it reads __typename first, then rewinds and parses the whole
     * object as that fragment.
     */
    object Profile : Adapter<com.galvoto.fragment.TrackFragment.Profile> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.galvoto.fragment.TrackFragment.Profile {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            val simpleProfileFragment =
                SimpleProfileFragmentImpl_ResponseAdapter.SimpleProfileFragment.fromJson(reader, customScalarAdapters)
            return com.galvoto.fragment.TrackFragment.Profile(__typename!!, simpleProfileFragment)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.galvoto.fragment.TrackFragment.Profile,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            SimpleProfileFragmentImpl_ResponseAdapter.SimpleProfileFragment.toJson(
                writer,
                customScalarAdapters,
                value.simpleProfileFragment
            )
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Reads the stream's audio type through the AudioType enum adapter and its path as an optional
     * string.
     */
    object Stream : Adapter<com.galvoto.fragment.TrackFragment.Stream> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.galvoto.fragment.TrackFragment.Stream {
            var audioType: AudioType? = null
            var path: kotlin.String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // AudioType_ResponseAdapter decodes the enum value, and nullable() passes a
                    // JSON null through as null before that adapter runs.
                    0 -> audioType = AudioType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    1 -> path = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.galvoto.fragment.TrackFragment.Stream(audioType = audioType, path = path)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.galvoto.fragment.TrackFragment.Stream,
        ) {
            // Both keys are written even when their values are null, so the reader always finds
            // audioType and path.
            writer.name("audioType")
            AudioType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.audioType)
            writer.name("path")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.path)
        }

        /**
         * Order here must match the when branches above, with 0 for audioType and 1 for path;
         * swapping the entries would make each adapter read the other key's value.
         */
        val RESPONSE_NAMES: List<String> = listOf("audioType", "path")
    }

    /**
     * Every field of the top-level adapter is optional, so an empty JSON object yields a
     * TrackFragment whose properties are all null.
     */
    object TrackFragment : Adapter<com.galvoto.fragment.TrackFragment> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.galvoto.fragment.TrackFragment {
            // Each local starts null and is set only when its key appears, so keys missing from
            // the response stay null in the result.
            var artwork: com.galvoto.fragment.TrackFragment.Artwork? = null
            var bundle: com.galvoto.fragment.TrackFragment.Bundle? = null
            var v2Id: kotlin.Long? = null
            var id: kotlin.String? = null
            var title: kotlin.String? = null
            var price: kotlin.Double? = null
            var profile: com.galvoto.fragment.TrackFragment.Profile? = null
            var description: kotlin.String? = null
            var category: TrackCategory? = null
            var featured: kotlin.Boolean? = null
            var activities: com.galvoto.fragment.TrackFragment.Activities? = null
            var releaseDate: Date? = null
            var metadata: com.galvoto.fragment.TrackFragment.Metadata? = null
            var shareUrl: kotlin.String? = null
            var streamUrl: kotlin.String? = null
            var visibility: Visibility? = null
            var activeCollaborations: List<com.galvoto.fragment.TrackFragment.ActiveCollaboration?>? = null
            // NullableAnyAdapter keeps whatever JSON value appears here as a plain Kotlin value,
            // such as a map, list or primitive, and writes it back the same way.
            var socialInteractions: Any? = null
            while (true) {
                // The key's position in RESPONSE_NAMES picks the branch: for "releaseDate"
                // selectName returns 11 and the custom scalar branch runs, so adding a field means
                // adding its name and a branch with the same index.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the artwork object so Artwork.fromJson can rewind over it,
                    // and the profile, activities and metadata branches use the same flag for the
                    // same reason.
                    0 -> artwork = Artwork.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // Bundle does not rewind, so its object is read without the buffering flag.
                    1 -> bundle = Bundle.obj().nullable().fromJson(reader, customScalarAdapters)
                    2 -> v2Id = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
                    3 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    6 -> profile = Profile.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    7 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> category = TrackCategory_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    9 -> featured = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    10 -> activities = Activities.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // The Date custom scalar has no built-in adapter. Parsing depends on whatever
                    // adapter customScalarAdapters holds for com.galvoto.type.Date.type, and the
                    // same adapter must serve toJson so the written form can be read back.
                    11 -> releaseDate = customScalarAdapters.responseAdapterFor<Date>(com.galvoto.type.Date.type).nullable().fromJson(reader, customScalarAdapters)
                    12 -> metadata = Metadata.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    13 -> shareUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    14 -> streamUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    15 -> visibility = Visibility_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    // Reads a nullable array whose elements may each be null, and each non-null
                    // element is buffered on its own for ActiveCollaboration's rewind; for
                    // example, [null, {…}] gives a two-element list whose first entry is null.
                    16 -> activeCollaborations = ActiveCollaboration.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    17 -> socialInteractions = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Named arguments tie each local to its constructor parameter, so neither the locals
            // nor RESPONSE_NAMES need to follow the constructor's order.
            return com.galvoto.fragment.TrackFragment(
                artwork = artwork,
                bundle = bundle,
                v2Id = v2Id,
                id = id,
                title = title,
                price = price,
                profile = profile,
                description = description,
                category = category,
                featured = featured,
                activities = activities,
                releaseDate = releaseDate,
                metadata = metadata,
                shareUrl = shareUrl,
                streamUrl = streamUrl,
                visibility = visibility,
                activeCollaborations = activeCollaborations,
                socialInteractions = socialInteractions
            )
        }

        /**
         * Emits all eighteen keys in RESPONSE_NAMES order and writes null for absent values;
         * fromJson matches keys by name, so this order affects only the written text.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.galvoto.fragment.TrackFragment,
        ) {
            writer.name("artwork")
            Artwork.obj(true).nullable().toJson(writer, customScalarAdapters, value.artwork)
            writer.name("bundle")
            Bundle.obj().nullable().toJson(writer, customScalarAdapters, value.bundle)
            writer.name("v2Id")
            LongAdapter.nullable().toJson(writer, customScalarAdapters, value.v2Id)
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("price")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
            writer.name("profile")
            Profile.obj(true).nullable().toJson(writer, customScalarAdapters, value.profile)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("category")
            TrackCategory_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.category)
            writer.name("featured")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.featured)
            writer.name("activities")
            Activities.obj(true).nullable().toJson(writer, customScalarAdapters, value.activities)
            writer.name("releaseDate")
            customScalarAdapters.responseAdapterFor<Date>(com.galvoto.type.Date.type).nullable().toJson(writer, customScalarAdapters, value.releaseDate)
            writer.name("metadata")
            Metadata.obj(true).nullable().toJson(writer, customScalarAdapters, value.metadata)
            writer.name("shareUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.shareUrl)
            writer.name("streamUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.streamUrl)
            writer.name("visibility")
            Visibility_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.visibility)
            writer.name("activeCollaborations")
            // The wrapper chain matches the one in fromJson, so a null list, null elements and
            // buffered elements are handled the same way in both directions.
            ActiveCollaboration.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.activeCollaborations)
            writer.name("socialInteractions")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.socialInteractions)
        }

        /**
         * A name's position in this list is its branch index in fromJson's when, and the trailing
         * comma is allowed by Kotlin and has no effect.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "artwork",
            "bundle",
            "v2Id",
            "id",
            "title",
            "price",
            "profile",
            "description",
            "category",
            "featured",
            "activities",
            "releaseDate",
            "metadata",
            "shareUrl",
            "streamUrl",
            "visibility",
            "activeCollaborations",
            "socialInteractions",
        )
    }
}
