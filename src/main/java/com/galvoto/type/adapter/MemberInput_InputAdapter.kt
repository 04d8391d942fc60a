/*
 * Serializes a MemberInput into JSON fields of an outgoing GraphQL request, and throws if asked to
 * read one. toJson walks eleven optional fields in a fixed order and skips Absent ones. artist,
 * artwork, config, details, profile and recipient are delegated to their own input adapters
 * wrapped in obj(), so each becomes a nested JSON object. created depends on a custom scalar
 * adapter looked up at runtime.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.Date
import com.galvoto.type.MemberInput

object MemberInput_InputAdapter : Adapter<MemberInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MemberInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MemberInput,
  ) {
    // Example: a member with only id Present("m1") and title Present(null) writes
    // "id":"m1","title":null and nothing else. The caller owns the surrounding braces.
    with(writer) {
      if (value.artist is Optional.Present) {
        	val `$artist_present` = value.artist
        	name("artist")
        	ArtistInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, `$artist_present`)
      }
      if (value.artwork is Optional.Present) {
        	val `$artwork_present` = value.artwork
        	name("artwork")
        	// Each nested adapter call opens its own object via obj(). A nested input whose fields
        	// are all Absent therefore still writes the key with an empty object.
        	ImageInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, `$artwork_present`)
      }
      if (value.config is Optional.Present) {
        	val `$config_present` = value.config
        	name("config")
        	ConfigInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, `$config_present`)
      }
      if (value.created is Optional.Present) {
        	val `$created_present` = value.created
        	name("created")
        	// The Date scalar's adapter is fetched from customScalarAdapters on each call, and
        	// only when created is Present. A missing registration for Date.type therefore
        	// surfaces only for members that set created.
        	customScalarAdapters.responseAdapterFor<java.util.Date>(Date.type).nullable().present().toJson(writer, customScalarAdapters, `$created_present`)
      }
      if (value.details is Optional.Present) {
        	val `$details_present` = value.details
        	name("details")
        	DetailsInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, `$details_present`)
      }
      if (value.id is Optional.Present) {
        	val `$id_present` = value.id
        	name("id")
        	NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$id_present`)
      }
      if (value.niceName is Optional.Present) {
        	val `$niceName_present` = value.niceName
        	name("niceName")
        	NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$niceName_present`)
      }
      if (value.profile is Optional.Present) {
        	val `$profile_present` = value.profile
        	name("profile")
        	ProfileInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, `$profile_present`)
      }
      if (value.recipient is Optional.Present) {
        	val `$recipient_present` = value.recipient
        	name("recipient")
        	RecipientInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, `$recipient_present`)
      }
      if (value.title is Optional.Present) {
        	val `$title_present` = value.title
        	name("title")
        	NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$title_present`)
      }
      if (value.v2Id is Optional.Present) {
        	val `$v2Id_present` = value.v2Id
        	name("v2Id")
        	// v2Id is a Long, and nullable() lets Present(null) write null.
        	LongAdapter.nullable().present().toJson(writer, customScalarAdapters, `$v2Id_present`)
      }
    }
  }
}
