/*
 * Converts a GraphQL Contract fragment between Apollo's response reader and writer and an
 * immutable Kotlin data class. The companion's invoke reads each field through the RESPONSE_FIELDS
 * entry at a fixed index, converting custom scalars, enum strings and the nested attachment, and
 * marshaller writes the values back through the same indices. Attachment reads its __typename and
 * then hands the same response object to Fragments, which parses it as a
 * ContractAttachmentFragment. Reading and writing share the array indices, so reordering
 * RESPONSE_FIELDS means updating both invoke and marshaller.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.galvoto.type.ContractCategory
import com.galvoto.type.ContractDeliverable
import com.galvoto.type.CustomType
import java.util.Date

/**
 * Every property except __typename is nullable, matching the optional flag (true) on every
 * RESPONSE_FIELDS entry except index 0.
 */
data class ContractFormFragment(
  val __typename: String = "Contract",
  val id: String?,
  val v2Id: Long?,
  val created: Date?,
  val title: String?,
  val agreement: String?,
  val defaultPrice: Double?,
  val description: String?,
  val enabled: Boolean?,
  val isFeatured: Boolean?,
  val deliverables: List<ContractDeliverable?>?,
  val price: Double?,
  val category: ContractCategory?,
  val attachment: Attachment?,
  val offerOnly: Boolean?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], id)
    // The casts hold only because entries 2 and 3 are built with forCustomType, which writeCustom
    // and readCustomType require.
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, v2Id)
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, created)
    writer.writeString(RESPONSE_FIELDS[4], title)
    writer.writeString(RESPONSE_FIELDS[5], agreement)
    writer.writeDouble(RESPONSE_FIELDS[6], defaultPrice)
    writer.writeString(RESPONSE_FIELDS[7], description)
    writer.writeBoolean(RESPONSE_FIELDS[8], enabled)
    writer.writeBoolean(RESPONSE_FIELDS[9], isFeatured)
    // Deliverables go out as their raw enum strings; a null element is written as a null string,
    // and a null list skips the forEach entirely.
    writer.writeList(RESPONSE_FIELDS[10], deliverables) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeString(it?.rawValue) }
    }
    writer.writeDouble(RESPONSE_FIELDS[11], price)
    // The enum is written by its rawValue, or as null when no category is set.
    writer.writeString(RESPONSE_FIELDS[12], category?.rawValue)
    // A null attachment yields a null marshaller, so the object field is written as null.
    writer.writeObject(RESPONSE_FIELDS[13], attachment?.marshaller())
    writer.writeBoolean(RESPONSE_FIELDS[14], offerOnly)
  }

  data class Attachment(
    val __typename: String = "ContractAttachmentDto",
    val fragments: Fragments
  ) {
    /**
     * The fragment's fields are written into this same writer after __typename rather than into a
     * nested object, mirroring how Fragments reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val contractAttachmentFragment: ContractAttachmentFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(contractAttachmentFragment.marshaller())
      }

      companion object {
        /**
         * This forFragment entry carries no data of its own; readFragment uses it to pass the
         * current object to the ContractAttachmentFragment parser.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a null fragment result into a NullPointerException, so every Fragments
          // instance holds a parsed attachment fragment.
          val contractAttachmentFragment = reader.readFragment<ContractAttachmentFragment>(RESPONSE_FIELDS[0]) { reader ->
            ContractAttachmentFragment.invoke(reader)
          }!!
          return Fragments(contractAttachmentFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Attachment {
        // __typename is declared non-optional (false), and the !! makes a missing value throw
        // instead of building a partial Attachment.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, so the attachment's fields are parsed from one
        // response object.
        val fragments = Fragments.invoke(reader)
        return Attachment(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Attachment> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * The attachment argument binds itemId to the $id variable, so an operation that includes this
     * fragment must declare $id; the backslash keeps Kotlin from treating $id as a string
     * template.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment ContractFormFragment on Contract {\n  __typename\n  id\n  v2Id\n  created\n  title\n  agreement\n  defaultPrice\n  description\n  enabled\n  isFeatured\n  deliverables\n  price\n  category\n  attachment(itemId: \$id) {\n    __typename\n    ...ContractAttachmentFragment\n  }\n  offerOnly\n}"

    /**
     * The index order here must match both invoke and marshaller. Entry 13's argument map (kind
     * Variable, variableName id) is the runtime form of itemId: $id in FRAGMENT_DEFINITION.
     */
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, true, null),
      ResponseField.forCustomType("v2Id", "v2Id", null, true, CustomType.LONG, null),
      ResponseField.forCustomType("created", "created", null, true, CustomType.DATE, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("agreement", "agreement", null, true, null),
      ResponseField.forDouble("defaultPrice", "defaultPrice", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forBoolean("enabled", "enabled", null, true, null),
      ResponseField.forBoolean("isFeatured", "isFeatured", null, true, null),
      ResponseField.forList("deliverables", "deliverables", null, true, null),
      ResponseField.forDouble("price", "price", null, true, null),
      ResponseField.forEnum("category", "category", null, true, null),
      ResponseField.forObject("attachment", "attachment", mapOf<String, Any>(
        "itemId" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "id"
        )
      ), true, null),
      ResponseField.forBoolean("offerOnly", "offerOnly", null, true, null)
    )

    operator fun invoke(reader: ResponseReader): ContractFormFragment {
      // Only __typename is required; every other read may return null.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])
      val v2Id = reader.readCustomType<Long>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
      val created = reader.readCustomType<Date>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
      val title = reader.readString(RESPONSE_FIELDS[4])
      val agreement = reader.readString(RESPONSE_FIELDS[5])
      val defaultPrice = reader.readDouble(RESPONSE_FIELDS[6])
      val description = reader.readString(RESPONSE_FIELDS[7])
      val enabled = reader.readBoolean(RESPONSE_FIELDS[8])
      val isFeatured = reader.readBoolean(RESPONSE_FIELDS[9])
      // Each item is read as a string and converted by ContractDeliverable.safeValueOf; the
      // resulting list is nullable, like the field.
      val deliverables = reader.readList<ContractDeliverable>(RESPONSE_FIELDS[10]) { reader ->
        ContractDeliverable.safeValueOf(reader.readString())
      }
      val price = reader.readDouble(RESPONSE_FIELDS[11])
      // The ?.let skips the conversion for a null string, so safeValueOf never receives null and
      // category simply stays null.
      val category = reader.readString(RESPONSE_FIELDS[12])?.let { ContractCategory.safeValueOf(it) }
      // A present attachment object is parsed by Attachment.invoke, which in turn runs the nested
      // fragment parse.
      val attachment = reader.readObject<Attachment>(RESPONSE_FIELDS[13]) { Attachment.invoke(it) }
      val offerOnly = reader.readBoolean(RESPONSE_FIELDS[14])
      return ContractFormFragment(
        __typename = __typename,
        id = id,
        v2Id = v2Id,
        created = created,
        title = title,
        agreement = agreement,
        defaultPrice = defaultPrice,
        description = description,
        enabled = enabled,
        isFeatured = isFeatured,
        deliverables = deliverables,
        price = price,
        category = category,
        attachment = attachment,
        offerOnly = offerOnly
      )
    }

    /**
     * Mapper wraps invoke for Apollo APIs that expect a ResponseFieldMapper.
     */
    fun Mapper(): ResponseFieldMapper<ContractFormFragment> = ResponseFieldMapper { invoke(it) }
  }
}
