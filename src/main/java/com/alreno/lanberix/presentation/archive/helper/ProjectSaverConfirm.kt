/*
 * Supplies the dialog's confirm callback as a (String) -> Unit object. It forwards the typed name,
 * together with the type, subtitle, JSON and image path from the activity's InputArgs, to the
 * activity's view model.
 */
package com.alreno.lanberix.presentation.archive.helper

/**
 * Confirm action of the project-name dialog: saves the project of the activity's input under the
 * entered name.
 */
class ProjectSaverConfirm(
    private val activity: StaticMultitypeProjectSaverProxyActivity,
    private val args: StaticMultitypeProjectSaverProxyActivity.InputArgs,
) : (String) -> Unit {
    /**
     * Only starts the save. Closing the dialog or the activity is left to the caller.
     */
    override fun invoke(name: String) {
        activity.viewModel.saveProject(
            projectName = name,
            projectType = args.projectTypeInt,
            projectSubtitle = args.projectSubtitle,
            projectJson = args.projectJson,
            imagePath = args.imagePath
        )
    }
}
