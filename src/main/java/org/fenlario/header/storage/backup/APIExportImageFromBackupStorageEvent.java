/*
 * Asynchronous result of an image export, returning where the exported image can be fetched and
 * its MD5 sum. Setting fieldsTo to "all" puts both fields into the REST body.
 */
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(fieldsTo = {"all"})
public class APIExportImageFromBackupStorageEvent extends APIEvent {
    private String imageUrl;
    // The MD5 sum of the exported file, which lets a download be checked against the export. It is
    // null unless a handler sets it.
    private String exportMd5Sum;

    public APIExportImageFromBackupStorageEvent() {
    }

    public APIExportImageFromBackupStorageEvent(String apiId) {
        super(apiId);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getExportMd5Sum() {
        return exportMd5Sum;
    }

    public void setExportMd5Sum(String exportMd5Sum) {
        this.exportMd5Sum = exportMd5Sum;
    }
}
