package com.alreno.lanberix;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

// this activity is designed to be used as an instruction activity
// you can add necessary and needed slides by modifying InstructionPagerAdapter class
public class InstructionActivity extends Activity{

    ViewPager pager;
    public static Activity activity;
    public int orientation = 0;
    public LinearLayout dotsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // lock the orientation to the one selected in MainActivity
        if(MainActivity.screenOrientation == 0){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_instruction);
            // orientation mirrors MainActivity's value, so 0 means landscape and 1 means portrait
            // for code reading this field.
            orientation = 0;
        }
        if(MainActivity.screenOrientation == 1){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_instruction);
            orientation = 1;
        }

        // This static reference outlives nothing itself; it points to the latest instance, set
        // only after the layout exists.
        activity = this;

        // The first dot starts selected because the pager opens on page 0.
        dotsLayout = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        ((ImageView) dotsLayout.findViewById(R.id.imageView1)).setImageResource(R.drawable.selecteditem_dot);

        final InstructionPagerAdapter pagerAdapter = new InstructionPagerAdapter(this, this);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        // Up to three pages on each side stay alive, so swiping back does not rebuild slides.
        pager.setOffscreenPageLimit(3);

        pager.setOnPageChangeListener(new InstructionPageChangeListener(this, pagerAdapter));       // page change listener

    }
}
