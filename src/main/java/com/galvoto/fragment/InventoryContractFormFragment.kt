/*
 * Converts a GraphQL Contract object between an Apollo response reader or writer and a Kotlin data
 * class. The companion's invoke reads each field through the RESPONSE_FIELDS entry at a fixed
 * index, turning enum strings into ContractCategory, ContractDeliverable,
 * ContractDownloaderRequirement and SocialMedia values. The marshaller writes the same fields back
 * by the same indices as raw strings. The nested variable object goes through Variable and its
 * Fragments holder, which hand the same reader or writer on to
 * InventoryContractFormVariableFragment. FRAGMENT_DEFINITION holds the fragment text whose
 * selections these fields follow.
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
import com.galvoto.type.ContractDownloaderRequirement
import com.galvoto.type.SocialMedia

/**
 * Every property except __typename is nullable, matching the optional flag set to true on every
 * RESPONSE_FIELDS entry except index 0.
 */
data class InventoryContractFormFragment(
  public val __typename: String = "Contract",
  public val id: String?,
  public val category: ContractCategory?,
  public val title: String?,
  public val enabled: Boolean?,
  public val price: Double?,
  public val minOfferPrice: Double?,
  public val offerOnly: Boolean?,
  public val deliverables: List<ContractDeliverable?>?,
  public val description: String?,
  public val featureList: String?,
  public val downloaderRequirement: ContractDownloaderRequirement?,
  public val socialMedias: List<SocialMedia?>?,
  public val variable: Variable?
) : GraphqlFragment {
  /**
   * Each write uses the RESPONSE_FIELDS entry at the same index that invoke reads, so reordering
   * that array affects both directions; enums are written as their rawValue strings, and a null
   * enum writes null.
   */
  public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], id)
    writer.writeString(RESPONSE_FIELDS[2], category?.rawValue)
    writer.writeString(RESPONSE_FIELDS[3], title)
    writer.writeBoolean(RESPONSE_FIELDS[4], enabled)
    writer.writeDouble(RESPONSE_FIELDS[5], price)
    writer.writeDouble(RESPONSE_FIELDS[6], minOfferPrice)
    writer.writeBoolean(RESPONSE_FIELDS[7], offerOnly)
    // When the list itself is null, the lambda writes no items; a null element inside a non-null
    // list is written as a null string.
    writer.writeList(RESPONSE_FIELDS[8], deliverables) { value, listItemWriter ->
      if (value != null) {
        for (_item in value) {
          listItemWriter.writeString(_item?.rawValue)
        }
      }
    }
    writer.writeString(RESPONSE_FIELDS[9], description)
    writer.writeString(RESPONSE_FIELDS[10], featureList)
    writer.writeString(RESPONSE_FIELDS[11], downloaderRequirement?.rawValue)
    writer.writeList(RESPONSE_FIELDS[12], socialMedias) { value, listItemWriter ->
      if (value != null) {
        for (_item in value) {
          listItemWriter.writeString(_item?.rawValue)
        }
      }
    }
    // A null variable passes a null marshaller, so no nested fields are written for it.
    writer.writeObject(RESPONSE_FIELDS[13], variable?.marshaller())
  }

  /**
   * Holds the nested variable object: its own __typename plus the fields of
   * InventoryContractFormVariableFragment, which are kept in Fragments.
   */
  public data class Variable(
    public val __typename: String = "ContractVariable",
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields go to the same writer as __typename, so they sit at the variable
      // object's own level rather than under a further key.
      fragments.marshaller().marshal(writer)
    }

    public data class Fragments(
      public val inventoryContractFormVariableFragment: InventoryContractFormVariableFragment
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(inventoryContractFormVariableFragment.marshaller())
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads the spread fragment from the same reader the enclosing Variable uses; the !! turns
         * a null result from readFragment into a NullPointerException, so a Fragments instance
         * always holds a fragment.
         */
        public operator fun invoke(reader: ResponseReader): Fragments {
          val inventoryContractFormVariableFragment =
              reader.readFragment<InventoryContractFormVariableFragment>(RESPONSE_FIELDS[0]) {
            InventoryContractFormVariableFragment.invoke(it)
          }!!

          return Fragments(inventoryContractFormVariableFragment)
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): Variable {
        // __typename is declared non-optional here, and the !! throws if the reader still returns
        // null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader, so the fragment's fields are expected in the same
        // object as __typename.
        val fragments = Fragments.invoke(reader)
        return Variable(__typename, fragments)
      }

      public fun Mapper(): ResponseFieldMapper<Variable> = ResponseFieldMapper { invoke(it) }
    }
  }

  public companion object {
    /**
     * The fourth argument of each factory is the optional flag, and only __typename is required;
     * marshaller and invoke both depend on this index order.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, true, null),
      ResponseField.forEnum("category", "category", null, true, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forBoolean("enabled", "enabled", null, true, null),
      ResponseField.forDouble("price", "price", null, true, null),
      ResponseField.forDouble("minOfferPrice", "minOfferPrice", null, true, null),
      ResponseField.forBoolean("offerOnly", "offerOnly", null, true, null),
      ResponseField.forList("deliverables", "deliverables", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forString("featureList", "featureList", null, true, null),
      ResponseField.forEnum("downloaderRequirement", "downloaderRequirement", null, true, null),
      ResponseField.forList("socialMedias", "socialMedias", null, true, null),
      ResponseField.forObject("variable", "variable", null, true, null)
    )

    /**
     * trimMargin strips each line up to and including its leading "|", which leaves the fragment
     * text; the variable selection spreads InventoryContractFormVariableFragment, and
     * Variable.Fragments reads that fragment.
     */
    public val FRAGMENT_DEFINITION: String = """
    |fragment InventoryContractFormFragment on Contract {
    |  __typename
    |  id
    |  category
    |  title
    |  enabled
    |  price
    |  minOfferPrice
    |  offerOnly
    |  deliverables
    |  description
    |  featureList
    |  downloaderRequirement
    |  socialMedias
    |  variable {
    |    __typename
    |    ...InventoryContractFormVariableFragment
    |  }
    |}
    """.trimMargin()

    public operator fun invoke(reader: ResponseReader): InventoryContractFormFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])
      // A missing category stays null, and only a present string is passed to safeValueOf.
      val category = reader.readString(RESPONSE_FIELDS[2])?.let{ ContractCategory.safeValueOf(it) }
      val title = reader.readString(RESPONSE_FIELDS[3])
      val enabled = reader.readBoolean(RESPONSE_FIELDS[4])
      val price = reader.readDouble(RESPONSE_FIELDS[5])
      val minOfferPrice = reader.readDouble(RESPONSE_FIELDS[6])
      val offerOnly = reader.readBoolean(RESPONSE_FIELDS[7])
      // Each item is read as a string and passed to safeValueOf; the resulting list is nullable,
      // matching the deliverables property.
      val deliverables = reader.readList<ContractDeliverable>(RESPONSE_FIELDS[8]) {
        ContractDeliverable.safeValueOf(it.readString())
      }
      val description = reader.readString(RESPONSE_FIELDS[9])
      val featureList = reader.readString(RESPONSE_FIELDS[10])
      val downloaderRequirement = reader.readString(RESPONSE_FIELDS[11])?.let{ ContractDownloaderRequirement.safeValueOf(it) }
      val socialMedias = reader.readList<SocialMedia>(RESPONSE_FIELDS[12]) {
        SocialMedia.safeValueOf(it.readString())
      }
      // readObject gives Variable.invoke a reader for the nested object, and a null variable field
      // yields null.
      val variable = reader.readObject<Variable>(RESPONSE_FIELDS[13]) {
        Variable.invoke(it)
      }
      // Arguments follow the primary constructor's order, which is also the order of
      // RESPONSE_FIELDS.
      return InventoryContractFormFragment(__typename, id, category, title, enabled, price,
          minOfferPrice, offerOnly, deliverables, description, featureList, downloaderRequirement,
          socialMedias, variable)
    }

    /**
     * Wraps invoke as a ResponseFieldMapper for callers that take a mapper rather than a reader
     * function.
     */
    public fun Mapper(): ResponseFieldMapper<InventoryContractFormFragment> =
        ResponseFieldMapper { invoke(it) }
  }
}
