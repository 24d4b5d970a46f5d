// Stand-in for the host's interface of an image's base object.
package org.fenlario.header.image;

import org.fenlario.header.message.Message;

public interface Image {
    void handleMessage(Message msg);
}
