// Stand-in for the host's volume states.
package org.fenlario.header.volume;

public enum VolumeState {
    Enabled,
    Disabled
}
