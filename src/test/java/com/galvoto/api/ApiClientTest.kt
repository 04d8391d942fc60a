/*
 * Runs each request family of the app against a local Backend stub, started from a temporary
 * directory of canned answer files. Each test checks both the parsed result and the requests the
 * stub recorded. setUp installs TestAPI before each test. tearDown stops the stub if one was
 * started and then uninstalls TestAPI, so every test begins from a fresh client setup. Canned
 * files are named by method and path under rest/ and by operation name under graphql/. Failures
 * are caught with failureOf and unwrapped to the expected exception type with causeOf.
 */
package com.galvoto.api

import android.app.Application
import com.galvoto.api.auth.ActivityRequests
import com.galvoto.api.auth.ProfileRequestsV2
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.api.coupons.CouponsRequestsApollo
import com.galvoto.api.me.MeRequestsApollo
import com.galvoto.account.PostUpdateIdentifierMutation
import com.galvoto.global.exceptions.NetworkApolloException
import com.galvoto.global.exceptions.NetworkException
import com.galvoto.marketplaceapi.countries.CountryRequestsApollo
import com.galvoto.marketplaceapi.social.SocialRequestsApollo
import com.galvoto.models.Musician
import com.galvoto.models.Stats
import com.galvoto.stubs.backend.Backend
import com.galvoto.type.BuyerType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files

