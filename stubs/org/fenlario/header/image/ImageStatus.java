// Stand-in for the host's image status.

package org.fenlario.header.image;

public enum ImageStatus {
    Creating,
    Downloading,
    Ready,
    Deleted
}
