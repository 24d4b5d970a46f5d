/*
 * Reply carrying an exported image's url and its md5sum as plain strings; it adds only these two
 * fields to MessageReply.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.MessageReply;

public class ExportImageFromImageStoreBackupStorageReply extends MessageReply {
    private String imageUrl;
    private String md5sum;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMd5sum() {
        return md5sum;
    }

    public void setMd5sum(String md5sum) {
        this.md5sum = md5sum;
    }
}
