/*
 * A two-button switch between grid and list display modes. A click on either button flips the
 * stored state and recolors both buttons, so the button matching the new state gets
 * appPrimaryColor and the other gets appSecondaryColor. It then publishes the new state on a
 * subject shared through the companion object. No tint is set at construction, so colors change
 * only on a toggle.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewGridListButtonsBinding
import io.reactivex.rxjava3.subjects.PublishSubject

class ButtonGridListSwitcher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {
    private val binding: ViewGridListButtonsBinding = ViewGridListButtonsBinding.inflate(context.layoutInflater, this, true)

    /**
     * Starts at LIST, so the first click moves to GRID.
     */
    private var switchState: SwitchState = SwitchState.LIST

    /**
     * The subject lives in the companion, so every instance of the switcher emits into the same
     * stream. Because it is a PublishSubject, a subscriber gets only the toggles made after it
     * subscribes.
     */
    companion object {
        const val TAG = "BUTTON_GRID_LIST"
        // Emits the new mode each time the switch is toggled
        val onHandleModeView = PublishSubject.create<SwitchState>()
    }

    init {
        binding.viewListButton.setOnClickListener(this)
        binding.viewGridButton.setOnClickListener(this)
    }

    /**
     * Flips the state before recoloring. For example, LIST becomes GRID, the grid button gets the
     * primary color and the list button the secondary. Tapping the button that is already active
     * still switches the mode.
     */
    fun updateSwitchView() {
        switchState = switchState.switch()

        binding.viewGridButton.setColorFilter(
            switchState.getColorSwitch( switchState == SwitchState.GRID )
                .idToColor(context)
        )
        binding.viewListButton.setColorFilter(
            switchState.getColorSwitch( switchState == SwitchState.LIST )
                .idToColor(context))

        // Emitted after recoloring and synchronously on the calling thread, so subscribers see the
        // buttons already updated.
        onHandleModeView.onNext(switchState)
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            // Both ids lead to the same toggle. A null view or any other id is ignored.
            R.id.viewGridButton,
            R.id.viewListButton -> {
                updateSwitchView()
            }
        }
    }

    enum class SwitchState {
        GRID,
        LIST;

        fun switch() : SwitchState {
            return when(this) {
                GRID -> { LIST }
                LIST -> { GRID }
            }
        }

        /**
         * The receiver is not used; only isOn picks the color.
         */
        fun getColorSwitch(isOn: Boolean) : Int {
            return if (isOn) R.color.appPrimaryColor else R.color.appSecondaryColor
        }
    }
}
