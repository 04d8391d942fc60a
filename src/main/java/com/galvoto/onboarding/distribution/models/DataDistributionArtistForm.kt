/*
 * Builds the editing form of a distribution artist profile and counts its required fields that are
 * still empty. loadData creates every field form, so it must run before any lateinit form is read;
 * only missingRequiredFields is usable earlier. loadData reads spotifyArtist and appleArtist to
 * set the toggles' starting positions, so those need assigning first. Toggle changes go into the
 * companion subjects, which every instance shares.
 */
package com.galvoto.onboarding.distribution.models

import android.content.Context
import android.text.InputType
import android.view.inputmethod.EditorInfo

import com.galvoto.forms.enums.FormState
import com.galvoto.forms.inputs.DataInputEditForm
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.forms.models.DataToggleForm
import com.galvoto.global.extensions.capitalize
import com.galvoto.models.Selectable
import com.galvoto.models.auth.AppleMusicArtist
import com.galvoto.models.auth.SpotifyArtistModel
import com.galvoto.models.distribution.DistributionGenre
import com.galvoto.models.forms.LabelData
import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.onboarding.R

import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.Locale

/**
 * The distribution artist profile: name, primary genre, label and biography, and the Spotify and
 * Apple Music artists linked to it. The toggles and the genre select box report through the
 * companion subjects, which the profile screen listens to.
 */
class DataDistributionArtistForm : ModelForm {

    /**
     * Required: missingRequiredFields counts it while its value is empty.
     */
    lateinit var nameDataInputForm: DataInputForm
    /**
     * Required; its choices keep the order of DistributionDefaults.distributionGenres.
     */
    lateinit var genreDataSelectForm: DataSelectItemForm<DistributionGenre>
    lateinit var labelDataInputForm: DataInputForm
    /**
     * Multi-line input with a Done action, while the other text fields offer Next.
     */
    lateinit var biographyDataInputForm: DataInputForm
    lateinit var toggleSpotifyDataToggleForm: DataToggleForm
    lateinit var toggleAppleDataToggleForm: DataToggleForm

    /**
     * The Spotify toggle starts on only when this model has a name at the moment loadData runs.
     */
    var spotifyArtist: SpotifyArtistModel = SpotifyArtistModel()
    /**
     * The Apple Music toggle starts on only when this model has an id at the moment loadData runs.
     */
    var appleArtist: AppleMusicArtist = AppleMusicArtist()

    /**
     * These subjects are static, so all forms and listeners share them, and a subscriber added
     * late misses earlier emissions.
     */
    companion object {
        val onToggleSpotifyArtist: PublishSubject<Boolean> = PublishSubject.create()
        val onToggleAppleArtist: PublishSubject<Boolean> = PublishSubject.create()
        val onOpenGenresSelector: PublishSubject<Boolean> = PublishSubject.create()
    }

    /**
     * On UPDATE the name starts from the member's current distribution artist; a new profile
     * starts empty. The genres offered are the service's defaults.
     */
    fun loadData(context: Context?, defaults: DistributionDefaults, formState: FormState) {
        // A missing user or artist on UPDATE also gives null, which becomes an empty value below.
        val artistName = if (formState == FormState.UPDATE) {
            OnBoardingWrapper.mainUser.user?.artist?.name
        } else {
            null
        }

        nameDataInputForm = DataInputForm(
            R.string.lb_artist_name,
            dataInputEditForm = DataInputEditForm(
                value = artistName ?: "",
                hint = LabelData(R.string.lb_type_placeholder),
                imeOptions = EditorInfo.IME_ACTION_NEXT
            ),
            label = LabelData(R.string.lb_artist_name),
            isRequired = true
        )

        genreDataSelectForm = DataSelectItemForm(
            R.string.lb_what_s_your_primary_genre_qmark,
            LabelData(R.string.lb_what_s_your_primary_genre_qmark),
            defaults.distributionGenres.map {
                // Lowercased with the root locale so the device language cannot change it, then
                // passed to the capitalize extension: "HIP_HOP" becomes "hip_hop" before
                // capitalize. A genre with a null name gets a null label.
                Selectable(it, it.name?.lowercase(Locale.ROOT)?.capitalize())
            },
            hint = LabelData(R.string.lb_select_placeholder),
            isRequired = true
        )

        labelDataInputForm = DataInputForm(
            R.string.lb_your_label_name,
            dataInputEditForm = DataInputEditForm(
                hint = LabelData(R.string.lb_type_placeholder),
                imeOptions = EditorInfo.IME_ACTION_NEXT
            ),
            label = LabelData(R.string.lb_your_label_name)
        )

        biographyDataInputForm = DataInputForm(
            R.string.lb_biography,
            dataInputEditForm = DataInputEditForm(
                hint = LabelData(R.string.lb_type_placeholder),
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                imeOptions = EditorInfo.IME_ACTION_DONE
            ),
            label = LabelData(R.string.lb_biography)
        )

        // A change only emits the new position; the form itself leaves spotifyArtist as it is.
        toggleSpotifyDataToggleForm = DataToggleForm(
            R.string.lb_i_have_a_spotify_account,
            isOn = spotifyArtist.name != null,
            action = { onToggleSpotifyArtist.onNext(it) }
        )

        toggleAppleDataToggleForm = DataToggleForm(
            R.string.lb_i_have_an_apple_music_account,
            isOn = appleArtist.id != null,
            action = { onToggleAppleArtist.onNext(it) }
        )
    }

    // Forms not loaded yet count as one missing field each
    override fun missingRequiredFields(): Int =
        (if (this::nameDataInputForm.isInitialized) nameDataInputForm.missingRequiredFields() else 1) +
                (if (this::genreDataSelectForm.isInitialized) genreDataSelectForm.missingRequiredFields() else 1)
}
