package com.galvoto.notifications

import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.R
import com.galvoto.mobile.account.Screen
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Issue 21: the toolbar bell's notifications (list, delete one, mark all read) and the notification settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class NotificationsTest {

    private val page = """{"data":{"me":{"notificationCenter":{"notifications":{"__typename":"Page_Notification","content":[
        {"__typename":"Notification","action":"LIKE","consumed":false,"created":"2026-12-16T10:00:00.000Z","id":"n1","itemId":"TK12",
         "message":"Bo Nix liked your track","sender":{"v2Id":9,"displayName":"Bo Nix","username":"bonix"},"v2Id":1}],
        "first":true,"last":true,"number":0,"numberOfElements":1,"size":20,"totalElements":1,"totalPages":1}}}}}"""

    @Test
    fun bellListsNotificationsThatCanBeDeletedAndMarkedRead() {
        val app = Screen.launch(*Screen.MEMBER,
            "graphql/getNotifications.json" to page,
            "graphql/PostRemoveNotification.json" to """{"data":{"removeNotification":true}}""",
            "graphql/PostMarkAllNotificationsAsReader.json" to """{"data":{"markAllNotificationsAsRead":{"__typename":"MarkAllNotificationsAsReadResult","amountOfMarked":1,"amountOfUnread":0}}}"""
        )
        Screen.signIn(app)
        Screen.tapId(app, R.id.notificationButton)
        assertTrue(Screen.shows(app, "Bo Nix liked your track"))

        Screen.tapId(app, R.id.actionMore)
        Screen.tap(app, "Mark all as read")
        Screen.sent(app, "PostMarkAllNotificationsAsReader")

        Screen.tapId(app, R.id.notificationMoreOptionButton)
        Screen.tap(app, "Delete notification")
        assertEquals("n1", Screen.sent(app, "PostRemoveNotification").variables!!["notificationId"]!!.jsonPrimitive.content)
        assertTrue(Screen.until { Screen.texts(app).none { it.contains("Bo Nix liked your track") } })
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

        val setting = Screen.sent(app, "PostupdateNotificationsSettings").variables!!["memberNotificationSettingInput"]!!.jsonArray.single().jsonObject
        assertEquals("EMAIL", setting["channel"]!!.jsonPrimitive.content)
        assertEquals("LIKES", setting["notificationSettingsGroup"]!!.jsonPrimitive.content)
        assertEquals("false", setting["enabled"]!!.jsonPrimitive.content)
        Screen.close(app)
    }
}
