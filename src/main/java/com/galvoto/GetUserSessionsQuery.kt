/*
 * Fetches the current member's list of sessions and takes no input. Since there are no variables,
 * serializeVariables writes nothing, and equals and hashCode go by the class alone. The adapter
 * from adapter() decodes the reply into Data, then Me, then a list of Session values, each holding
 * a typename and a UserSessionFragment read from the same JSON object. rootField() gives the
 * selection tree under data for Apollo's normalized cache.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetUserSessionsQuery_ResponseAdapter
import com.galvoto.fragment.UserSessionFragment
import com.galvoto.selections.GetUserSessionsQuerySelections

class GetUserSessionsQuery : Query<GetUserSessionsQuery.Data> {
  /**
   * With no fields to compare, instances are equal exactly when they are of this same class.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * No variables are declared, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = GetUserSessionsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  )
    .selections(GetUserSessionsQuerySelections.__root)
    .build()

  /**
   * me is the alias of member in the document; it is null when the server returns no member.
   */
  data class Data(
    val me: Me?,
  ) : Query.Data

  data class Session(
    val __typename: String,
    val userSessionFragment: UserSessionFragment,
  )

  /**
   * Both the list and each entry are nullable, so callers must handle a missing list as well as
   * null entries inside it.
   */
  data class Me(
    val sessions: List<Session?>?,
  )

  companion object {
    const val OPERATION_ID: String = "4c186cc793d8a8de156daea84c119dbcf35b05492f5468e996f8bc43e30893b3"

    /**
     * Each session asks for its sessionId and an access record with a date, device details and a
     * location that includes city, country, countryIso and ip.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetUserSessions { me: member { sessions { __typename ...UserSessionFragment } } }  fragment UserSessionFragment on Session { sessionId access { date device { app browser deviceType language platform platformVersion version } location { city country countryIso ip } } }"

    const val OPERATION_NAME: String = "GetUserSessions"
  }
}
