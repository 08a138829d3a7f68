/*
 * Abstract activity component type that gathers the injector and entry-point interfaces the
 * activity level must serve. These cover MainActivity, StartScreen, the AR scene, archive, ruler
 * and tool screens, plus Hilt's view-model factory entry points. MainActivityComponent extends it
 * and supplies the methods, so any interface added here needs a matching implementation there.
 */
package com.alreno.lanberix;

import arscene.ArSceneActivityInjector;
import app.archive.ArchiveActivityInjector;
import com.alreno.lanberix.help_activities.StartScreenHandler;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.DimensionItem;
import com.alreno.lanberix.presentation.static_tools.ruler_1d.RulerActivityInjector;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.RulerActivityEntryPoint;
import onboarding.ToolActivityInjector;
import screens.ScreenActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class MainActivityComponentBase implements MainActivityInjector,
        StartScreenHandler,
        ArSceneActivityInjector,
        ArchiveActivityInjector,
        ScreenActivityInjector,
        ToolActivityInjector,
        DimensionItem,
        RulerActivityInjector,
        RulerActivityEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        ActivityComponent,
        GeneratedComponent
{
}
