// Stand-in for the host's reply to ExportImageFromBackupStorageMsg.
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.MessageReply;

public class ExportImageFromBackupStorageReply extends MessageReply {
    private String md5sum;
    private String imageLocalPath;
    private String imageUrl;

    public String getMd5sum() {
        return md5sum;
    }

    public void setMd5sum(String md5sum) {
        this.md5sum = md5sum;
    }

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
