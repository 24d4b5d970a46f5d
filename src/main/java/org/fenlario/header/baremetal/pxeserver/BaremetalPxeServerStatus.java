/*
 * The two run states of a PXE server, stored by name in its entity.
 */
package org.fenlario.header.baremetal.pxeserver;

public enum BaremetalPxeServerStatus {
    Running,
    Stopped
}
