// Stand-in for the SignalR hub client of the maker's own package (no registry serves it),
// written from the app's calls alone: the connection's state-change callback.
package com.ftv.signalr.client;

public interface StateChangedCallback {
    void stateChanged(ConnectionState oldState, ConnectionState newState);
}
