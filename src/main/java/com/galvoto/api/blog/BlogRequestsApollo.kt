/*
 * Runs the blog-posts GraphQL query through Apollo and exposes it as an Rx stream. Params collects
 * its values through a lambda. A private singleton supplies the client, which is read from
 * APIWrapper.API.apolloClientV2 on every access.
 */
package com.galvoto.api.blog

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.blog.GetBlogPostsQuery

import io.reactivex.schedulers.Schedulers

class BlogRequestsApollo private constructor() {

    /**
     * The lambda runs in the init block, so any fields it sets are in place before build returns.
     */
    data class Params(private val init: Params.() -> Unit) : SuperParams() {
        init {
            init()
        }

        companion object {
            fun build(init: Params.() -> Unit): Params =
                Params(init)
        }

    }

    private val apolloClient: ApolloClient
        get() = APIWrapper.API.apolloClientV2

    companion object {
        private const val TAG = "BLOG_REQ_APOLLO"

        private val instance: BlogRequestsApollo by lazy { Holder.INSTANCE }

        /**
         * Limit and pointer are passed as optional inputs. The query always goes to the network,
         * skipping the HTTP cache, and is subscribed on the io scheduler. The result is narrowed
         * to the page fragment, which may be null.
         */
        fun getBlogPosts(params: Params) =
            ApolloSingleRx.Builder<GetBlogPostsQuery.Data>()
                .setRequest(instance.apolloClient
                    .query(GetBlogPostsQuery(Input.optional(params.limit), Input.optional(params.pointer)))
                    .toBuilder()
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                    .build()
                )
                .setResponseHandler {
                    ResponseApolloCallbackSingleRx(it)
                }
                .build()
                .subscribeOn(Schedulers.io())
                .map { result ->
                    result.blogPostsSorted?.fragments?.pageBlogPostFragment
                }
    }

    private object Holder { val INSTANCE = BlogRequestsApollo() }
}
