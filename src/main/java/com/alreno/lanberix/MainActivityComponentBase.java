package com.alreno.lanberix;

import arscene.ArSceneActivityInjector;
import app.archive.ArchiveActivityInjector;
import com.alreno.lanberix.help_activities.StartScreenHandler;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.DimensionItem;
import com.alreno.lanberix.presentation.static_tools.ruler_1d.RulerCallback;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.RulerActivityEntryPoint;
import onboarding.ToolActivityInjector;
import screens.ScreenActivityInjector;

/**
 * Collects every injector and entry-point interface the main activity component must satisfy, so
 * one MainActivityComponent serves all these screens.
 */
public abstract class MainActivityComponentBase implements MainActivityInjector,
        StartScreenHandler,
        ArSceneActivityInjector,
        ArchiveActivityInjector,
        ScreenActivityInjector,
        ToolActivityInjector,
        DimensionItem,
        RulerCallback,
        RulerActivityEntryPoint,
        ga.a_2.a_3,
        ga.d_2,
        ka.a_2
{
}
