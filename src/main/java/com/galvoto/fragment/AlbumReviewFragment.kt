/*
 * Maps one album object in a GraphQL response to and from a Kotlin data class. The companion
 * invoke reads each field through a ResponseReader in RESPONSE_FIELDS index order and hands the
 * artwork, activities and metadata objects to their nested classes. marshaller writes the same
 * fields back through a ResponseWriter using the same indices. Each nested class reads its own
 * __typename and then passes that same reader to its Fragments class, which reads the spread
 * fragment from the same object level. The field order in FRAGMENT_DEFINITION, RESPONSE_FIELDS,
 * invoke and marshaller must stay aligned.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.galvoto.type.CustomType
import com.galvoto.type.Status
import com.galvoto.type.Visibility
import java.util.Date

/**
 * Every property except __typename is nullable, matching the optional flag set to true on its
 * ResponseField. __typename defaults to Album, but invoke always passes the value it read.
 */
data class AlbumReviewFragment(
  val __typename: String = "Album",
  val id: String?,
  val v2Id: Long?,
  val title: String?,
  val artwork: Artwork?,
  val activities: Activities?,
  val shareUrl: String?,
  val visibility: Visibility?,
  val featured: Boolean?,
  val metadata: Metadata?,
  val created: Date?,
  val releaseDate: Date?,
  val status: Status?
) : GraphqlFragment {
  /**
   * Writes this object to ResponseWriter using specified ResponseFieldMapper.
   *
   * @return [ResponseFieldMarshaller] to be used to write object to response writer
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@AlbumReviewFragment.__typename)
    // Indices mirror those in invoke. For example, index 2 is v2Id, declared as a LONG custom
    // type, so it goes through writeCustom with a CustomTypeField cast instead of writeString.
    writer.writeString(RESPONSE_FIELDS[1], this@AlbumReviewFragment.id)
    writer.writeCustom(RESPONSE_FIELDS[2] as CustomTypeField, this@AlbumReviewFragment.v2Id)
    writer.writeString(RESPONSE_FIELDS[3], this@AlbumReviewFragment.title)
    // The safe call gives a null marshaller when artwork is absent. Otherwise the nested object
    // writes its own __typename and its fragment.
    writer.writeObject(RESPONSE_FIELDS[4], this@AlbumReviewFragment.artwork?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[5], this@AlbumReviewFragment.activities?.marshaller())
    writer.writeString(RESPONSE_FIELDS[6], this@AlbumReviewFragment.shareUrl)
    // Enums are written as their rawValue string, the counterpart of the safeValueOf conversion in
    // invoke.
    writer.writeString(RESPONSE_FIELDS[7], this@AlbumReviewFragment.visibility?.rawValue)
    writer.writeBoolean(RESPONSE_FIELDS[8], this@AlbumReviewFragment.featured)
    writer.writeObject(RESPONSE_FIELDS[9], this@AlbumReviewFragment.metadata?.marshaller())
    // Indices 10 and 11 are declared with the DATE custom type, so both dates take the writeCustom
    // path.
    writer.writeCustom(RESPONSE_FIELDS[10] as CustomTypeField, this@AlbumReviewFragment.created)
    writer.writeCustom(RESPONSE_FIELDS[11] as CustomTypeField, this@AlbumReviewFragment.releaseDate)
    writer.writeString(RESPONSE_FIELDS[12], this@AlbumReviewFragment.status?.rawValue)
  }

  /**
   * Wraps the image selection: a required __typename plus the spread ArtworkFragment, both on one
   * object level.
   */
  data class Artwork(
    val __typename: String = "Image",
    val fragments: Fragments
  ) {
    /**
     * Writes this object to ResponseWriter using specified ResponseFieldMapper.
     *
     * @return [ResponseFieldMarshaller] to be used to write object to response writer
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Artwork.__typename)
      // The fragment's fields go into the same writer, not a child object, which matches how
      // Fragments.invoke reads them from the same reader.
      this@Artwork.fragments.marshaller().marshal(writer)
    }

    /**
     * The ArtworkFragment is required, so a missing fragment fails in invoke instead of leaving a
     * null here.
     */
    data class Fragments(
      val artworkFragment: ArtworkFragment
    ) {
      /**
       * Writes this object to ResponseWriter using specified ResponseFieldMapper.
       *
       * @return [ResponseFieldMarshaller] to be used to write object to response
       * writer
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.artworkFragment.marshaller())
      }

      companion object {
        /**
         * Holds a single fragment field keyed on __typename, with no type conditions.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The lambda builds ArtworkFragment from the reader it receives. readFragment's result
          // is nullable, hence the check that follows.
          val artworkFragment = reader.readFragment<ArtworkFragment>(RESPONSE_FIELDS[0]){
            ArtworkFragment.invoke(it)
          }

          // checkNotNull throws IllegalStateException when the fragment could not be read.
          checkNotNull(artworkFragment)

          return Fragments(
            artworkFragment = artworkFragment
          )
        }

        /**
         * Wraps invoke so Apollo can call it as a ResponseFieldMapper.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper<Fragments> (::invoke)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then passes the same reader, not a child reader, to
       * Fragments.invoke. The spread ArtworkFragment fields sit beside __typename in the same
       * object.
       */
      operator fun invoke(reader: ResponseReader): Artwork {
        val __typename = reader.readString(RESPONSE_FIELDS[0])

        // __typename is declared non-optional, so a null value throws IllegalStateException here.
        checkNotNull(__typename)

        val fragments = Fragments.invoke(reader)

        return Artwork(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Artwork> = ResponseFieldMapper<Artwork> (::invoke)
    }
  }

  /**
   * Same shape as Artwork: a required __typename plus the spread ActivitiesFragment, read and
   * written on one object level.
   */
  data class Activities(
    val __typename: String = "Activities",
    val fragments: Fragments
  ) {
    /**
     * Writes this object to ResponseWriter using specified ResponseFieldMapper.
     *
     * @return [ResponseFieldMarshaller] to be used to write object to response writer
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Activities.__typename)
      // Writes the ActivitiesFragment fields into this writer, mirroring the shared-reader read in
      // invoke.
      this@Activities.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val activitiesFragment: ActivitiesFragment
    ) {
      /**
       * Writes this object to ResponseWriter using specified ResponseFieldMapper.
       *
       * @return [ResponseFieldMarshaller] to be used to write object to response
       * writer
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.activitiesFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads ActivitiesFragment from the reader that Activities.invoke passed in, so its fields
         * are taken from the activities object itself.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val activitiesFragment = reader.readFragment<ActivitiesFragment>(RESPONSE_FIELDS[0]){
            ActivitiesFragment.invoke(it)
          }

          // A missing ActivitiesFragment throws IllegalStateException instead of producing an
          // Activities with no data.
          checkNotNull(activitiesFragment)

          return Fragments(
            activitiesFragment = activitiesFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper<Fragments> (::invoke)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Activities {
        val __typename = reader.readString(RESPONSE_FIELDS[0])

        checkNotNull(__typename)

        // Must run after reading __typename, on the same reader, just as in Artwork.
        val fragments = Fragments.invoke(reader)

        return Activities(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Activities> = ResponseFieldMapper<Activities> (::invoke)
    }
  }

  /**
   * Same shape again: a required __typename plus the spread MetadataFragment.
   */
  data class Metadata(
    val __typename: String = "Metadata",
    val fragments: Fragments
  ) {
    /**
     * Writes this object to ResponseWriter using specified ResponseFieldMapper.
     *
     * @return [ResponseFieldMarshaller] to be used to write object to response writer
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Metadata.__typename)
      this@Metadata.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val metadataFragment: MetadataFragment
    ) {
      /**
       * Writes this object to ResponseWriter using specified ResponseFieldMapper.
       *
       * @return [ResponseFieldMarshaller] to be used to write object to response
       * writer
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.metadataFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // Same non-null contract as the other Fragments classes: the read result is checked and
          // then wrapped.
          val metadataFragment = reader.readFragment<MetadataFragment>(RESPONSE_FIELDS[0]){MetadataFragment.invoke(it)}
          checkNotNull(metadataFragment)

          return Fragments(
            metadataFragment = metadataFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper<Fragments> (::invoke)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Metadata {
        val __typename = reader.readString(RESPONSE_FIELDS[0])

        checkNotNull(__typename)

        // Reuses the current reader, so MetadataFragment fields are read from the metadata object
        // itself.
        val fragments = Fragments.invoke(reader)

        return Metadata(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Metadata> = ResponseFieldMapper<Metadata> (::invoke)
    }
  }

  companion object {
    /**
     * trimMargin strips each line up to and including its leading bar, leaving the GraphQL text.
     * Its field order matches RESPONSE_FIELDS, from __typename at index 0 to status at index 12.
     */
    val FRAGMENT_DEFINITION: String = """
    |fragment AlbumReviewFragment on Album {
    |  __typename
    |  id
    |  v2Id
    |  title
    |  artwork {
    |    __typename
    |    ...ArtworkFragment
    |  }
    |  activities {
    |    __typename
    |    ...ActivitiesFragment
    |  }
    |  shareUrl
    |  visibility
    |  featured
    |  metadata {
    |    __typename
    |    ...MetadataFragment
    |  }
    |  created
    |  releaseDate
    |  status
    |}
    """.trimMargin()

    /**
     * Thirteen entries, indices 0 to 12, and only __typename is non-optional. Index 2 is a LONG
     * custom type, indices 10 and 11 are DATE custom types, and 7 and 12 are enums.
     */
    private val RESPONSE_FIELDS = arrayOf(
ResponseField.forString("__typename", "__typename", null, false, null),ResponseField.forString("id", "id", null, true, null),ResponseField.forCustomType("v2Id", "v2Id", null, true, CustomType.LONG, null),ResponseField.forString("title", "title", null, true, null),ResponseField.forObject("artwork", "artwork", null, true, null),ResponseField.forObject("activities", "activities", null, true, null),ResponseField.forString("shareUrl", "shareUrl", null, true, null),ResponseField.forEnum("visibility", "visibility", null, true, null),ResponseField.forBoolean("featured", "featured", null, true, null),ResponseField.forObject("metadata", "metadata", null, true, null),ResponseField.forCustomType("created", "created", null, true, CustomType.DATE, null),ResponseField.forCustomType("releaseDate", "releaseDate", null, true, CustomType.DATE, null),ResponseField.forEnum("status", "status", null, true, null)
    )

    /**
     * Reads fields in index order. Each object field uses a lambda whose reader parameter shadows
     * the outer one and points at the nested object.
     */
    operator fun invoke(reader: ResponseReader): AlbumReviewFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])

      // A missing __typename throws IllegalStateException; every other field may come back null.
      checkNotNull(__typename)

      val id = reader.readString(RESPONSE_FIELDS[1])
      // The result is cast to Long? so that a null value passes the cast instead of failing it.
      val v2Id = reader.readCustomType<Long>(RESPONSE_FIELDS[2] as CustomTypeField) as Long?
      val title = reader.readString(RESPONSE_FIELDS[3])
      val artwork = reader.readObject<Artwork>(RESPONSE_FIELDS[4]) { reader ->
        Artwork.invoke(reader)
      }

      val activities = reader.readObject<Activities>(RESPONSE_FIELDS[5]) { reader ->
        Activities.invoke(reader)
      }

      val shareUrl = reader.readString(RESPONSE_FIELDS[6])
      // Enums are read as plain strings here and converted to Visibility and Status only when the
      // object is built.
      val visibility = reader.readString(RESPONSE_FIELDS[7])
      val featured = reader.readBoolean(RESPONSE_FIELDS[8])
      val metadata = reader.readObject<Metadata>(RESPONSE_FIELDS[9]) { reader ->
        Metadata.invoke(reader)
      }

      // The same nullable cast as v2Id, here for the DATE custom type.
      val created = reader.readCustomType<Date>(RESPONSE_FIELDS[10] as CustomTypeField) as Date?
      val releaseDate = reader.readCustomType<Date>(RESPONSE_FIELDS[11] as CustomTypeField) as Date?
      val status = reader.readString(RESPONSE_FIELDS[12])
      // The let calls skip safeValueOf when the string is null. For example, a response without
      // status yields status = null, while a present string is converted by Status.safeValueOf.
      return AlbumReviewFragment(
      __typename = __typename,
      id = id,
      v2Id = v2Id,
      title = title,
      artwork = artwork,
      activities = activities,
      shareUrl = shareUrl,
      visibility = visibility?.let{Visibility.safeValueOf(it)},
      featured = featured,
      metadata = metadata,
      created = created,
      releaseDate = releaseDate,
      status = status?.let{Status.safeValueOf(it)}
      )}

    /**
     * Top-level entry point that hands invoke to Apollo as the mapper for a whole
     * AlbumReviewFragment.
     */
    fun Mapper(): ResponseFieldMapper<AlbumReviewFragment> = ResponseFieldMapper<AlbumReviewFragment> (::invoke)
  }
}
