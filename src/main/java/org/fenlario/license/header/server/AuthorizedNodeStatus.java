package org.fenlario.license.header.server;

/**
 * Four status values an authorized license node can hold.
 */
public enum AuthorizedNodeStatus {
    Connected,
    Disconnected,
    Unknown,
    Disabled,
}
