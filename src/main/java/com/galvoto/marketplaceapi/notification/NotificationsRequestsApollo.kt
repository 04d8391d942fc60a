/*
 * Each companion function sends one Apollo query or mutation through the shared client and maps
 * the response data to the value its Single emits. When a fragment result is null, the call throws
 * a ParsingException with the response text. The two boolean mutations fall back to false, and the
 * two settings calls fall back to an empty list. Callers fill a Params through Params.build, and
 * only getNotifications reads it, taking unRead, page and size from it.
 */
package com.galvoto.marketplaceapi.notification

import com.apollographql.apollo3.ApolloClient
import com.galvoto.GetNotificationsQuery
import com.galvoto.GetNotificationsSettingsByAppQuery
import com.galvoto.PostMarkAllNotificationsAsReaderMutation
import com.galvoto.PostMarkNotificationAsReaderMutation
import com.galvoto.PostRemoveNotificationMutation
import com.galvoto.PostupdateNotificationsSettingsMutation
import com.galvoto.api.SuperParams
import com.galvoto.api.extensions.mutationRx2
import com.galvoto.api.extensions.querySingleRx2
import com.galvoto.fragment.MarkAllNotificationsAsReadResultFragment
import com.galvoto.fragment.MemberNotificationSettingFragment
import com.galvoto.fragment.NotificationSettingFragment
import com.galvoto.fragment.PageNotificationFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.marketplaceapi.MarketplaceApiWrapper
import com.galvoto.type.MemberNotificationSettingInput
import io.reactivex.rxjava3.core.Single

/**
 * The notification center (Apollo 3): pages of notifications, marking them read, removing them and
 * the member's notification settings.
 */
class NotificationsRequestsApollo private constructor() {

    /**
     * This getter runs on each access, so each request uses the client MarketplaceApiWrapper.API
     * holds at call time.
     */
    private val apolloClient: ApolloClient
        get() = MarketplaceApiWrapper.API.apolloClient

    private object Holder { val INSTANCE = NotificationsRequestsApollo() }

    companion object {
        private val instance: NotificationsRequestsApollo by lazy { Holder.INSTANCE }

        /**
         * One page (params.page, params.size); params.unRead keeps only unread ones.
         */
        fun getNotifications(params: Params): Single<PageNotificationFragment> =
            instance.apolloClient.querySingleRx2(
                GetNotificationsQuery(unread = params.unRead, page = params.page, size = params.size)
            ) {
                // The chain walks me, notificationCenter, notifications and the fragment. A null
                // at any of these four steps throws the same notifications is null message, so the
                // message does not tell which step was absent.
                it.me?.notificationCenter?.notifications?.pageNotificationFragment
                    ?: throw ParsingException.decodingException(it.toString(), "notifications is null")
            }

        fun markNotificationAsReader(id: String): Single<Boolean> =
            instance.apolloClient.mutationRx2(PostMarkNotificationAsReaderMutation(notificationId = id)) {
                // A null markNotificationAsRead reads as false, so a false here can mean the
                // server refused or sent no value. removeNotification below follows the same rule.
                it.markNotificationAsRead ?: false
            }

        fun markAllNotificationsAsReader(): Single<MarkAllNotificationsAsReadResultFragment> =
            instance.apolloClient.mutationRx2(PostMarkAllNotificationsAsReaderMutation()) {
                it.markAllNotificationsAsRead?.markAllNotificationsAsReadResultFragment
                    ?: throw ParsingException.decodingException(it.toString(), "markAllNotificationsAsRead is null")
            }

        fun removeNotification(id: String): Single<Boolean> =
            instance.apolloClient.mutationRx2(PostRemoveNotificationMutation(notificationId = id)) {
                it.removeNotification ?: false
            }

        /**
         * Each entry's fragment is taken as it is. A null me or a null settings list emits an
         * empty list instead of an error.
         */
        fun getNotificationsSettingsByApp(): Single<List<NotificationSettingFragment>> =
            instance.apolloClient.querySingleRx2(GetNotificationsSettingsByAppQuery()) { data ->
                data.me?.notificationsSettingsByApp?.map { it.notificationSettingFragment } ?: listOf()
            }

        /**
         * Unlike the query above, this call drops null entries and entries with no fragment
         * through mapNotNull, so the emitted list can be shorter than the server's list. A null
         * answer emits an empty list.
         */
        fun updateNotificationSettings(settings: List<MemberNotificationSettingInput>): Single<List<MemberNotificationSettingFragment>> =
            instance.apolloClient.mutationRx2(PostupdateNotificationsSettingsMutation(memberNotificationSettingInput = settings)) { data ->
                data.updateNotificationsSettings?.mapNotNull { it?.memberNotificationSettingFragment } ?: listOf()
            }
    }

    /**
     * The init lambda runs with this instance as its receiver inside the constructor. For example,
     * Params.build { unRead = true } returns a Params whose unRead is already true.
     */
    data class Params(private val init: Params.() -> Unit) : SuperParams() {
        var unRead: Boolean = false
        var notificationId: String = ""

        /**
         * Kotlin runs property initializers and init blocks in the order they are written. The
         * lambda therefore runs after unRead and notificationId get their defaults, and it can
         * override them.
         */
        init {
            init()
        }

        companion object {
            fun build(init: Params.() -> Unit) = Params(init)
        }
    }
}
