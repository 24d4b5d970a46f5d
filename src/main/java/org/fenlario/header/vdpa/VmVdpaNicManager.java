package org.fenlario.header.vdpa;

/**
 * @Description: vDPA NIC management
 */
public interface VmVdpaNicManager {

}
