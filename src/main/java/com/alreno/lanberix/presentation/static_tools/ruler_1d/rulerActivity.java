/*
 * Runs the 1D ruler screen. onCreate reads the screen metrics and the shared unit preference "0"
 * (defaulting to decimal inches for en_US), sets the Ruler's unit and reference names, and wires
 * the menu, switch and confirm buttons. showMenu builds the menu popup, whose option listeners
 * write the unit back to the same preference. Calibration starts from the menu's calibrate entry
 * through Ruler and ends in exitCalibrate, either from the confirm button after saveCalibration or
 * from the same menu entry. The marker positions go into the saved state and are read back on
 * recreation.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_1d;

import app.callbacks.ActionRunnable;
import app.platform.compat.DispatchRunnable;
import app.platform.compat.UiTask;
import app.popup.MenuPopupWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Locale;

/**
 * The 1D ruler screen: the Ruler view with its menu (units, info, calibrate), the switch to the
 * 2D ruler and the calibration confirm button.
 */
@AndroidEntryPoint
public class rulerActivity extends Hilt_rulerActivity {

    // set by Ruler when a marker was dragged
    public static Boolean valueChanged = Boolean.FALSE;
    /**
     * Static, so other classes can read the current orientation; it is refreshed on every
     * onCreate.
     */
    public static boolean isActPortrait = true;
    /**
     * Static, filled in onCreate; showMenu sizes the popup from its width and height.
     */
    public static DisplayMetrics displayMetrics;

    public FirebaseAnalytics analytics;

    public Ruler ruler;

    public MenuPopupWindow menuPopup; // the menu
    public MenuPopupWindow unitPopup; // the unit options

    /**
     * Pressed background for the popup options; each option sets it on ACTION_DOWN and clears it
     * with 0 on release.
     */
    public int highlightColor;

    // marker positions kept across recreation; negative means none
    public float firstMarkerPosition = -10, secondMarkerPosition = -10;

    /**
     * confirmButton is the delete_line view, shown only while calibrating; exitCalibrate hides it
     * again.
     */
    public ImageView menuButton, toggleButton, confirmButton;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(this);

        // Window features must be requested before the layout is set below.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        highlightColor = ContextCompat.getColor(this, R.color.colorRulerMenuHighlight);
        displayMetrics = new DisplayMetrics();
        // Fills the static metrics with the default display's size in pixels.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        isActPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        setContentView(R.layout.activity_ruler1d);

        // The keys match those written in onSaveInstanceState; on a fresh start the positions keep
        // their negative "none" value.
        if (savedInstanceState != null) {
            firstMarkerPosition = savedInstanceState.getFloat("posLines0");
            secondMarkerPosition = savedInstanceState.getFloat("posLines1");
        }

        // The Ruler's unit, names and adapter are set below, before the view is first drawn.
        ruler = (Ruler) findViewById(R.id.ruler);

        // The static preference may not be set yet when this screen is created first, so it is
        // opened here before the unit is read.
        if (MainActivity.settingsPrefs == null)
            MainActivity.settingsPrefs = getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        // The unit codes are those of the 2D ruler: 0 cm, 1 inch decimal, 2 inch fraction, 3 mm.
        int unitMode = MainActivity.settingsPrefs.getInt("0", -1);
        // -1 means no unit was ever stored. For example, a default locale of en_US gives 1
        // (decimal inches) and de_DE gives 0 (cm). The value is stored, so later starts keep it.
        if (unitMode == -1) {
            unitMode = Locale.getDefault().toString().contains("en_US") ? 1 : 0;
            SharedPreferences.Editor editor = MainActivity.settingsPrefs.edit();
            editor.putInt("0", unitMode);
            editor.apply();
        }
        // Value 1 also clears the static fraction flag. Values 0 and 3 leave it unchanged, and any
        // unknown value falls back to CM.
        if (unitMode == 1 || unitMode == 2) {
            ruler.unit = Ruler.UnitType.INCH;
            Ruler.inchFractionMode = unitMode == 2;
        } else if (unitMode == 3) {
            ruler.unit = Ruler.UnitType.MM;
        } else {
            ruler.unit = Ruler.UnitType.CM;
        }

        // reference objects for calibration:
        ruler.fractionNames = getResources().getStringArray(R.array.units_1D);
        // The adapter lists the same names array, for the reference-object choice in calibration.
        ruler.itemAdapter = new ArrayAdapter<>(this, R.layout.alertdialog_item_layout, ruler.fractionNames);

        menuButton = (ImageView) findViewById(R.id.back_menu_btn_ruler);
        toggleButton = (ImageView) findViewById(R.id.toggle_btn);
        confirmButton = (ImageView) findViewById(R.id.delete_line);
        // The ruler gets the three buttons through its binding so it can change them itself.
        ruler.binding.menuView = menuButton;
        ruler.binding.optionsView = toggleButton;
        ruler.binding.confirmView = confirmButton;

