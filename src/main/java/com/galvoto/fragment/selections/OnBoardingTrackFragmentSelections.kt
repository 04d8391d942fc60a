/*
 * Sets out, as Apollo compiled selections, the track fields read by the onboarding track fragment.
 * __root mixes flat track fields with nested objects. bundle holds two Audio entries, each read
 * with its own field set. metadata applies MetadataFragmentSelections.__root. The private lists
 * are evaluated in declaration order when the object initializes, so __hls and __stream come
 * before __bundle, and all of them come before __root.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.Audio
import com.galvoto.type.AudioType
import com.galvoto.type.Date
import com.galvoto.type.GraphQLBoolean
import com.galvoto.type.GraphQLFloat
import com.galvoto.type.GraphQLString
import com.galvoto.type.Metadata
import com.galvoto.type.TrackBundle
import com.galvoto.type.TrackCategory
import com.galvoto.type.Visibility

object OnBoardingTrackFragmentSelections {
  /**
   * For the hls audio entry only its duration is read, as the schema's Long scalar.
   */
  private val __hls: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "duration",
        type = com.galvoto.type.Long.type
    ).build()
  )

  /**
   * For the stream audio entry the audio type and path are read, but not its duration.
   */
  private val __stream: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "audioType",
        type = AudioType.type
    ).build(),
    CompiledField.Builder(
        name = "path",
        type = GraphQLString.type
    ).build()
  )

  /**
   * hls and stream share the Audio type yet get separate selection lists, so a field added to one
   * list does not appear on the other.
   */
  private val __bundle: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "hls",
        type = Audio.type
    ).selections(
        selections = __hls
    ).build(),
    CompiledField.Builder(
        name = "stream",
        type = Audio.type
    ).selections(
        selections = __stream
    ).build()
  )

  /**
   * __typename is non-null so the "Metadata" type condition can be tested before
   * MetadataFragmentSelections.__root is applied.
   */
  private val __metadata: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Metadata",
      possibleTypes = listOf("Metadata")
    ).selections(
      selections = MetadataFragmentSelections.__root
    ).build()
  )

  /**
   * Every field here is nullable. price is a GraphQL Float, releaseDate uses the schema's Date
   * scalar, and v2Id uses its Long scalar.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "bundle",
        type = TrackBundle.type
    ).selections(
        selections = __bundle
    ).build(),
    CompiledField.Builder(
        name = "v2Id",
        type = com.galvoto.type.Long.type
    ).build(),
    CompiledField.Builder(
        name = "id",
        type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
        name = "title",
        type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
        name = "price",
        type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
        name = "description",
        type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
        name = "category",
        type = TrackCategory.type
    ).build(),
    CompiledField.Builder(
        name = "featured",
        type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
        name = "releaseDate",
        type = Date.type
    ).build(),
    CompiledField.Builder(
        name = "metadata",
        type = Metadata.type
    ).selections(
        selections = __metadata
    ).build(),
    CompiledField.Builder(
        name = "streamUrl",
        type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
        name = "visibility",
        type = Visibility.type
    ).build()
  )
}
