/*
 * Eight events that drive transitions in the host HA state table.
 */
package org.fenlario.ha.hostHastate;

public enum HostHaStateEvent {
    setup,
    setupDone,
    setupFail,
    cancel,
    cancelDone,
    cancelFail,
    syncExist,
    syncNotExist
}
