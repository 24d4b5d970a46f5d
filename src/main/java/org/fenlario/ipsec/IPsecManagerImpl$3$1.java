/*
 * A completion with no error path that publishes the IPsec-connection creation event on the
 * manager's bus when done is called. done runs a SetThreadContextAspect before advice and then
 * passes a closure through AsyncBackupAspect's around advice and CompletionSingleCallAspect's
 * around advice. The publish happens only if both advices proceed.
 */
package org.fenlario.ipsec;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;

class IPsecManagerImpl$3$1 extends NoErrorCompletion {
    private final APICreateIPsecConnectionEvent evt;
    final IPsecManagerImpl$3 outer;

    IPsecManagerImpl$3$1(IPsecManagerImpl$3 outer, AsyncBackup[] backups, APICreateIPsecConnectionEvent evt) {
        super(backups);
        this.outer = outer;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * This is the innermost body, and it publishes the event exactly as it was set up; this class
     * does not change it.
     */
    static final void done_aroundBody0(IPsecManagerImpl$3$1 completion) {
        completion.outer.manager.bus.publish(completion.evt);
    }

    static final void done_aroundBody2(IPsecManagerImpl$3$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(completion, new IPsecManagerImpl$3$1$AjcClosure1(new Object[]{completion}));
    }

    /**
     * Nesting order: thread context first, then async backup, then the single-call advice, then
     * the publish.
     */
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new IPsecManagerImpl$3$1$AjcClosure3(new Object[]{this}));
    }
}
