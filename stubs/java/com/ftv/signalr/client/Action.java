// Stand-in for the SignalR hub client of the maker's own package (no registry serves it),
// written from the app's calls alone: a callback given a future's result.
package com.ftv.signalr.client;

public interface Action<T> {
    void run(T obj);
}
