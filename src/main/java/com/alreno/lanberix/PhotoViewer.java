/*
 * Runs the photo measuring screen. It decodes one photo into a display bitmap and a mutable
 * portrait working bitmap, then lets the user pick a reference object and add arrow, angle, square
 * and text elements, which live in static lists on Dimensions. The user can then lock, zoom,
 * rotate, save, share or store the result as a project. State is passed mostly through static
 * fields of this class, Dimensions and MainActivity, so static dialog helpers and the inner
 * AsyncTasks reach the same data. onCreate wires the views, loads any saved project, decodes both
 * bitmaps and only then calls restoreProject, and a delayed post fits the bitmap into the measured
 * view. The save and share tasks draw every element into the canvas backed by workingBitmap, write
 * a JPEG and reload a clean copy; the rotate task reloads, rotates and remaps the reference
 * points.
 */
package com.alreno.lanberix;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import analytics.EventLogger;
import json.AngleAdapter;
import json.ArrowAdapter;
import json.SquareAdapter;
import json.TextAdapter;
import model.AngleElement;
import model.ArrowData;
import model.ArrowItem;
import model.CalibrationSerializer;
import model.ObjectDatabaseHelper;
import model.PhotoState;
import model.ProjectFile;
import model.SquareElement;
import model.TextElement;
import model.UnitResolver;
import ui.MenuPopup;
import ui.UnitsDialog;

