/*
 * Displays a musician's avatar, verified-aware name and location in one row, and runs a
 * caller-supplied action when the row container is tapped. Both setMusician overloads fill the
 * same three child views, one from a Musician and one from a Profile, and both store the click
 * action that onClick later reads. The action is state shared between the setters and the click
 * handler, so the last setMusician call decides what a tap does.
 */
package com.galvoto.messages.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.messages.R
import com.galvoto.messages.databinding.ViewMessageMusicianBinding
import com.galvoto.models.Musician
import com.galvoto.models.musician.Profile
import me.gujun.android.span.style

class MessageMusicianView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
): LinearLayout(context, attrs), View.OnClickListener {

    private val binding = ViewMessageMusicianBinding.inflate(context.layoutInflater, this, true)

    /**
     * Stays null until setMusician runs, so a tap before that, or after a call made without an
     * action, does nothing.
     */
    private var containerAction: (() -> Unit)? = null


    init {
        binding.messageMusicianContainer.setOnClickListener(this)

    }

    /**
     * Function to set musician information.
     */
    fun setMusician(mainInterface: MainActivityCallbacks?, musician: Musician, containerAction: (() -> Unit)? = null) {
        // Overwrites any earlier action, and since the parameter defaults to null, rebinding
        // without one clears it.
        this.containerAction = containerAction
        with(binding) {
            messageMusicianImageView.updateMusician(
                mainInterface,
                musician.idV2,
                musician.profile.avatar,
                R.dimen.messageMusicianImageSide,
                false
            )
            // A null displayName is passed on as an empty string, so the name view always receives
            // a non-null name.
            messageMusicianNameTextView.setMusician(
                mainInterface,
                musician.displayName ?: "",
                musician.idV2,
                musician.isVerified,
                style {
                    setTypeface(idToFont(R.font.poppins_medium, context))
                    setTextColor(idToColor(R.color.appPrimaryColor, context))
                    setTextSize(idToDimen(R.dimen.messageMusicianAuthorTextSize, context))
                },
                false
            )
            messageMusicianLocationTextView.text = musician.profile.location
        }
    }

    /**
     * Function to set musician information.
     */
    fun setMusician(mainInterface: MainActivityCallbacks?, profile: Profile, containerAction: (() -> Unit)? = null) {
        this.containerAction = containerAction
        with(binding) {
            messageMusicianImageView.updateMusician(
                mainInterface,
                profile.idV2,
                profile.avatar,
                R.dimen.messageMusicianImageSide,
                false
            )
            messageMusicianNameTextView.setProfileMusician(
                mainInterface,
                profile,
                style {
                    setTypeface(idToFont(R.font.poppins_medium, context))
                    setTextColor(idToColor(R.color.appPrimaryColor, context))
                    setTextSize(idToDimen(R.dimen.messageMusicianAuthorTextSize, context))
                },
                false,
                idToDimen(R.dimen.profileMusicianIconSize, context),
                true
            )
            // Unlike the Musician overload, this one also sets the location text color, so that
            // color stays in place even if the view is later rebound through the other overload.
            messageMusicianLocationTextView.apply {
                text = profile.location
                setTextColor(idToColor(R.color.appPrimaryColor, context))
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing runs.
        when(v?.id) {
            R.id.messageMusicianContainer -> containerAction?.invoke()
        }
    }

}
