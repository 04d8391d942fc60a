/*
 * Maps each custom GraphQL scalar in the schema to the client class its values are handled as,
 * through the Apollo ScalarType contract: typeName is the scalar's schema name and className the
 * class used for it. Input types such as DateRangeInput pass an entry to writeCustom so the
 * marshaller knows which scalar a field carries.
 */
package com.galvoto.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType constructor() :
    ScalarType {
  /**
   * Scalars whose className is kotlin.Any have no concrete client type, so their values stay
   * untyped; only DATE, ID and LONG name a specific class.
   */
  BIGDECIMAL() {
    override fun typeName(): String = "BigDecimal"
    override fun className(): String = "kotlin.Any"
  },
  DATE() {
    override fun typeName(): String = "Date"
    override fun className(): String = "java.util.Date"
  },
  ID() {
    override fun typeName(): String = "ID"
    override fun className(): String = "kotlin.String"
  },
  LOCALE() {
    override fun typeName(): String = "Locale"
    override fun className(): String = "kotlin.Any"
  },
  LONG() {
    override fun typeName(): String = "Long"
    override fun className(): String = "java.lang.Long"
  },
  MAP_ADDRESSTYPE_ADDRESSSCALAR() {
    override fun typeName(): String = "Map_AddressType_AddressScalar"
    override fun className(): String = "kotlin.Any"
  },
  MAP_INTERACTIONACTION_BOOLEANSCALAR() {
    override fun typeName(): String = "Map_InteractionAction_BooleanScalar"
    override fun className(): String = "kotlin.Any"
  },
  MAP_PLAYLISTACTIONDTO_BOOLEANSCALAR() {
    override fun typeName(): String = "Map_PlaylistActionDto_BooleanScalar"
    override fun className(): String = "kotlin.Any"
  },
  MAP_SOCIALNETWORK_STRINGSCALAR() {
    override fun typeName(): String = "Map_SocialNetwork_StringScalar"
    override fun className(): String = "kotlin.Any"
  },
  MAP_STRING_STRINGSCALAR() {
    override fun typeName(): String = "Map_String_StringScalar"
    override fun className(): String = "kotlin.Any"
  },
}
