/*
 * Converts a paged list of coupons between Apollo GraphQL response data and a Kotlin data class,
 * in both directions. The companion's invoke reads each field from a ResponseReader by its index
 * in RESPONSE_FIELDS, and builds every list item through Content and its Fragments wrapper, which
 * hands the coupon fields to CouponFragment. marshaller writes the same fields back to a
 * ResponseWriter using the same indices. RESPONSE_FIELDS, the readers and the marshallers must
 * therefore stay aligned index by index, and FRAGMENT_DEFINITION holds the matching GraphQL
 * selection.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.galvoto.type.CustomType

/**
 * Only content and its items are nullable, which matches content being the only entry marked
 * nullable in RESPONSE_FIELDS; every page counter must be present.
 */
data class PageCouponFragment(
  val __typename: String = "Page_Coupon",
  val content: List<Content?>?,
  val first: Boolean,
  val last: Boolean,
  val number: Int,
  val numberOfElements: Int,
  val size: Int,
  val totalElements: Long,
  val totalPages: Int
) : GraphqlFragment {
  /**
   * Fields are written in RESPONSE_FIELDS order, so index 3 here is the same last field that
   * invoke reads at index 3.
   */
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null content list is written as null, and a null item is written as writeObject(null),
      // so item positions survive a round trip.
      writer.writeList(RESPONSE_FIELDS[1], content) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      writer.writeBoolean(RESPONSE_FIELDS[2], first)
      writer.writeBoolean(RESPONSE_FIELDS[3], last)
      writer.writeInt(RESPONSE_FIELDS[4], number)
      writer.writeInt(RESPONSE_FIELDS[5], numberOfElements)
      writer.writeInt(RESPONSE_FIELDS[6], size)
      // totalElements is a Long carried as the LONG custom scalar, so it needs writeCustom, and
      // entry 7 must be declared with forCustomType for this cast to succeed.
      writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, totalElements)
      writer.writeInt(RESPONSE_FIELDS[8], totalPages)
    }
  }

  /**
   * One coupon entry, holding its __typename plus the coupon fields read through Fragments.
   */
  data class Content(
    val __typename: String = "Coupon",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Content {
        // __typename is required here, and the !! throws NullPointerException if the item lacks
        // it.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same item reader, so the coupon fields come from the same JSON
        // object as __typename.
        val fragments = Fragments(reader)

        return Content(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Content> {
        return ResponseFieldMapper { reader ->
          Content.invoke(reader)
        }
      }
    }

    data class Fragments(
      val couponFragment: CouponFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(couponFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val couponFragment = reader.readFragment<CouponFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
            CouponFragment.invoke(fragmentReader)
          }

          // readFragment can return null, and in that case the !! throws instead of building a
          // Content without a coupon.
          return Fragments(
            couponFragment = couponFragment!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { reader ->
            Fragments.invoke(reader)
          }
        }
      }
    }
  }

  companion object {
    /**
     * Each entry's position is the index used by both invoke and marshaller, and its boolean flag
     * marks whether the field may be null.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forList("content", "content", null, true, null),
      ResponseField.forBoolean("first", "first", null, false, null),
      ResponseField.forBoolean("last", "last", null, false, null),
      ResponseField.forInt("number", "number", null, false, null),
      ResponseField.forInt("numberOfElements", "numberOfElements", null, false, null),
      ResponseField.forInt("size", "size", null, false, null),
      ResponseField.forCustomType("totalElements", "totalElements", null, false,
          CustomType.LONG, null),
      ResponseField.forInt("totalPages", "totalPages", null, false, null)
    )

    /**
     * The ...CouponFragment spread only resolves when the CouponFragment definition is sent in the
     * same GraphQL document.
     */
    val FRAGMENT_DEFINITION: String = "fragment PageCouponFragment on Page_Coupon {\n" +
        "  __typename\n" +
        "  content {\n" +
        "    __typename\n" +
        "    ...CouponFragment\n" +
        "  }\n" +
        "  first\n" +
        "  last\n" +
        "  number\n" +
        "  numberOfElements\n" +
        "  size\n" +
        "  totalElements\n" +
        "  totalPages\n" +
        "}"

    operator fun invoke(reader: ResponseReader): PageCouponFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // readList returns null when content is null, and each element is parsed as an object
      // through Content.invoke.
      val content = reader.readList<Content>(RESPONSE_FIELDS[1]) { listItemReader ->
        listItemReader.readObject<Content> { itemReader ->
          Content.invoke(itemReader)
        }
      }
      // Each page counter is required, and any missing value makes the !! throw
      // NullPointerException.
      val first = reader.readBoolean(RESPONSE_FIELDS[2])!!
      val last = reader.readBoolean(RESPONSE_FIELDS[3])!!
      val number = reader.readInt(RESPONSE_FIELDS[4])!!
      val numberOfElements = reader.readInt(RESPONSE_FIELDS[5])!!
      val size = reader.readInt(RESPONSE_FIELDS[6])!!
      // This cast mirrors the writer side: totalElements is read as the LONG custom scalar rather
      // than as a plain Int.
      val totalElements = reader.readCustomType<Long>(RESPONSE_FIELDS[7] as
          ResponseField.CustomTypeField)!!
      val totalPages = reader.readInt(RESPONSE_FIELDS[8])!!
      return PageCouponFragment(
        __typename = __typename,
        content = content,
        first = first,
        last = last,
        number = number,
        numberOfElements = numberOfElements,
        size = size,
        totalElements = totalElements,
        totalPages = totalPages
      )
    }

    /**
     * This wraps invoke in a ResponseFieldMapper for callers that take a mapper instead of calling
     * invoke directly.
     */
    fun Mapper(): ResponseFieldMapper<PageCouponFragment> {
      return ResponseFieldMapper { reader ->
        PageCouponFragment.invoke(reader)
      }
    }
  }
}
