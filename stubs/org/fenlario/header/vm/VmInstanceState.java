// Stand-in for the host's VM instance states.
package org.fenlario.header.vm;

public enum VmInstanceState {
    Created,
    Starting,
    Running,
    Stopping,
    Stopped,
    Rebooting,
    Migrating,
    Pausing,
    Paused,
    Resuming,
    Destroying,
    Destroyed,
    Registering,
    Unknown
}
