// Stand-in for the host's base object of one image: it takes the messages sent to the image.
package org.fenlario.image;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.image.Image;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.Message;
import org.springframework.beans.factory.annotation.Autowired;

public class ImageBase implements Image {
    @Autowired
    public DatabaseFacade dbf;
    @Autowired
    public CloudBus bus;

    public ImageVO self;

    public ImageBase(ImageVO self) {
        this.self = self;
    }

    @Override
    public void handleMessage(Message msg) {
        bus.dealWithUnknownMessage(msg);
    }
}
