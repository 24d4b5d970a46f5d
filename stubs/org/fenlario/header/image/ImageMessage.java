// Stand-in for the host's interface of messages routed to one image.
package org.fenlario.header.image;

public interface ImageMessage {
    String getImageUuid();
}
