// Stand-in for the SignalR hub client of the maker's own package (no registry serves it),
// written from the app's calls alone: a handler of a hub event with one argument.
package com.ftv.signalr.client.hubs;

public interface SubscriptionHandler1<E1> {
    void run(E1 p1);
}
