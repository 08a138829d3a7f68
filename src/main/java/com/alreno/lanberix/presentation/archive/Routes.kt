/*
 * Builds the editor's route with the project id, for example edit("7") gives
 * "measurement_editor/7".
 */
package com.alreno.lanberix.presentation.archive

/**
 * Paths of the archive flow's routes that take an argument.
 */
object Routes {
    fun edit(projectId: String): String = "measurement_editor/$projectId"
}
