// Stand-in for the host's extension point called while an image is added.
package org.fenlario.header.image;

public interface AddImageExtensionPoint {
    void afterAddImage(ImageInventory img);
}
