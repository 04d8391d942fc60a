/*
 * Shows a two-tab switcher in which the selected tab is drawn in the primary color and marked by a
 * selector view that animates to it. addAction sets the labels and the callback. A tap goes to
 * onClick, which maps the tapped text view to a ProfileTabOption and reports it to the callback
 * only when it changes. setSelection then recolors both labels and re-anchors the selector. The
 * selected tab is found by comparing each text view's text with the label of the current option,
 * so the labels stored by addAction drive the visual state.
 */
package com.galvoto.mobile.profile.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.ViewProfileTabBinding
import com.galvoto.mobile.profile.models.ProfileTabOption
import com.transitionseverywhere.Recolor

class ProfileTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), View.OnClickListener {

    companion object {
        private const val TAG = "ProfileTabView"
    }

    private var handleTabAction: ((ProfileTabOption) -> Unit)? = null

    /**
     * Starts as FIRST, so selecting FIRST before any other option changes nothing. The colors and
     * the selector then stay as the inflated layout sets them.
     */
    private var profileOption = ProfileTabOption.FIRST
    private val binding: ViewProfileTabBinding = ViewProfileTabBinding.inflate(context.layoutInflater, this, true).apply {
        profileInformationTabTextView.setOnClickListener(this@ProfileTabView)
        profileMusicTabTextView.setOnClickListener(this@ProfileTabView)
    }

    private var firstTabLabel = ""
    private var secondTabLabel = ""

    fun addAction(
        selectedOption: ProfileTabOption,
        firstTabLabel: String,
        secondTabLabel: String,
        handleTabAction: (ProfileTabOption) -> Unit,
    ) {
        this.firstTabLabel = firstTabLabel
        this.secondTabLabel = secondTabLabel
        // The option is passed to setSelection, which stores it and updates the colors and
        // selector position when it differs from the current one.
        this.handleTabAction = handleTabAction
        binding.apply {
            // The information view shows the second label and the music view the first, which
            // matches the FIRST and SECOND mapping in onClick.
            profileInformationTabTextView.text = secondTabLabel
            profileMusicTabTextView.text = firstTabLabel
            setSelection(selectedOption)
        }
    }

    fun setSelection(selectedOption: ProfileTabOption) {
        binding.apply {
            if (profileOption != selectedOption) {
                profileOption = selectedOption
                // This call must come before the color and constraint changes below. Recolor then
                // animates the text colors, and ChangeBounds animates the selector moving from its
                // old position.
                TransitionManager.beginDelayedTransition(
                    container,
                    TransitionSet()
                        .addTransition(Recolor())
                        .addTransition(ChangeBounds())
                )
                val textViewList = listOf(profileMusicTabTextView, profileInformationTabTextView)

                val secondaryColor = R.color.appSecondaryColor.idToColor(context)
                val primaryColor = R.color.appPrimaryColor.idToColor(context)
                var constraintToViewId = -1
                textViewList.forEach { textView ->
                    if (textView.text.contains(getLabel(), true)) {
                        constraintToViewId = textView.id
                        textView.setTextColor(primaryColor)
                    } else {
                        textView.setTextColor(secondaryColor)
                    }
                }
                val set = ConstraintSet()
                set.clone(container)
                // All four old anchors are cleared first so that the selector keeps no link to the
                // previously selected tab before it is attached to the new one.
                set.clear(profileSelectorView.id, ConstraintSet.START)
                set.clear(profileSelectorView.id, ConstraintSet.TOP)
                set.clear(profileSelectorView.id, ConstraintSet.END)
                set.clear(profileSelectorView.id, ConstraintSet.BOTTOM)

                // Connecting each side to the same side of the chosen text view places the
                // selector over that tab.
                set.connect(
                    profileSelectorView.id,
                    ConstraintSet.START,
                    constraintToViewId,
                    ConstraintSet.START
                )
                set.connect(
                    profileSelectorView.id,
                    ConstraintSet.END,
                    constraintToViewId,
                    ConstraintSet.END
                )
                set.connect(
                    profileSelectorView.id,
                    ConstraintSet.TOP,
                    constraintToViewId,
                    ConstraintSet.TOP
                )
                set.connect(
                    profileSelectorView.id,
                    ConstraintSet.BOTTOM,
                    constraintToViewId,
                    ConstraintSet.BOTTOM
                )
                set.applyTo(container)
            }
        }
    }

    private fun getLabel(): String {
        return when (profileOption) {
            ProfileTabOption.FIRST -> firstTabLabel
            ProfileTabOption.SECOND -> secondTabLabel
            else -> ""
        }
    }

    override fun onClick(v: View?) {
        val tabAction = when (v?.id) {
            R.id.profileMusicTabTextView -> {
                ProfileTabOption.FIRST
            }
            R.id.profileInformationTabTextView -> {
                ProfileTabOption.SECOND
            }
            else -> null
        }
        tabAction?.let {
            // The callback fires only when the option really changes. setSelection is still called
            // every time, but it does no work when the option is unchanged.
            if (profileOption != tabAction) {
                handleTabAction?.invoke(tabAction)
            }
            setSelection(tabAction)
        }
    }
}
