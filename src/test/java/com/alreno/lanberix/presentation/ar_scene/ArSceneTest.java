/*
 * Robolectric tests of AR capture and of the AR measurement editor. capture() drives
 * ArScreenViewModel through session start, one frame and a captured bitmap, names the project, and
 * returns its directory under static_scene_measurement_projects. openEditor() builds a
 * MeasurementScreenViewModel and waits for initializeScreen, so the editor test can add, drag,
 * save and reopen a line against scene.json. The two flow tests run under PrimeRulerApp and start
 * the manifest's providers by hand. They walk the navigation activity's Compose screens by text
 * and deliver camera-permission answers through the shadow activity. tearDown removes the
 * onboarding and counter preferences, which outlive each test within the process.
 */
package com.alreno.lanberix.presentation.ar_scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.TextActionsKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.PreferencesKt;
import androidx.test.core.app.ActivityScenario;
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
import app.onboarding.OnboardingRepository;
import app.onboarding.OnboardingRepositoryKt;
import app.storage.ProjectIndexCounterKt;
import app.storage.MeasurementUnitStore;
import app.ui2.TouchAction;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.PrimeRulerApp;
import com.alreno.lanberix.R;
import com.alreno.lanberix.data.util.StartupContentProvider;
import com.alreno.lanberix.data.model.math.Point2;
import com.alreno.lanberix.data.model.math.Point3;
import com.alreno.lanberix.data.model.measurement.MeasurementUnit;
import com.google.ar.core.Session;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.provider.FirebaseInitProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * AR capture on the ARCore stand-in (camera 1.4 m above the floor, pitched 45 degrees down, floor
 * plane ahead) and the AR measurement editor on the saved project; the flow from the home screen
 * through onboarding and the camera permission to the preview, the capture and the editor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArSceneTest {
    /**
     * W and H size the display geometry, the frame and the captured bitmap alike. Their 108:192
     * ratio therefore enters the expected line length in the editor test.
     */
    private static final int W = 108;
    private static final int H = 192;

    /**
     * An empty compose rule has no activity of its own. It attaches to whatever activity an
     * ActivityScenario launches.
     */
    @Rule public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule(EmptyCoroutineContext.INSTANCE);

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

    /**
     * Runs the main looper and sleeps 10 ms, for at most 200 rounds, about 2 s. It returns quietly
     * on timeout, so every caller asserts the condition afterwards.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Capture through the preview's view model; returns the new project's directory. */
    private File capture(String name) throws Exception {
        // The lambda answers every default-name request with "Project 7", which the save dialog is
        // then checked to offer.
        ArScreenViewModel vm = new ArScreenViewModel(projects, continuation -> "Project 7");
        Session session = vm.createSession(context);
        session.setDisplayGeometry(0, W, H);
        vm.onSessionStarted(session);
        // A single frame at W x H is enough for the visible plane and the hit point to appear in
        // state.
        vm.onDrawFrame(session.update(), W, H);

        assertTrue(vm.getState().isVisiblePlaneExist());
        Point3 hit = vm.getState().getHitPoint();
        assertNotNull(hit);
        // The hit lies on the floor plane at y = 0. With the camera pitched 45 degrees down, the
        // ray meets the floor as far ahead as the camera is high, so z equals minus CAMERA_HEIGHT.
        assertEquals(0f, hit.getY(), 1e-3f);
        assertEquals(-Session.CAMERA_HEIGHT, hit.getZ(), 1e-3f);

        Bitmap photo = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.DKGRAY);
        vm.onFrameCaptured(photo);
        // The name dialog opens only after the captured frame is handled. Waiting for its flag
        // keeps the name from being confirmed too early.
        idleUntil(() -> vm.getState().isSaveProjectDialogActive());
        assertEquals("Project 7", vm.getState().getDefaultProjectName());

        vm.onProjectNameConfirmed(name);
        idleUntil(() -> !vm.getState().isAwaitingProjectSaving());
        assertFalse(vm.getState().isAwaitingProjectSaving());

        // The project root must hold exactly one directory. A second capture in the same test
        // would make the length 2 and fail here.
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
        // initializeScreen is a suspend function. runBlocking waits for it, so the project is
        // loaded when the view model is returned.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> InitializeScreenKt.initializeScreen(vm, projectId, cont));
        return vm;
    }

    private static LineMeasurementViewable onlyLine(MeasurementScreenViewModel vm) {
        assertEquals(1, vm.getCurrentState().getMeasurements().size());
        Identified item = vm.getCurrentState().getMeasurements().iterator().next();
        // The cast fails when the single item is not a line measurement.
        return (LineMeasurementViewable) item;
    }

    private static float value(LineMeasurementViewable line, String unit) {
        String text = line.getDistanceFormatted();
        assertTrue(text, text.endsWith(" " + unit));
        // For example, "23.31 cm" has length 8. Removing the unit's 2 characters and the space
        // leaves "23.31".
        return Float.parseFloat(text.substring(0, text.length() - unit.length() - 1));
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
        // Identical text shows the unchanged project was not written with different content.
        assertEquals(saved, read(sceneJson));

        // The action adds a default line. The idle lets the resulting state update land before
        // onlyLine reads it.
        new AddMeasurementAction(vm).invoke();
        shadowOf(Looper.getMainLooper()).idle();
        LineMeasurementViewable line = onlyLine(vm);
        // The new line spans 40% of the photo's width across its middle row, which meets the floor
        // 1.4 * sqrt(2) m from the camera (60 degree vertical field of view).
        double depth = Session.CAMERA_HEIGHT * Math.sqrt(2);
        // Worked number: depth is 1.4 * sqrt(2), about 1.980 m, and tan 30 degrees is about
        // 0.5774. Multiplying 0.8 * 0.5774 * 108/192 * 1.980 gives about 0.514 m. The assertion
        // therefore expects about 51.4 cm, within 0.1.
        double expected = 0.8 * Math.tan(Math.toRadians(30)) * W / (double) H * depth;
        assertEquals(expected * 100, value(line, "cm"), 0.1);

        // Drag the right end 10 px further right.
        SingleTouchHandler touch = new SingleTouchHandler(vm);
        Point2 end = line.getPointEnd();
        // DOWN at the end point grabs that end. MOVE and UP at +10 px then shift only the end,
        // which the start-point check below confirms.
        touch.invoke(end, TouchAction.DOWN);
        touch.invoke(new Point2(end.getX() + 10f, end.getY()), TouchAction.MOVE);
        touch.invoke(new Point2(end.getX() + 10f, end.getY()), TouchAction.UP);
        LineMeasurementViewable dragged = onlyLine(vm);
        assertEquals(end.getX() + 10f, dragged.getPointEnd().getX(), 1e-3f);
        assertEquals(line.getPointStart(), dragged.getPointStart());
        float draggedCm = value(dragged, "cm");
        // The 43.2-px line (0.4 of 108) measures about 51.4 cm, roughly 1.2 cm per pixel at that
        // depth. Ten pixels therefore add about 12 cm, well over the 1 cm margin.
        assertTrue(draggedCm > value(line, "cm") + 1f);

        assertTrue(vm.getCurrentState().getHasUnsavedChanges());
        vm.onSaveProjectButtonClick();
        // read0 returns "" while the file is missing or unreadable, so the poll goes on instead of
        // throwing.
        idleUntil(() -> read0(sceneJson).contains("\"name\":\"line\""));
        assertTrue(read(sceneJson).contains("\"name\":\"line\""));
        assertFalse(vm.getCurrentState().getHasUnsavedChanges());

        // The saved line opens again, shown in the unit now chosen.
        new MeasurementUnitStore(context).setMeasurementUnit(MeasurementUnit.INCH);
        MeasurementScreenViewModel reopened = openEditor(id);
        // The stored length is formatted in the unit chosen when the editor opens, at 2.54 cm per
        // inch.
        assertEquals(draggedCm / 2.54f, value(onlyLine(reopened), "in"), 0.1);
    }

    /** The app's DataStores live once per process, across tests: the flow tests leave them as found. */
    @After
    public void tearDown() throws Exception {
        clearPreference(OnboardingRepositoryKt.class, "getOnboardingDataStore", "key_ar_scene_onboarding_shown");
        clearPreference(ProjectIndexCounterKt.class, "getDataStore", "key_last_index");
    }

    @SuppressWarnings("unchecked")
    private void clearPreference(Class<?> owner, String getter, String key) throws Exception {
        // The getter is a top-level extension on Context, so it compiles to a static method taking
        // a Context. That is why invoke receives null as its target.
        java.lang.reflect.Method method = owner.getDeclaredMethod(getter, Context.class);
        method.setAccessible(true);
        DataStore<Preferences> store = (DataStore<Preferences>) method.invoke(null, context);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> PreferencesKt.edit(store, (prefs, c2) -> {
            prefs.remove(PreferencesKeys.booleanKey(key));
            return Unit.INSTANCE;
        }, c));
    }

    @Test
    @Config(application = PrimeRulerApp.class)
    public void homeCardLeadsThroughOnboardingAndPermissionToCaptureAndEditor() throws Exception {
        // Robolectric does not create the manifest's providers, even under PrimeRulerApp, so they
        // are started before MainActivity is built.
        startProviders();
        // An earlier test class's "don't show again" may still be stored.
        clearPreference(OnboardingRepositoryKt.class, "getOnboardingDataStore", "key_ar_scene_onboarding_shown");
        // Home: the photo-ruler card's menu offers the AR measurement.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.topRightCard).performClick();
        ShadowLooper.idleMainLooper();
        // cachedDialog holds the popup the card click opened, and the AR item is looked up in its
        // content view.
        home.cachedDialog.getContentView().findViewById(R.id.menuArMeasureItem).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ArSceneNavigationFlowActivity.class.getName(), next.getComponent().getClassName());

        // Closing the scenario in try-with-resources destroys the activity before the saved files
        // are checked.
        try (ActivityScenario<ArSceneNavigationFlowActivity> scenario = ActivityScenario.launch(next)) {
            // Onboarding not shown yet: the pager comes first, then the camera permission screen.
            tap("Next");
            waitFor("Place the points");
            tap("Continue");
            waitFor("Measure in good light");
            tap("Continue");
            // Allow, denied with a rationale: the rationale screen asks again; granted: the preview.
            tap("Allow");
            // The rationale flag is set before the denied answer. That routes the flow to the
            // rationale screen, not the permanent-denial screen of the next test.
            shadowOf(context.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
            answerPermission(scenario, PackageManager.PERMISSION_DENIED);
            waitFor("Camera access is needed");
            tap("Allow");
            // grantPermissions makes later permission checks pass, in addition to the granted
            // result delivered just after.
            shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
            answerPermission(scenario, PackageManager.PERMISSION_GRANTED);
            waitFor("Move the phone slowly to find a surface");

            // No GL thread renders here: the stand-in's frame goes to the screen's view model as the
            // renderer hands it on, and the "camera frame" is a bitmap made here.
            ArScreenViewModel[] vm = new ArScreenViewModel[1];
            // find walks the activity's view-model store reflectively, up to 8 levels deep,
            // because the view model belongs to an entry inside it.
            scenario.onActivity(a -> vm[0] = find(a.getViewModelStore(), ArScreenViewModel.class, 8));
            Session session = vm[0].createSession(context);
            session.setDisplayGeometry(0, W, H);
            vm[0].onSessionStarted(session);
            vm[0].onDrawFrame(session.update(), W, H);
            waitFor("Capture");
            vm[0].onFrameCaptured(Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888));
            waitFor("New project");
            // performTextReplacement overwrites the default name in the field tagged
            // new_project_name.
            TextActionsKt.performTextReplacement(FindersKt.onNodeWithTag(compose, "new_project_name", false), "Kitchen");
            tap("OK");
            // The new project opens in the editor.
            waitFor("Add a line");
        }
        // Checked on disk: scene.png is non-empty, and scene.json holds the typed name, a
        // non-empty planes array and a viewProjectionMatrix.
        File[] dirs = new File(context.getFilesDir(), "static_scene_measurement_projects").listFiles();
        assertEquals(1, dirs.length);
        assertTrue(new File(dirs[0], "scene.png").length() > 0);
        String json = read(new File(dirs[0], "scene.json"));
        assertTrue(json, json.contains("\"projectName\":\"Kitchen\"") && json.contains("\"planes\":[{")
                && json.contains("\"viewProjectionMatrix\""));
    }

    @Test
    @Config(application = PrimeRulerApp.class)
    public void afterOnboardingPermissionScreenComesFirstDenialClosesAndGrantOpensPreview() throws Exception {
        startProviders();
        // With onboarding marked as shown, the flow opens directly on the permission screen.
        new OnboardingRepository(context).setOnboardingShown();
        Intent intent = new Intent(context, ArSceneNavigationFlowActivity.class);
        try (ActivityScenario<ArSceneNavigationFlowActivity> scenario = ActivityScenario.launch(intent)) {
            tap("Allow");
            // Denied without a rationale: denied for good; Close leaves the flow.
            answerPermission(scenario, PackageManager.PERMISSION_DENIED);
            ArSceneNavigationFlowActivity[] activity = new ArSceneNavigationFlowActivity[1];
            // The activity reference is taken before Close, so isFinishing can be checked after
            // the tap.
            scenario.onActivity(a -> activity[0] = a);
            tap("Close");
            assertTrue(activity[0].isFinishing());
        }
        // With the camera allowed, the flow opens on the preview.
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        // The same intent is launched again, now with the permission granted in the package
        // manager.
        try (ActivityScenario<ArSceneNavigationFlowActivity> scenario = ActivityScenario.launch(intent)) {
            waitFor("Move the phone slowly to find a surface");
        }
    }

    private static void startProviders() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.alreno.lanberix.firebaseinitprovider");
        Robolectric.setupContentProvider(StartupContentProvider.class, "com.alreno.lanberix.startupprovider");
        ShadowLooper.idleMainLooper();
    }

    private void waitFor(String text) {
        // The wait fails after 5 s, including when the text sits on more than one node.
        // waitUntilExactlyOneExists requires a single match.
        compose.waitUntilExactlyOneExists(FiltersKt.hasText(text, false, false), 5000);
    }

    private void tap(String text) {
        waitFor(text);
        // onNodeWithText fails on several matches. The preceding waitFor guarantees exactly one.
        ActionsKt.performClick(FindersKt.onNodeWithText(compose, text, false, false, false));
    }

    /** The system's answer to the camera request just made, delivered as the system delivers it. */
    private static void answerPermission(ActivityScenario<ArSceneNavigationFlowActivity> scenario, int result) {
        scenario.onActivity(a -> {
            // The last request gives the code and permission names the screen asked for. The
            // result is dispatched under the requestPermissions who-prefix with the names and
            // results extras, which the activity routes to its permission callback.
            ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
            shadowOf(a).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
                    new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
        });
    }

    /** The first instance of type reachable from a view-model store (the NavHost entries' stores). */
    private static <T> T find(Object from, Class<T> type, int depth) {
        // The node itself is tested first, so a match at depth 0 is still returned. Each step into
        // a map, an array or a field costs one level of depth.
        if (type.isInstance(from)) return type.cast(from);
        if (from == null || depth == 0) return null;
        // Maps contribute their values and arrays their elements. Any other type falls through to
        // the field walk below.
        Iterable<?> items = from instanceof Map ? ((Map<?, ?>) from).values()
                : from instanceof Object[] ? java.util.Arrays.asList((Object[]) from) : null;
        if (items != null) {
            for (Object value : items) {
                T found = find(value, type, depth - 1);
                if (found != null) return found;
            }
            return null;
        }
        // Only androidx classes are opened field by field. The walk therefore stays inside the
        // lifecycle and navigation objects and does not descend into other classes.
        if (!from.getClass().getName().startsWith("androidx.")) return null;
        for (Class<?> c = from.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Static fields are skipped so the walk stays on this object's state, and
                // primitive fields are skipped because they hold no references.
                if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) continue;
                f.setAccessible(true);
                try {
                    T found = find(f.get(from), type, depth - 1);
                    if (found != null) return found;
                } catch (IllegalAccessException e) {
                    // Wrapping the access failure in an AssertionError fails the test instead of
                    // silently searching on.
                    throw new AssertionError(e);
                }
            }
        }
        return null;
    }

    private static String read0(File f) {
        try {
            return read(f);
        } catch (Exception e) {
            // Any read error, such as the file not existing yet, becomes "" so callers can keep
            // polling.
            return "";
        }
    }
}
