// Stand-in for the host's connection status of a primary storage.
package org.fenlario.header.storage.primary;

public enum PrimaryStorageStatus {
    Connecting,
    Connected,
    Disconnected
}
