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
 * Saving a project into table mytable and working with it in the archive, through the view models
 * and the DAO on an in-memory Room database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArchiveTest {
    @Rule public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule(kotlin.coroutines.EmptyCoroutineContext.INSTANCE);
    private Context context;
    private AppDatabase database;
    private MeasurementDao dao;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        database = Room.inMemoryDatabaseBuilder(context, AppDatabase.class)
                .allowMainThreadQueries()
                .setQueryExecutor(Runnable::run)
                .setTransactionExecutor(Runnable::run)
                .build();
        dao = database.measurementDao();
    }

    @After
    public void tearDown() {
        database.close();
    }

    @Test
    public void savedRulerProjectIsListedRenamedSearchedOpenedAndDeleted() throws Exception {
        // An older photo project is already stored.
        BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.insert(
                new StaticMultitypeMeasurementEntity(null, "Table", "2020-01-01 10:00:00", "80 cm",
                        RulerType.LANBERIX.getValue(), "/photos/1.jpg", null, null, "{\"photo\":1}"), c));

        // Save a 2D-ruler project: the default name counts on from the stored rows.
        MultitypeProjectSaverViewModel saver = new MultitypeProjectSaverViewModel(
                dao, new ProjectIndexCounter(context, dao, new ResourceStringRepository(context)));
        idle();
        assertTrue(saver.getState().isNewNameDialogVisible());
        assertEquals("Project 2", saver.getState().getDefaultName());
        saver.saveProject("10 cm x 5 cm", RulerType.RULER_2D.getValue(), "10 cm x 5 cm", "{\"ruler\":2}", null);
        idle();
        assertEquals(2, rowCount());
        assertTrue(!saver.getState().isNewNameDialogVisible());

        // The archive lists both, newest first.
        ArchiveViewModel archive = new ArchiveViewModel(new ArchiveItemManager(dao), new ArchiveRepository(context));
        List<ArchiveViewModel.ArchiveEvent> events = new ArrayList<>();
        FlowKt.launchIn(FlowKt.onEach(archive.getEvents(), (event, c) -> {
            events.add(event);
            return Unit.INSTANCE;
        }), ViewModelKt.getViewModelScope(archive));
        archive.loadMeasurements();
        idle();
        assertEquals(List.of("10 cm x 5 cm", "Table"), titles(archive));
        ListItem ruler = archive.getState().getItems().get(0);
        assertTrue(ruler instanceof ListItem.ScreenRuler2dItem);

        // Sort by title, then the two sections, then back to all.
        archive.onSortTypeSelected(SortType.Z_A);
        assertEquals(List.of("Table", "10 cm x 5 cm"), titles(archive));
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
        assertEquals(List.of("Window"), titles(archive));

        // Opening the ruler project hands out its JSON for the 2D ruler.
        archive.onArchiveItemTileClick(ruler.getId());
        idle();
        assertEquals(1, events.size());
        assertEquals("{\"ruler\":2}", ((ArchiveViewModel.ArchiveEvent.OpenArSceneEvent) events.get(0)).getArSceneId());

        // Delete removes the row and the list entry; the search stays applied.
        archive.requestDelete(ruler.getId());
        archive.onDeleteConfirmed(ruler.getId(), 0);
        idle();
        assertEquals(1, rowCount());
        assertEquals(List.of(), titles(archive));
        archive.onSearchFieldActiveChanged(false);
        assertEquals(List.of("Table"), titles(archive));

        // The next default name continues from the stored counter, not from the row count.
        ProjectIndexCounter counter = new ProjectIndexCounter(context, dao, new ResourceStringRepository(context));
        assertEquals("Project 3", BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, c) -> counter.fetch(c)));
    }

    @Test
    @Config(application = PrimeRulerApp.class)
    public void rulerSaveAsksForNameStoresRowAndOpensArchive() throws Exception {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.alreno.lanberix.firebaseinitprovider");
        Robolectric.setupContentProvider(StartupContentProvider.class, "com.alreno.lanberix.startupprovider");
        ShadowLooper.idleMainLooper();

        // 2D ruler: menu button, then the menu's "save" item hands the ruler to the saver.
        rulerActivity2 ruler = Robolectric.buildActivity(rulerActivity2.class).setup().get();
        tap(ruler.menuButton);
        tap(ruler.menuPopup.getContentView().findViewById(R.id.popup_switch));
        Intent save = shadowOf(ruler).getNextStartedActivity();
        assertEquals(StaticMultitypeProjectSaverProxyActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(RulerType.RULER_2D.getValue(), save.getIntExtra("key_project_type", -1));
        String subtitle = Ruler2.widthLabel + " x " + Ruler2.heightLabel;
        assertEquals(subtitle, save.getStringExtra("key_project_subtitle"));
        assertTrue(ruler.isFinishing());

        // The saver asks for a name, offering the default one; Save stores the row and opens the archive.
        try (ActivityScenario<StaticMultitypeProjectSaverProxyActivity> scenario = ActivityScenario.launch(save)) {
            // The default name is counted from the stored rows before the dialog shows.
            compose.waitUntilExactlyOneExists(FiltersKt.hasText("Project 1", false, false), 5000);
            ActionsKt.performClick(FindersKt.onNodeWithText(compose, "Save", false, false, false));
            StaticMultitypeProjectSaverProxyActivity[] saver = new StaticMultitypeProjectSaverProxyActivity[1];
            Intent next = null;
            for (int i = 0; i < 50 && next == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
                scenario.onActivity(a -> saver[0] = a);
                next = shadowOf(saver[0]).getNextStartedActivity();
            }
            assertEquals(ArchiveNavigationFlowActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(saver[0].isFinishing());
        }
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(
                context.getDatabasePath("measurement_database").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor row = db.rawQuery("SELECT name, size, projecttype FROM mytable", null)) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals("Project 1", row.getString(0));
            assertEquals(subtitle, row.getString(1));
            assertEquals(RulerType.RULER_2D.getValue(), row.getInt(2));
        }
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, 1, 1, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private static void idle() {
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
        try (Cursor cursor = database.query("SELECT name FROM mytable WHERE id = ?", new Object[] {id})) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }
}
