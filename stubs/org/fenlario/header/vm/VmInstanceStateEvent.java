// Stand-in for the host's events that change a VM's state.
package org.fenlario.header.vm;

public enum VmInstanceStateEvent {
    running,
    stopped,
    starting,
    stopping,
    unknown,
    destroyed,
    migrating,
    paused,
    volumeMigrating,
    volumeMigrated
}
