// Stand-in for the host's record of an image kept after its deletion (the image's EO).
package org.fenlario.header.image;

public class ImageEO extends ImageVO {
}
