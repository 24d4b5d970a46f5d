/*
 * Builds a shared-state flow for creating a template from a volume on primary storage through one
 * host. setup registers five step objects, then a done handler and an error handler, each given
 * this instance with the message, the host UUID or the reply. The two path fields below carry
 * values between those steps.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;

class ZsesKvmBackend$14 extends ShareFlow {
    final ZsesKvmBackend this$0;
    private final CreateTemplateFromVolumeOnPrimaryStorageMsg msg;
    private final String hostUuid;
    private final CreateTemplateFromVolumeOnPrimaryStorageReply reply;
    /**
     * Non-final and package-visible so the step objects, which hold this instance, can set and
     * read it; nothing here assigns it.
     */
    String backupStorageInstallPath;
    String temporaryTemplatePath;

    ZsesKvmBackend$14(final ZsesKvmBackend backend, final CreateTemplateFromVolumeOnPrimaryStorageMsg msg, final String hostUuid, final CreateTemplateFromVolumeOnPrimaryStorageReply reply) {
        this.this$0 = backend;
        this.msg = msg;
        this.hostUuid = hostUuid;
        this.reply = reply;
        // Computed once from this backend's primary storage inventory and the image UUID, so the
        // path exists before setup registers any step.
        this.temporaryTemplatePath = ZsesPrimaryStorageKvmHelper.makeTemplateFromVolumeInWorkspacePath(backend.getSelfInventory(), msg.getImageInventory().getUuid());
    }

    public void setup() {
        this.flow(new ZsesKvmBackend$14$1(this, this.msg, this.hostUuid));
        this.flow(new ZsesKvmBackend$14$2(this, this.msg, this.hostUuid));
        this.flow(new ZsesKvmBackend$14$3(this, this.msg, this.hostUuid));
        this.flow(new ZsesKvmBackend$14$4(this, this.hostUuid));
        this.flow(new ZsesKvmBackend$14$5(this, this.hostUuid, this.msg));
        // Both handlers get an empty AsyncBackup array and receive the message in two argument
        // slots.
        this.done(new ZsesKvmBackend$14$6(this, this.msg, new AsyncBackup[0], this.reply, this.msg));
        this.error(new ZsesKvmBackend$14$7(this, this.msg, new AsyncBackup[0], this.reply, this.msg));
    }
}
