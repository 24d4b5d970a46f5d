// Stand-in for the host's extension point asked for a description to store with a new image.
package org.fenlario.header.image;

public interface CreateImageExtensionPoint {
    String getImageDescription(ImageInventory image);
}
