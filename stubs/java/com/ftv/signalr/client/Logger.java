// Stand-in for the SignalR hub client of the maker's own package (no registry serves it),
// written from the app's calls alone: where a transport writes its log lines.
package com.ftv.signalr.client;

public interface Logger {
    void log(String message, LogLevel level);
}
