/*
 * Lists the fields of a suggested genre in listener onboarding: id, text, an audio object and an
 * image object, each object narrowed by an inline fragment that reuses a shared selection set.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.ArtworkFragmentSelections
import com.galvoto.fragment.selections.AudioFragmentSelections
import com.galvoto.type.Audio
import com.galvoto.type.GraphQLString
import com.galvoto.type.Image

object ExposedOnBoardingSuggestedGenreFragmentSelections {
  /**
   * Audio fields come from AudioFragmentSelections once the required __typename reports Audio.
   */
  private val __audio: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Audio",
      possibleTypes = listOf("Audio")
    ).selections(AudioFragmentSelections.__root).build()
  )

  /**
   * The image is typed Image but filled from ArtworkFragmentSelections, so it carries the aliased
   * small, medium, large, extraLarge and keepAspectRatio URLs.
   */
  private val __image: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Image",
      possibleTypes = listOf("Image")
    ).selections(ArtworkFragmentSelections.__root).build()
  )

  /**
   * audio, image, text and id are all nullable, so a genre without media can still be represented.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "audio",
      type = Audio.type
    ).selections(__audio).build(),
    CompiledField.Builder(
      name = "image",
      type = Image.type
    ).selections(__image).build(),
    CompiledField.Builder(
      name = "text",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build()
  )
}
