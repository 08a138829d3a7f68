/*
 * Full-screen activity that hosts a two-mark ruler view (Ruler2) together with the buttons and
 * popup menus that control it. onCreate restores saved mark positions and mode flags. It takes the
 * ruler's unit from a shared settings file, seeding that file from the device locale on first run,
 * or from the ruler's attached data. It then wires the touch listeners and re-applies the accurate
 * mode, locked mode and popup visibility. toggleLock and toggleAccurate always change the ruler's
 * mode flags and its shiftAngularVelocity together, and the popup built by showMenu calls back
 * into them. onSaveInstanceState writes exactly the keys that onCreate reads back.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_2d;

import app.callbacks.BinaryTaskRunnable;
import app.callbacks.DispatchRunnable;
import app.callbacks.ViewTaskRunnable;
import app.rate.RateDialogLauncher;
import app.popup.MenuPopupWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.R;
import com.alreno.lanberix.data.model.static_tools.RulerTouchListener;
import com.alreno.lanberix.presentation.static_tools.ruler_1d.RulerImageTouchListener;
import com.alreno.lanberix.presentation.static_tools.ruler_1d.RulerSwitchTouchListener;
import com.alreno.lanberix.presentation.static_tools.ruler_1d.UnitMenuTouchListener;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Locale;

/**
 * Hilt entry point: the class extends the Hilt-generated base Hilt_rulerActivity2, so injection
 * happens in super.onCreate before any of this class's own setup.
 */
@AndroidEntryPoint
public class rulerActivity2 extends Hilt_rulerActivity2 {

    public FirebaseAnalytics analytics;

    public final static int modeDefault = 0;

    /**
     * Stays null until onCreate finds the view after setContentView, so every method that touches
     * the ruler may only run after onCreate.
     */
    public Ruler2 ruler = null;

    // true when no json settings extra was passed
    public boolean noJsonExtra = true;

    /**
     * The four line coordinates keep -10 unless onCreate finds saved state. onSaveInstanceState
     * fills the same keys from ruler.xMarks and ruler.yMarks, not from these fields.
     */
    public float lineX0 = -10; // X coordinate of first line
    public float lineX1 = -10; // X coordinate of second line
    public float lineY0 = -10; // Y coordinate of first line
    public float lineY1 = -10; // Y coordinate of second line
    /**
     * These flags are only a restored copy of the saved state; the live flags sit on the ruler,
     * and onCreate re-applies these through toggleAccurate and toggleLock.
     */
    public boolean accurateMode = false, // accurate ruler control mode
            lockedMode = false; // locked ruler mode
    /**
     * Restored from the "menuvisible" key, which is written only when a menu popup existed at save
     * time, so it reads false otherwise.
     */
    public boolean menuVisible = false; // whether the popup menu was showing

    /**
     * Cleared on every configuration change, just before a RecreateOnLayoutListener is registered
     * on the ruler's layout.
     */
    public boolean layoutPending = false;

    // set by Ruler2 when a mark was dragged
    public static boolean rulerMoved = false;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String jsonExtra = intent.getStringExtra("key_extra_json");

        // When the extra is present, it is also copied into static MainActivity fields, so it
        // outlives this activity instance.
        noJsonExtra = jsonExtra == null;


        if (jsonExtra != null) {
            MainActivity.jsonExtra = jsonExtra;
            MainActivity.hasJsonExtra = true;
        }

        analytics = FirebaseAnalytics.getInstance(this);


        // fullscreen without a title bar:
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before setContentView, because Android rejects window
        // features once content has been set; the fullscreen flag is added just before it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // color for pressed menu items:
        highlightColor = ContextCompat.getColor(this, 2131099727);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        setContentView(R.layout.activity_ruler2);

        // Reads back the keys written by onSaveInstanceState; getFloat and getBoolean return 0 and
        // false for a key that was not written.
        if (savedInstanceState != null) {
            lineX0 = savedInstanceState.getFloat("posLines0x");
            lineX1 = savedInstanceState.getFloat("posLines1x");
            lineY0 = savedInstanceState.getFloat("posLines0y");
            lineY1 = savedInstanceState.getFloat("posLines1y");
            accurateMode = savedInstanceState.getBoolean("accurate");
            lockedMode = savedInstanceState.getBoolean("locked");
            menuVisible = savedInstanceState.getBoolean("menuvisible");
        }

