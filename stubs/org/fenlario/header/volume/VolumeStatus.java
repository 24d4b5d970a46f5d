// Stand-in for the host's volume statuses.
package org.fenlario.header.volume;

public enum VolumeStatus {
    Creating,
    Ready,
    NotInstantiated,
    Deleted,
    Migrating,
    Expunging
}
