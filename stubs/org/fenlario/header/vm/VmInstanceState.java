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
    VolumeMigrating,
    Unknown;

    /** The event that brings a VM back to this state, for the states that have one. */
    public VmInstanceStateEvent getDrivenEvent() {
        switch (this) {
            case Running:
                return VmInstanceStateEvent.running;
            case Stopped:
                return VmInstanceStateEvent.stopped;
            case Paused:
                return VmInstanceStateEvent.paused;
            case Migrating:
                return VmInstanceStateEvent.migrating;
            default:
                return VmInstanceStateEvent.unknown;
        }
    }
}
