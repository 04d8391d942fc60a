/*
 * Maps one GraphQL asset object between a response reader and this immutable value, and back
 * through a writer. Reading starts at the companion invoke, which pulls each field by its position
 * in RESPONSE_FIELDS and hands the thumbnail object to the nested Thumbnail and Fragments readers.
 * Writing runs marshaller in the same index order, so the field array, the reader, the writer and
 * the fragment text must list fields identically. Thumbnail carries no data of its own beyond
 * __typename and delegates its content to the ArtworkFragment kept inside Fragments.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.type.CustomType
import com.galvoto.type.RmAssetStatus
import java.util.Date

/**
 * Every field except __typename is nullable, matching the true optional flag on each corresponding
 * ResponseField entry.
 */
data class ScanAssetFragment(
  val __typename: String = "RmAsset",
  val id: String?,
  val title: String?,
  val resource: String?,
  val created: Date?,
  val modified: Date?,
  val expirationDate: Date?,
  val productionDate: Date?,
  val trackedFrom: Date?,
  val autoRenew: Boolean?,
  val status: RmAssetStatus?,
  val thumbnail: Thumbnail?,
  val amountOfCopies: Long?,
  val duration: Int?
) : GraphqlFragment {
  /**
   * Writes each property back under the same ResponseField used to read it, so a round trip keeps
   * field names and order.
   */
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeString(RESPONSE_FIELDS[3], resource)
      // The cast holds only because indexes 4 to 8 and 12 were built with forCustomType; pointing
      // one at a forString entry would throw ClassCastException here and in invoke.
      writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, created)
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, modified)
      writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, expirationDate)
      writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, productionDate)
      writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, trackedFrom)
      writer.writeBoolean(RESPONSE_FIELDS[9], autoRenew)
      // The enum travels as its raw string, mirroring invoke, which reads a string and converts it
      // through safeValueOf.
      writer.writeString(RESPONSE_FIELDS[10], status?.rawValue)
      // A null thumbnail passes a null marshaller, so the object is written as null rather than
      // skipped.
      writer.writeObject(RESPONSE_FIELDS[11], thumbnail?.marshaller())
      writer.writeCustom(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField, amountOfCopies)
      writer.writeInt(RESPONSE_FIELDS[13], duration)
    }
  }

  data class Thumbnail(
    val __typename: String = "Image",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then lets the fragments marshaller write into the same writer, so the
     * artwork fields sit inside this thumbnail object.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Holds the spread fragment separately so the thumbnail object can be read once as Thumbnail
     * and again as ArtworkFragment.
     */
    data class Fragments(
      val artworkFragment: ArtworkFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(artworkFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! throws a NullPointerException if the reader returns no fragment, so a thumbnail
         * cannot exist without its artwork.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val artworkFragment = reader.readFragment<ArtworkFragment>(RESPONSE_FIELDS[0]) { reader ->
            ArtworkFragment.invoke(reader)
          }!!
          return Fragments(
            artworkFragment = artworkFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          invoke(reader)
        }
      }
    }

    companion object {
      /**
       * invoke and marshaller use only index 0 of this array.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename and the fragment from the same reader, so both come from one thumbnail
       * object.
       */
      operator fun invoke(reader: ResponseReader): Thumbnail {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return Thumbnail(
          __typename = __typename,
          fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Thumbnail> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Order is the contract: index n here is the field read and written as index n in invoke and
     * marshaller, for example index 12 is amountOfCopies as a LONG custom type.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, true, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("resource", "resource", null, true, null),
      ResponseField.forCustomType("created", "created", null, true, CustomType.DATE, null),
      ResponseField.forCustomType("modified", "modified", null, true, CustomType.DATE, null),
      ResponseField.forCustomType("expirationDate", "expirationDate", null, true, CustomType.DATE,
          null),
      ResponseField.forCustomType("productionDate", "productionDate", null, true, CustomType.DATE,
          null),
      ResponseField.forCustomType("trackedFrom", "trackedFrom", null, true, CustomType.DATE, null),
      ResponseField.forBoolean("autoRenew", "autoRenew", null, true, null),
      ResponseField.forEnum("status", "status", null, true, null),
      ResponseField.forObject("thumbnail", "thumbnail", null, true, null),
      ResponseField.forCustomType("amountOfCopies", "amountOfCopies", null, true, CustomType.LONG,
          null),
      ResponseField.forInt("duration", "duration", null, true, null)
    )

    /**
     * GraphQL text for this selection; because it spreads ArtworkFragment, any query document that
     * includes it must also include that fragment's definition.
     */
    val FRAGMENT_DEFINITION: String = "fragment ScanAssetFragment on RmAsset {\n"+
        "  __typename\n"+
        "  id\n"+
        "  title\n"+
        "  resource\n"+
        "  created\n"+
        "  modified\n"+
        "  expirationDate\n"+
        "  productionDate\n"+
        "  trackedFrom\n"+
        "  autoRenew\n"+
        "  status\n"+
        "  thumbnail {\n"+
        "    __typename\n"+
        "    ...ArtworkFragment\n"+
        "  }\n"+
        "  amountOfCopies\n"+
        "  duration\n"+
        "}"

    operator fun invoke(reader: ResponseReader): ScanAssetFragment {
      // __typename is the only field declared non-optional, and the !! throws if the response
      // lacks it.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])
      val title = reader.readString(RESPONSE_FIELDS[2])
      val resource = reader.readString(RESPONSE_FIELDS[3])
      // Custom-type reads return whatever the client's adapter for CustomType.DATE produces, so
      // the Date type here depends on how that adapter is configured.
      val created = reader.readCustomType<Date>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
      val modified = reader.readCustomType<Date>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
      val expirationDate = reader.readCustomType<Date>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)
      val productionDate = reader.readCustomType<Date>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField)
      val trackedFrom = reader.readCustomType<Date>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)
      val autoRenew = reader.readBoolean(RESPONSE_FIELDS[9])
      val status = reader.readString(RESPONSE_FIELDS[10])?.let{ RmAssetStatus.safeValueOf(it) }
      // The lambda receives a reader scoped to the thumbnail object, not the outer asset.
      val thumbnail = reader.readObject<Thumbnail>(RESPONSE_FIELDS[11]) { reader ->
        Thumbnail.invoke(reader)
      }
      val amountOfCopies = reader.readCustomType<Long>(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField)
      val duration = reader.readInt(RESPONSE_FIELDS[13])
      return ScanAssetFragment(
        __typename = __typename,
        id = id,
        title = title,
        resource = resource,
        created = created,
        modified = modified,
        expirationDate = expirationDate,
        productionDate = productionDate,
        trackedFrom = trackedFrom,
        autoRenew = autoRenew,
        status = status,
        thumbnail = thumbnail,
        amountOfCopies = amountOfCopies,
        duration = duration
      )
    }

    /**
     * Wraps invoke so the class can be passed wherever a ResponseFieldMapper is expected.
     */
    fun Mapper(): ResponseFieldMapper<ScanAssetFragment> = ResponseFieldMapper.invoke { reader ->
      invoke(reader)
    }
  }
}
