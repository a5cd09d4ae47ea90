// Stand-in for the SignalR hub client of the maker's own package (no registry serves it),
// written from the app's calls alone: the WebSocket transport a connection starts with; it
// never opens a socket.
package com.ftv.signalr.client.transport;

import com.ftv.signalr.client.Logger;

public class WebsocketTransport {

    public WebsocketTransport(Logger logger) {
    }
}
