/*
 * Wraps the notification GraphQL operations as RxJava Singles: fetching a page or a single
 * notification, marking one or all as read, reading and updating settings, and removing a
 * notification. Each companion function builds its operation from a Params object or an input list
 * and passes it to ApolloSingleRx with a ResponseApolloCallbackSingleRx handler. It then
 * subscribes on the io scheduler and maps the response data down to a fragment, list or Boolean.
 * All functions go through one lazily created instance, whose client is read from APIWrapper on
 * every access. Params is configured by a receiver lambda that runs during construction.
 */
package com.galvoto.api.notifications

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.app.enums.NotificationTypeCode
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.fragment.MarkAllNotificationsAsReadResultFragment
import com.galvoto.fragment.MemberNotificationSettingFragment
import com.galvoto.fragment.NotificationFragment
import com.galvoto.fragment.NotificationSettingFragment
import com.galvoto.fragment.PageNotificationFragment
import com.galvoto.notifications.GetNotificationQuery
import com.galvoto.notifications.GetNotificationsQuery
import com.galvoto.notifications.GetNotificationsSettingsByAppQuery
import com.galvoto.notifications.PostMarkAllNotificationsAsReaderMutation
import com.galvoto.notifications.PostMarkNotificationAsReaderMutation
import com.galvoto.notifications.PostRemoveNotificationMutation
import com.galvoto.notifications.PostupdateNotificationsSettingsMutation
import com.galvoto.type.MemberNotificationSettingInput
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class NotificationsRequestsApollo private constructor() {
    companion object {

        private const val TAG = "NOTIFICATION_REQUESTS_APOLLO"

        /**
         * Delegates to Holder, so the instance is created on the first call to any function here
         * and reused afterwards.
         */
        private val instance: NotificationsRequestsApollo by lazy { Holder.INSTANCE }

        /**
         * A null unRead is sent as false, so omitting it requests all notifications rather than
         * only unread ones. The inherited pointer and limit become page and size. NETWORK_ONLY
         * makes every call go to the server instead of reusing a cached HTTP response.
         */
        fun getNotifications(params: Params): Single<PageNotificationFragment?> {
            return ApolloSingleRx
                .Builder<GetNotificationsQuery.Data>()
                .setRequest(
                    instance.apolloClient.query(
                        GetNotificationsQuery(
                            unread = params.unRead ?: false,
                            page = params.pointer,
                            size = params.limit
                        )
                    ).toBuilder().httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build()
                )
                .setResponseHandler {
                    ResponseApolloCallbackSingleRx(it)
                }.build()
                .subscribeOn(Schedulers.io())
                .map {
                    // The safe calls stop at the first missing level, so an absent me,
                    // notificationCenter or fragment makes the whole expression null.
                    it.me?.notificationCenter?.notifications?.fragments?.pageNotificationFragment
                }
        }

        /**
         * Only notificationId is used; if the caller never set it, the empty default is sent.
         */
        fun getNotification(params: Params): Single<NotificationFragment?> {
            return ApolloSingleRx
                .Builder<GetNotificationQuery.Data>()
                .setRequest(
                    instance.apolloClient.query(
                        GetNotificationQuery(
                            notificationId = params.notificationId,
                        )
                    ).toBuilder().httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build()
                )
                .setResponseHandler {
                    ResponseApolloCallbackSingleRx(it)
                }.build()
                .subscribeOn(Schedulers.io())
                .map {
                    it.me?.notificationCenter?.notification?.fragments?.notificationFragment
                }
        }

        /**
         * This mutation sets no HTTP cache policy and returns the server's Boolean field
         * unchanged.
         */
        fun markNotificationAsReader(params: Params): Single<Boolean?> {
            return ApolloSingleRx
                .Builder<PostMarkNotificationAsReaderMutation.Data>()
                .setRequest(
                    instance.apolloClient.mutate(
                        PostMarkNotificationAsReaderMutation(
                            notificationId = params.notificationId,
                        )
                    )
                )
                .setResponseHandler {
                    ResponseApolloCallbackSingleRx(it)
                }.build()
                .subscribeOn(Schedulers.io())
                .map {
                    it.markNotificationAsRead
                }
        }

        /**
         * Takes no Params because the mutation carries no variables.
         */
        fun markAllNotificationsAsReader(): Single<MarkAllNotificationsAsReadResultFragment?> {
            return ApolloSingleRx
                .Builder<PostMarkAllNotificationsAsReaderMutation.Data>()
                .setRequest(
                    instance.apolloClient.mutate(
                        PostMarkAllNotificationsAsReaderMutation()
                    )
                )
                .setResponseHandler {
                    ResponseApolloCallbackSingleRx(it)
                }.build()
                .subscribeOn(Schedulers.io())
                .map {
                    it.markAllNotificationsAsRead?.fragments?.markAllNotificationsAsReadResultFragment
                }
        }

        /**
         * Unlike the two fetch queries, no cache policy is set here, so the client's default
         * applies.
         */
        fun getNotificationsSettingsByApp(): Single<List<NotificationSettingFragment>?> {
            return ApolloSingleRx
                .Builder<GetNotificationsSettingsByAppQuery.Data>()
                .setRequest(
                    instance.apolloClient.query(
                        GetNotificationsSettingsByAppQuery()
                    )
                )
                .setResponseHandler {
                    ResponseApolloCallbackSingleRx(it)
                }.build()
                .subscribeOn(Schedulers.io())
                .map {
                    // mapNotNull drops both null entries and entries without the fragment. For
                    // example, three settings with one null entry yield a list of two.
                    it.me?.notificationsSettingsByApp?.mapNotNull { it?.fragments?.notificationSettingFragment }
                }
        }

        /**
         * The input list is sent as given, and the returned settings are filtered the same way as
         * in getNotificationsSettingsByApp.
         */
        fun updateNotificationSettings(memberNotificationSettingFragment: List<MemberNotificationSettingInput>): Single<List<MemberNotificationSettingFragment>?> {
            return ApolloSingleRx
                .Builder<PostupdateNotificationsSettingsMutation.Data>()
                .setRequest(
                    instance.apolloClient.mutate(
                        PostupdateNotificationsSettingsMutation(memberNotificationSettingFragment)
                    )
                )
                .setResponseHandler {
                    ResponseApolloCallbackSingleRx(it)
                }.build()
                .subscribeOn(Schedulers.io())
                .map {
                    it.updateNotificationsSettings?.mapNotNull { it?.fragments?.memberNotificationSettingFragment }
                }
        }

        fun removeNotification(params: Params): Single<Boolean?> {
            return ApolloSingleRx
                .Builder<PostRemoveNotificationMutation.Data>()
                .setRequest(
                    instance.apolloClient.mutate(
                        PostRemoveNotificationMutation(params.notificationId)
                    )
                )
                .setResponseHandler {
                    ResponseApolloCallbackSingleRx(it)
                }.build()
                .subscribeOn(Schedulers.io())
                .map {
                    it.removeNotification
                }
        }
    }

    /**
     * The getter re-reads APIWrapper on each access, so a client replaced there is used by the
     * next call.
     */
    private val apolloClient: ApolloClient
        get() = APIWrapper.API.apolloClientV2

    /**
     * Kotlin initializes this object on first access to Holder, which happens inside the lazy
     * block above.
     */
    private object Holder {
        val INSTANCE = NotificationsRequestsApollo()
    }

    /**
     * The only constructor property is the lambda, so the generated equals, hashCode and copy
     * consider only init and ignore unRead, types and notificationId.
     */
    data class Params(
        val init: Params.() -> Unit
    ) : SuperParams() {
        var unRead: Boolean? = null
        var types: List<NotificationTypeCode>? = null
        var notificationId: String = ""

        // Applies the caller's configuration once the defaults are set
        init {
            this.init()
        }

        companion object {
            /**
             * Same as calling the constructor, for example Params.build { notificationId = "id";
             * unRead = true }.
             */
            fun build(init: Params.() -> Unit) = Params(init)
        }
    }
}
