// Stand-in for the host's administrative state of an image.
package org.fenlario.header.image;

public enum ImageState {
    Enabled,
    Disabled
}
