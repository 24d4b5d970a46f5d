/*
 * Builds the ISO download chain from one flow step. A done handler follows, which records the
 * reference and replies, or an error handler that replies with the failure.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply;

class DownloadIsoFlow extends ShareFlow {
    DownloadIsoFlow(ZsesPrimaryStorageBase aPrimaryStorage, DownloadIsoToPrimaryStorageMsg aMsg) { 
this.primaryStorage = aPrimaryStorage;
this.msg = aMsg;
}
    /**
     * Shared slot that the done handler sends as the reply; no code in this class assigns it.
     */
    DownloadIsoToPrimaryStorageReply reply;
    final ZsesPrimaryStorageBase primaryStorage;
    private final DownloadIsoToPrimaryStorageMsg msg;

    public void setup() {
        flow(new ZsesPrimaryStorageBase$12$1(this, msg));
        done(new DownloadIsoDoneHandler(this, msg, new AsyncBackup[0], msg));
        error(new DownloadIsoErrorHandler(this, msg, new AsyncBackup[0], msg));
    }
}
