/*
 * Delegates notification fragment creation to MainApplication.notificationFragmentAction, passing
 * the activity, notification type and action type unchanged and returning its fragment or null.
 */
package com.galvoto.mobile

import android.app.Activity
import androidx.fragment.app.Fragment
import com.galvoto.api.app.enums.ActionType
import com.galvoto.models.notifications.ItemNotificationType

class NotificationFragmentBuilder(val receiver: MainApplication) : (Activity?, ItemNotificationType, ActionType) -> Fragment? {
    override fun invoke(activity: Activity?, notificationType: ItemNotificationType, actionType: ActionType): Fragment? {
        return receiver.notificationFragmentAction(activity, notificationType, actionType)
    }
}
