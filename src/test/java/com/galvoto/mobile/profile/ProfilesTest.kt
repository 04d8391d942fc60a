/*
 * Runs the profile screen flows of the launched app under Robolectric through ScreenTest's open,
 * which takes an intent, a text, response pairs and an optional member flag. Each test then checks
 * what is drawn and what reached app.backend.requests: GraphQL operations by operationName and
 * variables, and REST calls by path and query. PROFILE is the base profile payload. FOLLOWED is
 * derived from PROFILE by exact string replacement, so editing those fragments of PROFILE changes
 * what FOLLOWED becomes.
 */
package com.galvoto.mobile.profile

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.R
import com.galvoto.mobile.account.Screen
import com.galvoto.mobile.details.DetailsScreensTest.Companion.ACTIVITIES
import com.galvoto.mobile.details.DetailsScreensTest.Companion.signedIn
import com.galvoto.mobile.details.ScreenTest
import com.galvoto.mobile.details.DetailsScreensTest.Companion.v2
import com.galvoto.mobile.feed.FeedTest
import com.galvoto.mobile.feed.FeedTest.Companion.allTexts
import com.galvoto.mobile.feed.FeedTest.Companion.clickText
import com.galvoto.mobile.feed.FeedTest.Companion.settle
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From MainActivity: a profile pushed by its notification action, or opened by its user
 * link, shows the member's name, place and bio; a member follows it and subscribes to its new content with the
 * bell; its followers stat lists the followers; its bulk deals open with their licences;
 * its more-options sheet shares it; a member pins their own post in the feed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w560dp-h2400dp")
class ProfilesTest : ScreenTest() {
    /**
     * The push action carries member id MR1 in MUSICIAN_ID_KEY; several tests check that this id
     * reaches the backend.
     */
    private fun pushProfile() = Intent("com.galvoto.action.push_profile").putExtra("MUSICIAN_ID_KEY", "MR1")

    @Test
    fun `a pushed profile shows the member's name, place and bio`() {
        open(pushProfile(), "Beats from Lyon", "graphql/GetProfileDetails.json" to PROFILE)
        val texts = app.texts()
        // Matches by substring, so the name and the place pass even when drawn inside longer
        // texts.
        assertTrue(texts.toString(), texts.any { "Nova" in it } && texts.any { "Lyon" in it })
        val query = app.backend.requests.first { it.operationName == "GetProfileDetails" }
        // The profile query must ask for the id that came in the push intent.
        assertEquals("MR1", query.variables!!["id"]!!.jsonPrimitive.content)
    }

    @Test
    fun `a user link shows the member's profile by their name`() {
        // The same PROFILE answers the by-username query once its top field is renamed to
        // profileByUsername.
        open(Intent(Intent.ACTION_VIEW, Uri.parse("galvoto://user/nova")), "Beats from Lyon",
            "graphql/GetProfileDetailsByUsername.json" to PROFILE.replace(""""profile":""", """"profileByUsername":"""))
        // The username taken from the link, nova, must be sent as a quoted string.
        assertTrue(Screen.sent(app, "GetProfileDetailsByUsername").body.contains("\"nova\""))
    }

    @Test
    fun `a member follows a profile`() {
        // member = true signs a member in, so the follow button can send Follow.
        open(pushProfile(), "Beats from Lyon", "graphql/GetProfileDetails.json" to PROFILE, "graphql/Follow.json" to """{"data":{"follow":true}}""", member = true)
        app.activity.findViewById<View>(R.id.profileOverviewFollowButton)!!.performClick()
        assertTrue(Screen.until { app.backend.requests.any { it.operationName == "Follow" } })
        // The Follow body must name the profile's member id from the intent.
        assertTrue(app.backend.requests.first { it.operationName == "Follow" }.body.contains("MR1"))
    }

