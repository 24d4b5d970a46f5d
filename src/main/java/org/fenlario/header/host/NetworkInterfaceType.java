package org.fenlario.header.host;

/**
 * The role of a physical interface of a host: on its own, or a slave of a bonding.
 */
public enum NetworkInterfaceType {
    noMaster,
    bondingSlave
}
