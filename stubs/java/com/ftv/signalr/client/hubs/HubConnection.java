// Stand-in for the SignalR hub client of the maker's own package (no registry serves it),
// written from the app's calls alone: a hub connection that never connects. start() reports a failure to the error
// callback and through its future; the state stays Disconnected, so the state-change callback
// never runs.
package com.ftv.signalr.client.hubs;

import com.ftv.signalr.client.ErrorCallback;
import com.ftv.signalr.client.SignalRFuture;
import com.ftv.signalr.client.StateChangedCallback;
import com.ftv.signalr.client.transport.WebsocketTransport;

public class HubConnection {
    private final String url;
    private ErrorCallback errorCallback;

    public HubConnection(String url) {
        this.url = url;
    }

    public HubProxy createHubProxy(String hubName) {
        return new HubProxy(hubName);
    }

    public void error(ErrorCallback handler) {
        errorCallback = handler;
    }

    public void stateChanged(StateChangedCallback handler) {
    }

    public SignalRFuture<Void> start(WebsocketTransport transport) {
        Exception failure = new IllegalStateException("No hub client in this build: " + url + " is not reached");
        if (errorCallback != null) {
            errorCallback.onError(failure);
        }
        return new SignalRFuture<>(failure);
    }

    public void disconnect() {
    }

    public void stop() {
    }
}
