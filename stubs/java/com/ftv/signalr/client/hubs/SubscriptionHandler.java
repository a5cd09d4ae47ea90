// Stand-in for the SignalR hub client of the maker's own package (no registry serves it),
// written from the app's calls alone: a handler of a hub event without arguments.
package com.ftv.signalr.client.hubs;

public interface SubscriptionHandler {
    void run();
}
