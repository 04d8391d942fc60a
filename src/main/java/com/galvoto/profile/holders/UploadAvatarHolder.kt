package com.galvoto.profile.holders

/** The profile form's avatar row is the onboarding one (the avatar, and a button that picks a picture). */
typealias UploadAvatarHolder = com.galvoto.onboarding.holder.UploadAvatarHolder
