package com.alreno.lanberix.help_activities;

/**
 * Implemented by the activity component; fills the start screen's injected fields.
 */
public interface StartScreenHandler {
    void injectStartScreen(StartScreen screen);
}
