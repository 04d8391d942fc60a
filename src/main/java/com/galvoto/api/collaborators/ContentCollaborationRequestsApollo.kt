/*
 * Sends the content-collaboration create, update and delete GraphQL mutations through a shared
 * Apollo client and exposes each one as an RxJava Single. Each call builds an ApolloSingleRx
 * request, subscribes on the IO scheduler, and maps the mutation data to its result. A null result
 * becomes a ParsingException error. Params holds query settings, which a builder lambda fills in.
 */
package com.galvoto.api.collaborators

import com.apollographql.apollo.ApolloClient
import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.collaborators.PostAddContentCollaborationMutation
import com.galvoto.collaborators.PostDeleteContentCollaborationMutation
import com.galvoto.collaborators.PostUpdateContentCollaborationMutation
import com.galvoto.fragment.CollaborationFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.type.CollaborationInput
import com.galvoto.type.CollaborationStatus
import com.galvoto.type.ItemType

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ContentCollaborationRequestsApollo private constructor() {

    companion object {

        private const val TAG = "CONTENT_COLLAB_REQUESTS_APOLLO"

        // Holder for the lazily created singleton instance.
        private object Holder {
            /**
             * Created when Holder is first touched, which happens on the first use of the lazy
             * property below.
             */
            val instance = ContentCollaborationRequestsApollo()
        }

        /**
         * Used only to reach apolloClient; the instance holds no other state.
         */
        private val instance: ContentCollaborationRequestsApollo by lazy { Holder.instance }

        /**
         * Emits the created collaboration fragment. A response without an addCollaboration
         * fragment fails the Single with a decoding ParsingException that carries the response
         * text.
         */
        fun createCollaboration(collaborationInput: CollaborationInput): Single<CollaborationFragment> {
            // subscribeOn moves the request work onto the IO scheduler; no observer thread is
            // chosen here.
            return ApolloSingleRx.Builder<PostAddContentCollaborationMutation.Data>()
                .setRequest(
                    instance.apolloClient
                        .mutate(PostAddContentCollaborationMutation(collaborationInput))
                )
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { response ->

                    return@map response.addCollaboration
                        ?.fragments
                        ?.collaborationFragment
                        ?: throw ParsingException.decodingException(
                            response.toString(),
                            "CollaborationFragment is Null"
                        )
                }
        }

        /**
         * Same flow as createCollaboration, but reads the saveCollaboration field of the update
         * mutation.
         */
        fun updateCollaboration(collaborationInput: CollaborationInput): Single<CollaborationFragment> {

            return ApolloSingleRx.Builder<PostUpdateContentCollaborationMutation.Data>()
                .setRequest(
                    instance.apolloClient
                        .mutate(PostUpdateContentCollaborationMutation(collaborationInput))
                )
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { response ->

                    return@map response.saveCollaboration
                        ?.fragments
                        ?.collaborationFragment
                        ?: throw ParsingException.decodingException(
                            response.toString(),
                            "CollaborationFragment is Null"
                        )
                }
        }

        /**
         * Emits the string held in archiveCollaboration for the given ID; if it is null, the
         * Single fails with a ParsingException.
         */
        fun deleteCollaboration(collaborationID : String): Single<String> {

            return ApolloSingleRx.Builder<PostDeleteContentCollaborationMutation.Data>()
                .setRequest(
                    instance.apolloClient
                        .mutate(PostDeleteContentCollaborationMutation(collaborationID))
                )
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { response ->

                    return@map response.archiveCollaboration ?: throw ParsingException.decodingException(response.toString(), "Result is Null")
                }
        }
    }


    /**
     * Re-read from APIWrapper on each access instead of cached here, so each request uses whatever
     * client APIWrapper holds at that moment.
     */
    private val apolloClient: ApolloClient get() = APIWrapper.API.apolloClientV2

    /**
     * The builder lambda is the only constructor property, so data-class equals and hashCode
     * compare that lambda, not the field values below.
     */
    data class Params(private val init: Params.() -> Unit): SuperParams() {

        var query: String = ""
        var collaborationStatus: CollaborationStatus = CollaborationStatus.CONFIRMED
        var itemType : ItemType = ItemType.DISTRIBUTION_TRACK

        companion object {
            fun build(init: Params.() -> Unit) = Params(init)
        }

        /**
         * Kotlin runs initialisers and init blocks in declaration order, so this runs after the
         * defaults above. If it were moved above them, the defaults would overwrite whatever the
         * lambda set.
         */
        init {
            this.init()
        }

    }

}
