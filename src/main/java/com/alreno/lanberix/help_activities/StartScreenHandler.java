package com.alreno.lanberix.help_activities;

/**
 * Callback that runs an action against the start screen.
 */
public interface StartScreenHandler {
    void handle(StartScreen screen);
}
