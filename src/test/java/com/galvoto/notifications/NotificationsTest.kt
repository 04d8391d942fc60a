/*
 * Each test launches the app over a directory of JSON answers, where a file such as
 * graphql/getNotifications.json answers the operation of that name. It then signs in and drives
 * the screens by visible text or view id. Finally it checks the requests it recorded through
 * Screen.sent and what the screen shows through Screen.shows or Screen.texts. The first test
 * rewrites a data file partway through, so a later fetch sees fewer unread notifications. The push
 * test calls OneSignalManager's opened handler directly and hands the activity Intent it starts
 * back to the running app.
 */
package com.galvoto.notifications

import android.content.Intent
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.R
import com.galvoto.mobile.account.Screen
import com.galvoto.notifications.managers.OneSignalManager
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenedResult
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.nikartm.support.ImageBadgeView

/**
 * The toolbar bell's notifications and its unread badge (list, open one, delete one, mark all read),
 * the notification settings, and a push notification opened from the tray.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class NotificationsTest {

    /**
     * Builds the getNotifications answer. The content always holds the one notification with id n1
     * and item TK12, and only totalElements takes the argument. The badge follows that field:
     * page(1) gives a badge of 1, and page(0), written later in the first test, gives 0.
     */
    private fun page(unread: Int) = """{"data":{"me":{"notificationCenter":{"notifications":{"__typename":"Page_Notification","content":[
        {"__typename":"Notification","action":"LIKE","consumed":false,"created":"2026-12-16T10:00:00.000Z","id":"n1","itemId":"TK12",
         "message":"Bo Nix liked your track","sender":{"v2Id":9,"displayName":"Bo Nix","username":"bonix"},"v2Id":1}],
        "first":true,"last":true,"number":0,"numberOfElements":1,"size":20,"totalElements":$unread,"totalPages":1}}}}}"""

    /**
     * Null while the bell view is not in the activity, so the polled comparisons below stay false
     * until it appears.
     */
    private fun badge(app: LaunchedApp) = app.activity.findViewById<ImageBadgeView>(R.id.notificationButton)?.badgeValue

    @Test
    fun bellListsNotificationsThatCanBeDeletedAndMarkedRead() {
        // Kept as a directory, not passed straight to launch, because the test rewrites one of its
        // files later.
        val data = LaunchedApp.dataDir(*Screen.MEMBER,
            "graphql/getNotifications.json" to page(1),
            "graphql/PostRemoveNotification.json" to """{"data":{"removeNotification":true}}""",
            "graphql/PostMarkAllNotificationsAsReader.json" to """{"data":{"markAllNotificationsAsRead":{"__typename":"MarkAllNotificationsAsReadResult","amountOfMarked":1,"amountOfUnread":0}}}"""
        )
        val app = Screen.launch(data)
        Screen.signIn(app)
        assertTrue(Screen.until { badge(app) == 1 })
        Screen.tapId(app, R.id.notificationButton)
        assertTrue(Screen.shows(app, "Bo Nix liked your track"))

        Screen.tapId(app, R.id.notificationMoreOptionButton)
        Screen.tap(app, "Delete notification")
        // The remove request must name the notification's id from page().
        assertEquals("n1", Screen.sent(app, "PostRemoveNotification").variables!!["notificationId"]!!.jsonPrimitive.content)
        assertTrue(Screen.until { Screen.texts(app).none { it.contains("Bo Nix liked your track") } })

        // Written before "Mark all as read" so that the fetch that follows reports zero unread.
        // The badge check below depends on the app reading this file again.
        data.resolve("graphql/getNotifications.json").writeText(page(0))
        Screen.tapId(app, R.id.actionMore)
        Screen.tap(app, "Mark all as read")
        // Only checks that the request was made; its variables are not read.
        Screen.sent(app, "PostMarkAllNotificationsAsReader")
        app.activity.onBackPressed()
        assertTrue(Screen.until { badge(app) == 0 })
        Screen.close(app)
    }

    @Test
    fun tappingANotificationOpensItsTrackAndMarksItRead() {
        val app = Screen.launch(*Screen.MEMBER, "graphql/getNotifications.json" to page(1))
        Screen.signIn(app)
        Screen.tapId(app, R.id.notificationButton)
        Screen.tapId(app, R.id.notificationHolderConstraintLayout)
        assertTrue(Screen.sent(app, "GetPublishTrack").variables.toString().contains("TK12"))
        // Marking as read is looked up by name among the backend's recorded operations and polled
        // with until.
        assertTrue(Screen.until { app.backend.operations.any { it.contains("MarkNotificationAsReader") } })
        Screen.close(app)
    }

    @Test
    fun openingAPushNotificationOpensTheConversationItPointsTo() {
        val app = Screen.launch(*Screen.MEMBER,
            "rest/GET/messages/threads/5/messages.json" to """{"data":{"content":[],"number":0,"totalElements":0,"totalPages":1,"last":true}}""")
        Screen.signIn(app)
        // Only the extra data is overridden. Its thread id 5 must match the REST answer's path and
        // the path checked below.
        val push = object : OSNotification() {
            override fun getAdditionalData() = JSONObject("""{"url":"message/5"}""")
        }
        OneSignalManager.instance.notificationOpened(OSNotificationOpenedResult(push, null))
        // Robolectric records the activity the handler started. Declaring the type as non-null
        // Intent makes the test fail here if no activity was started.
        val opened: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        app.open(opened)
        // The label only names the wait; the request is matched by its path.
        Screen.sent(app, "the conversation's messages") { it.path == "/messages/threads/5/messages" }
        Screen.close(app)
    }

    @Test
    fun appSettingsTurnsANotificationChannelOff() {
        val app = Screen.launch(*Screen.MEMBER,
            "graphql/GetNotificationsSettingsByApp.json" to """{"data":{"me":{"notificationsSettingsByApp":[{"__typename":"NotificationSetting",
                "description":"When someone likes your music","label":"Likes","notificationSettingsGroup":"LIKES",
                "setting":[{"__typename":"Setting","channel":"EMAIL","enabled":true,"label":"By email"}]}]}}}""",
            "graphql/PostupdateNotificationsSettings.json" to """{"data":{"updateNotificationsSettings":[{"__typename":"MemberNotificationSetting",
                "channel":"EMAIL","enabled":false,"id":"s1","notificationSettingsGroup":"LIKES"}]}}"""
        )
        Screen.signIn(app)
        Screen.tab(app)
        Screen.tap(app, "App settings")
        Screen.tap(app, "Notifications settings")
        Screen.tap(app, "Email")

        // single() fails unless exactly one setting is sent, so the update must carry only the
        // toggled email channel. That channel was enabled in the settings answer and must go out
        // as false.
        val setting = Screen.sent(app, "PostupdateNotificationsSettings").variables!!["memberNotificationSettingInput"]!!.jsonArray.single().jsonObject
        assertEquals("EMAIL", setting["channel"]!!.jsonPrimitive.content)
        assertEquals("LIKES", setting["notificationSettingsGroup"]!!.jsonPrimitive.content)
        assertEquals("false", setting["enabled"]!!.jsonPrimitive.content)
        Screen.close(app)
    }
}
