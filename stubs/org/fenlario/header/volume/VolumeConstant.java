// Stand-in for the host's volume constants.

package org.fenlario.header.volume;

public interface VolumeConstant {
    String SERVICE_ID = "volume";
}
