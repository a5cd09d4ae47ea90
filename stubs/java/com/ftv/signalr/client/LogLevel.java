// Stand-in for the SignalR hub client of the maker's own package (no registry serves it),
// written from the app's calls alone: the level of a transport log line (no line is ever
// logged here).
package com.ftv.signalr.client;

public enum LogLevel {
}
