/*
 * Completion handed to the manager call for a management nic whose name carries a vlan suffix.
 * Each entry point first runs the thread-context aspect's before advice, then gives an around
 * closure to the async-backup aspect. That closure runs the matching aroundBody method, which
 * hands a second closure to the single-call aspect, and only that innermost closure reaches the
 * real body. success does nothing, while fail only logs a warning with the interface name, vlan
 * and host uuid, so no error reaches the flow.
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostInventory;

class MevocoHostManagerImpl$41$4$1$1 extends Completion {
    final MevocoHostManagerImpl$41$4$1 this$3;
    /**
     * Result of splitting the dotted name. Index 0 is the interface name and index 1 the vlan
     * digits, for example eth0.100 gives eth0 and 100.
     */
    private final String[] nameVlanIdArray;
    private final HostInventory host;
    
    MevocoHostManagerImpl$41$4$1$1(MevocoHostManagerImpl$41$4$1 outer, AsyncBackup __asyncBackup__, AsyncBackup[] __asyncBackups,
            String[] nameVlanIdArray, HostInventory host) {
        super(__asyncBackup__, __asyncBackups);
        this.this$3 = outer;
        this.nameVlanIdArray = nameVlanIdArray;
        this.host = host;
        // Runs the thread-context aspect's after advice on the new instance once every field is
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		// The closure carries only this instance, since success has no arguments.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new MevocoHostManagerImpl$41$4$1$1$AjcClosure3(new Object[]{MevocoHostManagerImpl$41$4$1$1.this}));
    }
    
    @Override
    public void fail(ErrorCode errCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		// The closure carries this instance and errCode, which later closures read back from the
		// array's second slot.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new MevocoHostManagerImpl$41$4$1$1$AjcClosure7(new Object[]{MevocoHostManagerImpl$41$4$1$1.this, errCode}));
    }
    
/**
 * Empty, so a successful call ends here with no further work.
 */
static final void success_aroundBody0(MevocoHostManagerImpl$41$4$1$1 ajc$this) {
        
    }
    
static final void success_aroundBody2(MevocoHostManagerImpl$41$4$1$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new MevocoHostManagerImpl$41$4$1$1$AjcClosure1(new Object[]{completion}));
    }
    
static final void fail_aroundBody4(MevocoHostManagerImpl$41$4$1$1 ajc$this, ErrorCode errCode) {
        // Parses the vlan text again, which already succeeded before the call was made, so
        // eth0.100 logs interface[eth0] with virtual id[100]. The error code itself is not logged.
        MevocoHostManagerImpl.logger.warn(String.format("failed to set management service type on interface[%s] with virtual id[%s] of host[%s]",
                ajc$this.nameVlanIdArray[0], Integer.parseInt(ajc$this.nameVlanIdArray[1]), ajc$this.host.getUuid()));
    }
    
static final void fail_aroundBody6(MevocoHostManagerImpl$41$4$1$1 completion, ErrorCode errCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new MevocoHostManagerImpl$41$4$1$1$AjcClosure5(new Object[]{completion, errCode}));
    }
}
