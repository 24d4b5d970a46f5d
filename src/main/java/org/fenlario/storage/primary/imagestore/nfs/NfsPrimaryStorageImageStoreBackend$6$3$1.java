/*
 * Completion for the volume commit call: on success it stores the commit response on the enclosing
 * $6 object and advances the flow, and on failure it fails the flow with the same error code. Each
 * callback first runs a thread-context before-advice. It then enters the async-backup
 * around-advice, whose closure calls the single-call around-advice, whose closure finally reaches
 * the plain body. The constructor runs a thread-context after-advice once its fields are set.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class NfsPrimaryStorageImageStoreBackend$6$3$1 extends ReturnValueCompletion<NfsPrimaryStorageImageStoreBackend.CommitVolumeAsImageRsp> {
                /**
                 * Trigger of the owning flow step; every body ends in exactly one call on it,
                 * either next() or fail(), which is what moves the chain on.
                 */
                private final FlowTrigger trigger;
                final NfsPrimaryStorageImageStoreBackend$6$3 this$1;

                /**
                 * The step passes its trigger twice, as the backup argument and as flowTrigger,
                 * together with an empty backups array.
                 */
                NfsPrimaryStorageImageStoreBackend$6$3$1(NfsPrimaryStorageImageStoreBackend$6$3 nfsPrimaryStorageImageStoreBackend$6$3, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
                    super(backup, backups);
                    this.this$1 = nfsPrimaryStorageImageStoreBackend$6$3;
                    this.trigger = flowTrigger;
                    // The after-advice runs last, so it sees both the outer reference and the
                    // trigger already assigned.
                    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
                }

                @Override
                public void success(NfsPrimaryStorageImageStoreBackend.CommitVolumeAsImageRsp returnValue) {
                    // The before-advice runs ahead of the whole around chain, so it has completed
                    // before the success body is reached.
                    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
                    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new NfsPrimaryStorageImageStoreBackend$6$3$1$AjcClosure3(new Object[]{this, returnValue}));
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
                    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new NfsPrimaryStorageImageStoreBackend$6$3$1$AjcClosure7(new Object[]{this, errorCode}));
                }

                // the async-backup advice wraps the single-call advice, which wraps these bodies
                static final void success_aroundBody0(NfsPrimaryStorageImageStoreBackend$6$3$1 nfsPrimaryStorageImageStoreBackend$6$3$1, NfsPrimaryStorageImageStoreBackend.CommitVolumeAsImageRsp returnValue) {
                    // Stored on the $6 instance two levels out, where other steps of the same
                    // chain can read cvRsp; it is set before next() so it is already in place when
                    // the next step starts.
                    nfsPrimaryStorageImageStoreBackend$6$3$1.this$1.this$0.cvRsp = returnValue;
                    nfsPrimaryStorageImageStoreBackend$6$3$1.trigger.next();
                }

                static final void success_aroundBody2(NfsPrimaryStorageImageStoreBackend$6$3$1 nfsPrimaryStorageImageStoreBackend$6$3$1, NfsPrimaryStorageImageStoreBackend.CommitVolumeAsImageRsp commitVolumeAsImageRsp) {
                    CompletionSingleCallAspect completionSingleCallAspect = CompletionSingleCallAspect.aspectOf();
                    // Packs the completion at index 0 and the response at index 1 for the
                    // innermost closure.
                    completionSingleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(nfsPrimaryStorageImageStoreBackend$6$3$1, new NfsPrimaryStorageImageStoreBackend$6$3$1$AjcClosure1(new Object[]{nfsPrimaryStorageImageStoreBackend$6$3$1, commitVolumeAsImageRsp}));
                }

                static final void fail_aroundBody4(NfsPrimaryStorageImageStoreBackend$6$3$1 nfsPrimaryStorageImageStoreBackend$6$3$1, ErrorCode errorCode) {
                    // The error code is passed through unchanged, so the flow's failure handling
                    // receives the original code.
                    nfsPrimaryStorageImageStoreBackend$6$3$1.trigger.fail(errorCode);
                }

                static final void fail_aroundBody6(NfsPrimaryStorageImageStoreBackend$6$3$1 nfsPrimaryStorageImageStoreBackend$6$3$1, ErrorCode errorCode) {
                    CompletionSingleCallAspect completionSingleCallAspect = CompletionSingleCallAspect.aspectOf();
                    // Packs the completion and the error code for the innermost failure closure.
                    completionSingleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(nfsPrimaryStorageImageStoreBackend$6$3$1, new NfsPrimaryStorageImageStoreBackend$6$3$1$AjcClosure5(new Object[]{nfsPrimaryStorageImageStoreBackend$6$3$1, errorCode}));
                }
            }
