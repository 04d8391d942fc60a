/*
 * Describes a query that reads one boolean nested four objects deep: `configuration`, then
 * `inventory`, then `soundKit`, then `capabilities`. Each private list is the child selection of
 * the list declared after it, so Kotlin's top-to-bottom initialization of the object fills each
 * inner list before the outer builder reads it.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.ExposedConfiguration
import com.galvoto.type.ExposedInventoryConfiguration
import com.galvoto.type.ExposedSoundKitConfiguration
import com.galvoto.type.ExposedSoundKitConfigurationCapabilities
import com.galvoto.type.GraphQLBoolean

object GetEligibleForProKitDiscountQuerySelections {
  /**
   * The flag is non-null, but every enclosing field is nullable, so a null can appear at any outer
   * level instead of a value.
   */
  private val __capabilities: List<CompiledSelection> = listOf(
    CompiledField.Builder("eligibleForProKitDiscount",
        GraphQLBoolean.type.notNull()).build()
  )

  private val __soundKit: List<CompiledSelection> = listOf(
    CompiledField.Builder("capabilities", ExposedSoundKitConfigurationCapabilities.type)
      .selections(__capabilities).build()
  )

  private val __inventory: List<CompiledSelection> = listOf(
    CompiledField.Builder("soundKit", ExposedSoundKitConfiguration.type)
      .selections(__soundKit).build()
  )

  private val __configuration: List<CompiledSelection> = listOf(
    CompiledField.Builder("inventory", ExposedInventoryConfiguration.type)
      .selections(__inventory).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("configuration", ExposedConfiguration.type)
      .selections(__configuration).build()
  )
}
