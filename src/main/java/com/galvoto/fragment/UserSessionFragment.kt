/*
 * Holds the session data this fragment selects: a session id and an Access record. Access combines
 * a date, a Device made of client strings, and a Location made of city, country and IP strings.
 * Every field is nullable. Reading and writing go through UserSessionFragmentImpl_ResponseAdapter
 * and the root selection set, exposed through the older marshaller and mapper types.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.UserSessionFragmentSelections
import com.apollographql.apollo3.api.Fragment
import java.util.Date

data class UserSessionFragment(
  val sessionId: String?,
  val access: Access?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, UserSessionFragmentImpl_ResponseAdapter.UserSessionFragment, UserSessionFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): UserSessionFragment =
        FragmentV2.read(reader, UserSessionFragmentImpl_ResponseAdapter.UserSessionFragment, UserSessionFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<UserSessionFragment> = ResponseFieldMapper { invoke(it) }
  }

  data class Device(
    val app: String?,
    val browser: String?,
    val deviceType: String?,
    val language: String?,
    val platform: String?,
    val platformVersion: String?,
    val version: String?,
  )

  data class Location(
    val city: String?,
    val country: String?,
    val countryIso: String?,
    val ip: String?,
  )

  data class Access(
    val date: Date?,
    val device: Device?,
    val location: Location?,
  )
}
