/*
 * Completion for deleting the encrypted temporary template; both outcomes advance the flow, so a
 * failed delete never stops the chain. On success it clears encryptedTemplateInstallPath on the
 * object reached through this$1.this$1, and on failure it logs a warning naming that path and the
 * error. It extends the value-less Completion, so it uses the no-argument variants of the
 * thread-context and async-backup advice. The single-call advice follows before each body runs.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class NfsPrimaryStorageImageStoreBackend$6$5$1 extends Completion {
                /**
                 * Trigger of the cleanup step; both bodies call next() on it and neither calls
                 * fail().
                 */
                private final FlowTrigger trigger;
                final NfsPrimaryStorageImageStoreBackend$6$5 this$1;

                /**
                 * Receives the trigger both as the backup and as flowTrigger, with an empty
                 * backups array.
                 */
                NfsPrimaryStorageImageStoreBackend$6$5$1(NfsPrimaryStorageImageStoreBackend$6$5 nfsPrimaryStorageImageStoreBackend$6$5, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
                    super(backup, backups);
                    this.this$1 = nfsPrimaryStorageImageStoreBackend$6$5;
                    this.trigger = flowTrigger;
                    // The after-advice runs once the outer reference and the trigger are assigned.
                    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
                }

                @Override
                public void success() {
                    // The before-advice completes ahead of the around chain for the success path.
                    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
                    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new NfsPrimaryStorageImageStoreBackend$6$5$1$AjcClosure3(new Object[]{this}));
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
                    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new NfsPrimaryStorageImageStoreBackend$6$5$1$AjcClosure7(new Object[]{this, errorCode}));
                }

                // the async-backup advice wraps the single-call advice, which wraps these bodies
                static final void success_aroundBody0(NfsPrimaryStorageImageStoreBackend$6$5$1 nfsPrimaryStorageImageStoreBackend$6$5$1) {
                    // After a successful delete the field is set to null, so anything reading it
                    // later gets null rather than the location of a file that was removed.
                    nfsPrimaryStorageImageStoreBackend$6$5$1.this$1.this$1.encryptedTemplateInstallPath = null;
                    nfsPrimaryStorageImageStoreBackend$6$5$1.trigger.next();
                }

                static final void success_aroundBody2(NfsPrimaryStorageImageStoreBackend$6$5$1 nfsPrimaryStorageImageStoreBackend$6$5$1) {
                    CompletionSingleCallAspect completionSingleCallAspect = CompletionSingleCallAspect.aspectOf();
                    // Only the completion is packed, since a value-less success has nothing else
                    // to carry.
                    completionSingleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(nfsPrimaryStorageImageStoreBackend$6$5$1, new NfsPrimaryStorageImageStoreBackend$6$5$1$AjcClosure1(new Object[]{nfsPrimaryStorageImageStoreBackend$6$5$1}));
                }

                static final void fail_aroundBody4(NfsPrimaryStorageImageStoreBackend$6$5$1 nfsPrimaryStorageImageStoreBackend$6$5$1, ErrorCode errorCode) {
                    // The path is read before anything clears it, so the warning names the
                    // template that could not be deleted.
                    NfsPrimaryStorageImageStoreBackend.logger.warn(String.format("failed to delete encrypted temporary template[%s], %s", new Object[]{nfsPrimaryStorageImageStoreBackend$6$5$1.this$1.this$1.encryptedTemplateInstallPath, errorCode}));
                    // Calling next() rather than fail() lets the chain finish even when the
                    // temporary template was not deleted.
                    nfsPrimaryStorageImageStoreBackend$6$5$1.trigger.next();
                }

                static final void fail_aroundBody6(NfsPrimaryStorageImageStoreBackend$6$5$1 nfsPrimaryStorageImageStoreBackend$6$5$1, ErrorCode errorCode) {
                    CompletionSingleCallAspect completionSingleCallAspect = CompletionSingleCallAspect.aspectOf();
                    // Packs the completion and the error code for the innermost failure closure.
                    completionSingleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(nfsPrimaryStorageImageStoreBackend$6$5$1, new NfsPrimaryStorageImageStoreBackend$6$5$1$AjcClosure5(new Object[]{nfsPrimaryStorageImageStoreBackend$6$5$1, errorCode}));
                }
            }
