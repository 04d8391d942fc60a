package com.galvoto.api.global

/**
 * Credentials the API module sends to its services. The values are placeholders, set per build.
 */
object ApiConfig {
    object OAuth {
        const val clientId = "OAUTH_CLIENT_ID"
        const val clientSecret = "OAUTH_CLIENT_SECRET"
    }

    object Algolia {
        const val applicationId = "ALGOLIA_APP_ID"
        const val apiKey = "ALGOLIA_SEARCH_API_KEY"
    }
}
