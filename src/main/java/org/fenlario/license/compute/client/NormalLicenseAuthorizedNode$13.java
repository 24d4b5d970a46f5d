/*
 * Chain task with the fixed sync signature "license-client" and the name "clientUnregisterServer".
 * Its work is to start an operation on the outer node through access$2, handing it a
 * NormalLicenseAuthorizedNode$13$1 completion that advances the chain and then notifies the stored
 * completion. Run passes through thread-context before advice, async-backup around advice and
 * log-safe around advice before reaching run_aroundBody0.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;

class NormalLicenseAuthorizedNode$13 extends ChainTask {
    final NormalLicenseAuthorizedNode node;
    private final Completion completion;

    NormalLicenseAuthorizedNode$13(NormalLicenseAuthorizedNode node, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
      	super(backup, backups);
      this.node = node;
      this.completion = completion;
      // The finally block makes the pass-mask-words after advice run even when the thread-context
      // advice throws.
      try {
          HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
      } finally {
          PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
      }
    }

    // the body runs through the thread-context, async-backup and log-safe advice
   public void run(SyncTaskChain chain) {
        SyncTaskChain taskChain = chain;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = taskChain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new NormalLicenseAuthorizedNode$13$AjcClosure3(args));
    }

   public String getSyncSignature() {
      // Every instance returns this same constant.
      return "license-client";
   }

   public String getName() {
      return "clientUnregisterServer";
   }

    static final void run_aroundBody0(NormalLicenseAuthorizedNode$13 self, SyncTaskChain chain) {
        // The chain appears twice, as the only entry of the backups array and as the chain to
        // advance. The stored completion serves as both the backup and the final receiver.
        NormalLicenseAuthorizedNode.access$2(self.node, new NormalLicenseAuthorizedNode$13$1(self, self.completion, new AsyncBackup[]{chain}, chain, self.completion));
    }

    /**
     * Middle layer: wraps the task body in the log-safe around advice.
     */
    static final void run_aroundBody2(NormalLicenseAuthorizedNode$13 self, SyncTaskChain chain) {
      LogSafeAspect aspect = LogSafeAspect.aspectOf();
      Object[] args = new Object[2];
      args[0] = self;
      args[1] = chain;
      aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self,
              new NormalLicenseAuthorizedNode$13$AjcClosure1(args));
   }
}
