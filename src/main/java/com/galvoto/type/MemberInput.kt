/*
 * Describes a member input with eleven optional fields, six of them nested input types such as
 * ImageInput, and builds its marshaller by passing this instance and its adapter to InputV2.
 */
package com.galvoto.type

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo3.api.Optional
import java.util.Date
import kotlin.Long
import com.galvoto.type.adapter.MemberInput_InputAdapter

/**
 * Every field starts Absent, so MemberInput(id = Optional.Present("x")) leaves the other ten
 * fields unset rather than sending them as null.
 */
data class MemberInput(
  val artist: Optional<ArtistInput?> = Optional.Absent,
  val artwork: Optional<ImageInput?> = Optional.Absent,
  val config: Optional<ConfigInput?> = Optional.Absent,
  val created: Optional<Date?> = Optional.Absent,
  val details: Optional<DetailsInput?> = Optional.Absent,
  val id: Optional<String?> = Optional.Absent,
  val niceName: Optional<String?> = Optional.Absent,
  val profile: Optional<ProfileInput?> = Optional.Absent,
  val recipient: Optional<RecipientInput?> = Optional.Absent,
  val title: Optional<String?> = Optional.Absent,
  val v2Id: Optional<Long?> = Optional.Absent
) {
  fun marshaller(): InputFieldMarshaller = InputV2.marshaller(this, MemberInput_InputAdapter)
}
