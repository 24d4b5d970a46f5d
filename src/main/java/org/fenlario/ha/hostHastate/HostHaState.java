package org.fenlario.ha.hostHastate;

/**
 * HA state of a host's self fencer, moved by HostHaStateMachine on HostHaStateEvent inputs.
 */
public enum HostHaState {
    None,
    Setuping,
    Done,
    SetupFail,
    Cancelling,
    CancelFail
}
