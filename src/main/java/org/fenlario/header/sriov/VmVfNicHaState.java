package org.fenlario.header.sriov;

/**
 * HA state of a VF NIC: Enabled NICs follow their VM to another host's VF; Disconnecting and
 * Reconnecting mark the move between the two.
 */
public enum VmVfNicHaState {
    Enabled,
    Disabled,
    Disconnecting,
    Reconnecting
}
