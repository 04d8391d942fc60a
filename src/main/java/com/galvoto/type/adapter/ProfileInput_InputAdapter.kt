/*
 * Writes a ProfileInput as the fields of a GraphQL input object for Apollo, and refuses to read
 * one back. toJson only emits names and values, so the caller must already have opened the JSON
 * object. Each field is written only when its Optional is Present: an Absent field is left out of
 * the JSON, while Present(null) goes through the nullable() wrapper and is sent as an explicit
 * null. Nested enums and objects are written by their own adapters in this package.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.galvoto.type.ProfileInput

object ProfileInput_InputAdapter : Adapter<ProfileInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileInput {
    // Any attempt to decode this type from a response fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ProfileInput,
  ) {
    // The Present check and the present() wrapper below go together: the check skips Absent, and
    // present() unwraps the value it holds.
    if (value.achievements is Optional.Present) {
      writer.name("achievements")
      // Read the chain from the inside out: present() unwraps, nullable() lets null through, and
      // list() writes a JSON array with each element passed through
      // AchievementType_ResponseAdapter.
      AchievementType_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.achievements)
    }
    if (value.avatar is Optional.Present) {
      writer.name("avatar")
      // obj() wraps the image's fields in a nested JSON object, because ImageInput_InputAdapter
      // writes only the fields.
      ImageInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.avatar)
    }
    if (value.badges is Optional.Present) {
      writer.name("badges")
      BadgeType_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.badges)
    }
    if (value.bio is Optional.Present) {
      writer.name("bio")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.bio)
    }
    if (value.displayName is Optional.Present) {
      writer.name("displayName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.displayName)
    }
    if (value.ipiNumber is Optional.Present) {
      writer.name("ipiNumber")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.ipiNumber)
    }
    if (value.location is Optional.Present) {
      writer.name("location")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.location)
    }
    if (value.memberId is Optional.Present) {
      writer.name("memberId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.memberId)
    }
    if (value.proPageDomain is Optional.Present) {
      writer.name("proPageDomain")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.proPageDomain)
    }
    if (value.proSociety is Optional.Present) {
      writer.name("proSociety")
      PerformanceSociety_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.proSociety)
    }
    if (value.socialNetworkLinkMap is Optional.Present) {
      writer.name("socialNetworkLinkMap")
      // The link map goes out untyped through NullableAnyAdapter, which writes maps, lists and
      // scalars as plain JSON.
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.socialNetworkLinkMap)
    }
    if (value.tags is Optional.Present) {
      writer.name("tags")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.tags)
    }
    if (value.username is Optional.Present) {
      writer.name("username")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.username)
    }
    if (value.v2Id is Optional.Present) {
      writer.name("v2Id")
      LongAdapter.nullable().present().toJson(writer, customScalarAdapters, value.v2Id)
    }
  }
}
