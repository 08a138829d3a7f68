package com.alreno.lanberix.presentation.static_tools.ruler_2d;

// Entry point of the generated component for the ruler activity; it declares no injection targets.
public interface RulerActivityEntryPoint {}
