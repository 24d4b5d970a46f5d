// Stand-in for the host's kind of a VM device in device order.
package org.fenlario.header.vm;

public enum DeviceType {
    Disk,
    CdRom,
    Nic
}