        // The lookup must follow setContentView, otherwise findViewById has no layout to search.
        ruler = (Ruler2) findViewById(R.id.ruler);

        // The shared preferences are opened once and then kept in a static MainActivity field, so
        // later activities reuse the same instance.
        if (MainActivity.settingsPrefs == null)
            MainActivity.settingsPrefs = getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        {
            //to create settings file for saving parameters of unit measurements
            if (MainActivity.settingsPrefs.getInt("0", -1) == -1) {
                // The -1 default marks a first run with no stored unit. A default locale string
                // containing "en_US" stores 1 and selects inches; any other locale stores 0 and
                // selects centimeters.
                if (Locale.getDefault().toString().contains("en_US")) //checking if current region is U.S.
                {
                    ruler.unit = Ruler2.Unit.INCH;
                    SharedPreferences.Editor e0 = MainActivity.settingsPrefs.edit();
                    e0.putInt("0", 1); //Inches
                    e0.apply();
                } else {
                    ruler.unit = Ruler2.Unit.CM;
                    SharedPreferences.Editor e0 = MainActivity.settingsPrefs.edit();
                    e0.putInt("0", 0); //Centimeters
                    e0.apply();
                }

            } else {
                {
                    // The stored mode maps as follows: 0 is centimeters, 1 is inches in decimal
                    // form, 2 is inches in fractional form, and 3 is millimeters. Any other value
                    // leaves ruler.unit as it was.
                    MainActivity.unitMode = MainActivity.settingsPrefs.getInt("0", 0);
                    if (MainActivity.unitMode == 0) {
                        ruler.unit = Ruler2.Unit.CM;
                    }
                    if (MainActivity.unitMode == 1) {
                        ruler.unit = Ruler2.Unit.INCH;
                        Ruler2.inchDecimalMode = true;
                    }
                    if (MainActivity.unitMode == 2) {
                        ruler.unit = Ruler2.Unit.INCH;
                        Ruler2.inchDecimalMode = false;
                    }
                    if (MainActivity.unitMode == 3) {
                        ruler.unit = Ruler2.Unit.MM;
                    }
                }
            }
        }

        {
            //Loading settings from the attached ruler data
            if (ruler.rulerBlob != null) {
                // The ruler's attached data overrides the stored unit. Because "cm" is checked
                // last, a value containing both "in" and "cm" ends up as centimeters. The decimal
                // flag is always the inverse of inchFractionMode.
                if (ruler.rulerBlob.siValue.contains("in")) ruler.unit = Ruler2.Unit.INCH;
                if (ruler.rulerBlob.siValue.contains("cm")) ruler.unit = Ruler2.Unit.CM;
                Ruler2.inchDecimalMode = !ruler.rulerBlob.inchFractionMode;
            }
        }

        // Redraws the ruler so that the chosen unit takes effect.
        ruler.invalidate();

        {
            // The unit names from the resource array feed the adapter that the unit-list dialog in
            // showMenu binds to its ListView.
            ruler.unitNames = getResources().getStringArray(R.array.units_1D);
            ruler.unitAdapter = new ArrayAdapter(this, R.layout.alertdialog_item_layout, ruler.unitNames);

            ruler.unitAdapter = new ArrayAdapter(this, R.layout.alertdialog_item_layout, ruler.unitNames);
        }

        // mode indicator button:
        toggleButton = (ImageView) findViewById(R.id.toggle_btn);
        // button to close overlay:
        closeButton = (ImageView) findViewById(R.id.delete_line);

        // The top menu button shows the back icon, and RulerMenuTouchListener handles its touches.
        menuButton = (ImageView) findViewById(R.id.back_menu_btn_ruler);

        menuButton.setImageResource(R.drawable.back_ic);               //Menu
        menuButton.setOnTouchListener(new RulerMenuTouchListener(this, 1));


        cornerButton = (ImageView) findViewById(R.id.back);
        cornerButton.setImageResource(R.drawable.photo);              //Back
        cornerButton.setOnTouchListener(new BackTouchListener(this));

