package com.galvoto.notifications.enums

import com.galvoto.notifications.R

/**
 * value is a string resource id for the section label, not a count or offset.
 */
enum class NotificationTime(val value: Int) {
    TODAY(R.string.lb_today),
    YESTERDAY(R.string.lb_yesterday),
    WEEK(R.string.lb_this_week),
    MOTH(R.string.lb_this_month),
    YEAR(R.string.lb_this_year);
}
