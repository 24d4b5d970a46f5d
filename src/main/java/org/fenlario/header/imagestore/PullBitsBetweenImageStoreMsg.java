/*
 * Request message carrying five strings that name a source and a destination image store, a
 * resource, a target resource and an install path; its companion reply returns a task id. The
 * fields match PushBitsBetweenImageStoreMsg exactly, so only the message class tells a pull from a
 * push.
 */
package org.fenlario.header.imagestore;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks an image store to pull bits from another image store.
 */
public class PullBitsBetweenImageStoreMsg extends NeedReplyMessage {
    /**
     * These store fields use the ImageStore spelling, while the sync and recovery messages use
     * ImageStorage, so values moved between them must be mapped by hand.
     */
    private String srcImageStoreUuid;
    private String dstImageStoreUuid;
    private String resourceUuid;
    private String targetResourceUuid;
    private String installPath;

    public String getSrcImageStoreUuid() {
        return srcImageStoreUuid;
    }

    public void setSrcImageStoreUuid(String srcImageStoreUuid) {
        this.srcImageStoreUuid = srcImageStoreUuid;
    }

    public String getDstImageStoreUuid() {
        return dstImageStoreUuid;
    }

    public void setDstImageStoreUuid(String dstImageStoreUuid) {
        this.dstImageStoreUuid = dstImageStoreUuid;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public String getTargetResourceUuid() {
        return targetResourceUuid;
    }

    public void setTargetResourceUuid(String targetResourceUuid) {
        this.targetResourceUuid = targetResourceUuid;
    }

    public String getInstallPath() {
        return installPath;
    }

    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }
}
