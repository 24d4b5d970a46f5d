// Stand-in for the host's image platforms.
package org.fenlario.header.image;

public enum ImagePlatform {
    Linux,
    Windows,
    WindowsVirtio,
    Other,
    Paravirtualization;

    public boolean isParaVirtualization() {
        return this == Linux || this == WindowsVirtio || this == Paravirtualization;
    }
}