public class PhotoViewer extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    public DrawerLayout drawerLayout;
    public ImageView backButtonView, menuButtonView;
    public static ImageView addElementImage;
    public NavigationView navView;
    public int pressedColor;
    /**
     * locked is true once the markers are locked; it decides what the add-element button does
     * (popup when locked, otherwise lockAndPrompt or the help dialog) and which lock icon the
     * drawer-close handler shows.
     */
    public static boolean locked, sessionFlag = false;
    /**
     * valueButton's current text colour is the colour every new element is created with, and
     * applyColor sets it, so the last picked colour carries over to the next element.
     */
    public static Button valueButton;
    public static int scaleFactor = 1;
    /**
     * Set by RotateTask to the new bounds height divided by the old bounds width, and used there
     * to scale the reference points.
     */
    public static float zoomRatio = 1.0f;
    /**
     * Chooses what the add methods do after creating an element: false selects it for editing,
     * true opens the colour dialog instead; set by restoreProject and showSelectBaseDialog.
     */
    public static boolean referenceMode;
    /**
     * Static handle to the running instance, assigned in onCreate; the static dialog helpers and
     * the tasks' progress dialogs use it as their context, so they need onCreate to have run
     * first.
     */
    public static Activity activity;
    public static MainActivity mainActivity;
    public Bitmap photoBitmap;
    public static Dimensions dimensionsView;
    public MenuPopup elementPopup;
    /**
     * Mutable portrait copy of the photo; dimensionsView.canvas is bound to it, so whatever the
     * save and share tasks draw on that canvas becomes pixels of this bitmap. Each reload replaces
     * it.
     */
    public static Bitmap workingBitmap;
    public static DisplayMetrics displayMetrics;
    /**
     * savedImagePath holds the last file written by saveProject or ShareTask, and shareFile sends
     * whichever path it holds at that moment.
     */
    public static String savedImagePath = "", savedThumbPath = "";
    private ImageView imageView;
    private boolean initialized = false;
    /**
     * Saved project decoded in onCreate; null means the screen starts without one and
     * restoreProject takes one of its no-project branches.
     */
    public static PhotoState projectData;
    private Bitmap pendingBitmap = null;
    /**
     * Degrees applied to workingBitmap relative to the EXIF-corrected decode: 270 after a
     * landscape photo is turned upright, then plus 90 for each rotate.
     */
    public int rotation = 0;
    /**
     * picturesDir is filled near the end of onCreate with the app's external pictures folder;
     * saveProject and ShareTask build their output paths under it.
     */
    private String photoPath, picturesDir = "";

    public static View waitingScreen;

    public FloatingActionMenu shareMenu,
            editMenu, addMenu, moreMenu;

    public FloatingActionButton addArrowButton,
            addAngleButton,
            addSquareButton,
            addTextButton,
            zoomButton,
            rotateButton,
            lockMarkersButton, unitSettingsButton,
            saveScreenshotsButton,
            shareScreenshotsButton, deleteButton,
            editButton, colorButton;

    /**
     * Built at the end of onCreate; it applies a picked unit like showUnitsDialog does, but leaves
     * dismissing any dialog to whoever installs it.
     */
    public static AdapterView.OnItemClickListener unitsItemClickListener;

    public boolean processing = false;
    public String currentName = "";

    /**
     * Options panel toggled by the calibrate button; the back key hides it when visible and
     * several buttons hide it on touch.
     */
    public static OptionsView galleryView;

    public static EditModeButtonView lockButtonView,
            shareButtonView,
            zoomButtonView;
    private EditModeButtonView calibrateButtonView, addButtonView;

    /**
     * Turned to 270 degrees once in onCreate, before either bitmap is decoded, and used to stand
     * landscape decodes upright.
     */
    private Matrix rotationMatrix = new Matrix();

    /**
     * Tracked by hand because the drawer and the main layout swap z-order; cleared in
     * onDrawerClosed and bringMainLayoutToFront.
     */
    public boolean drawerOpen = false;
    private EventLogger converter = new EventLogger();
    /**
     * Copies src to dst byte for byte and returns true, or throws IOException on a read or write
     * failure.
     */
    private boolean copyFile(File src, File dst) throws IOException {
        // Opening a FileOutputStream on the same file truncates it before it is read, so when both
        // absolute paths match nothing is copied and the file keeps its contents.
        if(src.getAbsolutePath().toString().equals(dst.getAbsolutePath().toString())){
            return true;
        }
        else {
            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dst);
            // Copies in 1024-byte chunks; read returns -1 at end of file, which ends the loop, and
            // a 5000-byte file takes five reads.
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
            return true;
        }
    }
    /**
     * Returns a new bitmap turned by angle degrees about its origin with filtering on; for 90 or
     * 270 the sides swap, so 400x300 becomes 300x400.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
    /**
     * Handles a tap in the reference-object list: a real object becomes the reference length and
     * name and the screen moves into marker placement, while the last row opens the add-object
     * dialog instead.
     */
    private void onRefObjectSelected(final AlertDialog dialog, AdapterView<?> d, View view, int pos, long id) {

        // The adapter's last row is the add-object entry, so every other position is a stored
        // object.
        if (pos != MainActivity.objectAdapter.getCount() - 1) {
            MainActivity.selectedIndex = pos;
            SQLiteDatabase objectDatabase = new ObjectDatabaseHelper(activity).getWritableDatabase();
            // Reads every row of the Objects table with no ordering, then walks to the tapped row
            // by position, which relies on the adapter listing rows in this same order.
            Cursor cursor = objectDatabase.query("Objects", null, null, null, null, null, null);

            int lengthIndex = cursor.getColumnIndexOrThrow("length");
            int nameIndex = cursor.getColumnIndexOrThrow("name");

            // On an empty table moveToFirst is false, so nothing is read, but the database is
            // still closed and needsSave is still set below.
            if(cursor.moveToFirst()) {
                for(int i = 0; i < pos; i++)
                    cursor.moveToNext();

                String length = cursor.getString(lengthIndex);
                // The length is stored as a string; a value that isn't a number makes parseDouble
                // throw before any state below changes.
                MainActivity.referenceLength = Double.parseDouble(length);
                MainActivity.referenceName = cursor.getString(nameIndex);
                // The raw length string is the lookup key into lengthNames; the name found, or
                // null, is passed with "CUSTOM" to UnitResolver.resolve and the result is logged
                // through EventLogger.
                String event = ObjectDatabaseHelper.lengthNames.get(length);
                converter.logEvent(UnitResolver.resolve(event, "CUSTOM"));
                MainActivity.currentName = MainActivity.referenceName;
                // Picking a reference unlocks the markers and shows the start handle so they can
                // be placed against the new object.
                locked = false;
                Dimensions.dataChanged = true;
                navView.invalidate();
                dimensionsView.startHandleView.setVisibility(View.VISIBLE);
                dimensionsView.invalidate();
                // With needsRedraw false, the add methods and toggleLock show the help dialog
                // instead of acting, so this flag must become true again before elements can be
                // added.
                dimensionsView.needsRedraw = false;
                galleryView.setVisibility(View.INVISIBLE);
                showHelpDialog();
            }

            objectDatabase.close();

            // Set whether or not a row was read, so a project save is requested after any pick.
            MainActivity.needsSave = true;

            if (dimensionsView != null) {
                // Elements already on screen are refreshed and the geometry recomputed against the
                // new reference length.
                dimensionsView.refreshAllElements();
                dimensionsView.updateGeometry();
            }
        } else {
            dimensionsView.showAddObjectDialog();
        }

        // Reached on both branches, so the picker closes after any tap.
        dialog.dismiss();
    }

    /**
     * Tells MainActivity a dialog is showing, but only when it has an active activity to notify;
     * every dialog in this class pairs this with the dismiss call below.
     */
    private static void onRefDialogShown(DialogInterface d) {
        if (MainActivity.activeActivity != null) MainActivity.onDialogShown();
    }

    private static void onRefDialogDismissed(DialogInterface d) {
        if (MainActivity.activeActivity != null) MainActivity.onDialogDismissed();
    }
    /**
     * AsyncTask instances run only once, so each save builds a new SaveTask.
     */
    private void startSave()
    {
        new SaveTask().execute();
    }

    /**
     * Builds a new RotateTask for each call; each run adds 90 degrees to rotation.
     */
    public void startRotate(){
        new RotateTask().execute();
    }
    /**
     * Shares the JPEG at savedImagePath through a chooser; ShareTask sets that path just before
     * calling this from its onPostExecute.
     */
    private void shareFile() {
        Intent sendImageIntent = new Intent(Intent.ACTION_SEND);
        sendImageIntent.setType("*/*");
        File imageFile = new File(savedImagePath);
        // The file must lie inside a path the FileProvider is configured to serve, or
        // getUriForFile throws IllegalArgumentException; the content URI lets the receiving app
        // read the file without storage permission.
        Uri photoUri = FileProvider.getUriForFile(this,getPackageName()+".com.alreno.lanberix.provider",imageFile);
        sendImageIntent.putExtra(Intent.EXTRA_EMAIL,new String[]{"email@mail.example"});
        sendImageIntent.putExtra(Intent.EXTRA_SUBJECT,"New Scan");
        sendImageIntent.putExtra(Intent.EXTRA_TEXT,"");
        // The image goes as EXTRA_STREAM under the wildcard MIME type, so any app accepting a send
        // can be offered in the chooser.
        sendImageIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
        startActivity(Intent.createChooser(sendImageIntent, getBaseContext().getString(R.string.shareMeasurement)));
    }
    /**
     * Static so non-instance code can show it; it relies on the static activity field set in
     * onCreate.
     */
    public static void showAddElementDialog() {
        Dialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity,R.style.AlertDialogStyle))
                .setMessage(R.string.photoAddElement)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                })
                .create();

        // Not cancelable, so the only way out is the OK button, which just closes the dialog.
        dialog.setCancelable(false);

        // The transparent window background lets the AlertDialogStyle theme supply the dialog's
        // look instead of the default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if(MainActivity.activeActivity != null) MainActivity.onDialogShown();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if(MainActivity.activeActivity != null) MainActivity.onDialogDismissed();
            }
        });

        dialog.show();
    }
    /**
     * Tells the user to place markers on the current reference object, building the message from
     * two strings with MainActivity.referenceName between them.
     */
    public static void showHelpDialog(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setMessage(activity.getString(R.string.helpInstruction2)+": "+
                MainActivity.referenceName+" "+ activity.getString(R.string.photoAndLockMarkers));

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // After OK the add button shows the confirm image, which is what the drawer-close
                // handler also shows while markers are unlocked.
                addElementImage.setImageResource(R.drawable.ok_octo_background);
            }
        });
        Dialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if(MainActivity.activeActivity != null) MainActivity.onDialogShown();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if(MainActivity.activeActivity != null) MainActivity.onDialogDismissed();
            }
        });
        dialog.show();
    }
    //Add ANGLE
    public void addAngle() {
        // Adds an angle as an equilateral triangle of side 0.4 of the view width, centred across
        // and with its top edge at (height − 0.4·width)/2. For a 1000x1800 view the top is (1800 −
        // 400)/2 = 700 and the points are (300,700), (700,700) and (500, 700 + √3·400/2 ≈ 1046.4);
        // the fourth point is passed as 0,0.
        if (dimensionsView.needsRedraw) {
            Dimensions.angleElements.add(new AngleElement((float) dimensionsView.viewWidth * 0.3f,
                    ((float) dimensionsView.viewHeight - (float) dimensionsView.viewWidth * 0.4f) / 2.0f,
                    (float) dimensionsView.viewWidth * 0.7f,
                    ((float) dimensionsView.viewHeight - (float) dimensionsView.viewWidth * 0.4f) / 2.0f,
                    (float) dimensionsView.viewWidth / 2.0f,
                    ((float) dimensionsView.viewHeight - (float) dimensionsView.viewWidth * 0.4f) / 2.0f + (float) Math.sqrt(3.0) * (float) dimensionsView.viewWidth * 0.4f / 2,
                    0, 0, Dimensions.textSize, valueButton.getCurrentTextColor(), Dimensions.lineWidthUnit, ""));

            // Outside reference mode the new element becomes the selection, so it can be edited at
            // once; in reference mode the colour dialog opens instead.
            if (!referenceMode) {
                Dimensions.angleElements.get(Dimensions.angleElements.size() - 1).select();
            } else {
                showColorDialog();
            }
            // Adding an element while markers are unlocked locks them and shows the add-element
            // prompt.
            if (!locked)
                lockAndPrompt();
            // Redraws through Dimensions.activeView, the static view reference, rather than the
            // local dimensionsView field.
            Dimensions.activeView.invalidate();
        } else {
            // needsRedraw false means the reference markers aren't ready, so the user is told to
            // place them first.
            showHelpDialog();
        }
    }

    //Add LENGTH/ARROW
    public void addArrow() {
        // Adds a horizontal arrow at half height from 0.3 to 0.7 of the view width, with the value
        // text "?" and the current Dimensions.unitType; a 1000x1800 view gives (300,900) to
        // (700,900).
        if (dimensionsView.needsRedraw) {
            Log.e("addArrow", Integer.toString(Dimensions.unitType));
            Dimensions.lengthElements.add(new ArrowItem((float) dimensionsView.viewWidth * 0.3f,
                    (float) dimensionsView.viewHeight * 0.5f,
                    (float) dimensionsView.viewWidth * 0.7f,
                    (float) dimensionsView.viewHeight * 0.5f, "?",
                    Dimensions.textSize, valueButton.getCurrentTextColor(), Dimensions.lineWidthUnit, Dimensions.arrowThreshold, Dimensions.unitType, false, ""));

            if (!referenceMode) {
                Dimensions.lengthElements.get(Dimensions.lengthElements.size() - 1).select();
            } else {
                showColorDialog();
            }
            if (!locked)
                lockAndPrompt();
            Log.e("addArrow1", Integer.toString(Dimensions.unitType));
            Dimensions.activeView.invalidate();
            Log.e("addArrow2", Integer.toString(Dimensions.unitType));
        } else {
            showHelpDialog();
        }
    }

    //Add SQUARE
    public void addSquare() {
        // Adds a square of side 0.4 of the view width, centred horizontally, with its top at
        // (height − 0.4·width)/2. For a 1000x1800 view the corners are (300,700), (700,700),
        // (300,1100) and (700,1100).
        if (dimensionsView.needsRedraw) {
            Dimensions.squareElements.add(new SquareElement((float) dimensionsView.viewWidth * 0.3f,
                    ((float) dimensionsView.viewHeight - (float) dimensionsView.viewWidth * 0.4f) / 2.0f,
                    (float) dimensionsView.viewWidth * 0.7f,
                    ((float) dimensionsView.viewHeight - (float) dimensionsView.viewWidth * 0.4f) / 2.0f,
                    (float) dimensionsView.viewWidth * 0.3f,
                    ((float) dimensionsView.viewHeight - (float) dimensionsView.viewWidth * 0.4f) / 2.0f + (float) dimensionsView.viewWidth * 0.4f,
                    (float) dimensionsView.viewWidth * 0.7f,
                    ((float) dimensionsView.viewHeight - (float) dimensionsView.viewWidth * 0.4f) / 2.0f + (float) dimensionsView.viewWidth * 0.4f,
                    Dimensions.textSize, valueButton.getCurrentTextColor(), Dimensions.lineWidthUnit, ""));

            // Selection versus colour dialog follows referenceMode, as in addAngle.
            if (!referenceMode) {
            Dimensions.squareElements.get(Dimensions.squareElements.size() - 1).select();
            } else {
                showColorDialog();
            }
            if (!locked)
                lockAndPrompt();
            Dimensions.activeView.invalidate();
        } else {
            showHelpDialog();
        }
    }

    //Add TEXT
    public void addText() {

        // Adds a text element spanning the same half-height segment as a new arrow, with "TEXT" as
        // its initial text.
        if (dimensionsView.needsRedraw) {
            Dimensions.textElements.add(new TextElement((float) dimensionsView.viewWidth * 0.3f,
                    (float) dimensionsView.viewHeight * 0.5f,
                    (float) dimensionsView.viewWidth * 0.7f,
                    (float) dimensionsView.viewHeight * 0.5f, "TEXT",
                    Dimensions.textSize, valueButton.getCurrentTextColor(), Dimensions.lineWidthUnit));

            if (!referenceMode) {
                Dimensions.textElements.get(Dimensions.textElements.size() - 1).select();
            } else {
                showColorDialog();
            }
            if (!locked)
                lockAndPrompt();
            Dimensions.activeView.invalidate();
        } else {
            showHelpDialog();
        }
    }

    /**
     * Every decode path passes its bitmap through here before use, so a change to this method
     * applies to both the display bitmap and the working bitmap; as written it returns the bitmap
     * unchanged.
     */
    public Bitmap prepareBitmap(Bitmap source) {
        return source;
    }

    public void onUnitSettings() {
    }

    /**
     * Shows the add-item popup anchored to v, with item 2's icon and title following the lock
     * state and item 0's icon following drag mode.
     */
    void showAddMenu(View v) {
        //Creating the instance of PopupMenu
        PopupMenu popup = new PopupMenu(getBaseContext(), v);
        //Inflating the Popup using xml file
        popup.inflate(R.menu.popupadditem);

        // Force the popup menu to show its icons
        try {
            // PopupMenu hides icons by default; this reaches its private mPopup helper by
            // reflection and calls setForceShowIcon(true). Any failure is only printed and the
            // menu still opens, without icons.
            Field mPopup = popup.getClass().getDeclaredField("mPopup");
            mPopup.setAccessible(true);
            Object menuPopupHelper = mPopup.get(popup);

            Method setForceIcons = Class.forName("com.android.internal.view.menu.MenuPopupHelper")
                    .getDeclaredMethod("setForceShowIcon", boolean.class);
            setForceIcons.setAccessible(true);
            setForceIcons.invoke(menuPopupHelper, true);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Item 2 is the lock entry: when locked it shows the lock icon with the unlock title,
        // otherwise the reverse.
        if (locked) {
            popup.getMenu().getItem(2).setIcon(R.drawable.lock);
            popup.getMenu().getItem(2).setTitle(R.string.unlock);
        } else {
            popup.getMenu().getItem(2).setIcon(R.drawable.unlock);
            popup.getMenu().getItem(2).setTitle(R.string.lock);
        }
        // Item 0 shows its pushed loop icon while Dimensions.isDragging is on.
        if (Dimensions.isDragging)
            popup.getMenu().getItem(0).setIcon(R.drawable.loop_push);
        else
            popup.getMenu().getItem(0).setIcon(R.drawable.loop);
        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.arrow:
                        return true;
                    case R.id.square:
                        return true;
                    case R.id.text:
                        return true;
                    case R.id.angle:
                        return true;
                    case R.id.zoom:
                        return true;
                    case R.id.rotate:
                        return true;
                    case R.id.unlock:
                        return true;
                    default:
                        return false;
                }
            }
        });
        //Showing the popup menu
        popup.show();
    }

    /**
     * Recolours only the selected element whose type matches dimensionsView.elementType (0 length,
     * 1 angle, 2 square, 3 text), then updates the default colour, the swatch highlights and the
     * view's paint.
     */
    public void applyColor(int color, View menu) {
        if (Dimensions.selectedLength != null && dimensionsView.elementType == 0) {
            Dimensions.selectedLength.setColor(color);
        }
        if (Dimensions.selectedAngle != null && dimensionsView.elementType == 1) {
            Dimensions.selectedAngle.setColor(color);
        }
        if (Dimensions.selectedSquare != null && dimensionsView.elementType == 2) {
            Dimensions.selectedSquare.setColor(color);
        }
        if (Dimensions.selectedText != null && dimensionsView.elementType == 3) {
            Dimensions.selectedText.setColor(color);
        }
        // Storing the colour on valueButton makes it the colour of the next added element.
        valueButton.setTextColor(color);
        dimensionsView.invalidate();
        ((ImageView) menu.findViewById(R.id.colorSection).findViewById(R.id.greenColor))
                .setImageResource(color == Color.GREEN ? R.drawable.greensquareselected : R.drawable.greensquare);
        ((ImageView) menu.findViewById(R.id.colorSection).findViewById(R.id.redColor))
                .setImageResource(color == Color.RED ? R.drawable.redsquareselected : R.drawable.redsquare);
        ((ImageView) menu.findViewById(R.id.colorSection).findViewById(R.id.blueColor))
                .setImageResource(color == Color.BLUE ? R.drawable.bluesquareselected : R.drawable.bluesquare);
        ((ImageView) menu.findViewById(R.id.colorSection).findViewById(R.id.orangeColor))
                .setImageResource(color == Color.WHITE ? R.drawable.whitesquareselected : R.drawable.whitesquare);
        ((ImageView) menu.findViewById(R.id.colorSection).findViewById(R.id.yellowColor))
                .setImageResource(color == Color.YELLOW ? R.drawable.yellowsquareselected : R.drawable.yellowsquare);
        // The shared paint of dimensionsView is recoloured too, so later drawing with it uses the
        // new colour.
        dimensionsView.paint.setColor(color);
    }

    /**
     * Opens the swatch picker; a tap applies its colour at once through applyColor, and OK only
     * closes the dialog.
     */
    public void showColorDialog() {
        final View menu;
        menu = LayoutInflater.from(activity).inflate(R.layout.colormenu, null);
        Dialog editColorMenu = new AlertDialog.Builder(new ContextThemeWrapper(this,R.style.AlertDialogStyle))
                .setView(menu)
                .setTitle(R.string.color)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                })
                .create();

        ((ImageView)menu.findViewById(R.id.colorSection).findViewById(R.id.redColor)).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Passing the inflated menu lets applyColor move the highlight to the tapped
                // swatch while the dialog stays open.
                applyColor(Color.RED,menu);
            }
        });

        ((ImageView)menu.findViewById(R.id.colorSection).findViewById(R.id.orangeColor)).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The orangeColor swatch applies white, matching the white images applyColor gives
                // it.
                applyColor(Color.WHITE,menu);
            }
        });

        ((ImageView)menu.findViewById(R.id.colorSection).findViewById(R.id.yellowColor)).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                applyColor(Color.YELLOW,menu);
            }
        });
        ((ImageView)menu.findViewById(R.id.colorSection).findViewById(R.id.greenColor)).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                applyColor(Color.GREEN,menu);
            }
        });
        ((ImageView)menu.findViewById(R.id.colorSection).findViewById(R.id.blueColor)).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                applyColor(Color.BLUE,menu);
            }
        });

        editColorMenu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        editColorMenu.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if(MainActivity.activeActivity != null) MainActivity.onDialogShown();
            }
        });
        editColorMenu.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if(MainActivity.activeActivity != null) MainActivity.onDialogDismissed();
            }
        });
        editColorMenu.show();
    }

    /**
     * Lists stored reference objects in a non-cancelable dialog, so the user has to tap a row, and
     * each tap is handled by onRefObjectSelected, which also closes the dialog.
     */
    public void showRefObjectPicker() {
        final View menu;
        menu = LayoutInflater.from(activity).inflate(R.layout.chooserefobj, null);
        ListView list = (ListView) menu.findViewById(R.id.listView1);
        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogStyle))
                .setView(menu)
                .setTitle(R.string.chooseRefObj)
                .setCancelable(false)
                .create();

        // The list shows MainActivity.objectAdapter, whose last row onRefObjectSelected treats as
        // the add-object entry.
        list.setAdapter(MainActivity.objectAdapter);

        // The dialog is captured so the handler can dismiss it after acting on the tap.
        list.setOnItemClickListener((d, view, pos, id) -> onRefObjectSelected(dialog, d, view, pos, id));

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setOnShowListener(d -> onRefDialogShown(d));

        dialog.setOnDismissListener(d -> onRefDialogDismissed(d));

        dialog.show();
    }

    /**
     * Lets the user pick a display unit, which is stored in preferences and applied to new
     * elements and to the selected length or square.
     */
    public void showUnitsDialog() {
        final View menu;
        menu = LayoutInflater.from(activity).inflate(R.layout.chooserefobj, null);
        ListView list = (ListView) menu.findViewById(R.id.listView1);
        final UnitsDialog alert = new UnitsDialog.Builder(new ContextThemeWrapper(this,R.style.AlertDialogStyle)).create();
        alert.setContent(menu);
        alert.setTitle(R.string.selectUnits);


        list.setAdapter(MainActivity.unitsAdapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // Maps the picked label to unitIndex: cm 0, m 1, inch 2, ft 3, mm 4. A label
                // matching none of them keeps the previous index and label.
                MainActivity.selectedUnit = (String) parent.getItemAtPosition(position);
                if (MainActivity.selectedUnit.contentEquals("cm")) {
                    MainActivity.unitIndex = 0;
                    MainActivity.unitLabel = "cm";
                }
                if (MainActivity.selectedUnit.contentEquals("m")) {
                    MainActivity.unitIndex = 1;
                    MainActivity.unitLabel = "m";
                }
                if (MainActivity.selectedUnit.contentEquals("inch")) {
                    MainActivity.unitIndex = 2;
                    MainActivity.unitLabel = "inch";
                }
                if (MainActivity.selectedUnit.contentEquals("ft")) {
                    MainActivity.unitIndex = 3;
                    MainActivity.unitLabel = "ft";
                }
                if (MainActivity.selectedUnit.contentEquals("mm")) {
                    MainActivity.unitIndex = 4;
                    MainActivity.unitLabel = "mm";
                }

                // The index is persisted under key "0"; MainActivity.prefs must already be set
                // here, since this listener doesn't create it.
                SharedPreferences.Editor editor = MainActivity.prefs.edit();
                editor.putInt("0", MainActivity.unitIndex);
                editor.apply();
                if (dimensionsView != null) {
                    // New elements take Dimensions.unitType; only a selected length or square gets
                    // the new unit, as the angle and text types carry no unit field here.
                    Dimensions.unitType = MainActivity.unitIndex;
                    if (Dimensions.selectedLength != null && dimensionsView.elementType == 0) {
                        Dimensions.selectedLength.unitType = MainActivity.unitIndex;
                        Dimensions.selectedLength.refresh();
                    }
                    if (Dimensions.selectedSquare != null && dimensionsView.elementType == 2) {
                        Dimensions.selectedSquare.unitType = MainActivity.unitIndex;
                        Dimensions.selectedSquare.refresh();
                    }
                    dimensionsView.invalidate();
                }
                // Closes the units dialog once the choice is applied.
                alert.dismiss();
            }
        });

        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if(MainActivity.activeActivity != null) MainActivity.onDialogShown();
            }
        });
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if(MainActivity.activeActivity != null) MainActivity.onDialogDismissed();
            }
        });
        alert.show();
    }
    /**
     * Opens the value editor; its text is applied to the selected element only when OK is pressed.
     */
    public void showEditValueDialog()
    {
        final View menu;
        menu = LayoutInflater.from(activity).inflate(R.layout.editvaluemenu, null);
        Dialog editValueMenu = new AlertDialog.Builder(new ContextThemeWrapper(this,R.style.AlertDialogStyle))
                .setView(menu)
                .setTitle(R.string.name)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Reads the typed text from the inflated layout and applies it through
                        // setOKBtn.
                        setOKBtn(menu);
                    }
                })
                .create();

        editValueMenu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        editValueMenu.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if(MainActivity.activeActivity != null) MainActivity.onDialogShown();
            }
        });
        editValueMenu.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if(MainActivity.activeActivity != null) MainActivity.onDialogDismissed();
            }
        });
        editValueMenu.show();
    }
    /**
     * Closes the drawer and raises the main layout again, undoing the bringToFront done on the
     * drawer when it was opened.
     */
    public  void bringMainLayoutToFront(){
        drawerOpen = false;
        drawerLayout.closeDrawer(Gravity.LEFT);
        //Main Layout
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        Log.e("order", Integer.toString(mainLayout.getId()));
        mainLayout.bringToFront();
        Log.e("order", Integer.toString(mainLayout.getId()));
    }
    /**
     * Finishes the selected element of each type if it is still being edited; the menu and add
     * buttons call this on touch-down so edits are committed before a menu opens.
     */
    public void deselectItems(){
        if (Dimensions.selectedLength != null && !Dimensions.selectedLength.isFinished)
            Dimensions.selectedLength.finish();

        if (Dimensions.selectedAngle != null && !Dimensions.selectedAngle.isFinished)
            Dimensions.selectedAngle.finish();

        if (Dimensions.selectedText != null && Dimensions.selectedText.isFinished == false)
            Dimensions.selectedText.finish();

        if (Dimensions.selectedSquare != null && Dimensions.selectedSquare.isFinished == false)
            Dimensions.selectedSquare.finish();
    }
    /**
     * Asks for confirmation, then removes every element of all four types.
     */
    public void confirmDeleteAll()
    {
        Dialog deleteAllDialog = new AlertDialog.Builder(new ContextThemeWrapper(activity,R.style.AlertDialogStyle))
                .setMessage(R.string.photoSureToDeleteAll)
                .setPositiveButton(activity.getString(R.string.plusYes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Each loop always takes index 0 and relies on remove or delete taking
                        // that element out of its list; otherwise the size never drops and the
                        // loop never ends.
                        while (Dimensions.lengthElements.size() > 0) {
                            Dimensions.lengthElements.get(0).remove();
                        }

                        while (Dimensions.textElements.size() > 0) {
                            Dimensions.textElements.get(0).delete(1);
                        }

                        while (Dimensions.squareElements.size() > 0) {
                            Dimensions.squareElements.get(0).delete(1);
                        }

                        while (Dimensions.angleElements.size() > 0) {
                            Dimensions.angleElements.get(0).delete(1);
                        }
                    }
                })
                .setNegativeButton(activity.getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .create();

        deleteAllDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        deleteAllDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if(MainActivity.activeActivity != null) MainActivity.onDialogShown();
            }
        });

        // Dismissal from either button notifies MainActivity, as with the other dialogs.
        deleteAllDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if(MainActivity.activeActivity != null) MainActivity.onDialogDismissed();
                Log.e("rate","dismissed");
            }
        });

        deleteAllDialog.show();
    }
    /**
     * Flips the lock while the reference markers are ready, hiding the start handle when locked
     * and showing it when released, with a centred toast. It doesn't update lockButtonView's icon,
     * unlike the lock button's own handler.
     */
    public void toggleLock()
    {
        if (dimensionsView.needsRedraw) {
            if (locked == false) {
                locked = true;
                dimensionsView.startHandleView.setVisibility(View.INVISIBLE);
                Toast toast = Toast.makeText(getApplicationContext(), getBaseContext().getString(R.string.locked), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                locked = false;
                dimensionsView.startHandleView.setVisibility(View.VISIBLE);
                Toast toast = Toast.makeText(getApplicationContext(), getBaseContext().getString(R.string.released), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            dimensionsView.invalidate();
        } else {
            // Before the markers are ready the lock can't change and the help text is shown.
            showHelpDialog();
        }
    }
    /**
     * Locks without toggling, switches the lock button to its unlock icon and prompts the user to
     * add an element.
     */
    public void lockAndPrompt()
    {
        locked = true;
        dimensionsView.startHandleView.setVisibility(View.INVISIBLE);
            ((ImageView) lockButtonView.findViewById(R.id.imageForButton)).setImageResource(R.drawable.unlock);
            addElementImage.setImageResource(R.drawable.addelement);
            dimensionsView.invalidate();
            showAddElementDialog();
    }
    /**
     * Converts a 48 dp button height to pixels as 48 × dpi / 160, truncated; at 480 dpi that is
     * 144 px and at 420 dpi 126 px.
     */
    public int getButtonSizePx() {
        int density = getResources().getDisplayMetrics().densityDpi;
        float bottomBtnHeight = (float) 48;
        int btmBtnPxHeight = (int) (bottomBtnHeight * ((float) density / 160f));
        return btmBtnPxHeight;
    }

    /**
     * Closes the drawer first, then runs the picked action; unknown ids return false so the item
     * isn't treated as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        switch (item.getItemId()) {
            case R.id.nav_color:
                showColorDialog();
                return true;
            case R.id.nav_delete:
                // Only the selected element whose type matches elementType is removed; lengths and
                // angles use delete, squares and text use remove.
                if (Dimensions.selectedLength != null && dimensionsView.elementType == 0) {
                    Dimensions.selectedLength.delete();
                }
                if (Dimensions.selectedAngle != null && dimensionsView.elementType == 1) {
                    Dimensions.selectedAngle.delete();
                }
                if (Dimensions.selectedSquare != null && dimensionsView.elementType == 2) {
                    Dimensions.selectedSquare.remove();
                }
                if (Dimensions.selectedText != null && dimensionsView.elementType == 3) {
                    Dimensions.selectedText.remove();
                }
                return true;
            case R.id.nav_delete_all:
                confirmDeleteAll();
                return true;
            case R.id.nav_editreference:
                showRefObjectPicker();
                return true;
            case R.id.nav_lock:
                toggleLock();
                return true;
            case R.id.nav_rotate:
                startRotate();
                return true;
            case R.id.nav_save:
                startSave();
                return true;
            case R.id.nav_save_project:
                saveProject();
                return true;
            case R.id.nav_share:
                new ShareTask().execute();
                return true;
            case R.id.nav_units:
                showUnitsDialog();
                return true;
            case R.id.nav_value:
                showEditValueDialog();
                return true;
            case R.id.nav_zoom:
                toggleZoom();
                return true;
            default:
                return false;
        }
    }

    /**
     * Stores the current screen as a project: copies the photo and a thumbnail into the projects
     * folder, collects reference points and every element into a ProjectFile, then opens
     * DocumentsActivity.
     */
    public void saveProject() {
        Activity documentsActivity = DocumentsActivity.instance;
        // An open DocumentsActivity is finished and needsRefresh set, so the one started below
        // begins afresh with the new project.
        if (documentsActivity != null) {
            documentsActivity.finish();
        }
        DocumentsActivity.needsRefresh = true;
        MainActivity.screenMode = 3;
        Log.e("DMS.r write", Double.toString(Dimensions.lineWidthUnit));
        try {
            // The folder is created on demand under picturesDir, which onCreate must already have
            // set.
            File projectsDir = new File(picturesDir + "/Documents/LanbeRix/projects/");
            if (!projectsDir.exists()) {
                projectsDir.mkdirs();
            }
            // The photo copy is named by the current time in milliseconds, and the path is kept in
            // savedImagePath and written into the project.
            savedImagePath = String.format(picturesDir + "/Documents/LanbeRix/projects/%d.jpg", System.currentTimeMillis());
            copyFile(new File(photoPath), new File(savedImagePath));
            File thumbsDir = new File(picturesDir + "/Documents/LanbeRix/projects/thumbs/");
            if (!thumbsDir.exists()) {
                thumbsDir.mkdirs();
            }
            // The thumbnail lives in a thumbs subfolder and is named from the clock plus 5.
            savedThumbPath = String.format(picturesDir + "/Documents/LanbeRix/projects/thumbs/%d.jpg", System.currentTimeMillis() + 5L);
            // extractThumbnail scales and centre-crops workingBitmap to exactly 196x196, and it is
            // written as a JPEG at quality 90.
            Bitmap thumbnail = ThumbnailUtils.extractThumbnail(workingBitmap, 196, 196);
            File thumbFile = new File(savedThumbPath);
            try {
                FileOutputStream out = new FileOutputStream(thumbFile);
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reference marker coordinates, line width, stroke, reference state and reference
        // object go into the ProjectFile alongside the image path.
        ProjectFile project = new ProjectFile(Dimensions.startX, Dimensions.startY, Dimensions.endX, Dimensions.endY,
                Dimensions.secondStartX, Dimensions.secondStartY, Dimensions.secondEndX, Dimensions.secondEndY,
                Dimensions.thirdStartX, Dimensions.thirdStartY, Dimensions.thirdEndX, Dimensions.thirdEndY,
                Dimensions.length1, Dimensions.lineWidthUnit, savedImagePath, Dimensions.strokeWidth,
                Dimensions.dataChanged, MainActivity.referenceLength, MainActivity.referenceName);
        // Each element list is copied field by field into its data class; restoreProject rebuilds
        // elements from these same fields.
        for (int i = 0; i < Dimensions.lengthElements.size(); i++) {
            ArrowItem element = Dimensions.lengthElements.get(i);
            project.arrows.add(new ArrowData(element.startX, element.startY, element.endX, element.endY, element.text,
                    element.textSize, element.color, element.lineWidth, element.threshold, element.unitType,
                    element.hasCustomValue, element.customText));
        }
        for (int i = 0; i < Dimensions.textElements.size(); i++) {
            TextElement element = Dimensions.textElements.get(i);
            project.texts.add(new TextData(element.x1, element.y1, element.x2, element.y2, element.customText,
                    element.textSize, element.color, element.lineWidth));
        }
        for (int i = 0; i < Dimensions.squareElements.size(); i++) {
            SquareElement element = Dimensions.squareElements.get(i);
            project.squares.add(new SquareData(element.x1, element.y1, element.x2, element.y2, element.x3, element.y3,
                    element.x4, element.y4, element.textSize, element.color, element.lineWidth, element.customText));
        }
        for (int i = 0; i < Dimensions.angleElements.size(); i++) {
            AngleElement element = Dimensions.angleElements.get(i);
            project.angles.add(new AngleData(element.x1, element.y1, element.x2, element.y2, element.x3, element.y3,
                    element.x4, element.y4, element.textSize, element.color, element.lineWidth, element.customText));
        }
        Log.e("x1Write", Float.toString(Dimensions.startX));
        Log.e("x2Write", Float.toString(Dimensions.endX));
        Log.e("y1Write", Float.toString(Dimensions.startY));
        Log.e("y2Write", Float.toString(Dimensions.endY));
        f7.f_2 json = new f7.f_2();
        // onCreate reads projectBytes before projectJson, so clearing it makes the value stored in
        // projectJson the one loaded next time.
        MainActivity.projectBytes = null;
        MainActivity.projectJson = json.t(project);
        // Started from MainActivity.activeActivity rather than from this activity.
        Intent intent = new Intent(MainActivity.activeActivity, DocumentsActivity.class);
        MainActivity.activeActivity.startActivity(intent);
    }

    /**
     * Back runs one step per press, in order: finish an element being edited (length, angle, text,
     * square), close the drawer, leave drag mode, hide the options panel, then ask to exit.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (Dimensions.selectedLength != null && !Dimensions.selectedLength.isFinished) {
                Dimensions.selectedLength.finish();
                return true;
            }

            if (Dimensions.selectedAngle != null && !Dimensions.selectedAngle.isFinished) {
                Dimensions.selectedAngle.finish();
                return true;
            }

            if (Dimensions.selectedText != null && !Dimensions.selectedText.isFinished) {
                Dimensions.selectedText.finish();
                return true;
            }

            if (Dimensions.selectedSquare != null && !Dimensions.selectedSquare.isFinished) {
                Dimensions.selectedSquare.finish();
                return true;
            }
            if(drawerOpen){
                bringMainLayoutToFront();
                return true;
            }
            // Leaving drag mode resets zoomScale to 1, matching toggleZoom's exit branch.
            if (Dimensions.isDragging) {
                Dimensions.isDragging = false;
                Dimensions.zoomScale = 1f;
                dimensionsView.invalidate();
                return true;
            }
            if (galleryView.getVisibility() == View.VISIBLE) {
                galleryView.setVisibility(View.INVISIBLE);
                return true;
            }
            // Only VISIBLE and INVISIBLE are handled; if galleryView were GONE, back would fall
            // through to the default behaviour.
            if (galleryView.getVisibility() == View.INVISIBLE) {
                confirmExit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Decodes the photo again into workingBitmap: half size, EXIF rotation applied, landscape
     * turned upright, made mutable and bound to dimensionsView.canvas.
     */
    public void loadWorkingBitmap() {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        // inSampleSize 2 halves each side, so a 4000x3000 photo decodes to 2000x1500, a quarter of
        // the pixels.
        options.inSampleSize = 2;
        options.inPurgeable = true;
        options.inScaled = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = 2;
        workingBitmap = BitmapFactory.decodeFile(photoPath, options);

        try {
            // The EXIF orientation is applied by rotating pixels; a read failure is only printed
            // and the bitmap stays as decoded.
            ExifInterface exif = new ExifInterface(photoPath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    workingBitmap = rotateBitmap(workingBitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    workingBitmap = rotateBitmap(workingBitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    workingBitmap = rotateBitmap(workingBitmap, 270);
                    break;
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        // A landscape bitmap is turned 270 degrees by rotationMatrix and rotation set to 270, so
        // 2000x1500 becomes 1500x2000; a portrait one leaves rotation unchanged.
        if (workingBitmap != null && (workingBitmap.getHeight() < workingBitmap.getWidth())) {
            workingBitmap = Bitmap.createBitmap(workingBitmap, 0, 0, workingBitmap.getWidth(), workingBitmap.getHeight(), rotationMatrix, true);
            rotation = 270;
        }
        // decodeFile returns an immutable bitmap and a Canvas needs a mutable one, so a mutable
        // ARGB_8888 copy is taken.
        workingBitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);

        workingBitmap = prepareBitmap(workingBitmap);
        // Elements drawn on this canvas, as the save and share tasks do, paint into workingBitmap
        // itself.
        dimensionsView.canvas = new Canvas(workingBitmap);

    }
    /**
     * Rebuilds the screen from projectData when there is one; otherwise starts either a
     * reference-object selection or a plain session.
     */
    public void restoreProject() {
        if (projectData != null) {
            // The project's photo path replaces the one given by MainActivity.
            photoPath = projectData.photoPath;
            // Elements are appended to the static lists from the saved data, one list per type.
            for (int i = 0; i < projectData.arrows.size(); i++) {
                ArrowData instance = projectData.arrows.get(i);
                Dimensions.lengthElements.add(new ArrowItem(instance.startX, instance.startY,
                        instance.endX, instance.endY,instance.text,
                        instance.textSize,instance.color,instance.lineWidth,instance.threshold,instance.unitType, instance.hasCustomValue, instance.customText));
                Log.e("instance.x3",Float.toString(instance.startX));
                Log.e("instance.y3",Float.toString(instance.startX));
                Log.e("colorReadArrow", Integer.toString(instance.color));
            }
            for (int i = 0; i < projectData.texts.size(); i++) {
                TextData instance = projectData.texts.get(i);
                Dimensions.textElements.add(new TextElement(instance.x1, instance.y1,
                        instance.x2, instance.y2,instance.text,
                        instance.textSize,instance.color,instance.lineWidth));
                Log.e("colorRead", Integer.toString(instance.color));
            }
            for (int i = 0; i < projectData.squares.size(); i++) {
                SquareData instance = projectData.squares.get(i);
                Dimensions.squareElements.add(new SquareElement(instance.x1, instance.y1,
                        instance.x2, instance.y2, instance.x3, instance.y3, instance.x4, instance.y4, instance.textSize,instance.color,instance.lineWidth, instance.customText));
                Log.e("colorRead", Integer.toString(instance.color));
            }
            for (int i = 0; i < projectData.angles.size(); i++) {
                AngleData instance = projectData.angles.get(i);
                Dimensions.angleElements.add(new AngleElement(instance.x1, instance.y1,
                        instance.x2, instance.y2, instance.x3, instance.y3, instance.x4, instance.y4, instance.textSize,instance.color,instance.lineWidth, instance.customText));
                Log.e("colorRead", Integer.toString(instance.color));
            }
            // The reference marker coordinates are restored so the saved calibration applies
            // again.
            Dimensions.startX = projectData.startX;
            Dimensions.endX = projectData.endX;
            Dimensions.secondStartX = projectData.secondStartX;
            Dimensions.secondEndX = projectData.secondEndX;
            Dimensions.thirdStartX = projectData.thirdStartX;
            Dimensions.thirdEndX = projectData.thirdEndX;
            Dimensions.startY = projectData.startY;
            Dimensions.endY = projectData.endY;
            Dimensions.secondStartY = projectData.secondStartY;
            Dimensions.secondEndY = projectData.secondEndY;
            Dimensions.thirdStartY = projectData.thirdStartY;
            Dimensions.thirdEndY = projectData.thirdEndY;
            // The saved isFinished flag decides reference mode: unfinished leaves referenceMode
            // off and hides the edit-reference section, finished turns it on.
            Dimensions.dataChanged = projectData.isFinished;
            if (!Dimensions.dataChanged) {
                referenceMode = false;
                navView.getMenu().findItem(R.id.editRefernceMenuSection).setVisible(false);
            } else {
                referenceMode = true;
            }

            Log.e("x1Read",Float.toString(Dimensions.startX));
            Log.e("x2Read",Float.toString(Dimensions.endX));
            Log.e("y1Read",Float.toString(Dimensions.startY));
            Log.e("y2Read",Float.toString(Dimensions.endY));
            // Every restored element is finished, so none opens in an editing state.
            for (int i = 0; i < Dimensions.angleElements.size(); i++) {
                Dimensions.angleElements.get(i).finish();
            }
            for (int i = 0; i < Dimensions.lengthElements.size(); i++) {
                Dimensions.lengthElements.get(i).finish();
            }
            for (int i = 0; i < Dimensions.squareElements.size(); i++) {
                Dimensions.squareElements.get(i).finish();
            }
            for (int i = 0; i < Dimensions.textElements.size(); i++) {
                Dimensions.textElements.get(i).finish();
            }
        } else if (MainActivity.needsReferenceSelection) {
            referenceMode = true;
            showSelectBaseDialog();
        } else {
            // No project and no reference needed: the reference section is hidden and the user is
            // prompted to add elements.
            referenceMode = false;
            navView.getMenu().findItem(R.id.editRefernceMenuSection).setVisible(false);
            showAddElementDialog();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // initialized is set again on every resume, and the view is redrawn.
        initialized = true;
        dimensionsView.invalidate();

        // The pending-load check is posted on the main looper 100 ms after resume rather than run
        // at once.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.checkPendingLoad(activity);
            }
        }, 100L);
    }
    /**
     * Asks before leaving; Yes clears the shared project data and selections so the next screen
     * starts without them, then finishes.
     */
    public void confirmExit() {
        //Creating an alert dialog
        Dialog backAskDialog = new AlertDialog.Builder(new ContextThemeWrapper(this,R.style.AlertDialogStyle))
                .setMessage(R.string.sureToExit)
                .setPositiveButton(getBaseContext().getString(R.string.plusYes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // onCreate loads from projectBytes or projectJson, so both are cleared to
                        // keep this project from being reopened.
                        MainActivity.projectBytes = null;
                        MainActivity.projectJson = null;
                        Dimensions.dataChanged = false;
                        // The selected elements are static, so they are nulled to keep them from
                        // surviving into the next screen.
                        Dimensions.selectedLength = null;
                        Dimensions.selectedAngle = null;
                        Dimensions.selectedText = null;
                        Dimensions.selectedSquare = null;
                        PhotoViewer.this.finish();
                    }
                })
                .setNegativeButton(getBaseContext().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .create();
        backAskDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        backAskDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if(MainActivity.activeActivity != null) MainActivity.onDialogShown();
            }
        });

        backAskDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if(MainActivity.activeActivity != null) MainActivity.onDialogDismissed();
            }
        });

        backAskDialog.show();
    }
    /**
     * Non-cancelable prompt; OK turns on reference mode and opens the reference-object picker.
     */
    public void showSelectBaseDialog() {
        Dialog refObjChooseDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogStyle))
                .setMessage(R.string.photoSelectBaseElement)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        referenceMode = true;
                        showRefObjectPicker();
                    }
                })
                .create();

        refObjChooseDialog.setCancelable(false);

        refObjChooseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        refObjChooseDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if(MainActivity.activeActivity != null) MainActivity.onDialogShown();
            }
        });

        refObjChooseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if(MainActivity.activeActivity != null) MainActivity.onDialogDismissed();
            }
        });

        refObjChooseDialog.show();
    }
    /**
     * Applies the typed text to the selected element matching elementType; empty text clears the
     * custom values instead.
     */
    public void setOKBtn(View menu) {
        String textTyped = "";
        EditText editText = (EditText) menu.findViewById(R.id.colorSection).findViewById(R.id.objectName);
        textTyped = editText.getText().toString();
        if (textTyped.isEmpty() == false) {

            if (dimensionsView.elementType == 0) {
                // For a length the text is also parsed into userValue; non-numeric text such as
                // "abc" throws here, before the element is changed.
                dimensionsView.userValue = Double.parseDouble(textTyped);
            }


            // A length flagged hasCustomValue shows customText once refreshed.
            if (dimensionsView.elementType == 0 && Dimensions.selectedLength != null) {
                Dimensions.selectedLength.hasCustomValue = true;
                Dimensions.selectedLength.customText = textTyped;

                Dimensions.selectedLength.refresh();
            }
            if (dimensionsView.elementType == 1 && Dimensions.selectedAngle != null) {
                Dimensions.selectedAngle.customText = textTyped;

                Dimensions.selectedAngle.refresh();
            }
            if (dimensionsView.elementType == 2 && Dimensions.selectedSquare != null) {
                Dimensions.selectedSquare.customText = textTyped;
                Dimensions.selectedSquare.refresh();
            }
            if (dimensionsView.elementType == 3 && Dimensions.selectedText != null) {
                Dimensions.selectedText.customText = textTyped;
                Dimensions.selectedText.refresh();
            }
        } else {
            // Empty input clears the global and per-element custom values for length, angle and
            // square; a selected text element is left as it is.
            Dimensions.hasCustomValue = false;
            if (dimensionsView.elementType == 0 && Dimensions.selectedLength != null) {
                Dimensions.selectedLength.hasCustomValue = false;
                Dimensions.selectedLength.customText = "";
                Dimensions.selectedLength.refresh();
            }
            if (dimensionsView.elementType == 1 && Dimensions.selectedAngle != null) {
                Dimensions.selectedAngle.customText = "";
                Dimensions.selectedAngle.refresh();
            }
            if (dimensionsView.elementType == 2 && Dimensions.selectedSquare != null) {
                Dimensions.selectedSquare.customText = "";
                Dimensions.selectedSquare.refresh();
            }

        }
        // One redraw covers every branch above.
        dimensionsView.invalidate();
    }
    /**
     * Shows the add-element strip across the bottom with a dimmed background; each option adds its
     * element on release and closes the strip.
     */
    public void showAddElementPopup() {
        RelativeLayout anchor = (RelativeLayout) findViewById(R.id.mainLayout0);
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.addelementmenu, null);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;


        // The popup is screen-wide and 16% of the screen high, so 1080x2400 gives 1080x384.
        elementPopup = new MenuPopup(view, screenWidth, (int) (screenHeight * 0.16f), false);
        LinearLayout arrowLayout = view.findViewById(R.id.arrowLayout);
        LinearLayout angleLayout = view.findViewById(R.id.angleLayout);
        LinearLayout squareLayout = view.findViewById(R.id.squareLayout);
        LinearLayout textLayout = view.findViewById(R.id.textLayout);
        ImageView closeButton = view.findViewById(R.id.closeButton);
        ImageView arrowImage = arrowLayout.findViewById(R.id.arrowImage);
        ImageView angleImage = angleLayout.findViewById(R.id.angleImage);
        ImageView squareImage = squareLayout.findViewById(R.id.squareImage);
        ImageView textImage = textLayout.findViewById(R.id.textImage);

        // Touch-down only highlights the option; the element is added on ACTION_UP. Returning true
        // for ACTION_DOWN is needed to receive the later ACTION_UP.
        arrowLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        arrowLayout.setBackgroundColor(pressedColor);
                        arrowImage.setImageResource(R.drawable.arrow_pushed);
                        return true;
                    case MotionEvent.ACTION_UP:
                        addArrow();
                        arrowImage.setImageResource(R.drawable.arrow);
                        arrowLayout.setBackgroundColor(Color.TRANSPARENT);
                        elementPopup.dismiss();
                        return true;
                }
                return false;
            }
        });
        angleLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        angleLayout.setBackgroundColor(pressedColor);
                        angleImage.setImageResource(R.drawable.angle_pushed);
                        return true;
                    case MotionEvent.ACTION_UP:
                        addAngle();
                        angleImage.setImageResource(R.drawable.angle);
                        angleLayout.setBackgroundColor(Color.TRANSPARENT);
                        elementPopup.dismiss();
                        return true;
                }
                return false;
            }
        });
        squareLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        squareLayout.setBackgroundColor(pressedColor);
                        squareImage.setImageResource(R.drawable.square_pushed);
                        return true;
                    case MotionEvent.ACTION_UP:
                        addSquare();
                        squareImage.setImageResource(R.drawable.square);
                        squareLayout.setBackgroundColor(Color.TRANSPARENT);
                        elementPopup.dismiss();
                        return true;
                }
                return false;
            }
        });
        textLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        textLayout.setBackgroundColor(pressedColor);
                        textImage.setImageResource(R.drawable.text_pushed);
                        return true;
                    case MotionEvent.ACTION_UP:
                        addText();
                        textImage.setImageResource(R.drawable.text);
                        textLayout.setBackgroundColor(Color.TRANSPARENT);
                        elementPopup.dismiss();
                        return true;
                }
                return false;
            }
        });
        closeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        closeButton.setBackgroundColor(pressedColor);
                        closeButton.setImageResource(R.drawable.close_pushed);
                        return true;
                    case MotionEvent.ACTION_UP:
                        closeButton.setImageResource(R.drawable.close);
                        closeButton.setBackgroundColor(Color.TRANSPARENT);
                        elementPopup.dismiss();
                        return true;
                }
                return false;
            }
        });

        elementPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The strip sits above the bottom buttons, and when a banner ad exists it is raised by a
        // further twice the banner's measured height.
        if(StartScreen.bannerAd==null) elementPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, getButtonSizePx());
        else elementPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, getButtonSizePx()+ StartScreen.bannerAd.getMeasuredHeight()*2);
        // Set focusable and outside touchable.
        elementPopup.setOutsideTouchable(true);
        elementPopup.setFocusable(false);
        // Background view of the popup window.
        View placeHolderView = (View) (elementPopup.getContentView().getParent()).getParent();
        // The popup's window and its layout params exist only after showAtLocation, so the dim
        // flag is set here on the content's grandparent view and pushed through the WindowManager.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) placeHolderView.getLayoutParams();
        // Change dim amount in background.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        wm.updateViewLayout(placeHolderView, params);
        // The caller hides the add and menu buttons when opening the strip; this brings them back
        // however it closes.
        elementPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                addElementImage.setImageResource(R.drawable.addelement);
                menuButtonView.setVisibility(View.VISIBLE);
                addElementImage.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Shows the save/share popup with icons forced as in showAddMenu; sharing is refused with a
     * toast while no element exists.
     */
    void showSharePopup(View v) {
        //Creating the instance of PopupMenu
        PopupMenu popup = new PopupMenu(getBaseContext(), v);
        //Inflating the Popup using xml file
        popup.inflate(R.menu.popupsavepdfmenu);

        // Force the popup menu to show its icons
        try {
            Field mPopup = popup.getClass().getDeclaredField("mPopup");
            mPopup.setAccessible(true);
            Object menuPopupHelper = mPopup.get(popup);

            Method setForceIcons = Class.forName("com.android.internal.view.menu.MenuPopupHelper")
                    .getDeclaredMethod("setForceShowIcon", boolean.class);
            setForceIcons.setAccessible(true);
            setForceIcons.invoke(menuPopupHelper, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.savePDFandShare:
                        startSave();
                        return true;
                    case R.id.savePDFwithChoosePath:
                        // Checks all four element lists before sharing, so an unmarked photo isn't
                        // exported.
                        if (Dimensions.lengthElements.size() < 1 && Dimensions.squareElements.size() < 1 &&
                                Dimensions.textElements.size() < 1 && Dimensions.angleElements.size() < 1) {
                            Toast toast = Toast.makeText(getApplicationContext(), getBaseContext().getString(R.string.addLabelFirst), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else {
                            new ShareTask().execute();
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
        //Showing the popup menu
        popup.show();
    }

    /**
     * Enters drag mode at zoomScale 0.5 and leaves it at 1; entering always hides valueButton,
     * while leaving hides it only when some element exists.
     */
    public void toggleZoom() {
        if (Dimensions.isDragging == false) {
            Dimensions.isDragging = true;
            Dimensions.zoomScale = 0.5f;
                valueButton.setVisibility(View.INVISIBLE);
        } else {
            Dimensions.isDragging = false;
            Dimensions.zoomScale = 1f;
            if (Dimensions.lengthElements.size() > 0 ||
                    Dimensions.squareElements.size() > 0 ||
                    Dimensions.angleElements.size() > 0 ||
                    Dimensions.textElements.size() > 0) {
                valueButton.setVisibility(View.INVISIBLE);
            }
        }
        dimensionsView.invalidate();
    }
    /**
     * Builds the screen: binds views and handlers, loads any saved project, decodes the display
     * and working bitmaps, restores state and schedules the fit to the measured view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Background colour used while a custom button is pressed.
        pressedColor = ContextCompat.getColor(this,R.color.colorPrimeRulerButtonBackground);

        // Cleared so restoreProject sees only a project loaded by this call.
        projectData = null;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        activity = this;
        scaleFactor = 1;
        // Default reference length and name, set before any project is read; a project loaded from
        // projectJson overrides both.
        MainActivity.referenceLength = 8.5600004196167;
        MainActivity.referenceName = getBaseContext().getString(R.string.dcLongSide);
        MainActivity.currentName = MainActivity.referenceName;

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Must be set before either decode below, which use it to stand landscape bitmaps upright.
        rotationMatrix.postRotate(270);

        // Held in portrait, matching the upright bitmaps and the fixed layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.fileviewportrait);
        scaleFactor = 1;
        shareMenu = findViewById(R.id.shareMenuButton);
        editMenu = findViewById(R.id.editMenuButton);
        addMenu = findViewById(R.id.addMenuButton);
        moreMenu = findViewById(R.id.moreMenuButton);
        menuButtonView = findViewById(R.id.menuButton);
        addElementImage = findViewById(R.id.addElementButton);

        menuButtonView.setImageResource(R.drawable.slider);
        // Touch-down finishes any edited element; release toggles the drawer, raising whichever of
        // drawer or main layout must be on top, and hides the floating buttons, which
        // onDrawerClosed shows again.
        menuButtonView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        menuButtonView.setImageResource(R.drawable.slider_pushed);
                        deselectItems();
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (!drawerOpen) {
                            drawerOpen = true;
                            Log.e("order", Integer.toString(drawerLayout.getId()));
                            drawerLayout.bringToFront();
                            drawerLayout.requestLayout();
                            drawerLayout.invalidate();
                            Log.e("order", Integer.toString(drawerLayout.getId()));
                            drawerLayout.openDrawer(Gravity.LEFT);
                        } else {
                            drawerOpen = false;
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            //Main Layout
                            RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
                            Log.e("order", Integer.toString(mainLayout.getId()));
                            mainLayout.bringToFront();
                            Log.e("order", Integer.toString(mainLayout.getId()));
                        }

                        menuButtonView.setVisibility(View.INVISIBLE);
                        addElementImage.setVisibility(View.INVISIBLE);
                        return true;
                }
                return false;
            }
        });
        backButtonView = findViewById(R.id.backToMainButton);
        backButtonView.setImageResource(R.drawable.close);
        // The back button swaps its background on press and asks to exit on release.
        backButtonView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        backButtonView.setBackgroundResource(R.drawable.octopush);
                        return true;
                    case MotionEvent.ACTION_UP:
                        backButtonView.setBackgroundResource(R.drawable.octo);
                        confirmExit();
                        return true;
                }
                return false;
            }
        });


        addElementImage.setImageResource(R.drawable.addelement);
        // On release: locked opens the add strip; unlocked with markers ready locks and prompts;
        // otherwise shows the help text.
        addElementImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        addElementImage.setImageResource(R.drawable.addelement_pushed);
                        deselectItems();
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (locked) {
                            showAddElementPopup();
                            addElementImage.setVisibility(View.INVISIBLE);
                            menuButtonView.setVisibility(View.INVISIBLE);
                        } else
                        if (dimensionsView.needsRedraw) {
                            lockAndPrompt();
                        } else {
                            showHelpDialog();
                        }
                        return true;
                }
                return false;
            }
        });


        //Navigation  view
        drawerLayout = findViewById(R.id.drawer_layout);
        // onDrawerClosed restores z-order, the menu and add buttons, and drawerOpen, however the
        // drawer was closed.
        ActionBarDrawerToggle menuindicator =new ActionBarDrawerToggle(this, drawerLayout, null, R.string.plusYes, R.string.no){
            @Override
            public void onDrawerOpened(View drawerView) { super.onDrawerOpened(drawerView); }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                //Main Layout
                RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
                Log.e("orderClosed", Integer.toString(mainLayout.getId()));
                mainLayout.bringToFront();
                menuButtonView.setImageResource(R.drawable.slider);
                menuButtonView.setVisibility(View.VISIBLE);
                menuButtonView.bringToFront();
                // While locked the add button shows the add image, otherwise the confirm image.
                if(locked)
                    addElementImage.setImageResource(R.drawable.addelement);
                else
                    addElementImage.setImageResource(R.drawable.ok_octo_background);

                addElementImage.setVisibility(View.VISIBLE);
                addElementImage.bringToFront();
                backButtonView.bringToFront();
                drawerOpen = false;
                Log.e("orderClosed", Integer.toString(mainLayout.getId()));
            }
        };
        drawerLayout.setDrawerListener(menuindicator);
        // Syncs the toggle with the drawer's current state.
        menuindicator.syncState();
        navView =  findViewById(R.id.nav_view);
        navView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the drawer icons in their own colours.
        navView.setItemIconTintList(null);
        Menu navViewMenu = navView.getMenu();
        //Edit section
        MenuItem editSectionNavViewElement = navViewMenu.findItem(R.id.editRefernceMenuSection);
        // Section titles get an underlined style plus UnderlineSpan, and selected items a blue
        // style, by wrapping their titles in SpannableStrings over their full length.
        SpannableString editSectionTitle = new SpannableString(editSectionNavViewElement.getTitle());
        editSectionTitle.setSpan(new TextAppearanceSpan(this, R.style.NavDrawerTextStyleUnderlined), 0, editSectionTitle.length(), 0);
        editSectionTitle.setSpan(new UnderlineSpan(), 0, editSectionTitle.length(), 0);
        editSectionNavViewElement.setTitle(editSectionTitle);
        SpannableString editItemTitle0 = new SpannableString(editSectionNavViewElement.getSubMenu().getItem(0).getTitle());
        editItemTitle0.setSpan(new TextAppearanceSpan(this, R.style.NavDrawerTextStyleBlue), 0, editItemTitle0.length(), 0);
        editSectionNavViewElement.getSubMenu().getItem(0).setTitle(editItemTitle0);
        SpannableString editItemTitle1 = new SpannableString(editSectionNavViewElement.getSubMenu().getItem(1).getTitle());
        editItemTitle1.setSpan(new TextAppearanceSpan(this, R.style.NavDrawerTextStyleBlue), 0, editItemTitle1.length(), 0);
        editSectionNavViewElement.getSubMenu().getItem(1).setTitle(editItemTitle1);
        //Image/scan section
        MenuItem scanSectionNavViewElement = navViewMenu.findItem(R.id.imageMenuSection);
        SpannableString scanSectionTitle = new SpannableString(scanSectionNavViewElement.getTitle());
        scanSectionTitle.setSpan(new TextAppearanceSpan(this, R.style.NavDrawerTextStyleUnderlined), 0, scanSectionTitle.length(), 0);
        scanSectionTitle.setSpan(new UnderlineSpan(), 0, scanSectionTitle.length(), 0);
        scanSectionNavViewElement.setTitle(scanSectionTitle);
        SpannableString editItemScanTitle2 = new SpannableString(scanSectionNavViewElement.getSubMenu().getItem(2).getTitle());
        editItemScanTitle2.setSpan(new TextAppearanceSpan(this, R.style.NavDrawerTextStyleBlue), 0, editItemScanTitle2.length(), 0);
        scanSectionNavViewElement.getSubMenu().getItem(2).setTitle(editItemScanTitle2);
        //Share section
        MenuItem shareSectionNavViewElement = navViewMenu.findItem(R.id.shareMenuSection);
        SpannableString shareSectionTitle = new SpannableString(shareSectionNavViewElement.getTitle());
        shareSectionTitle.setSpan(new TextAppearanceSpan(this, R.style.NavDrawerTextStyleUnderlined), 0, shareSectionTitle.length(), 0);
        shareSectionTitle.setSpan(new UnderlineSpan(), 0, shareSectionTitle.length(), 0);
        shareSectionNavViewElement.setTitle(shareSectionTitle);
        SpannableString shareItemTitle0 = new SpannableString(shareSectionNavViewElement.getSubMenu().getItem(0).getTitle());
        shareItemTitle0.setSpan(new TextAppearanceSpan(this, R.style.NavDrawerTextStyleBlue), 0, shareItemTitle0.length(), 0);
        shareSectionNavViewElement.getSubMenu().getItem(0).setTitle(shareItemTitle0);
        SpannableString shareItemTitle1 = new SpannableString(shareSectionNavViewElement.getSubMenu().getItem(1).getTitle());
        shareItemTitle1.setSpan(new TextAppearanceSpan(this, R.style.NavDrawerTextStyleBlue), 0, shareItemTitle1.length(), 0);
        shareSectionNavViewElement.getSubMenu().getItem(1).setTitle(shareItemTitle1);
        SpannableString shareItemScanTitle2 = new SpannableString(shareSectionNavViewElement.getSubMenu().getItem(2).getTitle());
        shareItemScanTitle2.setSpan(new TextAppearanceSpan(this, R.style.NavDrawerTextStyleBlue), 0, shareItemScanTitle2.length(), 0);
        shareSectionNavViewElement.getSubMenu().getItem(2).setTitle(shareItemScanTitle2);
        galleryView = (OptionsView)findViewById(R.id.gallery);
        galleryView.setVisibility(View.INVISIBLE);
        //initialize the image view
        imageView = findViewById(R.id.imageView1);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        waitingScreen = findViewById(R.id.waitingScreen);


        // dimensionsView must be bound before anything below assigns its canvas or isLoaded.
        dimensionsView = (Dimensions) findViewById(R.id.dmsview1);

        // The photo to show unless a loaded project supplies its own path.
        photoPath = MainActivity.imagePath;

        // Serialized bytes take priority over JSON; a deserialization failure is only logged,
        // leaving projectData null and the MainActivity path in use.
        if(MainActivity.projectBytes != null){
            try {
                Object result;
                result = CalibrationSerializer.deserialize(MainActivity.projectBytes);
                projectData = (PhotoState) result;
                photoPath = projectData.photoPath;
            }catch (Exception e){
                Log.e("err2", e.toString());
            }
        } else{
            // A non-empty projectJson is used only when there are no bytes.
            if(MainActivity.projectJson != null && !MainActivity.projectJson.isEmpty()){
                Log.e("READ", "FROM Json!");
                Log.e("READ", MainActivity.projectJson);
                ProjectFile dto;
                dto = new f7.g_2()
                        .c(ArrowData.class, new ArrowAdapter())
                        .c(AngleData.class, new AngleAdapter())
                        .c(SquareData.class, new SquareAdapter())
                        .c(TextData.class, new TextAdapter())
                        .b()
                        .j(MainActivity.projectJson, ProjectFile.class);
                // The loaded ProjectFile's reference points, widths, path and finished flag are
                // copied into a PhotoState, and its element lists are attached below.
                projectData = new PhotoState(dto.startX,
                        dto.startY,
                        dto.endX,
                        dto.endY,
                        dto.secondStartX,
                        dto.secondStartY,
                        dto.secondEndX,
                        dto.secondEndY,
                        dto.thirdStartX,
                        dto.thirdStartY,
                        dto.thirdEndX,
                        dto.thirdEndY, dto.length1, dto.lineWidthUnit,dto.photoPath,dto.strokeWidth, dto.isFinished);
                // The saved reference object replaces the defaults set earlier in onCreate.
                MainActivity.referenceLength = dto.referenceLength;
                MainActivity.referenceName = dto.referenceName;
                MainActivity.currentName = MainActivity.referenceName;
                projectData.arrows = dto.arrows;
                projectData.angles = dto.angles;
                projectData.texts = dto.texts;
                projectData.squares = dto.squares;
                photoPath = projectData.photoPath;
            }
        }

        Dimensions.imageName = photoPath;
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            // The display bitmap is decoded at half size with EXIF rotation, like
            // loadWorkingBitmap, but it stays immutable and rotation isn't changed.
            options.inSampleSize = 2;

            options.inPurgeable = true;
            options.inScaled = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            photoBitmap = BitmapFactory.decodeFile(photoPath, options);
        try {
            ExifInterface exif = new ExifInterface(photoPath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    photoBitmap = rotateBitmap(photoBitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    photoBitmap = rotateBitmap(photoBitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    photoBitmap = rotateBitmap(photoBitmap, 270);
                    break;
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        // A null decode shows a long toast at the top instead of setting the image.
        if (photoBitmap != null) {
            if ((photoBitmap.getHeight() < photoBitmap.getWidth())) {
                photoBitmap = Bitmap.createBitmap(photoBitmap, 0, 0, photoBitmap.getWidth(), photoBitmap.getHeight(), rotationMatrix, true);
            }

            photoBitmap = prepareBitmap(photoBitmap);

            imageView.setImageBitmap(photoBitmap);
        }
        else {
            Toast toast = Toast.makeText(getApplicationContext(), "SOMETHING WENT WRONG, BMP IS NULL", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        }

        // defaultPath gets the display bitmap, which is null when decoding failed.
        Dimensions.defaultPath = photoBitmap;

        dimensionsView.isLoaded = false;
        Dimensions.isDragging = false;

        // The working bitmap repeats loadWorkingBitmap's steps here, with a null check before the
        // mutable copy.
        options.inSampleSize = 2;
        workingBitmap = BitmapFactory.decodeFile(photoPath, options);
        try {
            ExifInterface exif = new ExifInterface(photoPath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    workingBitmap = rotateBitmap(workingBitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    workingBitmap = rotateBitmap(workingBitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    workingBitmap = rotateBitmap(workingBitmap, 270);
                    break;
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        if (workingBitmap != null && (workingBitmap.getHeight() < workingBitmap.getWidth())) {
            workingBitmap = Bitmap.createBitmap(workingBitmap, 0, 0, workingBitmap.getWidth(), workingBitmap.getHeight(), rotationMatrix, true);
            rotation = 270;
        }

        // Without a working bitmap the screen can't draw elements, so the failure is logged to
        // analytics and the activity finishes.
        if (workingBitmap != null) {
            workingBitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
            workingBitmap = prepareBitmap(workingBitmap);
            dimensionsView.canvas = new Canvas(workingBitmap);
            if(MainActivity.analytics != null) MainActivity.analytics.logEvent("working_bitmap_ok", null);
        }
        else {
            Log.e("BITMAP","Working bitmap is null!");
            if(MainActivity.analytics != null) MainActivity.analytics.logEvent("working_bitmap_null", null);
            if(activity != null) activity.finish();
        }

        processing = false;

        addButtonView = findViewById(R.id.captureBtn);
        boolean initFlag = MainActivity.initFlag;
        ImageView addBtnImage = addButtonView.findViewById(R.id.imageForButton);
        addBtnImage.setImageResource(R.drawable.additem);
        // Touch-down hides the options panel if showing; release opens the add menu anchored to
        // the button.
        addButtonView.getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (galleryView.getVisibility() == View.VISIBLE)
                            galleryView.setVisibility(View.INVISIBLE);
                        return true;

                    case MotionEvent.ACTION_UP:
                        showAddMenu(v);
                        return true;
                }
                return false;
            }
        });
        zoomButtonView = findViewById(R.id.zoomBtn);
        zoomButtonView.setVisibility(View.INVISIBLE);
        View zoomImageView = zoomButtonView.findViewById(R.id.imageForButton);
        ((ImageView) zoomImageView).setImageResource(R.drawable.bluesquare);
        // This hidden button toggles drag mode without changing zoomScale, unlike toggleZoom.
        zoomButtonView.getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        View zoomImageInner = zoomButtonView.findViewById(R.id.imageForButton);
                        ((ImageView) zoomImageInner).setImageResource(R.drawable.bluesquare);
                        return true;

                    case MotionEvent.ACTION_UP:
                        View zoomImageInner2 = zoomButtonView.findViewById(R.id.imageForButton);
                        ((ImageView) zoomImageInner2).setImageResource(R.drawable.bluesquare);
                        if (Dimensions.isDragging == false) {
                            Dimensions.isDragging = true;
                            valueButton.setVisibility(View.INVISIBLE);
                        } else {
                            Dimensions.isDragging = false;

                            zoomImageInner2 = zoomButtonView.findViewById(R.id.imageForButton);
                            ((ImageView) zoomImageInner2).setImageResource(R.drawable.bluesquare);
                        }
                        dimensionsView.invalidate();
                        return true;
                }
                return false;
            }
        });
        calibrateButtonView = findViewById(R.id.saveBtn);
        View calibrateImage = calibrateButtonView.findViewById(R.id.imageForButton);
        ((ImageView) calibrateImage).setImageResource(R.drawable.calibrate);
        // Release toggles the options panel, refreshing its settings views before showing it and
        // raising it above the others.
        calibrateButtonView.getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        View calibImageInner1 = calibrateButtonView.findViewById(R.id.imageForButton);
                        ((ImageView) calibImageInner1).setImageResource(R.drawable.calibrate_push);
                        return true;

                    case MotionEvent.ACTION_UP:
                        View calibImageInner2 = calibrateButtonView.findViewById(R.id.imageForButton);
                        ((ImageView) calibImageInner2).setImageResource(R.drawable.calibrate);
                        if (galleryView.getVisibility() == View.INVISIBLE) {
                            galleryView.updateSettingsViews();
                            galleryView.setVisibility(View.VISIBLE);
                            galleryView.bringToFront();
                        } else {
                            galleryView.setVisibility(View.INVISIBLE);
                        }
                        return true;
                }
                return false;
            }
        });
        lockButtonView = findViewById(R.id.lockBtn);
        lockButtonView.setVisibility(View.INVISIBLE);
        View lockImageInner = lockButtonView.findViewById(R.id.imageForButton);
        ((ImageView) lockImageInner).setImageResource(R.drawable.lock);
        // Works like toggleLock but skips the readiness check and also swaps the lock icon,
        // showing the opposite action after each change.
        lockButtonView.getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        View lockImageInner2 = lockButtonView.findViewById(R.id.imageForButton);
                        if (locked == false)
                            ((ImageView) lockImageInner2).setImageResource(R.drawable.unlock_push);
                        else
                            ((ImageView) lockImageInner2).setImageResource(R.drawable.lock_push);
                        return true;

                    case MotionEvent.ACTION_UP:
                        View lockImageInner3 = lockButtonView.findViewById(R.id.imageForButton);
                        if (locked == false) {
                            locked = true;
                            dimensionsView.startHandleView.setVisibility(View.INVISIBLE);
                            Toast toast = Toast.makeText(getApplicationContext(), getBaseContext().getString(R.string.locked), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            ((ImageView) lockImageInner3).setImageResource(R.drawable.unlock);
                        } else {
                            locked = false;
                            dimensionsView.startHandleView.setVisibility(View.VISIBLE);
                            Toast toast = Toast.makeText(getApplicationContext(), getBaseContext().getString(R.string.released), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            ((ImageView) lockImageInner3).setImageResource(R.drawable.lock);
                        }
                        dimensionsView.invalidate();
                        return true;
                }
                return false;
            }
        });

        shareButtonView = findViewById(R.id.shareBtn);
        View shareImage = shareButtonView.findViewById(R.id.imageForButton);
        ((ImageView) shareImage).setImageResource(R.drawable.podelitsa);
        // Touch-down hides the options panel; release opens the share popup.
        shareButtonView.getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        View shareImageInner2 = shareButtonView.findViewById(R.id.imageForButton);
                        ((ImageView) shareImageInner2).setImageResource(R.drawable.podelitsa_push);
                        if (galleryView.getVisibility() == View.VISIBLE)
                            galleryView.setVisibility(View.INVISIBLE);
                        return true;

                    case MotionEvent.ACTION_UP:
                        View shareImageInner3 = shareButtonView.findViewById(R.id.imageForButton);
                        ((ImageView) shareImageInner3).setImageResource(R.drawable.podelitsa);
                        showSharePopup(v);
                        return true;
                }
                return false;
            }
        });
        //ruler view with text
        valueButton = (Button) findViewById(R.id.Button00);
        valueButton.setOnClickListener(this);
        // Green is the starting colour for new elements, as they take valueButton's text colour.
        valueButton.setTextColor(Color.GREEN);
        valueButton.setTextSize(30.0f);
        valueButton.setVisibility(View.INVISIBLE);
        int marginTop = getResources().getDisplayMetrics().heightPixels;
        // picturesDir is the app's external pictures folder, used by saveProject and ShareTask.
        picturesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();

        initialized = true;

        // Every new screen starts with markers unlocked.
        locked = false;

        // Opening the add menu closes the more, share and edit menus; the edit and share handlers
        // close the others likewise.
        addMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!addMenu.isOpened()) {
                        addMenu.open(true);
                        moreMenu.close(false);
                        shareMenu.close(false);
                        editMenu.close(false);
                    } else {
                        addMenu.close(true);
                    }
                }
            });

        addMenu.setClosedOnTouchOutside(true);

        // The more-menu button toggles the drawer instead of expanding its own items.
        moreMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!drawerOpen) {
                    drawerOpen = true;
                    Log.e("order", Integer.toString(drawerLayout.getId()));
                    drawerLayout.bringToFront();
                    drawerLayout.requestLayout();
                    drawerLayout.invalidate();
                    Log.e("order", Integer.toString(drawerLayout.getId()));
                    drawerLayout.openDrawer(Gravity.LEFT);
                } else {
                    drawerOpen = false;
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    //Main Layout
                    RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
                    Log.e("order", Integer.toString(mainLayout.getId()));
                    mainLayout.bringToFront();
                    Log.e("order", Integer.toString(mainLayout.getId()));
                }
            }
        });

        editMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!editMenu.isOpened()) {
                        addMenu.close(false);
                        moreMenu.close(false);
                        shareMenu.close(false);
                        editMenu.open(true);
                    } else {
                        editMenu.close(true);
                    }
                }
            });

            shareMenu.setAnimated(false);
            shareMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!shareMenu.isOpened()) {
                        addMenu.close(false);
                        moreMenu.close(false);
                        shareMenu.open(true);
                        editMenu.close(false);
                    } else {
                        shareMenu.close(true);
                    }
                }
            });

        // Each add button adds its element and closes the add menu.
        addArrowButton = (FloatingActionButton) addMenu.findViewById(R.id.addArrow);
        addArrowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addArrow();
                    addMenu.close(true);
                }
            });

        addAngleButton = (FloatingActionButton) addMenu.findViewById(R.id.addAngle);
        addAngleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addAngle();
                    addMenu.close(true);
                }
            });

        addSquareButton = (FloatingActionButton) addMenu.findViewById(R.id.addSauare);
        addSquareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addSquare();
                    addMenu.close(true);
                }
            });

        addTextButton = (FloatingActionButton) addMenu.findViewById(R.id.addText);
        addTextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addText();
                    addMenu.close(true);
                }
            });

        zoomButton = (FloatingActionButton) moreMenu.findViewById(R.id.zoomButton);
        zoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleZoom();
                moreMenu.close(true);
            }
        });

            rotateButton = (FloatingActionButton) moreMenu.findViewById(R.id.rotateButton);
            rotateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startRotate();
                    moreMenu.close(true);
                }
            });

        lockMarkersButton = (FloatingActionButton) moreMenu.findViewById(R.id.lockMarkersButton);
        lockMarkersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleLock();
                moreMenu.close(true);
            }
        });

        unitSettingsButton = (FloatingActionButton) moreMenu.findViewById(R.id.unitsettingsButton);
        unitSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUnitSettings();
                moreMenu.close(true);
            }
        });


        saveScreenshotsButton = (FloatingActionButton) shareMenu.findViewById(R.id.saveScreenshotsButton);
        saveScreenshotsButton.setImageResource(R.drawable.am_loading);
        // The button's drawable is an animation started as a progress cue before the save task
        // runs.
        saveScreenshotsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AnimationDrawable) saveScreenshotsButton.getDrawable()).start();
                runSave(PhotoViewer.this);
                shareMenu.close(true);
            }
        });

        shareScreenshotsButton = (FloatingActionButton) shareMenu.findViewById(R.id.shareScreenshotsButton);
        shareScreenshotsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing requires at least one element, as in the share popup.
                if (Dimensions.lengthElements.size() < 1 && Dimensions.squareElements.size() < 1 &&
                        Dimensions.textElements.size() < 1 && Dimensions.angleElements.size() < 1) {
                    Toast toast = Toast.makeText(getApplicationContext(), getBaseContext().getString(R.string.addLabelFirst), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    new ShareTask().execute();
                }
                shareMenu.close(true);
            }
        });

        deleteButton = (FloatingActionButton) editMenu.findViewById(R.id.deleteButton);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the selected element of the current type, as the drawer's delete entry
                // does.
                if (Dimensions.selectedLength != null && dimensionsView.elementType == 0) {
                    Dimensions.selectedLength.delete();
                }
                if (Dimensions.selectedAngle != null && dimensionsView.elementType == 1) {
                    Dimensions.selectedAngle.delete();
                }
                if (Dimensions.selectedSquare != null && dimensionsView.elementType == 2) {
                    Dimensions.selectedSquare.remove();
                }
                if (Dimensions.selectedText != null && dimensionsView.elementType == 3) {
                    Dimensions.selectedText.remove();
                }

                editMenu.close(true);
            }
        });

        editButton = (FloatingActionButton) editMenu.findViewById(R.id.editButton);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMenu.close(true);
            }
        });

        colorButton = (FloatingActionButton) editMenu.findViewById(R.id.colorButton);
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMenu.close(true);
            }
        });

        // Called after every view and bitmap is set up, because it uses navView and may open
        // dialogs.
        restoreProject();
        unitsItemClickListener = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                MainActivity.selectedUnit = (String) parent.getItemAtPosition(position);
                if (MainActivity.selectedUnit.contentEquals("cm")) {
                    MainActivity.unitIndex = 0;
                    MainActivity.unitLabel = "cm";
                }
                if (MainActivity.selectedUnit.contentEquals("m")) {
                    MainActivity.unitIndex = 1;
                    MainActivity.unitLabel = "m";
                }
                if (MainActivity.selectedUnit.contentEquals("inch")) {
                    MainActivity.unitIndex = 2;
                    MainActivity.unitLabel = "inch";
                }
                if (MainActivity.selectedUnit.contentEquals("ft")) {
                    MainActivity.unitIndex = 3;
                    MainActivity.unitLabel = "ft";
                }
                if (MainActivity.selectedUnit.contentEquals("mm")) {
                    MainActivity.unitIndex = 4;
                    MainActivity.unitLabel = "mm";
                }
                // Creates prefs on demand under the name "mysettings" if it isn't set yet.
                if(MainActivity.prefs == null) {
                    MainActivity.prefs = getSharedPreferences("mysettings", Context.MODE_PRIVATE);
                }
                SharedPreferences.Editor editor = MainActivity.prefs.edit();
                editor.putInt("0", MainActivity.unitIndex);
                editor.apply();
                if (dimensionsView != null) {
                    Dimensions.unitType = MainActivity.unitIndex;
                    if (Dimensions.selectedLength != null && dimensionsView.elementType == 0) {
                        Dimensions.selectedLength.unitType = MainActivity.unitIndex;
                        Dimensions.selectedLength.refresh();
                    }
                    if (Dimensions.selectedSquare != null && dimensionsView.elementType == 2) {
                        Dimensions.selectedSquare.unitType = MainActivity.unitIndex;
                        Dimensions.selectedSquare.refresh();
                    }
                    dimensionsView.invalidate();
                }
            }
        };
        // Posted 500 ms later so the view has been laid out; any exception, such as a null
        // workingBitmap, is swallowed and the fit is skipped.
        dimensionsView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    dimensionsView.invalidate();
                    int rulerViewH = dimensionsView.getHeight(), rulerViewW = dimensionsView.getWidth();
                    // Fits the bitmap into the view's size, writing the result into visibleRect.
                    Dimensions.computeFitRect(rulerViewW, rulerViewH, workingBitmap.getWidth(), workingBitmap.getHeight(), false,dimensionsView.visibleRect);

                    // Bounds are centred in the view: a 1080x1920 view with a 1080x1440 fit gives
                    // offsets 0 and 240 with size 1080x1440.
                    Dimensions.viewBounds.set((rulerViewW - dimensionsView.visibleRect.width()) / 2,(rulerViewH - dimensionsView.visibleRect.height()) / 2,dimensionsView.visibleRect.width(),dimensionsView.visibleRect.height());
                    // Stroke is 0.25 and text size 3.5 times lineWidthUnit; at 15.36 that gives
                    // 3.84 and 53.76.
                    Dimensions.strokeWidth = Dimensions.lineWidthUnit*0.25f;
                    Dimensions.textSize = Dimensions.lineWidthUnit*3.5f;
                    // imageScale maps view pixels to bitmap pixels by height, so a 2000-pixel-high
                    // bitmap shown 1440 pixels high gives about 1.389.
                    Dimensions.imageScale = (float) workingBitmap.getHeight() / (float) Dimensions.viewBounds.height;
                    dimensionsView.refreshAllElements();
                }catch(Exception err){
                }
            }
        }, 500);
    }
    @Override
    public void onClick(View v) {

    }
    /**
     * Static bridges that let code holding only a PhotoViewer reach its private startSave and
     * shareFile.
     */
    static void runSave(PhotoViewer act) {
        act.startSave();
    }
    static void runShare(PhotoViewer act) {
        act.shareFile();
    }
    /**
     * Saves the annotated image: elements are painted into workingBitmap on the UI thread, the
     * JPEG is written in the background, then a clean bitmap is reloaded.
     */
    class SaveTask extends AsyncTask<Void, Void, Void>
    {
        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Writes to Documents/LanbeRix under the shared external storage root, not under
                // picturesDir.
                String currentDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                File file = new File(currentDir + "/Documents/LanbeRix/");
                if(!file.exists()) {
                    file.mkdirs();
                }

                // Named by the current time in milliseconds and written at JPEG quality 100; a
                // failure is only printed.
                String filename = String.format(currentDir + "/Documents/LanbeRix/%d.jpg", System.currentTimeMillis());
                FileOutputStream out = new FileOutputStream(filename);
                workingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                    out.flush();
                    out.close();
            } catch (Exception e) {
                    e.printStackTrace();
            }
            // The elements were painted into workingBitmap's pixels, so reloading gives an
            // unmarked bitmap for further editing.
            loadWorkingBitmap();
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            // Shows the reloaded bitmap and closes the spinner.
            getImageView(PhotoViewer.this).setImageBitmap(workingBitmap);
            getImageView(PhotoViewer.this).invalidate();

            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            // A cancelable spinner; cancelling only hides it and the task keeps running.
            progressDialog = new ProgressDialog(activity, R.style.AlertDialogStyle);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(true);
            progressDialog.setMessage(activity.getString(R.string.save));
            progressDialog.show();

            // Paints every element into workingBitmap through dimensionsView.canvas; this runs on
            // the UI thread before doInBackground writes the file.
            if (Dimensions.lengthElements != null && Dimensions.lengthElements.size() > 0) {
                for (int i = 0; i < Dimensions.lengthElements.size(); i++) {
                    Dimensions.lengthElements.get(i).draw(dimensionsView.canvas);
                }
            }
            if (Dimensions.squareElements != null && Dimensions.squareElements.size() > 0) {
                for (int i = 0; i < Dimensions.squareElements.size(); i++) {
                    Dimensions.squareElements.get(i).draw(dimensionsView.canvas);
                }
            }
            if (Dimensions.textElements != null && Dimensions.textElements.size() > 0) {
                for (int i = 0; i < Dimensions.textElements.size(); i++) {
                    Dimensions.textElements.get(i).draw(dimensionsView.canvas);
                }
            }
            if (Dimensions.angleElements != null && Dimensions.angleElements.size() > 0) {
                for (int i = 0; i < Dimensions.angleElements.size(); i++) {
                    Dimensions.angleElements.get(i).draw(dimensionsView.canvas);
                }
            }
            dimensionsView.invalidate();
        }
    }
    /**
     * Static accessors used by the inner task classes; getPhotoPath returns picturesDir.
     */
    static ImageView getImageView(PhotoViewer act) {return act.imageView;}
    /**
     * Same steps as SaveTask but writes under picturesDir, records the file in savedImagePath, and
     * opens the share chooser once the clean bitmap is reloaded.
     */
    class ShareTask extends AsyncTask<Void, Void, Void>
    {
        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                File file = new File(getPhotoPath(PhotoViewer.this) + "/Documents/LanbeRix/");
                if(!file.exists()) {
                    file.mkdirs();
                }

                    // savedImagePath must be set before onPostExecute calls runShare, which sends
                    // this path.
                    savedImagePath = String.format(getPhotoPath(PhotoViewer.this) + "/Documents/LanbeRix/%d.jpg", System.currentTimeMillis());
                    FileOutputStream out = new FileOutputStream(savedImagePath);
                    workingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                    out.flush();
                    out.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reloads an unmarked bitmap after the painted one is written.
            loadWorkingBitmap();
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            getImageView(PhotoViewer.this).setImageBitmap(workingBitmap);
            getImageView(PhotoViewer.this).invalidate();
            // Sharing runs after the file is written and the view updated, since onPostExecute
            // runs after doInBackground completes.
            runShare(PhotoViewer.this);
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            // Notifies MainActivity as the other dialogs do when they show.
            if(MainActivity.activeActivity != null) MainActivity.onDialogShown();
            progressDialog = new ProgressDialog(activity, R.style.AlertDialogStyle);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(true);
            progressDialog.setMessage(activity.getString(R.string.share));
            progressDialog.show();

            if (Dimensions.lengthElements != null && Dimensions.lengthElements.size() > 0) {
                for (int i = 0; i < Dimensions.lengthElements.size(); i++) {
                    Dimensions.lengthElements.get(i).draw(dimensionsView.canvas);
                }
            }
            if (Dimensions.squareElements != null && Dimensions.squareElements.size() > 0) {
                for (int i = 0; i < Dimensions.squareElements.size(); i++) {
                    Dimensions.squareElements.get(i).draw(dimensionsView.canvas);
                }
            }
            if (Dimensions.textElements != null && Dimensions.textElements.size() > 0) {
                for (int i = 0; i < Dimensions.textElements.size(); i++) {
                    Dimensions.textElements.get(i).draw(dimensionsView.canvas);
                }
            }
            if (Dimensions.angleElements != null && Dimensions.angleElements.size() > 0) {
                for (int i = 0; i < Dimensions.angleElements.size(); i++) {
                    Dimensions.angleElements.get(i).draw(dimensionsView.canvas);
                }
            }
            dimensionsView.invalidate();
        }
    }
    static String getPhotoPath(PhotoViewer act) {return act.picturesDir;}

    /**
     * Turns the photo a further 90 degrees and remaps the reference markers, then adjusts every
     * element on the UI thread.
     */
    class RotateTask extends AsyncTask<Void, Void, Void>
    {
        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Void... params) {
            // Reloading may apply the 270-degree landscape fix and set rotation, so only the
            // remainder is applied. Portrait photo: target 90, reload leaves 0, turn 90.
            // Landscape: first press target 360, reload sets 270, turn 90; next press target 450,
            // turn 180.
            rotation += 90;
            int targetRotation = rotation;
            rotation = 0;
            loadWorkingBitmap();
            Matrix matrix = new Matrix();
            matrix.setRotate(targetRotation - rotation);
            workingBitmap = Bitmap.createBitmap(workingBitmap, 0, 0, workingBitmap.getWidth(), workingBitmap.getHeight(), matrix, true);
            rotation = targetRotation;
            // Line width is recomputed as 0.8% of the view height, 15.36 for a 1920-pixel view.
            Dimensions.lineWidthUnit = dimensionsView.viewHeight * 0.008f;
            dimensionsView.canvas = new Canvas(workingBitmap);
            // The old bounds width is kept because after a quarter turn it lies along the vertical
            // axis.
            float oldLength = Dimensions.viewBounds.width;
            Dimensions.computeFitRect(dimensionsView.viewWidth, dimensionsView.viewHeight, workingBitmap.getWidth(), workingBitmap.getHeight(), false, dimensionsView.visibleRect);
            Dimensions.viewBounds.set((dimensionsView.viewWidth - dimensionsView.visibleRect.width()) / 2,
                    (dimensionsView.viewHeight - dimensionsView.visibleRect.height()) / 2,
                    dimensionsView.visibleRect.width(),
                    dimensionsView.visibleRect.height());
            // The ratio shrinks or grows the markers to fit the new bounds: a 1080x1920 view with
            // 1500x2000 portrait bounds of 1080x1440 turning to 1080x810 gives 810 / 1080 = 0.75.
            zoomRatio = (float) Dimensions.viewBounds.height / oldLength;

            // Rotate the reference points around the view center
            Matrix matrix1 = new Matrix();
            // Both reference points are turned 90 degrees about the view centre, matching the
            // bitmap turn.
            matrix1.setRotate(90, dimensionsView.viewWidth / 2, dimensionsView.viewHeight / 2);
            float[] associatedPoints0 = new float[2];
            associatedPoints0[0] = Dimensions.startX;
            associatedPoints0[1] = Dimensions.startY;
            matrix1.mapPoints(associatedPoints0);
            float[] associatedPoints1 = new float[2];
            associatedPoints1[0] = Dimensions.endX;
            associatedPoints1[1] = Dimensions.endY;
            matrix1.mapPoints(associatedPoints1);
            Dimensions.startX = associatedPoints0[0];
            Dimensions.startY = associatedPoints0[1];
            Dimensions.endX = associatedPoints1[0];
            Dimensions.endY = associatedPoints1[1];

            // Scale them to the new image bounds
            Matrix matrix2 = new Matrix();
            // Then scaled by zoomRatio about the same centre, so they stay on the same spots of
            // the resized image.
            matrix2.setScale(zoomRatio, zoomRatio, dimensionsView.viewWidth / 2, dimensionsView.viewHeight / 2);
            float[] associatedPoints2 = new float[2];
            associatedPoints2[0] = Dimensions.startX;
            associatedPoints2[1] = Dimensions.startY;
            matrix2.mapPoints(associatedPoints2);
            float[] associatedPoints3 = new float[2];
            associatedPoints3[0] = Dimensions.endX;
            associatedPoints3[1] = Dimensions.endY;
            matrix2.mapPoints(associatedPoints3);
            Dimensions.startX = associatedPoints2[0];
            Dimensions.startY = associatedPoints2[1];
            Dimensions.endX = associatedPoints3[0];
            Dimensions.endY = associatedPoints3[1];
            // The reference length is the new Euclidean distance between the two points; e.g.
            // points 300 apart across and 400 down give 500.
            Dimensions.length1 = Math.sqrt((Dimensions.startX - Dimensions.endX) * (Dimensions.startX - Dimensions.endX)
                    + (Dimensions.startY - Dimensions.endY) * (Dimensions.startY - Dimensions.endY));
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            // Runs on the UI thread, calling adjust on every element of all four types before the
            // new bitmap is shown.
            for (int i = 0; i < Dimensions.lengthElements.size(); i++) {
                Dimensions.lengthElements.get(i).adjust();
            }
            for (int i = 0; i < Dimensions.angleElements.size(); i++) {
                Dimensions.angleElements.get(i).adjust();
            }
            for (int i = 0; i < Dimensions.squareElements.size(); i++) {
                Dimensions.squareElements.get(i).adjust();
            }
            for (int i = 0; i < Dimensions.textElements.size(); i++) {
                Dimensions.textElements.get(i).adjust();
            }
            getImageView(PhotoViewer.this).setImageBitmap(workingBitmap);
            getImageView(PhotoViewer.this).invalidate();
            // Geometry is recomputed and the view redrawn after the elements have adjusted.
            dimensionsView.updateGeometry();
            Dimensions.activeView.invalidate();

            progressDialog.dismiss();

        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            // Spinner shown while the bitmap reloads and turns.
            progressDialog = new ProgressDialog(activity, R.style.AlertDialogStyle);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(true);
            progressDialog.setMessage(activity.getString(R.string.rotate90));
            progressDialog.show();
        }
    }
}
