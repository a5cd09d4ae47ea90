// Working replacement for the Dailymotion player SDK's PlayerEvent (not served here): one event
// from the embed player, by name (e.g. "fullscreen_toggle_requested").
package com.dailymotion.android.player.sdk.events;

public class PlayerEvent {
    private final String name;

    public PlayerEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
