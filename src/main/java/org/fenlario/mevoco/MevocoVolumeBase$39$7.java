/*
 * Finishes a successful resize chain. It fires the volume's config-changed event with the owner
 * account of the volume, then hands the volume's current inventory to the completion that the
 * resize task captured.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.storage.volume.FireVolumeCanonicalEvent;

/**
 * Done handler of the resize chain: fires the volume's config-changed event, then hands the
 * updated inventory to the caller.
 */
class MevocoVolumeBase$39$7 extends FlowDoneHandler {
    final MevocoVolumeBase$39 this$1;
    private final ReturnValueCompletion val$completion;

    MevocoVolumeBase$39$7(MevocoVolumeBase$39 outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
        super(backup, backups);
        this.this$1 = outer;
        this.val$completion = completion;
        // The HasThreadContextAspect after-advice runs once the fields are set, so it sees a fully
        // built handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        // The thread context is set before anything else; the body then runs only inside the
        // AsyncBackupAspect around-advice, through a closure holding this handler and the flow
        // data.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new MevocoVolumeBase$39$7$AjcClosure1(new Object[]{this, data}));
    }

    /**
     * The flow data is not read. getSelfInventory is called twice, once for the event and once for
     * the reply. The owner account is looked up by the uuid of the volume record that the base
     * holds.
     */
    static final void handle_aroundBody0(MevocoVolumeBase$39$7 self, Map data) {
        MevocoVolumeBase base = self.this$1.this$0;
        new FireVolumeCanonicalEvent().fireVolumeConfigChangedEvent(base.getSelfInventory(),
                base.acntMgr.getOwnerAccountUuidOfResource(MevocoVolumeBase._access$10(base).getUuid()));
        self.val$completion.success(base.getSelfInventory());
    }
}
