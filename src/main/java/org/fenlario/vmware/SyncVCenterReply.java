/*
 * Message reply that can carry a SkippedResources object; the field is null until
 * setSkippedResource stores one.
 */
package org.fenlario.vmware;

import org.fenlario.header.message.MessageReply;

public class SyncVCenterReply extends MessageReply {
    private SkippedResources skippedResources;

    public SkippedResources getSkippedResources() {
        return skippedResources;
    }

    public void setSkippedResource(SkippedResources skippedResources) {
        this.skippedResources = skippedResources;
    }
}
