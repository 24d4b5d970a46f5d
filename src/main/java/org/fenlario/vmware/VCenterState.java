package org.fenlario.vmware;

/**
 * Administrative state of a vCenter: a new vCenter is Disabled until its resources are imported.
 */
public enum VCenterState {
    Enabled,
    Disabled
}
