/*
 * Tests of saving ruler projects into mytable and of the archive screen. The first test uses an
 * in-memory Room database with inline executors, so DAO calls and view-model coroutines finish
 * during looper idles. It drives MultitypeProjectSaverViewModel, ArchiveViewModel and
 * ProjectIndexCounter and checks rows with SQL. The second runs real activities under
 * PrimeRulerApp. rulerActivity2's menu starts the saver activity, nameAndSave fills its Compose
 * dialog, MainActivity opens the archive, and rows are read from the on-disk measurement_database.
 * The project counter lives in a process-wide DataStore, so numbers are compared to what the saver
 * offered, not to fixed values.
 */
package com.alreno.lanberix.presentation.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.TextActionsKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.room.Room;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import app.archive.AnalyticsLogger;
import app.archive.ArchiveRepository;
import app.archive.ArchiveViewModel;
import app.archive.SortType;
import app.resources.ResourceStringRepository;
import app.storage.ArchiveItemManager;
import app.storage.ListItem;
import app.storage.MeasurementDao;
import app.storage.ProjectIndexCounter;
import app.storage.RulerType;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.PrimeRulerApp;
import com.alreno.lanberix.R;
import com.alreno.lanberix.data.model.measurement.StaticMultitypeMeasurementEntity;
import com.alreno.lanberix.data.util.StartupContentProvider;
import com.alreno.lanberix.presentation.archive.helper.StaticMultitypeProjectSaverProxyActivity;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.Ruler2;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.rulerActivity2;
import com.google.firebase.provider.FirebaseInitProvider;
import com.alreno.lanberix.data.repository.local.measurement.AppDatabase;
import com.alreno.lanberix.presentation.archive.helper.MultitypeProjectSaverViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Saving projects into table mytable and working with them in the archive: the user's way from the
 * 2D ruler and the home screen, and the list's rules through the view models on an in-memory Room
 * database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArchiveTest {
    /**
     * The empty rule attaches to the activities that ActivityScenario launches in the UI test.
     */
    @Rule public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule(kotlin.coroutines.EmptyCoroutineContext.INSTANCE);
    private Context context;
    private AppDatabase database;
    private MeasurementDao dao;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        // allowMainThreadQueries lets rowCount and nameOf run on the test thread. The
        // Runnable::run executors run queries and transactions inline, so nothing waits on a
        // background thread.
        database = Room.inMemoryDatabaseBuilder(context, AppDatabase.class)
                .allowMainThreadQueries()
                .setQueryExecutor(Runnable::run)
                .setTransactionExecutor(Runnable::run)
                .build();
        dao = database.measurementDao();
    }

    @After
    public void tearDown() {
        // Closing drops the in-memory database, so each test starts with an empty mytable.
        database.close();
    }

    @Test
    public void savedRulerProjectIsListedRenamedSearchedOpenedAndDeleted() throws Exception {
        // An older photo project is already stored.
        BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.insert(
                new StaticMultitypeMeasurementEntity(null, "Table", "2020-01-01 10:00:00", "80 cm",
                        RulerType.LANBERIX.getValue(), "/photos/1.jpg", null, null, "{\"photo\":1}"), c));

        // Save a 2D-ruler project under the default name. Its number is kept in a DataStore that
        // lives as long as the process, so earlier tests' saves move it on.
        MultitypeProjectSaverViewModel saver = new MultitypeProjectSaverViewModel(
                dao, new ProjectIndexCounter(context, dao, new ResourceStringRepository(context)));
        // The saver counts the default name when it is built. After the idle, its name dialog is
        // visible with that name.
        idle();
        assertTrue(saver.getState().isNewNameDialogVisible());
        // The default name has the form "Project N". N is kept so the final check can expect N +
        // 1.
        int number = Integer.parseInt(saver.getState().getDefaultName().replace("Project ", ""));
        saver.saveProject("10 cm x 5 cm", RulerType.RULER_2D.getValue(), "10 cm x 5 cm", "{\"ruler\":2}", null);
        idle();
        // Two rows: the project inserted above plus the new save.
        assertEquals(2, rowCount());
        assertTrue(!saver.getState().isNewNameDialogVisible());

        // The archive lists both, newest first.
        ArchiveViewModel archive = new ArchiveViewModel(new ArchiveItemManager(dao), new ArchiveRepository(context));
        List<ArchiveViewModel.ArchiveEvent> events = new ArrayList<>();
        // Events are collected in the view model's own scope, in the order they are emitted.
        FlowKt.launchIn(FlowKt.onEach(archive.getEvents(), (event, c) -> {
            events.add(event);
            return Unit.INSTANCE;
        }), ViewModelKt.getViewModelScope(archive));
        archive.loadMeasurements();
        idle();
        // Newest first: the project saved just now precedes the 2020 row.
        assertEquals(List.of("10 cm x 5 cm", "Table"), titles(archive));
        ListItem ruler = archive.getState().getItems().get(0);
        // The first item is a ScreenRuler2dItem because it was saved with the RULER_2D type.
        assertTrue(ruler instanceof ListItem.ScreenRuler2dItem);

        // Sort by title, then the two sections, then back to all.
        archive.onSortTypeSelected(SortType.Z_A);
        // Z_A sorts titles descending. "Table" starts with a letter, which orders after the digit
        // "1", so it comes first.
        assertEquals(List.of("Table", "10 cm x 5 cm"), titles(archive));
        // PHOTO keeps only the LANBERIX row, and AR keeps only the 2D ruler project.
        archive.onSectionSelected(AnalyticsLogger.PHOTO);
        assertEquals(List.of("Table"), titles(archive));
        archive.onSectionSelected(AnalyticsLogger.AR);
        assertEquals(List.of("10 cm x 5 cm"), titles(archive));
        archive.onSectionSelected(AnalyticsLogger.ALL);

        // Rename updates the row in place.
        archive.requestRename(ruler.getId());
        assertEquals(ruler, archive.getState().getItemToRename());
        archive.onRenameConfirmed(ruler.getId(), "Window", 1);
        idle();
        assertNull(archive.getState().getItemToRename());
        assertEquals(2, rowCount());
        assertEquals("Window", nameOf(ruler.getId()));

        // Search by title.
        archive.onSearchFieldActiveChanged(true);
        archive.onSearchQueryChanged("win");
        // The query "win" finds "Window" although the case differs.
        assertEquals(List.of("Window"), titles(archive));

        // Opening the ruler project hands out its JSON for the 2D ruler.
        archive.onArchiveItemTileClick(ruler.getId());
        idle();
        assertEquals(1, events.size());
        // The open event carries the row's stored JSON in its arSceneId field, even for a 2D ruler
        // project.
        assertEquals("{\"ruler\":2}", ((ArchiveViewModel.ArchiveEvent.OpenArSceneEvent) events.get(0)).getArSceneId());

        // Delete removes the row and the list entry; the search stays applied.
        archive.requestDelete(ruler.getId());
        archive.onDeleteConfirmed(ruler.getId(), 0);
        idle();
        assertEquals(1, rowCount());
        // The remaining row "Table" does not match "win", so the list stays empty until the search
        // is closed.
        assertEquals(List.of(), titles(archive));
        archive.onSearchFieldActiveChanged(false);
        assertEquals(List.of("Table"), titles(archive));

        // The next default name continues from the stored counter, not from the row count.
        ProjectIndexCounter counter = new ProjectIndexCounter(context, dao, new ResourceStringRepository(context));
        // Only one row is left, yet the name is N + 1. This shows the counter keeps counting
        // across the deletion.
        assertEquals("Project " + (number + 1), BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, c) -> counter.fetch(c)));
    }

    @Test
    @Config(application = PrimeRulerApp.class)
    public void projectsSavedFromTheRulerAreListedRenamedAndDeletedInTheArchive() throws Exception {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.alreno.lanberix.firebaseinitprovider");
        Robolectric.setupContentProvider(StartupContentProvider.class, "com.alreno.lanberix.startupprovider");
        ShadowLooper.idleMainLooper();

        // Two projects from the 2D ruler's menu "save", each named in the saver's dialog.
        Intent archive = saveFromTheRuler("Bookshelf");
        assertEquals(ArchiveNavigationFlowActivity.class.getName(), archive.getComponent().getClassName());
        saveFromTheRuler("Garage door");
        // The query runs on the real database file. Ordering by id gives the save order, so
        // Bookshelf comes first.
        try (Cursor row = query("SELECT name, size, projecttype FROM mytable ORDER BY id")) {
            assertEquals(2, row.getCount());
            row.moveToFirst();
            assertEquals("Bookshelf", row.getString(0));
            // The size column holds Ruler2's static width and height labels joined by " x ".
            assertEquals(Ruler2.widthLabel + " x " + Ruler2.heightLabel, row.getString(1));
            assertEquals(RulerType.RULER_2D.getValue(), row.getInt(2));
        }

        // Home, then the toolbar's projects button: the archive draws both rows.
        context.getSharedPreferences("mysettings", Context.MODE_PRIVATE).edit().putInt("startsCounter", 1).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.menuBtn).performClick();
        // menuBtn queues the archive's intent. Launching it in a scenario lets the compose rule
        // reach its content.
        try (ActivityScenario<ArchiveNavigationFlowActivity> scenario = ActivityScenario.launch(shadowOf(home).getNextStartedActivity())) {
            compose.waitUntilExactlyOneExists(FiltersKt.hasText("Bookshelf", false, false), 5000);
            compose.waitUntilExactlyOneExists(FiltersKt.hasText("Garage door", false, false), 5000);

            // Each row's menu: rename one, delete the other.
            openRowMenu("Bookshelf");
            ActionsKt.performClick(FindersKt.onNodeWithText(compose, "Rename", false, false, false));
            TextActionsKt.performTextReplacement(FindersKt.onNodeWithTag(compose, "rename_field", false), "Shelf");
            ActionsKt.performClick(FindersKt.onNodeWithText(compose, "OK", false, false, false));
            compose.waitUntilExactlyOneExists(FiltersKt.hasText("Shelf", false, false), 5000);

            openRowMenu("Garage door");
            // The first "Delete" is the row menu's item. The second is the confirmation dialog's
            // button.
            ActionsKt.performClick(FindersKt.onNodeWithText(compose, "Delete", false, false, false));
            ActionsKt.performClick(FindersKt.onNodeWithText(compose, "Delete", false, false, false));
            compose.waitUntilDoesNotExist(FiltersKt.hasText("Garage door", false, false), 5000);
            // "Bookshelf" must be gone as well, because the rename replaced it with "Shelf".
            // hasText matches exact text here.
            compose.waitUntilDoesNotExist(FiltersKt.hasText("Bookshelf", false, false), 5000);
        }
        try (Cursor row = query("SELECT name FROM mytable")) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals("Shelf", row.getString(0));
        }
    }

    /** The 2D ruler's menu "save", then the saver's name dialog: answers the activity the saver opens. */
    private Intent saveFromTheRuler(String name) throws Exception {
        rulerActivity2 ruler = Robolectric.buildActivity(rulerActivity2.class).setup().get();
        // tap sends real DOWN and UP events instead of performClick, so the view's own touch
        // handling runs.
        tap(ruler.menuButton);
        tap(ruler.menuPopup.getContentView().findViewById(R.id.popup_switch));
        Intent save = shadowOf(ruler).getNextStartedActivity();
        assertEquals(StaticMultitypeProjectSaverProxyActivity.class.getName(), save.getComponent().getClassName());
        // The ruler finishes itself as it starts the saver.
        assertTrue(ruler.isFinishing());
        return nameAndSave(compose, save, name);
    }

    /** The saver's name dialog: the given name, then Save; answers the activity the saver opens. */
    public static Intent nameAndSave(ComposeTestRule compose, Intent save, String name) throws Exception {
        try (ActivityScenario<StaticMultitypeProjectSaverProxyActivity> scenario = ActivityScenario.launch(save)) {
            // The dialog shows once the default name is counted.
            compose.waitUntilExactlyOneExists(FiltersKt.hasTestTag("project_name_field"), 5000);
            TextActionsKt.performTextReplacement(FindersKt.onNodeWithTag(compose, "project_name_field", false), name);
            ActionsKt.performClick(FindersKt.onNodeWithText(compose, "Save", false, false, false));
            StaticMultitypeProjectSaverProxyActivity[] saver = new StaticMultitypeProjectSaverProxyActivity[1];
            Intent next = null;
            // Polls up to 50 times at 50 ms each, about 2.5 s. Each round idles the main looper,
            // until the saver has started its next activity.
            for (int i = 0; i < 50 && next == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
                scenario.onActivity(a -> saver[0] = a);
                next = shadowOf(saver[0]).getNextStartedActivity();
            }
            assertTrue(saver[0].isFinishing());
            return next;
        }
    }

    /** The dots button on the row of the given title. */
    private void openRowMenu(String title) {
        // The row's button is the clickable node with an ancestor showing the title. onNode fails
        // if more than one clickable node sits under that text.
        ActionsKt.performClick(compose.onNode(
                FiltersKt.hasClickAction().and(FiltersKt.hasAnyAncestor(FiltersKt.hasText(title, false, false))), false));
    }

    private Cursor query(String sql) {
        // Reads the app's on-disk database, not the in-memory one from setUp. Rows saved by real
        // activities only appear there.
        return SQLiteDatabase.openDatabase(context.getDatabasePath("measurement_database").getPath(), null,
                SQLiteDatabase.OPEN_READONLY).rawQuery(sql, null);
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The event is at (1, 1), inside any view at least 2 px wide and high. DOWN and UP
            // share one timestamp.
            MotionEvent e = MotionEvent.obtain(t, t, action, 1, 1, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private static void idle() {
        // Five idles also run work posted during the previous round, such as a coroutine resuming
        // after a DAO call.
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper();
    }

    private static List<String> titles(ArchiveViewModel archive) {
        List<String> titles = new ArrayList<>();
        for (ListItem item : archive.getState().getItems()) titles.add(item.getTitle());
        return titles;
    }

    private int rowCount() {
        try (Cursor cursor = database.query("SELECT COUNT(*) FROM mytable", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private String nameOf(String id) {
        // The id is bound as a query argument, and try-with-resources closes the cursor.
        try (Cursor cursor = database.query("SELECT name FROM mytable WHERE id = ?", new Object[] {id})) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }
}
