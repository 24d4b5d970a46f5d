/*
 * Callback that, when it succeeds, connects to an image-store backup storage and copies the reply
 * into the storage's capacity and system tags, then reports to the outer completion val$complete.
 * success_aroundBody0 posts a ConnectCmd to the URL that buildUrl gives for /imagestore/connect/,
 * and fails val$complete if the response is unsuccessful. Otherwise it updates capacity, then the
 * extra-IP, FUSE, iSCSI initiator, storage-info and IO-rate tags in that order, and may mark the
 * initialized file. fail forwards the error unchanged. Both entry points pass through
 * thread-context setup and two closure layers first.
 */
package org.fenlario.storage.backup.imagestore;

import com.google.common.base.Joiner;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.backup.BackupStorageSystemTags;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.CollectionDSL;

class ImageStoreBackupStorage$5 extends Completion {
    final ImageStoreBackupStorage this$0;
    /**
     * True for a newly added storage; it forces createInitializedFile to true even when the
     * INITIALIZED_FILE tag already exists.
     */
    private final boolean val$newAdded;
    /**
     * Outer completion: success_aroundBody0 calls its fail or its success, and fail_aroundBody4
     * calls its fail.
     */
    private final Completion val$complete;

    ImageStoreBackupStorage$5(ImageStoreBackupStorage storage, AsyncBackup backup, AsyncBackup[] backups, boolean newAdded, Completion completion) {
        super(backup, backups);
        this.this$0 = storage;
        this.val$newAdded = newAdded;
        this.val$complete = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override // org.fenlario.header.core.Completion
    public void success() {
        // the body runs through the async-backup aspect, then the single-call aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new ImageStoreBackupStorage$5$AjcClosure3(args));
    }

    /**
     * Writes the reported IO rate as a non-inherent tag with recreate set, on every successful
     * connect.
     */
    private void updateIORate(int ioRate) {
        SystemTagCreator creator = ImageStoreSystemTags.IO_RATE.newSystemTagCreator(this.this$0.self.getUuid());
        // The token map has a single key, ioRate, holding the boxed value.
        creator.setTagByTokens(CollectionDSL.map(CollectionDSL.e("ioRate", Integer.valueOf(ioRate))));
        creator.inherent = false;
        creator.recreate = true;
        creator.create();
    }

    /**
     * Brings the FUSE tag in line with the response: adds it only when FUSE is supported and the
     * tag is absent, deletes it only when FUSE is unsupported and the tag is present, and
     * otherwise makes no tag write.
     */
    private void updateFuseSystemTag(boolean support) {
        if (support && !ImageStoreSystemTags.SUPPORT_FUSE.hasTag(this.this$0.self.getUuid())) {
            SystemTagCreator creator = ImageStoreSystemTags.SUPPORT_FUSE.newSystemTagCreator(this.this$0.self.getUuid());
            creator.recreate = true;
            creator.create();
        } else if (!support && ImageStoreSystemTags.SUPPORT_FUSE.hasTag(this.this$0.self.getUuid())) {
            ImageStoreSystemTags.SUPPORT_FUSE.delete(this.this$0.self.getUuid());
        }
    }

    /**
     * A null list leaves the tag untouched; a list that is empty after filtering deletes any
     * existing tag.
     */
    private void updateExtraIps(List<String> ips) {
        if (ips != null) {
            ips.remove(this.this$0.getSelf().getHostname());
            ips.remove("127.0.0.1");
            if (!ips.isEmpty()) {
                SystemTagCreator creator = BackupStorageSystemTags.EXTRA_IPS.newSystemTagCreator(this.this$0.self.getUuid());
                Optional.ofNullable(BackupStorageSystemTags.EXTRA_IPS_TOKEN).ifPresent(it -> {
                    creator.setTagByTokens(Collections.singletonMap(BackupStorageSystemTags.EXTRA_IPS_TOKEN, Joiner.on(",").join(ips)));
                });
                creator.inherent = false;
                creator.recreate = true;
                creator.create();
                // Skips the delete below, which runs only when filtering left nothing.
                return;
            }
            // Reached when the hostname and loopback were the only entries, or the list arrived
            // empty.
            BackupStorageSystemTags.EXTRA_IPS.delete(this.this$0.self.getUuid());
        }
    }

    /**
     * A null storage info is ignored. This creator sets ignoreIfExisting, where the other tag
     * writers here set recreate.
     */
    private void initStorageInfo(ImageStoreBackupStorageCommands.StorageInfo storageInfo) {
        if (storageInfo == null) {
            return;
        }
        SystemTagCreator creator = ImageStoreSystemTags.STORAGE_INFO.newSystemTagCreator(this.this$0.self.getUuid());
        // Three tokens: file system type, URL and options, each read from the response.
        creator.setTagByTokens(CollectionDSL.map(CollectionDSL.e(ImageStoreSystemTags.FS_TYPE_TOKEN, storageInfo.getType()), CollectionDSL.e(ImageStoreSystemTags.URL_TOKEN, storageInfo.getUrl()), CollectionDSL.e(ImageStoreSystemTags.OPTION_TOKEN, storageInfo.getOptions())));
        creator.inherent = false;
        creator.ignoreIfExisting = true;
        creator.create();
    }

    /**
     * Writes the iSCSI initiator name only when the response reports one; a null name leaves any
     * existing tag as it is.
     */
    private void initIscsiInitiatorName(String iscsi) {
        if (iscsi == null) {
            return;
        }
        SystemTagCreator creator = BackupStorageSystemTags.ISCSI_INITIATOR_NAME.newSystemTagCreator(this.this$0.self.getUuid());
        creator.setTagByTokens(Collections.singletonMap("iscsiInitiatorName", iscsi));
        creator.inherent = false;
        creator.recreate = true;
        creator.create();
    }

    @Override // org.fenlario.header.core.Completion
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new ImageStoreBackupStorage$5$AjcClosure7(args));
    }

    static final void success_aroundBody0(ImageStoreBackupStorage$5 completion) {
        // The URL and the command are built fresh on each success call, from self's current UUID.
        String url = completion.this$0.buildUrl("/imagestore/connect/");
        ImageStoreBackupStorageCommands.ConnectCmd cmd = new ImageStoreBackupStorageCommands.ConnectCmd();
        cmd.setUuid(completion.this$0.self.getUuid());
        // Example: newAdded false with no INITIALIZED_FILE tag still gives true; newAdded false
        // with the tag present gives false.
        boolean createInitializedFile = completion.val$newAdded || !ImageStoreSystemTags.INITIALIZED_FILE.hasTag(completion.this$0.self.getUuid());
        cmd.setCreateInitializedFile(createInitializedFile);
        // Blocking JSON post; the calling thread waits for the ConnectResponse before any check
        // below.
        ImageStoreBackupStorageCommands.ConnectResponse rsp = (ImageStoreBackupStorageCommands.ConnectResponse) completion.this$0.restf.syncJsonPost(url, cmd, ImageStoreBackupStorageCommands.ConnectResponse.class);
        // Runs before the success test, so the initialized-file result and the error text are
        // passed on even when the connect failed.
        completion.this$0.fireInitializedFileFailureEvent(rsp.getInitializedFileExists(), rsp.getError());
        if (!rsp.isSuccess()) {
            // On an unsuccessful response the method returns right after val$complete.fail, and
            // none of the capacity or tag updates below run.
            ErrorCode err = Platform.operr("unable to connect to SimpleHttpBackupStorage[url:%s], because %s", url, rsp.getError());
            completion.val$complete.fail(err);
            return;
        }
        // Capacity first, then the tag helpers in a fixed order, each keyed by self's UUID.
        completion.this$0.updateCapacity(rsp.getTotalSize(), rsp.getFreeSize());
        completion.updateExtraIps(rsp.getIpAddresses());
        completion.updateFuseSystemTag(rsp.isSupportFuse());
        completion.initIscsiInitiatorName(rsp.getIscsiInitiatorName());
        completion.initStorageInfo(rsp.getStorageInfo());
        completion.updateIORate(rsp.getIoRate());
        // Uses the flag computed before the post. This tag is written inherent with recreate
        // false, where the other tags here are non-inherent.
        if (createInitializedFile) {
            SystemTagCreator creator = ImageStoreSystemTags.INITIALIZED_FILE.newSystemTagCreator(completion.this$0.self.getUuid());
            creator.inherent = true;
            creator.recreate = false;
            creator.create();
        }
        // Sizes are logged as the response gives them, with a G suffix added; no unit conversion
        // is done here.
        ImageStoreBackupStorage.logger.debug(String.format("connected to backup storage[uuid:%s, name:%s, total capacity:%sG, available capacity: %sG", completion.this$0.getSelf().getUuid(), completion.this$0.getSelf().getName(), Long.valueOf(rsp.getTotalSize()), Long.valueOf(rsp.getFreeSize())));
        // Reached only when every update above returned without throwing.
        completion.val$complete.success();
    }

    static final void success_aroundBody2(ImageStoreBackupStorage$5 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new ImageStoreBackupStorage$5$AjcClosure1(args));
    }

    /**
     * The error is passed straight to the outer completion; nothing is retried or tagged.
     */
    static final void fail_aroundBody4(ImageStoreBackupStorage$5 completion, ErrorCode errorCode) {
        completion.val$complete.fail(errorCode);
    }

    /**
     * Middle failure layer: wraps fail_aroundBody4 in the single-call advice, passing {completion,
     * errorCode}.
     */
    static final void fail_aroundBody6(ImageStoreBackupStorage$5 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new ImageStoreBackupStorage$5$AjcClosure5(args));
    }
}
