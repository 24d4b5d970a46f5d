// Stand-in for the host's SyncHttpCallHandler: handles a JSON command that an agent posts to a path
// of the management node; returns the answer body (null for none).
package org.fenlario.header.rest;

public interface SyncHttpCallHandler<T> {
    String handleSyncHttpCall(T cmd);
}
