// Stand-in for the host's volume types.
package org.fenlario.header.volume;

public enum VolumeType {
    Root,
    Data,
    Memory,
    Cache
}
