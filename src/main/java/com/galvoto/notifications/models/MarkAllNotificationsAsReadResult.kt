package com.galvoto.notifications.models

/**
 * How many notifications "mark all as read" marked, and how many stay unread.
 */
data class MarkAllNotificationsAsReadResult(
    val amountOfMarked: Int?,
    val amountOfUnread: Int?
)