        // define listener for toggle button:
        toggleButton.setOnTouchListener(new RulerTouchListener(this, 1));
        // define listener to hide overlay:
        closeButton.setOnClickListener(new DeleteLineOnClickListener(this, 6));
        // the calibration confirm button replaces the mode button while calibrating:
        ruler.binding.selectionPanel = closeButton;
        // The closeButton and toggleButton are handed to the ruler's binding so that the ruler can
        // switch between the two panels.
        ruler.binding.defaultPanel = toggleButton;

        // The restored modes are re-applied here rather than earlier because the toggle methods
        // set toggleButton's icon, so that field must already be assigned.
        if (accurateMode) toggleAccurate();
        if (lockedMode) toggleLock();
        // Re-opens the popup menu that was showing at save time and hides the menu button while it
        // is up.
        if (menuVisible) {
            showMenu();
            menuButton.setVisibility(View.INVISIBLE);
        }
    }


    // function to toggle a "locked" state:
    public final void toggleLock() {
        // Locking always clears accurate mode. Locking sets the velocity to 0, and unlocking
        // restores it to 1. Only the locking branch updates the toggle icon.
        ruler.accurateMode = false;
        if (ruler.lockedMode) {
            ruler.shiftAngularVelocity = 1f;
            ruler.lockedMode = false;
        } else {
            ruler.shiftAngularVelocity = 0f;
            ruler.lockedMode = true;
            // showing the mode icon on the toggle button:
            (toggleButton).setImageResource(R.drawable.toggle_lock_ic);
            (toggleButton).setVisibility(View.VISIBLE);
        }
    }


    // function to toggle an "accurate" state:
    public final void toggleAccurate() {
        // When unlocked, this flips between accurate mode (velocity 0.1) and normal mode (velocity
        // 1). When locked, it leaves locked mode and goes straight into accurate mode; for
        // example, velocity 0 becomes 0.1 and the icon switches to the accurate icon.
        if (!ruler.lockedMode) {
            if (ruler.accurateMode) {
                ruler.shiftAngularVelocity = 1f;
                ruler.accurateMode = false;
            } else {
                ruler.shiftAngularVelocity = 0.1f;
                ruler.accurateMode = true;
                // showing the mode icon on the toggle button:
                (toggleButton).setImageResource(R.drawable.toggle_accurate_ic);
                (toggleButton).setVisibility(View.VISIBLE);
            }
        } else {
            ruler.lockedMode = false;
            ruler.shiftAngularVelocity = 0.1f;
            ruler.accurateMode = true;
            // showing the mode icon on the toggle button:
            (toggleButton).setImageResource(R.drawable.toggle_accurate_ic);
            (toggleButton).setVisibility(View.VISIBLE);
        }
    }

    // function to convert 48dp to pixels:
    public final int dpToPx() {
        // The scale is densityDpi divided by the 160 dpi baseline. For example, 480 dpi gives a
        // scale of 3, so the method returns 144 px.
        float scale = getResources().getDisplayMetrics().densityDpi / 160f;
        return (int)(48 * scale);
    }
    // function to hide overlay:
    public final void hideOverlay() {
        // hiding first line and "delete line" button:
        ruler.selectionActive = false;
        // Ending the selection hides the close button and brings back the mode toggle, then
        // redraws the ruler without the selection.
        closeButton.setVisibility(View.INVISIBLE);
        toggleButton.setVisibility(View.VISIBLE);

        ruler.invalidate();
    }



    /**
     * Builds a fresh popup on each call and replaces the menuPopup reference. Each button
     * highlights on press and acts on release.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void showMenu() {

        final RelativeLayout myLayout = (RelativeLayout) findViewById(R.id.rl);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.oneshot_pic_menu, null);

        LinearLayout switchButton = (LinearLayout) popupView.findViewById(R.id.popup_switch),
                lockButton = (LinearLayout) popupView.findViewById(R.id.popup_lock),      //toggles accurate mode
                measureButton = (LinearLayout) popupView.findViewById(R.id.popup_tool),   //opens the unit menu
                rulerModeButton = (LinearLayout) popupView.findViewById(R.id.popup_list), //opens the unit list dialog
                auxiliaryButton = (LinearLayout) popupView.findViewById(2131296627);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The popup spans the full screen width and 16% of its height; for example, a screen 2000
        // px tall gives a height of 320 px.
        int width = metrics.widthPixels;
        int height = (int)(metrics.heightPixels*0.16f);

        //creating the popup window
        menuPopup = new MenuPopupWindow(popupView, width, height, false);


        // Exactly one of these four unit cases sets the measure button's icon, so the icon
        // reflects the current unit and inch format.
        if (!Ruler2.inchDecimalMode && ruler.unit.equals(Ruler2.Unit.INCH))      //if ruler set in inches
            ((ImageView) measureButton.findViewById(R.id.popup_btn_list)).setImageResource(R.drawable.ruler_mode_inches_mm);
        if (Ruler2.inchDecimalMode && ruler.unit.equals(Ruler2.Unit.INCH))       //if ruler set in inches
            ((ImageView) measureButton.findViewById(R.id.popup_btn_list)).setImageResource(R.drawable.ruler_mode_inches_decim);
        if (ruler.unit.equals(Ruler2.Unit.CM))                  //if ruler set in centimeters
            ((ImageView) measureButton.findViewById(R.id.popup_btn_list)).setImageResource(R.drawable.ruler_mode_cm_mm);
        if (ruler.unit.equals(Ruler2.Unit.MM))                  //if ruler set in millimeters
            ((ImageView) measureButton.findViewById(R.id.popup_btn_list)).setImageResource(R.drawable.ruler_mode_mm_cm);

        switchButton.setOnTouchListener(new RulerSwitchTouchListener(this, switchButton, 1));

        auxiliaryButton.setOnTouchListener(new ToolTouchListener(this, auxiliaryButton, 1));

        // The lock button calls toggleAccurate, not toggleLock. Returning true on ACTION_DOWN is
        // what makes the view receive the later ACTION_UP.
        lockButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lockButton.setBackgroundColor(highlightColor);
                        return true;
                    case MotionEvent.ACTION_UP:
                        lockButton.setBackgroundColor(Color.TRANSPARENT);
                        toggleAccurate();
                        menuPopup.dismiss();
                        return true;
                }
                return false;
            }
        });

        measureButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        measureButton.setBackgroundColor(highlightColor);
                        return true;
                    case MotionEvent.ACTION_UP:
                        measureButton.setBackgroundColor(Color.TRANSPARENT);
                        RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.rl);
                        // The secondary unit popup is 80% of the screen width and 16% of its
                        // height. It is positioned by a task posted to the root layout, so the
                        // layout has been measured before the popup is placed.
                        View unitView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(2131493015, null);
                        ImageView toolButton = (ImageView) unitView.findViewById(2131297001);
                        ImageView unitOptionButton = (ImageView) unitView.findViewById(2131297004);
                        ImageView unitMenuButton = (ImageView) unitView.findViewById(2131297002);
                        ImageView imageButton = (ImageView) unitView.findViewById(2131297003);

                        DisplayMetrics unitMetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(unitMetrics);
                        int unitWidth = (int)(unitMetrics.widthPixels*0.8f);
                        int unitHeight = (int)(unitMetrics.heightPixels*0.16f);

                        // secondary popup with unit options
                        secondPopup = new MenuPopupWindow(unitView, unitWidth, unitHeight, false);
                        toolButton.setOnTouchListener(new ToolTouchListener(rulerActivity2.this, toolButton, 0));
                        unitOptionButton.setOnTouchListener(new RulerModeTouchListener(rulerActivity2.this, unitOptionButton));
                        unitMenuButton.setOnTouchListener(new UnitMenuTouchListener(rulerActivity2.this, unitMenuButton, 1));
                        imageButton.setOnTouchListener(new RulerImageTouchListener(rulerActivity2.this, imageButton, 1));
                        rootLayout.post(new PopupPositionRunnable(rulerActivity2.this, rootLayout, unitHeight));
                        return true;
                }
                return false;
            }
        });

        rulerModeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rulerModeButton.setBackgroundColor(highlightColor);
                        return true;
                    case MotionEvent.ACTION_UP:
                        rulerModeButton.setBackgroundColor(Color.TRANSPARENT);
                        // With no active selection, this opens the unit-list dialog; otherwise the
                        // button only ends the selection. The main popup is dismissed in both
                        // cases.
                        if (!ruler.selectionActive) {
                            View vi = LayoutInflater.from(ruler.getContext()).inflate(R.layout.alertdialog_list, null);
                            ListView list = (ListView) vi.findViewById(R.id.alertdialog_list);
                            AlertDialog.Builder _aDialog = new AlertDialog.Builder(new ContextThemeWrapper(ruler.getContext(), R.style.AlertDialogRuler2));
                            _aDialog.setView(vi);
                            _aDialog.setTitle(2131886192);

                            final AlertDialog dlg = _aDialog.create();
                            list.setAdapter(ruler.unitAdapter);

                            // Picking a unit in the list is handled by RulerItemClickListener,
                            // which receives both the ruler and the dialog.
                            list.setOnItemClickListener(new RulerItemClickListener(ruler, dlg));
                            // A ColorDrawable with color 0 is fully transparent, so only the
                            // inflated list layout shows as the dialog's body.
                            dlg.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            dlg.setOnShowListener(new DialogShowListener());
                            dlg.setOnDismissListener(new DialogDismissListener());
                            dlg.show();
                        }
                        else hideOverlay();
                        // The popup itself is displayed by a task posted to the root layout after
                        // the listeners are attached, so it appears once the layout is ready.
                        menuPopup.dismiss();
                        return true;
                }
                return false;
            }
        });


        // displaying the popup
        myLayout.post(new BinaryTaskRunnable(5, this, myLayout));
    }

    /**
     * Saves the mark positions and the ruler's live mode flags under the keys that onCreate reads.
     * It then dismisses both popups so that no popup window stays attached to the outgoing window.
     */
    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putFloat("posLines0x", ruler.xMarks[0]);
        savedInstanceState.putFloat("posLines1x", ruler.xMarks[1]);
        savedInstanceState.putFloat("posLines0y", ruler.yMarks[0]);
        savedInstanceState.putFloat("posLines1y", ruler.yMarks[1]);
        savedInstanceState.putBoolean("accurate", ruler.accurateMode);
        savedInstanceState.putBoolean("locked", ruler.lockedMode);
        if (menuPopup != null) {
            // The popup's visibility is read before the popup is dismissed on the next line;
            // otherwise isShowing would always report false.
            savedInstanceState.putBoolean("menuvisible", menuPopup.isShowing());
            menuPopup.dismiss();
        }
        if (secondPopup != null) {
            secondPopup.dismiss();
        }
        super.onSaveInstanceState(savedInstanceState);
    }




    /**
     * The configuration change is handled here instead of through the default restart. Work that
     * depends on the new size waits for the ruler's next global layout pass, via
     * RecreateOnLayoutListener.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        layoutPending = false;
        ruler.getViewTreeObserver().addOnGlobalLayoutListener(new RecreateOnLayoutListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Posts ViewTaskRunnable to the main looper with a 300 ms delay after each resume.
        new Handler(Looper.getMainLooper()).postDelayed(new ViewTaskRunnable(this, 8), 300);
    }


    /**
     * The secondary popup is rebuilt on every measure-button release and is dismissed in
     * onSaveInstanceState if it exists.
     */
    public MenuPopupWindow secondPopup; //secondary menu for unit menu button

    /**
     * Loaded from a color resource in onCreate and used as the pressed background of the popup
     * buttons.
     */
    public int highlightColor;

    /**
     * Null until showMenu runs. onSaveInstanceState checks it for null before reading its state.
     */
    public MenuPopupWindow menuPopup;


    // screen buttons
    public ImageView menuButton, cornerButton, toggleButton, closeButton;

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with an active selection only ends the selection and skips super, so the activity
        // is not closed.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (!ruler.selectionActive)
                if (MainActivity.isPlusActive()) {
                    // When MainActivity.isPlusActive() is true, back shows the rate dialog with a
                    // DispatchRunnable callback instead of running the default back handling.
                    RateDialogLauncher.INSTANCE.show(this, "back_ruler_activity_2", new DispatchRunnable(this, 9));
                    return false;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            else {
                hideOverlay();
                return false;
            }
        } else return super.onKeyDown(keyCode, event);
    }
}
