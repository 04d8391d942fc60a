/*
 * Fetches every notification setting under the member field, aliased as me, through a GraphQL
 * query that takes no variables. The Apollo runtime builds the request from document, name and id.
 * The adapter parses the JSON reply into Data, whose Me holds a list of AllNotificationsSetting
 * entries, and each entry wraps the fields of MemberNotificationSettingFragment. rootField ties
 * the response selections to the schema's Query type for caching.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetNotificationsSettingsQuery_ResponseAdapter
import com.galvoto.fragment.MemberNotificationSettingFragment
import com.galvoto.selections.GetNotificationsSettingsQuerySelections

class GetNotificationsSettingsQuery() : Query<GetNotificationsSettingsQuery.Data> {
    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    /**
     * The query declares no variables, so nothing is written here.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<Data> = GetNotificationsSettingsQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField {
      return CompiledField.Builder(name = "data", type = com.galvoto.type.Query.type)
          .selections(GetNotificationsSettingsQuerySelections.__root)
          .build()
    }

    /**
     * The class holds no state, so any two instances are equal and share one hash, while an object
     * of any other class is never equal.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class
    override fun hashCode(): Int = this::class.hashCode()

    companion object {
        const val OPERATION_ID: String = "e6b33507d4fe7e2649bb730e2fb801af90e25b5dbe7dce4e66cea7805013d25e"

        val OPERATION_DOCUMENT: String
            get() = "query getNotificationsSettings { me: member { allNotificationsSettings { __typename ...MemberNotificationSettingFragment } } }  fragment MemberNotificationSettingFragment on MemberNotificationSetting { channel created enabled id notificationSettingsGroup v2Id }"

        const val OPERATION_NAME: String = "getNotificationsSettings"
    }

    data class AllNotificationsSetting(
        val __typename: String,
        val memberNotificationSettingFragment: MemberNotificationSettingFragment
    )

    /**
     * Both the list and each entry in it may be null, so callers must check both levels.
     */
    data class Me(
        val allNotificationsSettings: List<AllNotificationsSetting?>?
    )

    data class Data(
        val me: Me?
    ) : Query.Data
}
