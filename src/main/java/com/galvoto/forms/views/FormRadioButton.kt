/*
 * A radio button whose label is either a plain title or the title with a smaller description on a
 * second line. The description's look comes from font, dimension and colour resources.
 */
package com.galvoto.forms.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.galvoto.forms.R
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToFont
import me.gujun.android.span.span

class FormRadioButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatRadioButton(context, attrs) {

    fun setTitleAndDescription(title: String, description: String?) {
        // With no description the label is just the plain title string, without spans.
        text =
            if (description == null) title
            else
                span {
                    span {
                        text = title
                    }
                    // The line break puts the description under the title.
                    span("\n")
                    span {
                        text = description
                        // Only the description span gets these styles; the title keeps the
                        // button's default text style.
                        typeface =
                            R.font.form_option_box_subtitle.idToFont(this@FormRadioButton.context)
                        textSize =
                            R.dimen.formRadioButtonDescriptionTextSize.idToDimen(this@FormRadioButton.context)
                        textColor =
                            R.color.formRadioButtonDescriptionTextColor.idToColor(this@FormRadioButton.context)
                    }
                }
    }
}
