// Stand-in for the host's protocols a backup storage exports an image over as a remote target.
package org.fenlario.header.storage.backup;

public enum RemoteTargetProtocol {
    NBD
}
