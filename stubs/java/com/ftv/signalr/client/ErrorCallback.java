// Stand-in for the SignalR hub client of the maker's own package (no registry serves it),
// written from the app's calls alone: the connection's error callback.
package com.ftv.signalr.client;

public interface ErrorCallback {
    void onError(Throwable error);
}
