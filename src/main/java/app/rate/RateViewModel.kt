/*
 * Holds the rating dialog's state in one MutableStateFlow that is changed only through update, and
 * exposes uiState, which maps each state to RateUiState through RatingStateFlow. Actions set an
 * ExitTarget event in the state for the dialog host to act on. The host then reports back through
 * updateFreezedVisual or setHaveBeenRatedUIState.
 */
package app.rate

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import com.google.android.gms.internal.ads.R5_2
import android.graphics.Bitmap
import experiment.RateRepository
import com.alreno.lanberix.R

class RateViewModel(
    logger: R5_2, val repository: RateRepository
) : ViewModel() {
    /**
     * The logger is stored inside the state, so logDialogShown reads it from the current value.
     */
    val mutableState = MutableStateFlow(RateViewModelState(logger = logger))
    /**
     * The initial value is computed from the current state, so uiState has a value before the
     * eager collection delivers one. Eagerly starts collecting at once and keeps collecting until
     * viewModelScope is cancelled.
     */
    val uiState = RatingStateFlow(mutableState)
        .stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = mutableState.value.toUiState())

    /**
     * Passes "internal_rate_dialog" and "rate_" plus the current rating to the logger (for example
     * "rate_0" when nothing is selected). apply returns the same state, which is then copied with
     * the freeze event. Setting isRateUs makes toUiState show the rate_us subtitle.
     */
    fun logDialogShown() = mutableState.update { it.apply { logger?.let { logger?.b("internal_rate_dialog", "rate_${selectedRating}") } }.copy(event = ExitTarget.OnFreezedFrameRequired, isRateUs = true) }

    /** A tap on star [rating] (1..5) selects it. */
    fun selectRating(rating: Int) = mutableState.update { it.copy(selectedRating = rating) }

    /** Asks the dialog host to open the rating: the in-app review for five stars, otherwise the store page. */
    fun rate() = mutableState.update { it.copy(event = if (it.selectedRating == 5) ExitTarget.OnGoToMarketAPIRequired else ExitTarget.OnGoToMarketRequired) }

    /** The last frame of the rating's animation, shown in place of the animation once it is frozen. */
    fun updateFreezedVisual(bitmap: Bitmap?) = mutableState.update { it.copy(freezedVisual = RateImage.BitmapVisual(bitmap)) }

    /** Stores that the user has rated and marks the dialog as done. */
    fun setHaveBeenRatedUIState() {
        // The rating is stored in the repository before the state reports the dialog as done.
        repository.setHaveBeenRated()
        mutableState.update { it.copy(isDone = true) }
    }

    /**
     * An event stays in the state until a later update replaces it.
     */
    data class RateViewModelState(
        val selectedRating: Int = 0,
        val isRateUs: Boolean = false,
        val logger: R5_2? = null,
        val freezedVisual: RateImage? = null,
        val event: ExitTarget? = null,
        val isDone: Boolean = false,
    ) {
        /**
         * isRateUs overrides the rating for the subtitle. Otherwise 0 gives tap_to_rate, and any
         * value outside 0..4 falls to rate_5. For example, rating 3 gives rate_3 and the neutral
         * animation. Ratings outside 1..5, including 0, use the default_ drawable.
         */
        fun toUiState() = RateUiState(
            selectedRating = selectedRating, isRateUs = isRateUs, subtitleId = if (isRateUs) R.string.rate_us else
                when (selectedRating) {
                    0 -> R.string.tap_to_rate
                    1 -> R.string.rate_1
                    2 -> R.string.rate_2
                    3 -> R.string.rate_3
                    4 -> R.string.rate_4
                    else -> R.string.rate_5
                }, animationResource = when (selectedRating) {
                1 -> RateImage.ResourceVisual(R.raw.angry)
                2 -> RateImage.ResourceVisual(R.raw.sad)
                3 -> RateImage.ResourceVisual(R.raw.neutral)
                4 -> RateImage.ResourceVisual(R.raw.happy)
                5 -> RateImage.ResourceVisual(R.raw.cool)
                else -> RateImage.ResourceVisual(R.drawable.default_)
            }, freezedVisual = freezedVisual, event = event, isDone = isDone
        )
    }

    data class RateUiState(
        val selectedRating: Int,
        val isRateUs: Boolean,
        val subtitleId: Int,
        val animationResource: RateImage.ResourceVisual,
        val freezedVisual: RateImage?,
        val event: ExitTarget?,
        val isDone: Boolean,
    )

    /**
     * rate() chooses between the two market targets, and logDialogShown sets
     * OnFreezedFrameRequired.
     */
    sealed class ExitTarget {
        data object OnGoToMarketRequired : ExitTarget() {
            override fun toString(): String = "OnGoToMarketRequired"
        }

        data object OnGoToMarketAPIRequired : ExitTarget() {
            override fun toString(): String = "OnGoToMarketAPIRequired"
        }

        data object OnFreezedFrameRequired : ExitTarget() {
            override fun toString(): String = "OnFreezedFrameRequired"
        }

        data object OnLegacyCheckRequired : ExitTarget() {
            override fun toString(): String = "OnLegacyCheckRequired"
        }
    }

    /**
     * ResourceVisual may hold either a raw or a drawable id. BitmapVisual may hold a null bitmap,
     * because updateFreezedVisual accepts null.
     */
    sealed class RateImage {
        data class ResourceVisual(@RawRes @DrawableRes val resId: Int) : RateImage()
        data class BitmapVisual(val bitmap: Bitmap?) : RateImage()
    }

    /**
     * As a fun interface, the factory can be supplied as a lambda that receives the logger and the
     * repository.
     */
    fun interface Factory {
        fun create(logger: R5_2, repository: RateRepository): RateViewModel
    }
}
