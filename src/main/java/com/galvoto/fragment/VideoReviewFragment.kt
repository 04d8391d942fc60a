/*
 * Converts the Video fields chosen by a GraphQL fragment between an Apollo
 * ResponseReader/ResponseWriter and an immutable Kotlin data class. The companion's invoke reads
 * fields by position from RESPONSE_FIELDS, and marshaller writes them back using the same
 * positions. Artwork and Profile follow the same pattern one level down: each reads its own
 * __typename and then hands the same reader to a Fragments holder, which parses the nested
 * ArtworkFragment or ProfileFragment. Mapper wraps invoke so it can be passed to code that expects
 * a ResponseFieldMapper.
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
import com.galvoto.type.Visibility
import java.util.Date

/**
 * Each property is nullable exactly when its RESPONSE_FIELDS entry is marked optional. __typename
 * and youTubeId are the only non-null ones, and __typename defaults to "Video" when the object is
 * built by hand.
 */
data class VideoReviewFragment(
  val __typename: String = "Video",
  val id: String?,
  val v2Id: Long?,
  val title: String?,
  val description: String?,
  val artwork: Artwork?,
  val profile: Profile?,
  val visibility: Visibility?,
  val featured: Boolean?,
  val created: Date?,
  val releaseDate: Date?,
  val status: Status?,
  val youTubeId: String
) : GraphqlFragment {
  /**
   * Writes each property to the RESPONSE_FIELDS entry at the same index invoke reads it from. A
   * null artwork or profile passes a null marshaller, so the field is written as null.
   */
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      // The cast holds only because entry 2 was built with forCustomType. If that entry becomes a
      // different ResponseField kind, the cast throws ClassCastException here and in invoke.
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, v2Id)
      writer.writeString(RESPONSE_FIELDS[3], title)
      writer.writeString(RESPONSE_FIELDS[4], description)
      writer.writeObject(RESPONSE_FIELDS[5], artwork?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[6], profile?.marshaller())
      // Enums travel as their rawValue strings, the same strings invoke turns back into values
      // with safeValueOf.
      writer.writeString(RESPONSE_FIELDS[7], visibility?.rawValue)
      writer.writeBoolean(RESPONSE_FIELDS[8], featured)
      writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, created)
      writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, releaseDate)
      writer.writeString(RESPONSE_FIELDS[11], status?.rawValue)
      writer.writeString(RESPONSE_FIELDS[12], youTubeId)
    }
  }

  companion object {
    /**
     * GraphQL text of the fragment. The artwork and profile selections spread ArtworkFragment and
     * ProfileFragment, which the nested Fragments classes below parse.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment VideoReviewFragment on Video {\n" +
        "  __typename\n" +
        "  id\n" +
        "  v2Id\n" +
        "  title\n" +
        "  description\n" +
        "  artwork {\n" +
        "    __typename\n" +
        "    ...ArtworkFragment\n" +
        "  }\n" +
        "  profile {\n" +
        "    __typename\n" +
        "    ...ProfileFragment\n" +
        "  }\n" +
        "  visibility\n" +
        "  featured\n" +
        "  created\n" +
        "  releaseDate\n" +
        "  visibility\n" +
        "  status\n" +
        "  youTubeId\n" +
        "}"

    /**
     * The fifth argument of each entry is its optional flag. marshaller, invoke and the nested
     * classes all address entries by index, so inserting or reordering an entry means renumbering
     * every use.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, true, null),
      ResponseField.forCustomType("v2Id", "v2Id", null, true, CustomType.LONG, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forObject("artwork", "artwork", null, true, null),
      ResponseField.forObject("profile", "profile", null, true, null),
      ResponseField.forEnum("visibility", "visibility", null, true, null),
      ResponseField.forBoolean("featured", "featured", null, true, null),
      ResponseField.forCustomType("created", "created", null, true, CustomType.DATE, null),
      ResponseField.forCustomType("releaseDate", "releaseDate", null, true, CustomType.DATE, null),
      ResponseField.forEnum("status", "status", null, true, null),
      ResponseField.forString("youTubeId", "youTubeId", null, false, null)
    )

    /**
     * Reads fields in index order. The !! on __typename and youTubeId throws NullPointerException
     * when the reader yields null for either required field, so a response missing them fails here
     * instead of producing a partial object.
     */
    operator fun invoke(reader: ResponseReader): VideoReviewFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])
      val v2Id = reader.readCustomType<Long>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
      val title = reader.readString(RESPONSE_FIELDS[3])
      val description = reader.readString(RESPONSE_FIELDS[4])
      // The lambda receives a reader scoped to the nested object; its parameter shadows the outer
      // reader.
      val artwork = reader.readObject<Artwork>(RESPONSE_FIELDS[5]) { reader ->
        Artwork.invoke(reader)
      }
      val profile = reader.readObject<Profile>(RESPONSE_FIELDS[6]) { reader ->
        Profile.invoke(reader)
      }
      // A null string stays null without calling safeValueOf. Only a non-null string is converted,
      // using safeValueOf rather than valueOf.
      val visibility = reader.readString(RESPONSE_FIELDS[7])?.let { Visibility.safeValueOf(it) }
      val featured = reader.readBoolean(RESPONSE_FIELDS[8])
      val created = reader.readCustomType<Date>(RESPONSE_FIELDS[9] as
          ResponseField.CustomTypeField)
      val releaseDate = reader.readCustomType<Date>(RESPONSE_FIELDS[10] as
          ResponseField.CustomTypeField)
      val status = reader.readString(RESPONSE_FIELDS[11])?.let { Status.safeValueOf(it) }
      val youTubeId = reader.readString(RESPONSE_FIELDS[12])!!
      return VideoReviewFragment(
        __typename = __typename,
        id = id,
        v2Id = v2Id,
        title = title,
        description = description,
        artwork = artwork,
        profile = profile,
        visibility = visibility,
        featured = featured,
        created = created,
        releaseDate = releaseDate,
        status = status,
        youTubeId = youTubeId
      )
    }

    /**
     * Gives callers a ResponseFieldMapper that just delegates to invoke.
     */
    fun Mapper(): ResponseFieldMapper<VideoReviewFragment> = ResponseFieldMapper<VideoReviewFragment>
        { invoke(it) }
  }

  /**
   * Wraps the artwork selection. __typename defaults to "Image", and the spread ArtworkFragment
   * lives in fragments.
   */
  data class Artwork(
    val __typename: String = "Image",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Passes the same writer to the fragment's marshaller, so the fragment's fields are
        // written beside __typename rather than under a separate key.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val artworkFragment: ArtworkFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer: ResponseWriter ->
          writer.writeFragment(artworkFragment.marshaller())
        }
      }

      companion object {
        /**
         * A fragment entry keyed on __typename, which readFragment uses to decide whether the
         * spread fragment applies.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes Fragments.invoke throw NullPointerException if readFragment returns null,
          // so an Artwork can never hold a missing ArtworkFragment.
          val artworkFragment = reader.readFragment<ArtworkFragment>(RESPONSE_FIELDS[0]) { reader ->
            ArtworkFragment.invoke(reader)
          }!!
          return Fragments(
            artworkFragment = artworkFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper<Fragments> { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Artwork {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments receives the same reader as __typename, so the spread fragment is parsed from
        // the same artwork object, not from a child field.
        val fragments = Fragments.invoke(reader)
        return Artwork(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Artwork> = ResponseFieldMapper<Artwork> { invoke(it) }
    }
  }

  /**
   * Same structure as Artwork for the profile selection, with __typename defaulting to "Profile"
   * and the spread ProfileFragment held in fragments.
   */
  data class Profile(
    val __typename: String = "Profile",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // As in Artwork, the fragment writes into the same writer, so its fields sit at the
        // profile's level.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val profileFragment: ProfileFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer: ResponseWriter ->
          writer.writeFragment(profileFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! throws NullPointerException if readFragment returns null, so Profile always
          // carries a ProfileFragment.
          val profileFragment = reader.readFragment<ProfileFragment>(RESPONSE_FIELDS[0]) { reader ->
            ProfileFragment.invoke(reader)
          }!!
          return Fragments(
            profileFragment = profileFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper<Fragments> { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Profile {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reuses the reader that produced __typename, so ProfileFragment reads from the same
        // profile object.
        val fragments = Fragments.invoke(reader)
        return Profile(
          __typename = __typename,
          fragments = fragments
        )
      }

      /**
       * Lets Profile be used wherever a ResponseFieldMapper is expected; it delegates to invoke.
       */
      fun Mapper(): ResponseFieldMapper<Profile> = ResponseFieldMapper<Profile> { invoke(it) }
    }
  }
}
