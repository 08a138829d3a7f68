/*
 * Full-screen portrait page that shows the native ad view held in StartScreenNative, if there is
 * one, inside a placeholder frame. The skip button and the back key both open MainActivity.
 */
package com.alreno.lanberix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

public class NativeInter extends AppCompatActivity {
    public boolean adsLoaded = true;
    public static Activity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.fromAds=false;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.nativeinter);
        // Static reference to the running instance, readable from other classes.
        instance = this;

        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
        frameLayout.removeAllViews();

        if (StartScreenNative.nativeAdView != null) {
            // A view can have only one parent, and addView throws if the child already has one, so
            // the shared ad view is first detached from its previous container.
            if (StartScreenNative.nativeAdView.getParent() != null) {
                ((ViewGroup) StartScreenNative.nativeAdView.getParent()).removeView(StartScreenNative.nativeAdView);
            }
            frameLayout.addView(StartScreenNative.nativeAdView);
            // The rounded background is applied only when there is an ad to show.
            frameLayout.setBackgroundResource(R.drawable.rounded_corners_nativeads);
        }
    }

    /**
     * Takes a View parameter so that it can serve as a click handler.
     */
    public void skipAds(View view){
        openMainActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the default finish does not run; MainActivity is
        // opened instead.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            openMainActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void openMainActivity(){
        Intent newIntent = new Intent(NativeInter.this,MainActivity.class);
        startActivity(newIntent);
    }

    @Override
    protected void onPause(){
        super.onPause();
    }
    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

}
