// Stand-in for the SignalR hub client of the maker's own package (no registry serves it),
// written from the app's calls alone: a proxy of one hub. Handlers are taken but never called, since no hub
// connects; every invoke() fails.
package com.ftv.signalr.client.hubs;

import com.ftv.signalr.client.SignalRFuture;

public class HubProxy {
    private final String hubName;

    HubProxy(String hubName) {
        this.hubName = hubName;
    }

    public void on(String eventName, SubscriptionHandler handler) {
    }

    public <E1> void on(String eventName, SubscriptionHandler1<E1> handler, Class<E1> parameter1) {
    }

    public <E1, E2, E3, E4, E5, E6, E7> void on(String eventName,
            SubscriptionHandler7<E1, E2, E3, E4, E5, E6, E7> handler, Class<E1> parameter1,
            Class<E2> parameter2, Class<E3> parameter3, Class<E4> parameter4, Class<E5> parameter5,
            Class<E6> parameter6, Class<E7> parameter7) {
    }

    public SignalRFuture<Void> invoke(String method, Object... args) {
        return new SignalRFuture<>(new IllegalStateException(
                "No hub client in this build: " + hubName + "." + method + " is not sent"));
    }
}
