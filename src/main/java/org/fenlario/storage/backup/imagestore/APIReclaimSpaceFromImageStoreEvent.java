/*
 * Event that ends a space reclaim on an image store backup storage, reporting the bytes freed as
 * its whole REST response.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "freedSpaceInBytes")
public class APIReclaimSpaceFromImageStoreEvent extends APIEvent {
    /**
     * A primitive long, so it reads 0 when never set.
     */
    private long freedSpaceInBytes;

    public APIReclaimSpaceFromImageStoreEvent() {
    }

    public APIReclaimSpaceFromImageStoreEvent(String apiId) {
        super(apiId);
    }

    public long getFreedSpaceInBytes() {
        return freedSpaceInBytes;
    }

    public void setFreedSpaceInBytes(long freedSpaceInBytes) {
        this.freedSpaceInBytes = freedSpaceInBytes;
    }
}
