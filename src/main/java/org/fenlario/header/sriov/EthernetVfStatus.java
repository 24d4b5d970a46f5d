/*
 * Enumerates four status values for an Ethernet VF, from Available through Releasing.
 */
package org.fenlario.header.sriov;

public enum EthernetVfStatus {
    Available,
    Reserved,
    Attached,
    Releasing
}
