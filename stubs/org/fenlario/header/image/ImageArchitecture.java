// Stand-in for the host's CPU architectures of images.
package org.fenlario.header.image;

public enum ImageArchitecture {
    x86_64,
    aarch64,
    mips64el,
    loongarch64
}
