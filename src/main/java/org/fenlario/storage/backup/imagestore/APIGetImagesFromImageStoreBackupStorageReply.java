/*
 * Reply to the image listing request, whose REST response is mapped entirely to the images list.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.List;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "images")
public class APIGetImagesFromImageStoreBackupStorageReply extends APIReply {
    /**
     * The images as plain strings; null when never set.
     */
    private List<String> images;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
