// Stand-in for the host's ways of applying a volume QoS.
package org.fenlario.header.volume;

public enum VolumeQosMode {
    OVERWRITE,
    MERGE;

    public String getMode() {
        return name().toLowerCase();
    }
}
