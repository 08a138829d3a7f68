/*
 * Runs one of five UI actions chosen by caseId, using target and data cast to the types that case
 * expects; a wrong type throws ClassCastException. Cases 0 to 3 are matched directly, and every
 * other caseId falls through to the dialog case.
 */
package app.onboarding

import android.app.Dialog
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.archive.ArchiveViewModel
import com.alreno.lanberix.presentation.archive.ArchiveNavigationFlowActivity
import com.alreno.lanberix.presentation.static_tools.photo_ruler.ClearItemsRunnable
import kotlinx.coroutines.launch

// One class serves several actions; caseId selects which one runs.
class OnboardingActionLambda(val caseId: Int, val target: Any, val data: Any) : () -> Unit {
    override fun invoke() {
        when (caseId) {
            0 -> with(target as OnboardingViewModel) {
                // The state is read before launching, so setOnboardingShown is called only when it
                // is true at invocation; OnboardingExitCoroutine then runs in viewModelScope
                // either way.
                val showCalibAlert = (data as MutableState<Boolean>).value
                if (showCalibAlert) repository.setOnboardingShown()
                viewModelScope.launch(block = OnboardingExitCoroutine(this))
            }
            1 -> {
                val activity = data as ArchiveNavigationFlowActivity
                // Picks a route string: onboarding not yet shown gives ar_scene_onboarding;
                // otherwise a camera check returning 0 (PERMISSION_GRANTED) gives ar_preview, else
                // camera_permission.
                u3.j.a(
                    target as u3.t_2,
                    if (activity.onboardingRepository.isOnboardingShown())
                        (if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0) "ar_preview" else "camera_permission")
                    else
                        "ar_scene_onboarding"
                )
            }
            2 -> {
                (data as MutableState<Boolean>).value = false
                with(target as ArchiveViewModel) {
                    setState(state.copy(isCalibrateSurveyPromptVisible = true))
                }
            }
            3 -> (data as ActivityResultLauncher<String>).launch("android.permission.CAMERA")
            else -> with(target as Dialog) {
                dismiss()
                (data as ClearItemsRunnable).run()
            }
        }
    }
}
