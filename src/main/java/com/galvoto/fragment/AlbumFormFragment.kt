/*
 * Converts one Album object of a GraphQL response to and from a Kotlin value, following the
 * selection set in FRAGMENT_DEFINITION. Reading goes through the companion invoke(reader), which
 * takes each field by its position in RESPONSE_FIELDS and hands nested objects to the nested
 * classes' own invoke methods. Writing goes through marshaller(), which walks the same array in
 * the same order. Each nested wrapper reads its own __typename and then passes the rest of the
 * same JSON object to a named fragment class through its Fragments holder. The arrays are what
 * reading and writing share, so each index must mean the same field in both directions.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.type.AlbumCategory
import com.galvoto.type.CustomType
import com.galvoto.type.Status
import com.galvoto.type.Visibility
import java.util.Date

/**
 * Every property is nullable except __typename, matching the nullable flags in RESPONSE_FIELDS.
 * The default for __typename only matters when code builds an instance by hand, because invoke
 * always passes the value it read from the response.
 */
data class AlbumFormFragment(
  val __typename: String = "Album",
  val id: String?,
  val v2Id: Long?,
  val title: String?,
  val description: String?,
  val category: AlbumCategory?,
  val shareUrl: String?,
  val visibility: Visibility?,
  val featured: Boolean?,
  val created: Date?,
  val releaseDate: Date?,
  val status: Status?,
  val metadata: Metadata?,
  val artwork: Artwork?,
  val profile: Profile?,
  val activities: Activities?,
  val totalTracks: TotalTracks?,
  val collaborations: List<Collaboration?>?,
  val attachedContractsEnabled: AttachedContractsEnabled?
) : GraphqlFragment {
  /**
   * Writes indexes 0 through 18 of RESPONSE_FIELDS, each paired with the property that invoke read
   * from the same index. Null properties are handed to the writer as null rather than skipped.
   */
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      // v2Id is declared as CustomType.LONG, so it goes through writeCustom instead of a plain
      // number write. The cast is needed because writeCustom takes the CustomTypeField subtype.
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, v2Id)
      writer.writeString(RESPONSE_FIELDS[3], title)
      writer.writeString(RESPONSE_FIELDS[4], description)
      // Enums are written as their rawValue strings. That is the same form invoke reads back
      // before calling safeValueOf, so a value survives a write followed by a read.
      writer.writeString(RESPONSE_FIELDS[5], category?.rawValue)
      writer.writeString(RESPONSE_FIELDS[6], shareUrl)
      writer.writeString(RESPONSE_FIELDS[7], visibility?.rawValue)
      writer.writeBoolean(RESPONSE_FIELDS[8], featured)
      writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, created)
      writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, releaseDate)
      writer.writeString(RESPONSE_FIELDS[11], status?.rawValue)
      // Each nested object supplies its own marshaller. A null object gives a null marshaller,
      // which is how an absent metadata, artwork, profile and so on is written.
      writer.writeObject(RESPONSE_FIELDS[12], metadata?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[13], artwork?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[14], profile?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[15], activities?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[16], totalTracks?.marshaller())
      // Both the list and its items may be null. A null list skips the loop, and a null item
      // passes a null marshaller to writeObject.
      writer.writeList(RESPONSE_FIELDS[17], collaborations) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[18], attachedContractsEnabled?.marshaller())
    }
  }

  /**
   * Wraps the metadata object as its own __typename plus the MetadataFragment selection spread
   * into the same object, held in Fragments. Artwork, Profile, Activities, Collaboration and
   * AttachedContractsEnabled below follow this shape with a different fragment class.
   */
  data class Metadata(
    val __typename: String = "Metadata",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment's fields are written into the same writer after __typename, not under a
        // nested key. This matches how invoke reads them from the same reader.
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Holds the one spread fragment. It is non-nullable, so a Metadata cannot be built without a
     * MetadataFragment.
     */
    data class Fragments(
      val metadataFragment: MetadataFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(metadataFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename",
              "__typename", null)
          )

        /**
         * readFragment hands this reader's current object to MetadataFragment, so the fragment
         * parses the same object that __typename sits in. The !! turns a null result into a
         * NullPointerException instead of a Fragments with no fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val metadataFragment = reader.readFragment<MetadataFragment>(RESPONSE_FIELDS[0]) { reader ->
            MetadataFragment(reader)
          }!!

          return Fragments(
            metadataFragment = metadataFragment)
        }

        /**
         * Adapts invoke to the ResponseFieldMapper interface, for callers that take a mapper
         * instead of calling invoke directly. Every Mapper() below works the same way.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { invoke(it) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
        )

      operator fun invoke(reader: ResponseReader): Metadata {
        // __typename is flagged non-nullable (false), so a missing value throws at the !! before
        // the fragment is parsed.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments is built from the same reader after __typename is read. Reading therefore
        // follows the same order the marshaller writes: __typename first, then the fragment.
        val fragments = Fragments(reader)

        return Metadata(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Metadata> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Same shape as Metadata, for the artwork object, whose default __typename is Image. The field
   * parsing is done by ArtworkFragment.
   */
  data class Artwork(
    val __typename: String = "Image",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val artworkFragment: ArtworkFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(artworkFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename",
              "__typename", null)
          )

        operator fun invoke(reader: ResponseReader): Fragments {
          // As with Metadata, a null ArtworkFragment fails at the !! rather than producing an
          // Artwork without content.
          val artworkFragment = reader.readFragment<ArtworkFragment>(RESPONSE_FIELDS[0]) { reader ->
            ArtworkFragment(reader)
          }!!

          return Fragments(
            artworkFragment = artworkFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { invoke(it) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
        )

      operator fun invoke(reader: ResponseReader): Artwork {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return Artwork(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Artwork> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Profile wrapper with the same read and write path as Metadata, delegating to ProfileFragment.
   */
  data class Profile(
    val __typename: String = "Profile",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val profileFragment: ProfileFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(profileFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename",
              "__typename", null)
          )

        operator fun invoke(reader: ResponseReader): Fragments {
          val profileFragment = reader.readFragment<ProfileFragment>(RESPONSE_FIELDS[0]) { reader ->
            ProfileFragment(reader)
          }!!

          return Fragments(
            profileFragment = profileFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { invoke(it) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
        )

      operator fun invoke(reader: ResponseReader): Profile {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return Profile(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Profile> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Activities wrapper following the same pattern, delegating to ActivitiesFragment.
   */
  data class Activities(
    val __typename: String = "Activities",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val activitiesFragment: ActivitiesFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(activitiesFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename",
              "__typename", null)
          )

        operator fun invoke(reader: ResponseReader): Fragments {
          val activitiesFragment = reader.readFragment<ActivitiesFragment>(RESPONSE_FIELDS[0]) { reader ->
            ActivitiesFragment(reader)
          }!!

          return Fragments(
            activitiesFragment = activitiesFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { invoke(it) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
        )

      operator fun invoke(reader: ResponseReader): Activities {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return Activities(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Activities> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Unlike the other wrappers, TotalTracks holds a field of its own instead of a fragment. It is
   * filled from the aliased assets selection, of which only totalElements is kept, so it carries a
   * count and not the tracks themselves.
   */
  data class TotalTracks(
    val __typename: String = "Page_AlbumAsset",
    val totalElements: Long
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // totalElements is a CustomType.LONG, so it uses writeCustom like v2Id. Because it is
        // non-nullable here, a TotalTracks always writes a count.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, totalElements)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("totalElements", "totalElements", null, false,
            CustomType.LONG, null)
        )

      operator fun invoke(reader: ResponseReader): TotalTracks {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // This field is flagged non-nullable and read with !!. If the response has assets without
        // totalElements, the NullPointerException propagates out of the outer invoke and the whole
        // album fails to parse.
        val totalElements = reader.readCustomType<Long>(RESPONSE_FIELDS[1] as
            ResponseField.CustomTypeField)!!

        return TotalTracks(
          __typename = __typename,
          totalElements = totalElements
        )
      }

      fun Mapper(): ResponseFieldMapper<TotalTracks> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * One element of the collaborations list, using the same wrapper pattern as Metadata and
   * delegating to CollaborationFragment. The outer invoke parses each element separately through
   * the list reader.
   */
  data class Collaboration(
    val __typename: String = "Collaboration",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val collaborationFragment: CollaborationFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(collaborationFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename",
              "__typename", null)
          )

        operator fun invoke(reader: ResponseReader): Fragments {
          val collaborationFragment =
              reader.readFragment<CollaborationFragment>(RESPONSE_FIELDS[0]) { reader ->
            CollaborationFragment(reader)
          }!!

          return Fragments(
            collaborationFragment = collaborationFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { invoke(it) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
        )

      operator fun invoke(reader: ResponseReader): Collaboration {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return Collaboration(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Collaboration> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Wraps the attachedContractsEnabled page, which the query requests with size 5 and page 0. Its
   * contents come from PageInventoryContractReviewFragment, spread into the same object.
   */
  data class AttachedContractsEnabled(
    val __typename: String = "Page_Contract",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val pageInventoryContractReviewFragment: PageInventoryContractReviewFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(pageInventoryContractReviewFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename",
              "__typename", null)
          )

        /**
         * A null PageInventoryContractReviewFragment throws at the !!, so a present contracts page
         * must always parse into that fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val pageInventoryContractReviewFragment =
              reader.readFragment<PageInventoryContractReviewFragment>(RESPONSE_FIELDS[0]) { reader ->
            PageInventoryContractReviewFragment(reader)
          }!!

          return Fragments(
            pageInventoryContractReviewFragment = pageInventoryContractReviewFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { invoke(it) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
        )

      operator fun invoke(reader: ResponseReader): AttachedContractsEnabled {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return AttachedContractsEnabled(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AttachedContractsEnabled> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * The GraphQL text for this fragment. The response names in RESPONSE_FIELDS must match it,
     * including the totalTracks alias for assets and the size and page arguments, or reading will
     * look for keys that do not appear in the response.
     */
    val FRAGMENT_DEFINITION: String = """
        fragment AlbumFormFragment on Album {
          __typename
          id
          v2Id
          title
          description
          category
          shareUrl
          visibility
          featured
          created
          releaseDate
          status
          metadata {
            __typename
            ...MetadataFragment
          }
          artwork {
            __typename
            ...ArtworkFragment
          }
          profile {
            __typename
            ...ProfileFragment
          }
          activities {
            __typename
            ...ActivitiesFragment
          }
          totalTracks: assets {
            __typename
            totalElements
          }
          collaborations {
            __typename
            ...CollaborationFragment
          }
          attachedContractsEnabled(size: 5, page: 0) {
            __typename
            ...PageInventoryContractReviewFragment
          }
        }
      """.trimIndent()

    /**
     * Field descriptors in the order the constructor lists its properties. Both invoke and
     * marshaller address them by index, so adding or moving a field means shifting the indexes in
     * both. Each descriptor gives the response name, then the schema field name. For example,
     * index 16 is read under totalTracks while the schema field is assets, and index 18 carries
     * the arguments size 5 and page 0 as strings.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, true, null),
      ResponseField.forCustomType("v2Id", "v2Id", null, true, CustomType.LONG, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forEnum("category", "category", null, true, null),
      ResponseField.forString("shareUrl", "shareUrl", null, true, null),
      ResponseField.forEnum("visibility", "visibility", null, true, null),
      ResponseField.forBoolean("featured", "featured", null, true, null),
      ResponseField.forCustomType("created", "created", null, true, CustomType.DATE, null),
      ResponseField.forCustomType("releaseDate", "releaseDate", null, true, CustomType.DATE,
          null),
      ResponseField.forEnum("status", "status", null, true, null),
      ResponseField.forObject("metadata", "metadata", null, true, null),
      ResponseField.forObject("artwork", "artwork", null, true, null),
      ResponseField.forObject("profile", "profile", null, true, null),
      ResponseField.forObject("activities", "activities", null, true, null),
      ResponseField.forObject("totalTracks", "assets", null, true, null),
      ResponseField.forList("collaborations", "collaborations", null, true, null),
      ResponseField.forObject("attachedContractsEnabled", "attachedContractsEnabled",
          mapOf<String, Any>(
        "size" to "5",
        "page" to "0"
      ), true, null)
      )

    /**
     * Builds an album by reading each descriptor once, in index order, and passing the results to
     * the constructor. Only __typename is mandatory; every other top-level field may come back
     * null.
     */
    operator fun invoke(reader: ResponseReader): AlbumFormFragment {
      // A missing __typename throws NullPointerException at the !!, so a response without it
      // cannot be parsed at all.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])
      val v2Id = reader.readCustomType<Long>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
      val title = reader.readString(RESPONSE_FIELDS[3])
      val description = reader.readString(RESPONSE_FIELDS[4])
      // The raw enum string is converted only when present. safeValueOf turns it into an
      // AlbumCategory, and a null string leaves category null without calling it. visibility and
      // status below work the same way.
      val category = reader.readString(RESPONSE_FIELDS[5])?.let { AlbumCategory.safeValueOf(it)
          }
      val shareUrl = reader.readString(RESPONSE_FIELDS[6])
      val visibility = reader.readString(RESPONSE_FIELDS[7])?.let { Visibility.safeValueOf(it)
          }
      val featured = reader.readBoolean(RESPONSE_FIELDS[8])
      // created and releaseDate are CustomType.DATE, so the Date value comes from the client's
      // custom type adapter for that type, not from parsing done here.
      val created = reader.readCustomType<Date>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField)
      val releaseDate =
          reader.readCustomType<Date>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField)
      val status = reader.readString(RESPONSE_FIELDS[11])?.let { Status.safeValueOf(it) }
      // Each readObject lambda receives a reader positioned on the nested object and builds the
      // wrapper with that wrapper's own invoke. A null metadata field yields null metadata.
      val metadata = reader.readObject<Metadata>(RESPONSE_FIELDS[12]) { reader ->
        Metadata(reader)
      }

      val artwork = reader.readObject<Artwork>(RESPONSE_FIELDS[13]) { reader ->
        Artwork(reader)
      }

      val profile = reader.readObject<Profile>(RESPONSE_FIELDS[14]) { reader ->
        Profile(reader)
      }

      val activities = reader.readObject<Activities>(RESPONSE_FIELDS[15]) { reader ->
        Activities(reader)
      }

      // Read under the response name totalTracks, the alias for assets, and reduced to just the
      // element count.
      val totalTracks = reader.readObject<TotalTracks>(RESPONSE_FIELDS[16]) { reader ->
        TotalTracks(reader)
      }

      // readList calls the outer lambda once per element with an item reader, and readObject on
      // that item reader parses one Collaboration. A null list gives null collaborations.
      val collaborations = reader.readList<Collaboration>(RESPONSE_FIELDS[17]) { reader ->
        reader.readObject<Collaboration> { reader ->
          Collaboration(reader)
        }
      }

      // The page of contracts for this album, requested with the size and page arguments stored in
      // descriptor 18.
      val attachedContractsEnabled = reader.readObject<AttachedContractsEnabled>(RESPONSE_FIELDS[18])
          { reader ->
        AttachedContractsEnabled(reader)
      }

      // Named arguments bind each value to its property across all nineteen constructor
      // parameters. These are listed in the same order as RESPONSE_FIELDS.
      return AlbumFormFragment(
        __typename = __typename,
        id = id,
        v2Id = v2Id,
        title = title,
        description = description,
        category = category,
        shareUrl = shareUrl,
        visibility = visibility,
        featured = featured,
        created = created,
        releaseDate = releaseDate,
        status = status,
        metadata = metadata,
        artwork = artwork,
        profile = profile,
        activities = activities,
        totalTracks = totalTracks,
        collaborations = collaborations,
        attachedContractsEnabled = attachedContractsEnabled
      )
    }

    /**
     * Lets code that expects a ResponseFieldMapper build an AlbumFormFragment from a reader
     * positioned on an Album object, by delegating to the invoke above.
     */
    fun Mapper(): ResponseFieldMapper<AlbumFormFragment> {
      return ResponseFieldMapper { invoke(it) }
    }
  }
}
