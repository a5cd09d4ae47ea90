// Stand-in for the SignalR hub client of the maker's own package (no registry serves it),
// written from the app's calls alone: the future that start() and invoke() return. Here every
// such future has failed: done() actions never run and get() throws ExecutionException.
package com.ftv.signalr.client;

import java.util.concurrent.ExecutionException;

public class SignalRFuture<V> {
    private final Throwable error;

    public SignalRFuture(Throwable error) {
        this.error = error;
    }

    public SignalRFuture<V> done(Action<V> action) {
        return this;
    }

    public V get() throws InterruptedException, ExecutionException {
        throw new ExecutionException(error);
    }
}
