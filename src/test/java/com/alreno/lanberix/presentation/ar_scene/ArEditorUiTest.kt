/*
 * Compose test of EditorScreen on a project built inside the test. A Session frame's camera and
 * one horizontal plane form an ArScene, and the repository creates the project, loads it and saves
 * it back with one LineMeasurement. The unit store, the interaction prefs and the view model are
 * prepared before setContent. The test then drives the unit sheet, the delete confirmation and the
 * exit dialog by their visible texts. The label helper parses the displayed length, so the inch
 * value can be checked against the centimetre value divided by 2.54.
 */
package com.alreno.lanberix.presentation.ar_scene

import android.app.Application
import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.arscene.storage.ArSceneInteractionPrefs
import app.arscene.storage.ArSceneProjectRepositoryImpl
import app.bitmap.BitmapRepository
import app.measurement2.EditorScreen
import app.measurement2.MeasurementScreenViewModel
import app.storage.MeasurementUnitStore
import com.alreno.lanberix.data.feature_ar_scene.line.LineMeasurement
import com.alreno.lanberix.data.model.math.Point2
import com.alreno.lanberix.data.model.scene.ArScene
import com.alreno.lanberix.data.model.scene.FloatSize
import com.alreno.lanberix.data.model.scene.toRawCamera
import com.alreno.lanberix.data.model.math.Point3
import com.alreno.lanberix.data.model.math.Vector3
import com.alreno.lanberix.data.model.measurement.MeasurementUnit
import com.alreno.lanberix.data.model.scene.PlaneType
import com.alreno.lanberix.data.model.scene.RawPlane
import com.google.ar.core.Session
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The editor screen on a saved project with one line: switch its length from cm to inches in the
 * unit sheet, delete it through the confirmation, then leave through the exit dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArEditorUiTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun switchesUnitDeletesLineAndExitsThroughDialog() {
        val context = rule.activity
        val bitmaps = BitmapRepository(context)
        val projects = ArSceneProjectRepositoryImpl(context, bitmaps)
        // The session is resumed before update(). The display geometry matches the 108 x 192
        // bitmap and scene size, so the frame's camera fits the photo.
        val session = Session(context).apply { resume(); setDisplayGeometry(0, 108, 192) }
        val frame = session.update()
        val scene = ArScene(
            listOf(RawPlane(emptyList(), Point3(0f, 0f, -1.4f), Vector3(0f, 1f, 0f), PlaneType.HORIZONTAL)),
            frame.camera.toRawCamera(),
            FloatSize(108f, 192f),
        )
        val id = runBlocking {
            // createProject and loadProjectById return nullable values. !! stops the test right
            // here on null rather than at a later step.
            val id = projects.createProject("Hall", Bitmap.createBitmap(108, 192, Bitmap.Config.ARGB_8888), scene)!!
            val project = projects.loadProjectById(id)!!
            // The line runs from (30, 96) to (78, 96), a 48-px horizontal segment across the
            // middle row of the 192-px-high image.
            projects.saveProject(project.copy(measurements = listOf(LineMeasurement(Point2(30f, 96f), Point2(78f, 96f)))))
            id
        }
        ArSceneInteractionPrefs(context).stop()
        MeasurementUnitStore(context).setMeasurementUnit(MeasurementUnit.CENTIMETER)
        val vm = MeasurementScreenViewModel(projects, bitmaps, MeasurementUnitStore(context), ArSceneInteractionPrefs(context))
        var exited = false
        rule.setContent { EditorScreen(id, { exited = true }, vm) }
        // The view model loads the project asynchronously. Waiting for the single measurement
        // ensures the label exists before label(" cm") reads it.
        rule.waitUntil(5000) { vm.currentState.measurements.size == 1 }
        val cm = label(" cm")

        // The unit sheet, from the top bar's right-hand chip: inches are shown and stored.
        val chip = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().maxBy { it.boundsInRoot.right }.id
        rule.onNode(SemanticsMatcher("the settings chip") { it.id == chip }).performClick()
        rule.onNodeWithText("Inches").performClick()
        rule.waitForIdle()
        // At 2.54 cm per inch, a label of 25.40 cm must read 10.00 in, within 0.05.
        assertEquals(cm / 2.54f, label(" in"), 0.05f)
        assertEquals(MeasurementUnit.INCH, MeasurementUnitStore(context).getMeasurementUnit())

        // The cross's text node opens the delete confirmation for the line. OK then removes the
        // line from the view model's state.
        rule.onNodeWithText("\u2715").performClick()
        rule.onNodeWithText("Delete this measurement?").assertExists()
        rule.onNodeWithText("OK").performClick()
        rule.waitForIdle()
        assertEquals(0, vm.currentState.measurements.size)
        rule.onNodeWithText("Save").assertExists()

        // The exit is triggered on the view model directly. The dialog's Exit button ends in the
        // lambda given to EditorScreen, which sets exited.
        vm.onExitButtonClick()
        rule.onNodeWithText("Save changes before leaving?").assertExists()
        rule.onNodeWithText("Exit").performClick()
        rule.waitUntil(5000) { exited }
        assertTrue(exited)
    }

    /** The length shown on the line's label, in the unit that ends it. */
    private fun label(unit: String): Float {
        // fetchSemanticsNode fails when more than one node matches. So exactly one node may
        // contain the unit text when this is called.
        val text = rule.onNode(hasText(unit, substring = true)).fetchSemanticsNode()
            .config[SemanticsProperties.Text].first().text
        // For example, "12.34 cm" minus " cm" gives 12.34. Text left over after removing the
        // suffix, such as a comma decimal, would make toFloat throw.
        return text.removeSuffix(unit).toFloat()
    }
}
