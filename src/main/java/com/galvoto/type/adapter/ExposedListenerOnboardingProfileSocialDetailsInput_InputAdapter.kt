/*
 * Serializes an ExposedListenerOnboardingProfileSocialDetailsInput into JSON fields for a request,
 * and reading one throws. Each of the three keys is written only when its Optional is Present, in
 * the order avatar, bio, usernamePerSocialNetwork. avatar is nested through
 * ImageInput_InputAdapter as its own object.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.ExposedListenerOnboardingProfileSocialDetailsInput

object ExposedListenerOnboardingProfileSocialDetailsInput_InputAdapter :
    Adapter<ExposedListenerOnboardingProfileSocialDetailsInput> {
  /**
   * Always throws, so this object works only in the write direction.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExposedListenerOnboardingProfileSocialDetailsInput = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExposedListenerOnboardingProfileSocialDetailsInput,
  ) {
    with(writer) {
      if (value.avatar is Optional.Present) {
        	val `$avatar_present` = value.avatar
        	name("avatar")
        	ImageInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, `$avatar_present`)
      }
      if (value.bio is Optional.Present) {
        	val `$bio_present` = value.bio
        	name("bio")
        	NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$bio_present`)
      }
      if (value.usernamePerSocialNetwork is Optional.Present) {
        	val `$usernamePerSocialNetwork_present` = value.usernamePerSocialNetwork
        	name("usernamePerSocialNetwork")
        	// NullableAnyAdapter writes whatever value it holds, whether a map, list, string or
        	// number, so the shape of usernamePerSocialNetwork is not checked here.
        	NullableAnyAdapter.present().toJson(writer, customScalarAdapters, `$usernamePerSocialNetwork_present`)
      }
    }
  }
}
