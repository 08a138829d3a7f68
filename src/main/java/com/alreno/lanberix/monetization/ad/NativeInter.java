/*
 * Full-screen, portrait-locked activity that places the native ad view, kept in the start screen's
 * static field, into its native_ad frame. The skip handler and the Back key both open
 * MainActivity, and the static instance points to the most recently created activity.
 */
package com.alreno.lanberix.monetization.ad;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.R;
import com.alreno.lanberix.help_activities.StartScreenNative;

public class NativeInter extends AppCompatActivity {

    public static NativeInter instance;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.native_inter);
        instance=this;
        FrameLayout frameLayout = findViewById(R.id.native_ad);
        // The frame is emptied first, so recreating the activity never leaves an earlier view in
        // it.
        frameLayout.removeAllViews();
        if(StartScreenNative.nativeView != null) {
            // A view can have only one parent, and addView throws if it already has one, so the
            // shared ad view is detached from its previous container first.
            if (StartScreenNative.nativeView.getParent() != null)
                ((ViewGroup) StartScreenNative.nativeView.getParent()).removeView(StartScreenNative.nativeView);
            frameLayout.addView(StartScreenNative.nativeView);
            // The ad background is set only when there is an ad view; with a null view the frame
            // stays empty.
            frameLayout.setBackgroundResource(R.drawable.stax_ad_background);
        }
    }

    public void skipAds(View view) {
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the default handling that would finish this activity
        // does not run; MainActivity is opened instead.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            startActivity(new Intent(this , MainActivity.class));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
