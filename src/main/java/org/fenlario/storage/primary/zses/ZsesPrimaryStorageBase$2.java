/*
 * Finishes a request to download an image into the cache once the downloads to the listed hosts
 * are done, turning the per-host error list into a reply. done runs SetThreadContextAspect before
 * advice and then AsyncBackupAspect around advice. That advice gets AjcClosure3, which leads to
 * done_aroundBody2, and done_aroundBody2 wraps done_aroundBody0 in CompletionSingleCallAspect
 * around advice through AjcClosure1. A reply carrying the collected install path is sent in every
 * outcome.
 */
package org.fenlario.storage.primary.zses;

import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.storage.primary.DownloadImageToPrimaryStorageCacheMsg;
import org.fenlario.header.storage.primary.DownloadImageToPrimaryStorageCacheReply;
import org.fenlario.utils.gson.JSONObjectUtil;

class ZsesPrimaryStorageBase$2 extends NoErrorCompletion {
    final ZsesPrimaryStorageBase base;
    /**
     * Result holder filled by the per-host steps: an installPath plus one
     * ZsesPrimaryStorageBase$1HostError for each failed host.
     */
    private final ZsesPrimaryStorageBase$1Ret ret;
    private final List hostUuids;
    private final DownloadImageToPrimaryStorageCacheReply reply;
    private final DownloadImageToPrimaryStorageCacheMsg msg;

    ZsesPrimaryStorageBase$2(ZsesPrimaryStorageBase base, AsyncBackup[] __tks, ZsesPrimaryStorageBase$1Ret ret, List hostUuids, DownloadImageToPrimaryStorageCacheReply reply, DownloadImageToPrimaryStorageCacheMsg msg) {
        super(__tks);
        this.base = base;
        this.ret = ret;
        this.hostUuids = hostUuids;
        this.reply = reply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this,
                new ZsesPrimaryStorageBase$2$AjcClosure3(os));
    }

    // innermost done body, reached through the advice chain
    static final void done_aroundBody0(ZsesPrimaryStorageBase$2 self) {
        // Errors only when every host failed: with 3 hosts and 3 errors the reply is an error,
        // while with 3 hosts and 1 error the request succeeds and that error is only logged. An
        // empty host list also matches here, since 0 equals 0.
        if (self.ret.errorCodes.size() == self.hostUuids.size()) {
            self.reply.setError(Platform.operr("failed to download image[uuid:%s] to all hosts in the local storage[uuid:%s]. %s",
                    self.msg.getImage().getUuid(), self.base.self.getUuid(), JSONObjectUtil.toJsonString(self.ret.errorCodes)));
        } else if (!self.ret.errorCodes.isEmpty()) {
            for (ZsesPrimaryStorageBase$1HostError err : self.ret.errorCodes) {
                ZsesPrimaryStorageBase.logger.warn(String.format("failed to download image [uuid:%s] to the host[uuid:%s] in the local storage[uuid:%s]. %s",
                        self.msg.getImage().getUuid(), err.hostUuid, self.base.self.getUuid(), err.errorCode));
            }
        }

        // Set in the error branch too; it holds whatever path a successful host last stored, or
        // the holder's prior value if no host succeeded.
        self.reply.setInstallPath(self.ret.installPath);
        // Replies through the base's bus in every branch, so the sender always receives an answer.
        self.base.bus.reply(self.msg, self.reply);
    }

    static final void done_aroundBody2(ZsesPrimaryStorageBase$2 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(self,
                new ZsesPrimaryStorageBase$2$AjcClosure1(os));
    }
}
