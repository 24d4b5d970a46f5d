// Stand-in for the host's interface of messages that the volume service routes to one volume.

package org.fenlario.header.volume;

public interface VolumeMessage {
    String getVolumeUuid();
}
