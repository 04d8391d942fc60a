/*
 * Holds one VariableSetting fragment as an immutable value and converts it to and from an Apollo
 * response. The companion's invoke builds an instance by reading the three fields from a
 * ResponseReader, and Mapper hands that reader to invoke. The marshaller writes the same fields
 * back out. Both directions reach each field by its position in RESPONSE_FIELDS, so reading and
 * writing must follow that array's order.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.type.CustomType

/**
 *
 * Generated from:
 *
fragment InventoryContractFormVariableSettingFragment on VariableSetting {
  __typename
  numberAllowed
  unlimited
}
 */
data class InventoryContractFormVariableSettingFragment(
  val __typename: String = "VariableSetting",
  val numberAllowed: Long?,
  val unlimited: Boolean
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // numberAllowed is declared as a custom scalar of CustomType.LONG, so it takes the
      // custom-type path. The cast is needed because writeCustom only accepts a CustomTypeField.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, numberAllowed)
      writer.writeBoolean(RESPONSE_FIELDS[2], unlimited)
    }
  }
  companion object {
    val FRAGMENT_DEFINITION: String =
        "fragment InventoryContractFormVariableSettingFragment on VariableSetting {\n" +
        "  __typename\n" +
        "  numberAllowed\n" +
        "  unlimited\n" +
        "}"

    /**
     * The fourth argument marks a field as optional. Only numberAllowed is optional here, which
     * matches the one nullable property.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("numberAllowed", "numberAllowed", null, true,
          CustomType.LONG, null),
      ResponseField.forBoolean("unlimited", "unlimited", null, false, null)
    )

    /**
     * The !! on __typename and unlimited throws if the response gives null for either of those
     * non-optional fields, while a missing numberAllowed simply becomes null.
     */
    operator fun invoke(reader: ResponseReader):
        InventoryContractFormVariableSettingFragment =
        InventoryContractFormVariableSettingFragment(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readCustomType<Long>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
      reader.readBoolean(RESPONSE_FIELDS[2])!!
    )

    /**
     * A fresh mapper object is made on every call, and it only forwards to invoke.
     */
    fun Mapper(): ResponseFieldMapper<InventoryContractFormVariableSettingFragment> =
        object: ResponseFieldMapper<InventoryContractFormVariableSettingFragment> {
          override fun map(responseReader: ResponseReader):
              InventoryContractFormVariableSettingFragment = invoke(responseReader)
        }
  }
}
