/*
 * Completion for the upload of template bits to backup storage. Success stores the install path it
 * receives on the shared $6 object and advances the flow, while failure fails the flow with the
 * same error code. Each callback first runs a thread-context before-advice, then passes through
 * the async-backup around-advice and the single-call around-advice before reaching its body.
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

class NfsPrimaryStorageImageStoreBackend$6$4$1 extends ReturnValueCompletion<String> {
                /**
                 * Trigger of the upload step; every body ends in exactly one call on it, either
                 * next() or fail().
                 */
                private final FlowTrigger trigger;
                final NfsPrimaryStorageImageStoreBackend$6$4 this$1;

                /**
                 * Called with the trigger as both the backup and the trigger, plus an empty
                 * backups array.
                 */
                NfsPrimaryStorageImageStoreBackend$6$4$1(NfsPrimaryStorageImageStoreBackend$6$4 nfsPrimaryStorageImageStoreBackend$6$4, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
                    super(backup, backups);
                    this.this$1 = nfsPrimaryStorageImageStoreBackend$6$4;
                    this.trigger = flowTrigger;
                    // The after-advice runs once both fields are assigned.
                    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
                }

                @Override
                public void success(String installPath) {
                    // The before-advice completes before the around chain starts.
                    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
                    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new NfsPrimaryStorageImageStoreBackend$6$4$1$AjcClosure3(new Object[]{this, installPath}));
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
                    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new NfsPrimaryStorageImageStoreBackend$6$4$1$AjcClosure7(new Object[]{this, errorCode}));
                }

                // the async-backup advice wraps the single-call advice, which wraps these bodies
                static final void success_aroundBody0(NfsPrimaryStorageImageStoreBackend$6$4$1 nfsPrimaryStorageImageStoreBackend$6$4$1, String installPath) {
                    // Overwrites the backupStorageInstallPath that the step passed to uploadBits
                    // with the path reported back. This happens before next(), so the next step
                    // reads the reported path.
                    nfsPrimaryStorageImageStoreBackend$6$4$1.this$1.this$0.backupStorageInstallPath = installPath;
                    nfsPrimaryStorageImageStoreBackend$6$4$1.trigger.next();
                }

                static final void success_aroundBody2(NfsPrimaryStorageImageStoreBackend$6$4$1 nfsPrimaryStorageImageStoreBackend$6$4$1, String str) {
                    CompletionSingleCallAspect completionSingleCallAspect = CompletionSingleCallAspect.aspectOf();
                    // Packs the completion at index 0 and the path at index 1 for the innermost
                    // closure.
                    completionSingleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(nfsPrimaryStorageImageStoreBackend$6$4$1, new NfsPrimaryStorageImageStoreBackend$6$4$1$AjcClosure1(new Object[]{nfsPrimaryStorageImageStoreBackend$6$4$1, str}));
                }

                static final void fail_aroundBody4(NfsPrimaryStorageImageStoreBackend$6$4$1 nfsPrimaryStorageImageStoreBackend$6$4$1, ErrorCode errorCode) {
                    // An upload failure fails the whole flow, unlike the cleanup completion in
                    // $6$5$1, which only logs and continues.
                    nfsPrimaryStorageImageStoreBackend$6$4$1.trigger.fail(errorCode);
                }

                static final void fail_aroundBody6(NfsPrimaryStorageImageStoreBackend$6$4$1 nfsPrimaryStorageImageStoreBackend$6$4$1, ErrorCode errorCode) {
                    CompletionSingleCallAspect completionSingleCallAspect = CompletionSingleCallAspect.aspectOf();
                    // Packs the completion and the error code for the innermost failure closure.
                    completionSingleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(nfsPrimaryStorageImageStoreBackend$6$4$1, new NfsPrimaryStorageImageStoreBackend$6$4$1$AjcClosure5(new Object[]{nfsPrimaryStorageImageStoreBackend$6$4$1, errorCode}));
                }
            }
