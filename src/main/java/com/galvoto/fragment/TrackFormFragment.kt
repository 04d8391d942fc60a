/*
 * Converts one track object between an Apollo ResponseReader or ResponseWriter and an immutable
 * data class, using the fields chosen by the query text in FRAGMENT_DEFINITION. Reading starts at
 * the companion invoke, or the Mapper that wraps it. It pulls each scalar by its RESPONSE_FIELDS
 * index and hands nested objects and list items to the nested types' own invoke. Writing walks the
 * same order through marshaller. Each nested type keeps its __typename plus a Fragments holder for
 * one named fragment. The array order, the reads, the writes and the query text must stay in step.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.galvoto.type.CustomType
import com.galvoto.type.Status
import com.galvoto.type.TrackCategory
import com.galvoto.type.Visibility
import java.util.Date

/**
 * Holds the result of reading one track object, with one property per entry of the companion
 * RESPONSE_FIELDS. Every property except __typename is nullable, because every other field is
 * declared optional there, so a null in the response passes straight through. The __typename
 * default of "Track" only matters when the class is built directly, since invoke always passes the
 * value it read.
 */
data class TrackFormFragment(
    val __typename: String = "Track",
    val id: String?,
    val v2Id: Long?,
    val title: String?,
    val lyrics: String?,
    val created: Date?,
    val releaseDate: Date?,
    val visibility: Visibility?,
    val status: Status?,
    val category: TrackCategory?,
    val description: String?,
    val streamUrl: String?,
    val featured: Boolean?,
    val artwork: Artwork?,
    val profile: Profile?,
    val metadata: Metadata?,
    val bundle: Bundle?,
    val thirdPartyLoopsAndSample: List<ThirdPartyLoopsAndSample?>?,
    val collaborations: List<Collaboration?>?,
    val attachedContractsEnabled: AttachedContractsEnabled?
) : GraphqlFragment {
    /**
     * Writes every property in the same index order that invoke reads them, so each value goes
     * back under the response field it came from. Null properties are handed to the writer as null
     * rather than skipped.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeString(RESPONSE_FIELDS[1], id)
        // writeCustom takes a CustomTypeField, so this cast only holds while index 2 is built with
        // forCustomType. Building that entry with another factory would throw ClassCastException
        // here and in invoke.
        it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, v2Id)
        it.writeString(RESPONSE_FIELDS[3], title)
        it.writeString(RESPONSE_FIELDS[4], lyrics)
        // Both dates use CustomType.DATE fields, at indices 5 and 6, so they go through the same
        // conversion for that custom type.
        it.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, created)
        it.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, releaseDate)
        // Enums are written as their rawValue string. A null enum becomes a null string through
        // the safe call, so visibility = null writes null at index 7.
        it.writeString(RESPONSE_FIELDS[7], visibility?.rawValue)
        it.writeString(RESPONSE_FIELDS[8], status?.rawValue)
        it.writeString(RESPONSE_FIELDS[9], category?.rawValue)
        it.writeString(RESPONSE_FIELDS[10], description)
        it.writeString(RESPONSE_FIELDS[11], streamUrl)
        // featured is a nullable Boolean, so an unknown value is written as null, not as false.
        it.writeBoolean(RESPONSE_FIELDS[12], featured)
        // For a nested object the writer receives that object's own marshaller, or null when the
        // property is null. The nested marshaller then writes the object's __typename and its
        // fragment fields.
        it.writeObject(RESPONSE_FIELDS[13], artwork?.marshaller())
        it.writeObject(RESPONSE_FIELDS[14], profile?.marshaller())
        it.writeObject(RESPONSE_FIELDS[15], metadata?.marshaller())
        it.writeObject(RESPONSE_FIELDS[16], bundle?.marshaller())
        // The lambda receives the list and writes one object per element. A null element passes a
        // null marshaller, so a list [a, null] gives two entries and the second is null. The
        // values?. guard skips the loop when the list is null.
        it.writeList(RESPONSE_FIELDS[17], thirdPartyLoopsAndSample) { values, listItemWriter ->
            values?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
        }
        // Same element-by-element writing as the loop above, for the collaborations list at index
        // 18.
        it.writeList(RESPONSE_FIELDS[18], collaborations) { values, listItemWriter ->
            values?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
        }
        // Written last, matching its position as index 19. The size and page arguments sit on the
        // ResponseField descriptor, not on the value.
        it.writeObject(RESPONSE_FIELDS[19], attachedContractsEnabled?.marshaller())
    }

    /**
     * Wraps one artwork object: the response's __typename plus the ArtworkFragment fields, both
     * taken from the same object rather than from a child. Profile, Metadata, Bundle,
     * ThirdPartyLoopsAndSample, Collaboration and AttachedContractsEnabled below use the same
     * layout. They differ only in the default __typename and the fragment type they hold.
     */
    data class Artwork(
        val __typename: String = "Image",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first, then runs the Fragments marshaller against the same writer. The
         * fragment's fields therefore sit beside __typename in one object instead of in a nested
         * one.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(it)
        }

        /**
         * Holds the single named fragment spread inside the artwork selection. The property is
         * non-null, so a Fragments cannot be built without it.
         */
        data class Fragments(
            val artworkFragment: ArtworkFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                // writeFragment hands the writer to ArtworkFragment's own marshaller, which
                // decides which fields are written.
                it.writeFragment(artworkFragment.marshaller())
            }

            companion object {
                /**
                 * A single fragment field with null conditions. It is the field passed to
                 * readFragment in invoke.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): TrackFormFragment.Artwork.Fragments {
                    // The !! turns a null result from readFragment into a NullPointerException.
                    // That aborts reading the artwork, and with it the enclosing track.
                    val artworkFragment = reader.readFragment<ArtworkFragment>(RESPONSE_FIELDS[0]) { ArtworkFragment(it) }!!
                    return Fragments(artworkFragment = artworkFragment)
                }

                /**
                 * Wraps invoke in a ResponseFieldMapper so the fragment holder can be parsed
                 * wherever a mapper is expected.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
            }
        }

        companion object {
            /**
             * Index 0 is a non-optional __typename field (the fourth argument is false), and it is
             * the index that both invoke and marshaller use.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename first, then builds Fragments from the same reader. That reader is
             * the one readObject supplies for index 13 in TrackFormFragment.invoke.
             */
            operator fun invoke(reader: ResponseReader): TrackFormFragment.Artwork {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Artwork(__typename = __typename, fragments = fragments)
            }

            /**
             * Mapper form of invoke, for places that expect a ResponseFieldMapper for an artwork.
             */
            fun Mapper(): ResponseFieldMapper<Artwork> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * Profile wrapper with default __typename "Profile", holding a ProfileFragment and reached
     * through index 14 of the outer fields.
     */
    data class Profile(
        val __typename: String = "Profile",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(it)
        }

        data class Fragments(
            val profileFragment: ProfileFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(profileFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): TrackFormFragment.Profile.Fragments {
                    // As with the artwork, a null ProfileFragment throws at the !! instead of
                    // producing a profile without fragment data.
                    val profileFragment = reader.readFragment<ProfileFragment>(RESPONSE_FIELDS[0]) { ProfileFragment(it) }!!
                    return Fragments(profileFragment = profileFragment)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): TrackFormFragment.Profile {
                // __typename is required here too, and its absence throws before the fragment is
                // read.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Profile(__typename = __typename, fragments = fragments)
            }

            fun Mapper(): ResponseFieldMapper<Profile> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * Metadata wrapper read from index 15, whose Fragments carries a MetadataFragment.
     */
    data class Metadata(
        val __typename: String = "Metadata",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(it)
        }

        data class Fragments(
            val metadataFragment: MetadataFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(metadataFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): TrackFormFragment.Metadata.Fragments {
                    // readFragment is given a lambda that builds MetadataFragment from the reader
                    // it receives, and the !! rejects a null result.
                    val metadataFragment =
                        reader.readFragment<MetadataFragment>(RESPONSE_FIELDS[0]) { MetadataFragment(it) }!!
                    return Fragments(metadataFragment = metadataFragment)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): TrackFormFragment.Metadata {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Metadata(__typename = __typename, fragments = fragments)
            }

            fun Mapper(): ResponseFieldMapper<Metadata> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * Bundle wrapper whose default __typename is "TrackBundle". It is read from index 16 and holds
     * a TrackFormBundleFragment.
     */
    data class Bundle(
        val __typename: String = "TrackBundle",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(it)
        }

        data class Fragments(val trackFormBundleFragment: TrackFormBundleFragment) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(trackFormBundleFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): TrackFormFragment.Bundle.Fragments {
                    // The constructor lambda gets the reader that readFragment supplies. Because
                    // of the !!, a bundle without its TrackFormBundleFragment data aborts parsing.
                    val trackFormBundleFragment = reader.readFragment<TrackFormBundleFragment>(
                        RESPONSE_FIELDS[0]
                    ) { TrackFormBundleFragment(it) }!!
                    return Fragments(trackFormBundleFragment = trackFormBundleFragment)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): TrackFormFragment.Bundle {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Bundle(__typename = __typename, fragments = fragments)
            }

            fun Mapper(): ResponseFieldMapper<Bundle> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * Type of each element in the list at index 17. Unlike the single objects above, one response
     * can produce many instances, one per list entry.
     */
    data class ThirdPartyLoopsAndSample(
        val __typename: String = "ThirdPartyLoopsAndSample",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(it)
        }

        data class Fragments(
            val thirdPartyLoopAndSampleFragment: ThirdPartyLoopAndSampleFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(thirdPartyLoopAndSampleFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): TrackFormFragment.ThirdPartyLoopsAndSample.Fragments {
                    // Runs once per list element, each time on that element's own reader.
                    val thirdPartyLoopAndSampleFragment = reader.readFragment<ThirdPartyLoopAndSampleFragment>(
                        RESPONSE_FIELDS[0]
                    ) { ThirdPartyLoopAndSampleFragment(it) }!!
                    return Fragments(thirdPartyLoopAndSampleFragment = thirdPartyLoopAndSampleFragment)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Called by the list reader in TrackFormFragment.invoke for every element. One element
             * missing __typename or its fragment throws and stops reading the whole list.
             */
            operator fun invoke(reader: ResponseReader): TrackFormFragment.ThirdPartyLoopsAndSample {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return ThirdPartyLoopsAndSample(__typename = __typename, fragments = fragments)
            }

            fun Mapper(): ResponseFieldMapper<ThirdPartyLoopsAndSample> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * Element type of the collaborations list at index 18, built per element the same way as
     * ThirdPartyLoopsAndSample.
     */
    data class Collaboration(
        val __typename: String = "Collaboration",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(it)
        }

        data class Fragments(
            val collaborationFragment: CollaborationFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(collaborationFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): TrackFormFragment.Collaboration.Fragments {
                    // A null CollaborationFragment for any one element throws here and ends the
                    // read of the whole collaborations list.
                    val collaborationFragment =
                        reader.readFragment<CollaborationFragment>(RESPONSE_FIELDS[0]) { CollaborationFragment(it) }!!
                    return Fragments(collaborationFragment = collaborationFragment)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Receives one list element's reader and returns one Collaboration for it.
             */
            operator fun invoke(reader: ResponseReader): TrackFormFragment.Collaboration {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Collaboration(__typename = __typename, fragments = fragments)
            }

            fun Mapper(): ResponseFieldMapper<Collaboration> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * Wraps the object returned by the argument-bearing field at index 19. Its default __typename
     * is "Page_Contract" and its fragment is PageInventoryContractReviewFragment.
     */
    data class AttachedContractsEnabled(
        val __typename: String = "Page_Contract",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(it)
        }

        data class Fragments(
            val pageInventoryContractReviewFragment: PageInventoryContractReviewFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(pageInventoryContractReviewFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): TrackFormFragment.AttachedContractsEnabled.Fragments {
                    // The same non-null rule applies: if the reader returns null for the fragment,
                    // the whole track read fails.
                    val pageInventoryContractReviewFragment = reader.readFragment<PageInventoryContractReviewFragment>(
                        RESPONSE_FIELDS[0]
                    ) { PageInventoryContractReviewFragment(it) }!!
                    return Fragments(pageInventoryContractReviewFragment = pageInventoryContractReviewFragment)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reached only through readObject on index 19, so the reader here is positioned on the
             * object returned for size 5 and page 0.
             */
            operator fun invoke(reader: ResponseReader): TrackFormFragment.AttachedContractsEnabled {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return AttachedContractsEnabled(__typename = __typename, fragments = fragments)
            }

            fun Mapper(): ResponseFieldMapper<AttachedContractsEnabled> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    companion object {
        /**
         * Query text for the fields this class reads. Each nested selection asks for __typename
         * and then spreads one named fragment. That matches what each nested invoke expects: a
         * __typename read followed by readFragment. The literal arguments size: 5 and page: 0 are
         * repeated as the argument map of RESPONSE_FIELDS[19], with both values as strings.
         */
        val FRAGMENT_DEFINITION: String =
            "fragment TrackFormFragment on Track {\n" +
                    "  __typename\n" +
                    "  id\n" +
                    "  v2Id\n" +
                    "  title\n" +
                    "  lyrics\n" +
                    "  created\n" +
                    "  releaseDate\n" +
                    "  visibility\n" +
                    "  status\n" +
                    "  category\n" +
                    "  description\n" +
                    "  streamUrl\n" +
                    "  visibility\n" +
                    "  featured\n" +
                    "  artwork {\n" +
                    "    __typename\n" +
                    "    ...ArtworkFragment\n" +
                    "  }\n" +
                    "  profile {\n" +
                    "    __typename\n" +
                    "    ...ProfileFragment\n" +
                    "  }\n" +
                    "  metadata {\n" +
                    "    __typename\n" +
                    "    ...MetadataFragment\n" +
                    "  }\n" +
                    "  bundle {\n" +
                    "    __typename\n" +
                    "    ...TrackFormBundleFragment\n" +
                    "  }\n" +
                    "  thirdPartyLoopsAndSample {\n" +
                    "    __typename\n" +
                    "    ...ThirdPartyLoopAndSampleFragment\n" +
                    "  }\n" +
                    "  collaborations {\n" +
                    "    __typename\n" +
                    "    ...CollaborationFragment\n" +
                    "  }\n" +
                    "  attachedContractsEnabled(size: 5, page: 0) {\n" +
                    "    __typename\n" +
                    "    ...PageInventoryContractReviewFragment\n" +
                    "  }\n" +
                    "}"

        /**
         * Field descriptors in the exact order that marshaller writes and invoke reads, so an
         * entry's position is the index both use. The fourth argument marks a field optional, and
         * only __typename has false. Inserting an entry shifts every later index, so the casts at
         * indices 2, 5 and 6 and every read and write after it must move together.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("id", "id", null, true, null),
            ResponseField.forCustomType("v2Id", "v2Id", null, true, CustomType.LONG, null),
            ResponseField.forString("title", "title", null, true, null),
            ResponseField.forString("lyrics", "lyrics", null, true, null),
            ResponseField.forCustomType("created", "created", null, true, CustomType.DATE, null),
            ResponseField.forCustomType("releaseDate", "releaseDate", null, true, CustomType.DATE, null),
            ResponseField.forEnum("visibility", "visibility", null, true, null),
            ResponseField.forEnum("status", "status", null, true, null),
            ResponseField.forEnum("category", "category", null, true, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forString("streamUrl", "streamUrl", null, true, null),
            ResponseField.forBoolean("featured", "featured", null, true, null),
            ResponseField.forObject("artwork", "artwork", null, true, null),
            ResponseField.forObject("profile", "profile", null, true, null),
            ResponseField.forObject("metadata", "metadata", null, true, null),
            ResponseField.forObject("bundle", "bundle", null, true, null),
            ResponseField.forList("thirdPartyLoopsAndSample", "thirdPartyLoopsAndSample", null, true, null),
            ResponseField.forList("collaborations", "collaborations", null, true, null),
            ResponseField.forObject(
                "attachedContractsEnabled",
                "attachedContractsEnabled",
                mapOf(Pair("size", "5"), Pair("page", "0")),
                true,
                null
            )
        )

        /**
         * Builds a TrackFormFragment from a reader positioned on one track object, reading one
         * field per RESPONSE_FIELDS index in ascending order. Only __typename is forced non-null.
         * Any other field that comes back null becomes a null property.
         */
        operator fun invoke(reader: ResponseReader): TrackFormFragment {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val id = reader.readString(RESPONSE_FIELDS[1])
            // Uses the same CustomTypeField casts as the marshaller. The type parameter Long has
            // to match what the CustomType.LONG conversion produces.
            val v2Id = reader.readCustomType<Long>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
            val title = reader.readString(RESPONSE_FIELDS[3])
            val lyrics = reader.readString(RESPONSE_FIELDS[4])
            val created = reader.readCustomType<Date>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
            val releaseDate = reader.readCustomType<Date>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)
            // The enum is parsed only when the string is non-null. With null the let is skipped
            // and visibility stays null. The result for an unrecognised string is decided by
            // Visibility.safeValueOf.
            val visibility = reader.readString(RESPONSE_FIELDS[7])?.let { Visibility.Companion.safeValueOf(it) }
            val status = reader.readString(RESPONSE_FIELDS[8])?.let { Status.safeValueOf(it) }
            val category = reader.readString(RESPONSE_FIELDS[9])?.let { TrackCategory.safeValueOf(it) }
            val description = reader.readString(RESPONSE_FIELDS[10])
            val streamUrl = reader.readString(RESPONSE_FIELDS[11])
            val featured = reader.readBoolean(RESPONSE_FIELDS[12])
            // readObject gives the lambda a reader for the artwork object itself, so
            // Artwork.invoke reads __typename and the fragment from inside that object.
            val artwork = reader.readObject<Artwork>(RESPONSE_FIELDS[13]) { Artwork.Companion.invoke(it) }
            val profile = reader.readObject<Profile>(RESPONSE_FIELDS[14]) { Profile.Companion.invoke(it) }
            val metadata = reader.readObject<Metadata>(RESPONSE_FIELDS[15]) { Metadata.Companion.invoke(it) }
            val bundle = reader.readObject<Bundle>(RESPONSE_FIELDS[16]) { Bundle.Companion.invoke(it) }
            // readList calls the item lambda once per element. Each element's readObject builds
            // one ThirdPartyLoopsAndSample from that element's reader.
            val thirdPartyLoopsAndSample =
                reader.readList<ThirdPartyLoopsAndSample>(RESPONSE_FIELDS[17]) { listItemReader ->
                    listItemReader.readObject<ThirdPartyLoopsAndSample> { ThirdPartyLoopsAndSample.Companion.invoke(it) }
                }
            // Same per-element pattern for collaborations. The List<Collaboration?> result type
            // allows null elements.
            val collaborations = reader.readList<Collaboration>(RESPONSE_FIELDS[18]) { listItemReader ->
                listItemReader.readObject<Collaboration> { Collaboration.Companion.invoke(it) }
            }
            // The size and page argument values already live in RESPONSE_FIELDS[19], so this read
            // needs nothing beyond the descriptor.
            val attachedContractsEnabled =
                reader.readObject<AttachedContractsEnabled>(RESPONSE_FIELDS[19]) {
                    AttachedContractsEnabled.Companion.invoke(it)
                }
            // Arguments are passed by name, so listing metadata before profile here does not
            // change which value goes where.
            return TrackFormFragment(
                __typename = __typename, id = id, v2Id = v2Id, title = title, lyrics = lyrics,
                created = created, releaseDate = releaseDate, visibility = visibility,
                status = status, category = category, description = description,
                streamUrl = streamUrl, featured = featured, artwork = artwork,
                metadata = metadata, profile = profile, bundle = bundle,
                thirdPartyLoopsAndSample = thirdPartyLoopsAndSample,
                collaborations = collaborations,
                attachedContractsEnabled = attachedContractsEnabled
            )
        }

        /**
         * Wraps invoke so that a caller holding only a ResponseFieldMapper can parse a whole track
         * along with its nested objects and lists.
         */
        fun Mapper(): ResponseFieldMapper<TrackFormFragment> = ResponseFieldMapper.invoke { invoke(it) }
    }
}
