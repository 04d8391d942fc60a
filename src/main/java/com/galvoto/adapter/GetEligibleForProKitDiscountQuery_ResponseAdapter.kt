/*
 * Reads and writes the GetEligibleForProKitDiscountQuery response, a chain of nested objects:
 * configuration, then inventory, then soundKit, then capabilities, then the
 * eligibleForProKitDiscount flag. Each adapter reads its single key and hands the nested value to
 * the adapter for the next level down. Every level above Capabilities is nullable, so a JSON null
 * anywhere stops the chain with a null field. Only the final Boolean is required. None of these
 * objects needs a rewind, so they are wrapped with obj() without buffering.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetEligibleForProKitDiscountQuery

object GetEligibleForProKitDiscountQuery_ResponseAdapter {

  object Capabilities : Adapter<GetEligibleForProKitDiscountQuery.Capabilities> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetEligibleForProKitDiscountQuery.Capabilities {
      // The single required value in this response.
      var _eligibleForProKitDiscount: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Index 0 is the only known key; any other selectName result ends the loop.
          0 -> _eligibleForProKitDiscount = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // If eligibleForProKitDiscount was never read, the !! throws, so a capabilities object
      // lacking it fails the whole parse.
      return GetEligibleForProKitDiscountQuery.Capabilities(
        eligibleForProKitDiscount = _eligibleForProKitDiscount!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetEligibleForProKitDiscountQuery.Capabilities
    ) {
      writer.name("eligibleForProKitDiscount")
      // Written as a plain JSON boolean. The enclosing obj() wrapper supplies the braces around
      // it.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.eligibleForProKitDiscount)
    }

    val RESPONSE_NAMES: List<String> = listOf("eligibleForProKitDiscount")
  }

  object Configuration : Adapter<GetEligibleForProKitDiscountQuery.Configuration> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetEligibleForProKitDiscountQuery.Configuration {
      // Stays null when inventory is missing or null, which leaves Configuration with no
      // inventory.
      var _inventory: GetEligibleForProKitDiscountQuery.Inventory? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unbuffered obj(): the object is streamed straight through to Inventory.fromJson,
          // because nothing at this level rewinds.
          0 -> _inventory = Inventory.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetEligibleForProKitDiscountQuery.Configuration(
        inventory = _inventory
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetEligibleForProKitDiscountQuery.Configuration
    ) {
      writer.name("inventory")
      // nullable() writes a JSON null for a null inventory. Otherwise obj() opens an object and
      // Inventory writes soundKit inside it.
      Inventory.obj().nullable().toJson(writer, customScalarAdapters, value.inventory)
    }

    val RESPONSE_NAMES: List<String> = listOf("inventory")
  }

  object Data : Adapter<GetEligibleForProKitDiscountQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetEligibleForProKitDiscountQuery.Data {
      // Top of the chain. For {"configuration":null} this stays null and Data is built with
      // configuration = null.
      var _configuration: GetEligibleForProKitDiscountQuery.Configuration? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For
          // {"configuration":{"inventory":{"soundKit":{"capabilities":{"eligibleForProKitDiscount":true}}}}},
          // this call descends through Configuration, Inventory and SoundKit to Capabilities,
          // which returns eligibleForProKitDiscount = true. Each level then wraps the result on
          // the way back up.
          0 -> _configuration = Configuration.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetEligibleForProKitDiscountQuery.Data(
        configuration = _configuration
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetEligibleForProKitDiscountQuery.Data
    ) {
      // The key is always written, so even a null configuration appears as "configuration": null.
      writer.name("configuration")
      Configuration.obj().nullable().toJson(writer, customScalarAdapters,
          value.configuration)
    }

    val RESPONSE_NAMES: List<String> = listOf("configuration")
  }

  object Inventory : Adapter<GetEligibleForProKitDiscountQuery.Inventory> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetEligibleForProKitDiscountQuery.Inventory {
      // Null when soundKit is absent or JSON null. Inventory then carries no sound kit, and no
      // discount flag is reachable below it.
      var _soundKit: GetEligibleForProKitDiscountQuery.SoundKit? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Delegates to SoundKit, which in turn delegates to Capabilities, one nesting level per
          // adapter.
          0 -> _soundKit = SoundKit.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetEligibleForProKitDiscountQuery.Inventory(
        soundKit = _soundKit
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetEligibleForProKitDiscountQuery.Inventory
    ) {
      writer.name("soundKit")
      // Writing mirrors reading: each level emits one key and lets the next adapter fill in the
      // nested object.
      SoundKit.obj().nullable().toJson(writer, customScalarAdapters, value.soundKit)
    }

    val RESPONSE_NAMES: List<String> = listOf("soundKit")
  }

  object SoundKit : Adapter<GetEligibleForProKitDiscountQuery.SoundKit> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetEligibleForProKitDiscountQuery.SoundKit {
      // A null here means the sound kit reported no capabilities object, not that the flag was
      // false.
      var _capabilities: GetEligibleForProKitDiscountQuery.Capabilities? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // JSON null maps to a null capabilities. A present object must contain the Boolean, or
          // Capabilities.fromJson throws.
          0 -> _capabilities = Capabilities.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetEligibleForProKitDiscountQuery.SoundKit(
        capabilities = _capabilities
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetEligibleForProKitDiscountQuery.SoundKit
    ) {
      writer.name("capabilities")
      Capabilities.obj().nullable().toJson(writer, customScalarAdapters, value.capabilities)
    }

    /**
     * Index 0 in this list is the key that fromJson's when branch matches.
     */
    val RESPONSE_NAMES: List<String> = listOf("capabilities")
  }
}
