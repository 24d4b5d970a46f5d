/*
 * Reports the result of cancelling the self-fencer on one host as a notification keyed by HostVO
 * and the host uuid. success and fail first set the thread context, then go through the
 * async-backup advice and then the single-call advice, and only after that reach the body methods.
 * Success gives an info notification and failure a warning with the error code. Neither path
 * advances a chain or retries, so the caller is not told of the outcome through this object.
 */
package org.fenlario.ha;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.notification.N;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;

class HaManagerImpl$CancelStorageHeartbeatFileAndGatewayPing$1 extends Completion
{
    /**
     * The enclosing object that created this completion.
     */
    final HaManagerImpl.CancelStorageHeartbeatFileAndGatewayPing ping;
    /**
     * Supplies the uuid and name used in both notifications.
     */
    private final HostInventory host;
    
    HaManagerImpl$CancelStorageHeartbeatFileAndGatewayPing$1(final HaManagerImpl.CancelStorageHeartbeatFileAndGatewayPing ping, final AsyncBackup asyncBackup, final AsyncBackup[] asyncBackups, final HostInventory host) {
        super(asyncBackup, asyncBackups);
        this.ping = ping;
        this.host = host;
        // Runs after both fields are set, so the thread-context aspect sees a complete completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Call order is async-backup advice, then closure 3, then onSuccessSingleCall, then the
        // single-call advice, then closure 1, and last onSuccessComplete.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new HaManagerImpl$CancelStorageHeartbeatFileAndGatewayPing$1$AjcClosure3(new Object[] { this }));
    }
    
    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // Closure 7 leads to onFailSingleCall, whose closure 5 reaches onFailComplete with the
        // error code from state slot 1.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new HaManagerImpl$CancelStorageHeartbeatFileAndGatewayPing$1$AjcClosure7(new Object[] { this, errorCode }));
    }
    
    static final void onSuccessComplete(final HaManagerImpl$CancelStorageHeartbeatFileAndGatewayPing$1 completion) {
        // Only a notification is raised on success; nothing else runs after it.
        N.New(HostVO.class, completion.host.getUuid()).info_("successfully cancelled the self-fencer on the host[uuid:%s, name:%s]", new Object[] { completion.host.getUuid(), completion.host.getName() });
    }
    
    // makes sure the completion body runs only once
    static final void onSuccessSingleCall(final HaManagerImpl$CancelStorageHeartbeatFileAndGatewayPing$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new HaManagerImpl$CancelStorageHeartbeatFileAndGatewayPing$1$AjcClosure1(new Object[] { completion }));
    }
    
    static final void onFailComplete(final HaManagerImpl$CancelStorageHeartbeatFileAndGatewayPing$1 completion, final ErrorCode errorCode) {
        // The error code is put into the warning text; it is not rethrown or retried here.
        N.New(HostVO.class, completion.host.getUuid()).warn_("unable to cancel the self-fencer on the host[uuid:%s, name:%s], %s", new Object[] { completion.host.getUuid(), completion.host.getName(), errorCode });
    }
    
    static final void onFailSingleCall(final HaManagerImpl$CancelStorageHeartbeatFileAndGatewayPing$1 completion, final ErrorCode errorCode) {
        // The completion and error code are captured in slots 0 and 1 for closure 5.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new HaManagerImpl$CancelStorageHeartbeatFileAndGatewayPing$1$AjcClosure5(new Object[] { completion, errorCode }));
    }
}