    @Test
    fun `a member unfollows a followed profile once confirmed, and its followers count drops`() {
        // FOLLOWED marks the profile as followed and gives it a follow count of 12, and the
        // unfollow mutation answers true.
        open(pushProfile(), "Beats from Lyon", "graphql/GetProfileDetails.json" to FOLLOWED,
            "graphql/UnFollow.json" to """{"data":{"unfollow":true}}""", member = true)
        // A lambda, so each call reads the followers stat view afresh instead of keeping an old
        // snapshot.
        val followers = { LaunchedApp.texts(app.activity.findViewById<View>(R.id.profileOverviewFollowersStatView)!!) }
        assertTrue(followers().toString(), "12" in followers())
        app.activity.findViewById<View>(R.id.profileOverviewFollowButton)!!.performClick()
        // Unfollowing goes through a confirmation, so UnFollow is only expected after Confirm is
        // tapped.
        Screen.tap(app, app.activity.getString(R.string.lb_confirm))
        assertTrue(Screen.sent(app, "UnFollow").body.contains("MR1"))
        // 12 followers minus the one unfollow gives 11, and the stat must update without reopening
        // the profile.
        assertTrue(followers().toString(), Screen.until { "11" in followers() })
    }

    @Test
    fun `the followers stat lists the member's followers`() {
        open(pushProfile(), "Beats from Lyon", "graphql/GetProfileDetails.json" to PROFILE,
            "rest/GET/connections/followers.json" to v2("""{"list":[{"profile":{"id":2,"display_name":"Orbit","permalink":"orbit"}}]}"""))
        app.activity.findViewById<View>(R.id.profileOverviewFollowersStatView)!!.performClick()
        assertTrue(app.texts().toString(), Screen.until { "Orbit" in app.texts() })
        // The REST call names the profile by its v2Id 1, not by its member id MR1.
        assertTrue(app.backend.requests.first { it.path == "/connections/followers" }.query!!.contains("user_id=1"))
    }

    @Test
    fun `a member subscribes to a followed profile's new content with the bell`() {
        // The backend accepts the subscription, enabling TRACK and ALBUM notifications.
        open(pushProfile(), "Beats from Lyon", "graphql/GetProfileDetails.json" to FOLLOWED,
            "graphql/SetEnabledInventoryProfileNotifications.json" to """{"data":{"setEnabledInventoryTypesProfileNotifications":
                {"__typename":"ExposedProfileFollowingNotificationSettings","hasEnabled":true,"types":["TRACK","ALBUM"]}}}""", member = true)
        val bell = { app.activity.findViewById<TextView>(R.id.profileOverviewNotificationsButton)!!.text.toString() }
        app.activity.findViewById<View>(R.id.profileOverviewNotificationsButton)!!.performClick()
        assertTrue(Screen.until { app.backend.requests.any { it.operationName == "SetEnabledInventoryProfileNotifications" } })
        val variables = app.backend.requests.first { it.operationName == "SetEnabledInventoryProfileNotifications" }.variables!!
        assertEquals("MR1", variables["id"]!!.jsonPrimitive.content)
        // Only non-emptiness of types is checked, not which inventory types are sent.
        assertTrue(variables["types"]!!.jsonArray.isNotEmpty())
        // The bounded wait must end false: after a successful response the bell must not go back
        // to Subscribe within that wait.
        assertFalse("the bell went back to subscribe", Screen.until(1000) { bell() == app.activity.getString(R.string.lb_subscribe) })
    }

    @Test
    fun `the bell goes back to subscribe when the backend refuses the subscription`() {
        // This error response has null data, which is the refusal the bell must recover from.
        open(pushProfile(), "Beats from Lyon", "graphql/GetProfileDetails.json" to FOLLOWED,
            "graphql/SetEnabledInventoryProfileNotifications.json" to """{"errors":[{"message":"unavailable"}],"data":null}""", member = true)
        val bell = { app.activity.findViewById<TextView>(R.id.profileOverviewNotificationsButton)!!.text.toString() }
        val subscribe = app.activity.getString(R.string.lb_subscribe)
        // The bell starts at Subscribe, so the final check shows it returned there after the tap
        // rather than holding some other label.
        assertEquals(subscribe, bell())
        Screen.tapId(app, R.id.profileOverviewNotificationsButton)
        // Makes sure the request went out before the label is watched; the returned request itself
        // is unused.
        Screen.sent(app, "SetEnabledInventoryProfileNotifications")
        assertTrue("the bell shows \"${bell()}\"", Screen.until { bell() == subscribe })
    }

