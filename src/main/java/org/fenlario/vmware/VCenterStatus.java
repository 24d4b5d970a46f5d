/*
 * Connection lifecycle values for a vCenter: connecting, connected, disconnected, synchronizing.
 */
package org.fenlario.vmware;

public enum VCenterStatus {
    Connecting,
    Connected,
    Disconnected,
    Synchronizing
}
