// Stand-in for the host's factory of the images of one type.
package org.fenlario.header.image;

public interface ImageFactory {
    ImageType getType();

    ImageVO createImage(ImageVO vo);

    Image getImage(ImageVO vo);
}
