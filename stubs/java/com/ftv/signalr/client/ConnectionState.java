// Stand-in for the SignalR hub client of the maker's own package (no registry serves it),
// written from the app's calls alone: the states of a hub connection. No hub connects here, so a
// connection stays Disconnected.
package com.ftv.signalr.client;

public enum ConnectionState {
    Connected,
    Disconnected
}
