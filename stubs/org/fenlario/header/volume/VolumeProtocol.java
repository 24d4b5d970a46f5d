// Stand-in for the host's volume access protocols.

package org.fenlario.header.volume;

public enum VolumeProtocol {
    VHost,
    Iscsi,
    NBD,
    CBD
}
