/*
 * Receives the reply to a request for ImageStore backup storage download credentials and passes
 * the outcome to a value completion. A failed reply forwards its error unchanged. Otherwise the
 * reply is cast to the credential reply type, and only its hostname is given as the success value.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialReply;

class GetCredentialCallBack extends CloudBusCallBack {
    private final ReturnValueCompletion completion;
    final CephPrimaryToImageStoreBackupStorageMediatorImpl impl;

    GetCredentialCallBack(CephPrimaryToImageStoreBackupStorageMediatorImpl impl, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, ReturnValueCompletion completion) {
        super(asyncBackup, asyncBackups);
        this.impl = impl;
        this.completion = completion;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            completion.fail(reply.getError());
            return;
        }

        // The cast is reached only for successful replies, so failures never need to carry the
        // credential reply type.
        GetImageStoreBackupStorageDownloadCredentialReply r = reply.castReply();
        completion.success(r.getHostname());
    }
}
