// Stand-in for the host's VM stop types.
package org.fenlario.header.vm;

public enum StopVmType {
    grace,
    cold
}
