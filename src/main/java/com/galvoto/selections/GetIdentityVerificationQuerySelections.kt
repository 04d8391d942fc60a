/*
 * Describes the identity-verification query, which reads only the status scalar of one result
 * chosen by the product variable.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.galvoto.type.IdentityVerification
import com.galvoto.type.IdentityVerificationStatus

object GetIdentityVerificationQuerySelections {
  /**
   * status is nullable, and no __typename or fragment is selected at this level.
   */
  private val __identityVerification: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = IdentityVerificationStatus.type
    ).build()
  )

  /**
   * The product argument takes its value from the operation variable of the same name when the
   * query runs.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "identityVerification",
      type = IdentityVerification.type
    ).arguments(listOf(
      CompiledArgument.Builder("product", CompiledVariable("product")).build()
    )).selections(__identityVerification).build()
  )
}