/**
 * The app's requests go through SuperAPI's clients (OkHttp with the app headers and the
 * signed-in token, Apollo 3, Apollo 2, Retrofit with Moshi) to the backend the galvoto.backend
 * setting names, and come back as the app's models, or as its NetworkException (HTTP errors) and
 * NetworkApolloException (GraphQL errors).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {

    /**
     * Set only by serve, and lateinit so that tearDown can tell whether this test started a stub.
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        TestAPI.install(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        // A test that fails before calling serve never started a stub. Stopping is then skipped
        // instead of throwing UninitializedPropertyAccessException.
        if (::backend.isInitialized) backend.stop()
        TestAPI.uninstall()
    }

    private fun serve(vararg files: Pair<String, String>) {
        // A fresh temporary directory is made on each call. Every path is resolved under it with
        // its parent folders created, so rest/GET/musicians/details.json ends up nested three
        // folders deep.
        val dir: File = Files.createTempDirectory("backend").toFile()
        files.forEach { (path, content) -> dir.resolve(path).apply { parentFile?.mkdirs() }.writeText(content) }
        // Each test calls serve once, with every file it needs, because the stub is started from
        // the directory as it stands at this point.
        backend = Backend.start(dir)
    }

    /**
     * Walks the cause chain from the thrown error and returns the first link of type E. For
     * example, a RuntimeException wrapping a NetworkException yields the NetworkException. The
     * takeIf stops on a cause that points to itself, and reaching the end raises an AssertionError
     * with the original error attached.
     */
    private inline fun <reified E : Throwable> causeOf(error: Throwable): E {
        var current: Throwable? = error
        while (current != null) {
            if (current is E) return current
            current = current.cause.takeIf { it !== current }
        }
        throw AssertionError("No ${E::class.java.simpleName} in $error", error)
    }

    /**
     * Returns whatever the block throws. If the block returns normally, fail throws an
     * AssertionError; the IllegalStateException after it is never reached and only ends the
     * function without a return value.
     */
    private fun failureOf(block: () -> Any?): Throwable {
        try {
            block()
        } catch (t: Throwable) {
            return t
        }
        fail("the call succeeded")
        throw IllegalStateException()
    }

    // REST (Retrofit through SuperAPI's OkHttp client and Moshi converter)

    @Test
    fun `a REST call reaches the backend with the app headers and comes back as the app's models`() {
        // The REST answer nests its payload under response.data. followers arrives as the string
        // "1500" but is checked below as the number 1500.
        serve(
            "rest/GET/musicians/details.json" to """
                {"response": {"code": 200, "message": "OK", "data": {
                  "profile": {"id": 12, "display_name": "Nova", "permalink": "nova", "is_verified": true,
                              "avatar": {"thumb": "https://img.example/t.png", "default": "https://img.example/d.png", "original": "https://img.example/o.png"}},
                  "bulk_deals": [],
                  "stats": {"followers": "1500", "plays": 42}
                }}}
            """.trimIndent()
        )

        val response = ProfileRequestsV2.getMusician(ProfileRequestsV2.Params.build {
            id = 12
            fields = listOf(ProfileRequestsV2.Fields.PROFILE, ProfileRequestsV2.Fields.STATS)
        }).blockingGet()

        // initWith on the profile returns a nullable Musician, hence the !!; Stats is built from
        // the whole response.
        val musician: Musician = Musician.initWith(response.profile)!!
        val stats: Stats = Stats.initWith(response)
        assertEquals(12, musician.idV2)
        assertEquals("Nova", musician.displayName)
        assertTrue(musician.isVerified)
        assertEquals("https://img.example/o.png", musician.profile.avatar?.original)
        assertEquals(1500, stats.followers)
        assertEquals(42, stats.plays)

        // single() also proves the call made exactly one request. The Authorization header must
        // equal the signed-in token exactly, and the app header must name the marketplace app.
        val request = backend.requests.single()
        assertEquals("api.example", request.host)
        assertEquals("/musicians/details", request.path)
        assertTrue(request.query!!.contains("id=12"))
        assertEquals(TestAPI.SignedIn.TOKEN, request.headers["Authorization"])
        assertEquals("ANDROID_MARKETPLACE", request.headers["app"])
    }

    @Test
    fun `an HTTP error reaches the caller as NetworkException and a 401 ends the session`() {
        // The auth answer is paired with a status file holding 401, the code the test then expects
        // on the NetworkException.
        serve(
            "rest/GET/activity/auth.json" to """{"status": 401, "message": "Session expired"}""",
            "rest/GET/activity/auth.status" to "401"
        )
        // Cleared first so that the assertion below sees only the logout caused by this call.
        TestAPI.SignedIn.logouts.clear()
        // Subscribed before the call, so an emission made during it is captured.
        val forcedLogout = APIWrapper.API.onForceLogoutError.test()

        val error = failureOf { ActivityRequests.auth().blockingGet() }

        val networkException = causeOf<NetworkException>(error)
        assertEquals(401, networkException.code)
        // The server's text may arrive in errorMessage or only in the exception message; either
        // way it must match.
        assertEquals("Session expired", networkException.errorMessage ?: networkException.message)
        assertEquals(listOf("401"), TestAPI.SignedIn.logouts)
        forcedLogout.assertValue(true)
        // This call is checked against a different host from the musician details call.
        assertEquals("core.prod.example", backend.requests.single().host)
    }

    // Apollo 3 (SuperAPI.apolloClient, the marketplace request classes)

    @Test
    fun `an Apollo 3 query comes back from the backend`() {
        serve(
            "graphql/GetCountries.json" to """
                {"data": {"countries": [
                  {"__typename": "Country", "id": "c1", "currency": "EUR", "flagSmallUrl": null, "flagMediumUrl": null,
                   "flagLargeUrl": null, "iso": "PT", "name": "Portugal", "phonecode": 351}
                ]}}
            """.trimIndent()
        )

        val countries = CountryRequestsApollo.getCountries().blockingGet()

        assertEquals(listOf("PT"), countries.map { it.iso })
        assertEquals("Portugal", countries.single().name)
        val request = backend.requests.single()
        // The stub records the GraphQL operation name, and Apollo 3 calls post to the /graphql
        // path.
        assertEquals("GetCountries", request.operationName)
        assertEquals("/graphql", request.path)
        assertEquals(TestAPI.SignedIn.TOKEN, request.headers["Authorization"])
    }

    @Test
    fun `an Apollo 3 mutation sends its variables and comes back from the backend`() {
        serve("graphql/Like.json" to """{"data": {"like": true}}""")

        val liked = SocialRequestsApollo.like(SocialRequestsApollo.Params.build {
            itemId = "TK7"
            sponsored = true
        }).blockingGet()

        assertTrue(liked)
        val request = backend.requests.single()
        assertEquals("Like", request.operationName)
        // Variables are recorded as JSON values, so a string is compared together with its quotes.
        // The sponsored flag from Params is sent as isSponsored inside
        // interactionItemContextInput.
        assertEquals("\"TK7\"", request.variables!!["itemId"].toString())
        assertTrue(request.variables!!["interactionItemContextInput"].toString().contains("\"isSponsored\":true"))
    }

    @Test
    fun `an Apollo 3 GraphQL error reaches the caller as NetworkApolloException`() {
        // The error carries its status under extensions. The test expects that status as the
        // exception's code, 403, and the error's message as its message.
        serve(
            "graphql/GetCountries.json" to
                """{"data": null, "errors": [{"message": "Not allowed", "extensions": {"status": 403}}]}"""
        )

        val error = failureOf { CountryRequestsApollo.getCountries().blockingGet() }

        val apolloException = causeOf<NetworkApolloException>(error)
        assertEquals(403, apolloException.code)
        assertEquals("Not allowed", apolloException.message)
    }

    // Apollo 2 (SuperAPI.apolloClientV2, the app's Apollo 2 request classes and Rx wrappers)

    @Test
    fun `an Apollo 2 query comes back from the backend`() {
        serve(
            "graphql/GetCoupons.json" to """
                {"data": {"coupons": {"__typename": "Page_Coupon", "content": [], "first": true, "last": true,
                  "number": 0, "numberOfElements": 0, "size": 20, "totalElements": 0, "totalPages": 1}}}
            """.trimIndent()
        )

        // Params with nothing set is enough for this call.
        val page = CouponsRequestsApollo.getCoupons(CouponsRequestsApollo.Params.build { }).blockingGet()

        assertTrue(page.last)
        assertEquals(1, page.totalPages)
        val request = backend.requests.single()
        assertEquals("GetCoupons", request.operationName)
        assertEquals(TestAPI.SignedIn.TOKEN, request.headers["Authorization"])
    }

    @Test
    fun `an Apollo 2 mutation sends its variables and comes back from the backend`() {
        serve("graphql/PostUpdateIdentifier.json" to """{"data": {"updateIdentifier": "new@example.com"}}""")

        // Uses the Apollo 2 path without a request class: the mutation call from apolloClientV2 is
        // wrapped in a Single whose handler turns the response into data or an error.
        val data = ApolloSingleRx.Builder<PostUpdateIdentifierMutation.Data>()
            .setRequest(APIWrapper.API.apolloClientV2.mutate(PostUpdateIdentifierMutation("new@example.com", "secret")))
            .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            .build()
            .blockingGet()

        assertEquals("new@example.com", data.updateIdentifier)
        val request = backend.requests.single()
        assertEquals("PostUpdateIdentifier", request.operationName)
        assertEquals("\"new@example.com\"", request.variables!!["identifier"].toString())
    }

    @Test
    fun `an Apollo 2 GraphQL error reaches the caller as NetworkApolloException`() {
        serve(
            "graphql/PostUpdateIdentifier.json" to
                """{"data": null, "errors": [{"message": "Wrong password", "extensions": {"status": 401}}]}"""
        )

        // The same chain as the successful mutation. The only difference is the errors answer,
        // which must surface with code 401.
        val error = failureOf {
            ApolloSingleRx.Builder<PostUpdateIdentifierMutation.Data>()
                .setRequest(APIWrapper.API.apolloClientV2.mutate(PostUpdateIdentifierMutation("new@example.com", "bad")))
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .blockingGet()
        }

        val apolloException = causeOf<NetworkApolloException>(error)
        assertEquals(401, apolloException.code)
        assertEquals("Wrong password", apolloException.message)
    }

    @Test
    fun `an Apollo 2 operation reads the fragments and writes the inputs it shares with Apollo 3`() {
        serve(
            "graphql/GetUserAddress.json" to """
                {"data": {"me": {"__typename": "Member", "details": {"__typename": "Details",
                  "billing": {"__typename": "Address", "firstName": "Ada", "city": "Lisbon", "buyerType": "BUSINESS"},
                  "shipping": null}}}}
            """.trimIndent(),
            "graphql/Like.json" to """{"data": {"like": true}}"""
        )

        // This test makes two requests, so backend.requests.last() below picks out the like call.
        val addresses = MeRequestsApollo.getUserAddress().blockingGet()
        // Fully qualified because this SocialRequestsApollo, under api.social, shares its simple
        // name with the imported marketplace one. Its flag is named isSponsored rather than
        // sponsored.
        val liked = com.galvoto.api.social.SocialRequestsApollo.like(
            com.galvoto.api.social.SocialRequestsApollo.Params.build { itemId = "TR1"; isSponsored = true }
        ).blockingGet()

        // getValue throws if the billing entry is missing. The null shipping address produces no
        // entry at all, which the key set check below confirms.
        val billing = addresses.getValue(MeRequestsApollo.Companion.TAGS.BILLING_ADDRESS)
        assertEquals("Ada" to "Lisbon", billing.firstName to billing.city)
        assertEquals(BuyerType.BUSINESS, billing.buyerType)
        assertEquals(setOf(MeRequestsApollo.Companion.TAGS.BILLING_ADDRESS), addresses.keys)
        assertEquals(true, liked)
        val like = backend.requests.last()
        assertEquals("Like", like.operationName)
        // Here the whole input object is compared, so isSponsored must be the only field written
        // into it.
        assertEquals("{\"isSponsored\":true}", like.variables!!["interactionItemContextInput"].toString())
    }

    @Test
    fun `a social links answer without the profile comes back as no links`() {
        // profile is null in this answer, and the call still succeeds with an empty list instead
        // of failing.
        serve("graphql/PostUpdateSocialLinks.json" to """{"data": {"setSocialLinks": {"__typename": "Member", "profile": null}}}""")

        val links = MeRequestsApollo.postSocialLinks(MeRequestsApollo.SocialLinksParams.build { }).blockingGet()

        assertEquals(emptyList<Any>(), links)
        assertEquals("PostUpdateSocialLinks", backend.requests.single().operationName)
    }
}
