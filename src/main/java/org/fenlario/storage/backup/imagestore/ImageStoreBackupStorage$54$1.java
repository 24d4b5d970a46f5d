/*
 * A NoErrorCompletion whose done advances a SyncTaskChain through two nested around-methods. done
 * runs a SetThreadContextAspect before-method, then hands CompleteClosure to AsyncBackupAspect.
 * That closure calls completeOnce, which hands NextClosure to CompletionSingleCallAspect, and
 * NextClosure calls nextInChain, which calls chain.next.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;

class ImageStoreBackupStorage$54$1 extends NoErrorCompletion {
    final ImageStoreBackupStorage$54 outer;
    /**
     * The chain whose next is called when this completion finishes.
     */
    private final SyncTaskChain chain;

    ImageStoreBackupStorage$54$1(ImageStoreBackupStorage$54 imageStoreBackupStorage$54, AsyncBackup[] children, SyncTaskChain syncTaskChain) {
        this.outer = imageStoreBackupStorage$54;
        this.chain = syncTaskChain;
        super(children);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[1];
        state[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this,
                new ImageStoreBackupStorage$54$1$CompleteClosure(state));
    }

    // Body of done(): moves the task chain forward
    static final void nextInChain(ImageStoreBackupStorage$54$1 completion) {
        // This line is reached only if both around-methods invoke their closures. If either does
        // not, the chain is not advanced from here.
        completion.chain.next();
    }

    // Guards done() so the chain is advanced only once
    static final void completeOnce(ImageStoreBackupStorage$54$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[1];
        state[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(completion,
                new ImageStoreBackupStorage$54$1$NextClosure(state));
    }
}