        // ACTION_DOWN is consumed so the release arrives. On release the menu opens, and both
        // buttons hide until MenuDismissListener makes them visible again.
        menuButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        menuButton.setBackgroundResource(R.drawable.btn_default_pressed);
                        return true;
                    case MotionEvent.ACTION_UP:
                        menuButton.setBackgroundResource(R.drawable.btn_default);
                        showMenu();
                        menuButton.setVisibility(View.INVISIBLE);
                        toggleButton.setVisibility(View.INVISIBLE);
                        return true;
                }
                return false;
            }
        });
        // switch to the 2D ruler:
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the switch on the main looper after MainActivity.defaultLimit
                // milliseconds, not at once.
                new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(rulerActivity.this, 9), MainActivity.defaultLimit);
            }
        });
        // confirm the calibration:
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calibration is saved before leaving calibration mode, so the redraw in
                // exitCalibrate uses the new scale.
                ruler.saveCalibration();
                exitCalibrate();
            }
        });
    }

    // minimum touch size (48dp) in pixels
    public final int getMinTouchSizePx() {
        // For example, densityDpi 480 gives 48 × 480 / 160 = 144 px; the cast drops any fraction.
        return (int) (48 * getResources().getDisplayMetrics().densityDpi / 160f);
    }

    // leaves calibration: the panels come back
    public final void exitCalibrate() {
        // Clears the flag before the redraw, so the ruler draws in normal mode again.
        ruler.calibrating = false;
        confirmButton.setVisibility(View.INVISIBLE);
        menuButton.setVisibility(View.VISIBLE);
        toggleButton.setVisibility(View.VISIBLE);
        ruler.invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void showMenu() {
        RelativeLayout root = (RelativeLayout) findViewById(R.id.ruler1d_root);
        // A new popup view is inflated on every call, so no option state carries over between
        // openings.
        View popupView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.oneshot_pic_menu, null);
        LinearLayout infoButton = (LinearLayout) popupView.findViewById(R.id.popup_switch),
                unitButton = (LinearLayout) popupView.findViewById(R.id.popup_tool),
                calibrateButton = (LinearLayout) popupView.findViewById(R.id.popup_list);
        // accurate and lock modes are 2D only
        popupView.findViewById(R.id.popup_lock).setVisibility(View.GONE);
        popupView.findViewById(R.id.popup_aux_lock).setVisibility(View.GONE);

        // The popup spans the full screen width and 16% of its height, for example 320 px on a
        // screen 2000 px tall.
        int width = displayMetrics.widthPixels;
        int height = (int) (displayMetrics.heightPixels * 0.16f);
        // The new popup replaces the field, so the unit listeners and onSaveInstanceState act on
        // the latest menu.
        menuPopup = new MenuPopupWindow(popupView, width, height, false);

        // Chooses the unit icon with the same drawables the unit options set when they switch
        // units.
        if (ruler.unit == Ruler.UnitType.INCH)
            ((ImageView) popupView.findViewById(R.id.popup_btn_list)).setImageResource(Ruler.inchFractionMode ? R.drawable.ruler_mode_inches_mm : R.drawable.ruler_mode_inches_decim);
        if (ruler.unit == Ruler.UnitType.CM)
            ((ImageView) popupView.findViewById(R.id.popup_btn_list)).setImageResource(R.drawable.ruler_mode_cm_mm);
        if (ruler.unit == Ruler.UnitType.MM)
            ((ImageView) popupView.findViewById(R.id.popup_btn_list)).setImageResource(R.drawable.ruler_mode_mm_cm);

        infoButton.setOnTouchListener(new RulerSwitchTouchListener(this, infoButton, 0));
        unitButton.setOnTouchListener(new RulerTouchListener(this, unitButton));
        // The same entry starts calibration, through the reference dialog, or leaves it when
        // already calibrating; the menu closes in both cases.
        calibrateButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        calibrateButton.setBackgroundColor(highlightColor);
                        return true;
                    case MotionEvent.ACTION_UP:
                        calibrateButton.setBackgroundColor(0);
                        if (!ruler.calibrating) ruler.showChooseRefDialog();
                        else exitCalibrate();
                        menuPopup.dismiss();
                        return true;
                }
                return false;
            }
        });
        // Posting to root runs the task on the UI thread after the current pass, once root can be
        // measured.
        root.post(new UiTask(4, this, root));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Marker positions are stored under the keys onCreate reads back.
        outState.putFloat("posLines0", ruler.markerPositions[0]);
        outState.putFloat("posLines1", ruler.markerPositions[1]);
        // Open popups are closed when state is saved, for example before a rotation recreates the
        // activity.
        if (menuPopup != null) menuPopup.dismiss();
        if (unitPopup != null) unitPopup.dismiss();
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The task runs 300 ms after every resume, not only the first one.
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 10), 300);
    }
}
