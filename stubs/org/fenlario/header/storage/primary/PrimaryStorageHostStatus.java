// Stand-in for the host's status of a host's connection to a primary storage.
package org.fenlario.header.storage.primary;

public enum PrimaryStorageHostStatus {
    Connected,
    Disconnected,
    Connecting
}
