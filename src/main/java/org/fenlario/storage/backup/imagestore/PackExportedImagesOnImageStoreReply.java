/*
 * Reply with the URL a packed export can be fetched from, its MD5 sum and its size.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.MessageReply;

public class PackExportedImagesOnImageStoreReply extends MessageReply {
    /**
     * This URL can be given a download filename with
     * ImageStoreHelper.ImageStoreExportUrl.addNameToExportUrl.
     */
    private String exportUrl;

    private String md5Sum;
    private long size;

    public String getMd5Sum() {
        return md5Sum;
    }

    public void setMd5Sum(String md5Sum) {
        this.md5Sum = md5Sum;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getExportUrl() {
        return exportUrl;
    }

    public void setExportUrl(String exportUrl) {
        this.exportUrl = exportUrl;
    }
}
