package org.fenlario.storage.backup.imagestore;

import java.util.List;

import org.fenlario.header.message.MessageReply;

/**
 * The images an image store backup storage holds (their names in the store).
 */
public class ListImagesFromImageStoreReply extends MessageReply {
    private List<String> images;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