    @Test
    fun `a profile's more-options sheet shares its page`() {
        open(pushProfile(), "Beats from Lyon", "graphql/GetProfileDetails.json" to PROFILE)
        // The more-options item belongs to the activity's menu, so it is clicked through the
        // activity shadow.
        shadowOf(app.activity).clickMenuItem(R.id.actionMoreOptions)
        settle()
        app.clickText(app.activity.getString(R.string.lb_share))
        // Sharing starts a chooser, and the intent to share is its EXTRA_INTENT.
        val chooser = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text must end with the profile's username path.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/nova"))
    }

    @Test
    fun `a member opens a profile's bulk deals with their licences`() {
        open(pushProfile(), "Beats from Lyon", "graphql/GetProfileDetails.json" to PROFILE,
            "rest/GET/musicians/details.json" to v2("""{"bulk_deals":[{"licenses":["Premium"],"minimum_track_purchase":3,"free_tracks":1}]}"""), member = true)
        app.activity.findViewById<View>(R.id.profileOverviewBulkDealsTextView)!!.performClick()
        settle()
        // The deals are looked for across every window with allTexts, not only in the activity.
        assertTrue(allTexts().toString(), Screen.until { "Premium" in allTexts() })
    }

    @Test
    fun `a member pins their own post from its options in the feed`() {
        // The feed holds one entry, id 11, whose stream is a track; the pin endpoint is keyed by
        // user 7 and that feed id.
        app = signedIn("rest/GET/me/feed.json" to FeedTest.v2("""{"list_pointer":1,"feeds":[{"id":11,"type":1,
            "stream":${FeedTest.track(5, "Night Drive", "Ada Lane")}}]}"""),
            "rest/POST/users/7/feed/11/pin.json" to v2("""{"message":"pinned"}"""))
        assertTrue(app.texts().toString(), Screen.until { "Night Drive" in app.texts() })
        Screen.tapId(app, R.id.moreOptionsImageButton)
        Screen.tap(app, app.activity.getString(R.string.lb_pin_post))
        // This overload of Screen.sent takes a label and a predicate, and matches the POST to the
        // pin path.
        Screen.sent(app, "the pin") { it.method == "POST" && it.path == "/users/7/feed/11/pin" }
    }

    private companion object {
        /**
         * memberId MR1 is the id GraphQL requests must carry, and v2Id 1 is the id REST calls use;
         * followed 12 is the followers figure.
         */
        const val PROFILE = """{"data":{"profile":{"__typename":"Profile","memberId":"MR1","v2Id":1,"avatar":null,
            "displayName":"Nova","username":"nova","location":"Lyon","bio":"Beats from Lyon","badges":[],"socialLinks":[],
            "activities":null,"achievements":[],"socialInteractions":{"FOLLOW":false},
            "profileSocialStats":{"__typename":"ProfileSocialStats","followed":12,"following":3},
            "profileInventoryStats":null,"urls":null}}}"""
        /**
         * Flips FOLLOW to true and replaces the null activities with ACTIVITIES whose follow count
         * goes from 0 to 12. Each replace changes nothing when its exact fragment is missing.
         */
        val FOLLOWED = PROFILE.replace(""""FOLLOW":false""", """"FOLLOW":true""")
            .replace(""""activities":null""", """"activities":${ACTIVITIES.replace(""""follow":0""", """"follow":12""")}""")
    }
}
