package com.alreno.lanberix.presentation.ar_scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import analytics.AnalyticsHolder;
import app.arscene.preview.ArScreenViewModel;
import app.arscene.storage.ArSceneInteractionPrefs;
import app.arscene.storage.ArSceneProjectRepositoryImpl;
import app.bitmap.BitmapRepository;
import app.line.LineMeasurementViewable;
import app.measure.Identified;
import app.measurement2.AddMeasurementAction;
import app.measurement2.InitializeScreenKt;
import app.measurement2.MeasurementScreenViewModel;
import app.measurement2.SingleTouchHandler;
import app.storage.MeasurementUnitStore;
import app.ui2.TouchAction;

import com.alreno.lanberix.data.model.math.Point2;
import com.alreno.lanberix.data.model.math.Point3;
import com.alreno.lanberix.data.model.measurement.MeasurementUnit;
import com.google.ar.core.Session;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * AR capture on the ARCore stand-in (camera 1.4 m above the floor, pitched 45 degrees down, floor
 * plane ahead) and the AR measurement editor on the saved project.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArSceneTest {
    private static final int W = 108;
    private static final int H = 192;

    private Context context;
    private ArSceneProjectRepositoryImpl projects;
    private BitmapRepository bitmaps;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        AnalyticsHolder.INSTANCE.setFirebase(FirebaseAnalytics.getInstance(context));
        bitmaps = new BitmapRepository(context);
        projects = new ArSceneProjectRepositoryImpl(context, bitmaps);
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Capture through the preview's view model; returns the new project's directory. */
    private File capture(String name) throws Exception {
        ArScreenViewModel vm = new ArScreenViewModel(projects, continuation -> "Project 7");
        Session session = vm.createSession(context);
        session.setDisplayGeometry(0, W, H);
        vm.onSessionStarted(session);
        vm.onDrawFrame(session.update(), W, H);

        assertTrue(vm.getState().isVisiblePlaneExist());
        Point3 hit = vm.getState().getHitPoint();
        assertNotNull(hit);
        assertEquals(0f, hit.getY(), 1e-3f);
        assertEquals(-Session.CAMERA_HEIGHT, hit.getZ(), 1e-3f);

        Bitmap photo = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.DKGRAY);
        vm.onFrameCaptured(photo);
        idleUntil(() -> vm.getState().isSaveProjectDialogActive());
        assertEquals("Project 7", vm.getState().getDefaultProjectName());

        vm.onProjectNameConfirmed(name);
        idleUntil(() -> !vm.getState().isAwaitingProjectSaving());
        assertFalse(vm.getState().isAwaitingProjectSaving());

        File root = new File(context.getFilesDir(), "static_scene_measurement_projects");
        File[] dirs = root.listFiles();
        assertNotNull(dirs);
        assertEquals(1, dirs.length);
        return dirs[0];
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private MeasurementScreenViewModel openEditor(String projectId) throws Exception {
        MeasurementScreenViewModel vm = new MeasurementScreenViewModel(
                projects, bitmaps, new MeasurementUnitStore(context), new ArSceneInteractionPrefs(context));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> InitializeScreenKt.initializeScreen(vm, projectId, cont));
        return vm;
    }

    private static LineMeasurementViewable onlyLine(MeasurementScreenViewModel vm) {
        assertEquals(1, vm.getCurrentState().getMeasurements().size());
        Identified item = vm.getCurrentState().getMeasurements().iterator().next();
        return (LineMeasurementViewable) item;
    }

    private static float value(LineMeasurementViewable line, String unit) {
        String text = line.getDistanceFormatted();
        assertTrue(text, text.endsWith(" " + unit));
        return Float.parseFloat(text.substring(0, text.length() - unit.length() - 1));
    }

    @Test
    public void captureWritesPhotoAndScene() throws Exception {
        File dir = capture("Kitchen");
        assertTrue(new File(dir, "scene.png").length() > 0);
        String json = read(new File(dir, "scene.json"));
        assertTrue(json, json.contains("\"projectName\":\"Kitchen\""));
        assertTrue(json, json.contains("\"planes\":[{"));
        assertTrue(json, json.contains("\"viewProjectionMatrix\""));
        assertTrue(json, json.contains("\"measurements\":[]"));
    }

    @Test
    public void editorMeasuresDragsAndSavesOnlyChanges() throws Exception {
        File dir = capture("Desk");
        String id = dir.getName();
        File sceneJson = new File(dir, "scene.json");
        String saved = read(sceneJson);

        new MeasurementUnitStore(context).setMeasurementUnit(MeasurementUnit.CENTIMETER);
        MeasurementScreenViewModel vm = openEditor(id);
        assertNotNull(vm.getCurrentState().getImage());

        // Nothing changed yet: saving writes nothing.
        assertFalse(vm.getCurrentState().getHasUnsavedChanges());
        vm.onSaveProjectButtonClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(saved, read(sceneJson));

        new AddMeasurementAction(vm).invoke();
        shadowOf(Looper.getMainLooper()).idle();
        LineMeasurementViewable line = onlyLine(vm);
        // The new line spans 40% of the photo's width across its middle row, which meets the floor
        // 1.4 * sqrt(2) m from the camera (60 degree vertical field of view).
        double depth = Session.CAMERA_HEIGHT * Math.sqrt(2);
        double expected = 0.8 * Math.tan(Math.toRadians(30)) * W / (double) H * depth;
        assertEquals(expected * 100, value(line, "cm"), 0.1);

        // Drag the right end 10 px further right.
        SingleTouchHandler touch = new SingleTouchHandler(vm);
        Point2 end = line.getPointEnd();
        touch.invoke(end, TouchAction.DOWN);
        touch.invoke(new Point2(end.getX() + 10f, end.getY()), TouchAction.MOVE);
        touch.invoke(new Point2(end.getX() + 10f, end.getY()), TouchAction.UP);
        LineMeasurementViewable dragged = onlyLine(vm);
        assertEquals(end.getX() + 10f, dragged.getPointEnd().getX(), 1e-3f);
        assertEquals(line.getPointStart(), dragged.getPointStart());
        float draggedCm = value(dragged, "cm");
        assertTrue(draggedCm > value(line, "cm") + 1f);

        assertTrue(vm.getCurrentState().getHasUnsavedChanges());
        vm.onSaveProjectButtonClick();
        idleUntil(() -> read0(sceneJson).contains("\"name\":\"line\""));
        assertTrue(read(sceneJson).contains("\"name\":\"line\""));
        assertFalse(vm.getCurrentState().getHasUnsavedChanges());

        // The saved line opens again, shown in the unit now chosen.
        new MeasurementUnitStore(context).setMeasurementUnit(MeasurementUnit.INCH);
        MeasurementScreenViewModel reopened = openEditor(id);
        assertEquals(draggedCm / 2.54f, value(onlyLine(reopened), "in"), 0.1);
    }

    private static String read0(File f) {
        try {
            return read(f);
        } catch (Exception e) {
            return "";
        }
    }
}
