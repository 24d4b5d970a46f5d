/*
 * Completion that only logs the outcome of deleting monitoring data for one host. success and fail
 * each run the thread-context before-advice, then pass a closure to the async-backup
 * around-advice. aroundBody2 and aroundBody6 in turn pass further closures to the single-call
 * around-advice. Success logs at debug level; failure logs at warn level with the error code
 * appended.
 */
package org.fenlario.monitoring;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostInventory;

class MonitorManagerImpl$7 extends Completion {
   final  MonitorManagerImpl manager;
    private  final HostInventory host;

    MonitorManagerImpl$7(MonitorManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, HostInventory host) {
        super(backup, backups);
        this.manager = manager;
        this.host = host;
        // The thread-context after-advice runs after the host is stored; success and fail later
        // apply that context through their before-advice.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // The success closure carries only this, unlike the fail closure, which also carries the
        // error code.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new MonitorManagerImpl$7$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new MonitorManagerImpl$7$AjcClosure7(new Object[]{this, errorCode}));
    }

    final static void success_aroundBody0(MonitorManagerImpl$7 self) {
        // The logger is reached through a static accessor on the manager; the message names the
        // host by name and uuid.
        MonitorManagerImpl._access$1_2().debug(String.format("successfully delete monitoring stuff for the host[name:%s, uuid:%s]", self.host.getName(), self.host.getUuid()));
    }

    // guards the success body so that the completion is only called once
    final static void success_aroundBody2(MonitorManagerImpl$7 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new MonitorManagerImpl$7$AjcClosure1(new Object[]{self}));
    }

    final static void fail_aroundBody4(MonitorManagerImpl$7 self, ErrorCode errorCode) {
        // The error code is formatted with %s, so a null code prints as null rather than throwing.
        MonitorManagerImpl._access$1_2().warn(String.format("failed to delete monitoring stuff for the host[name:%s, uuid:%s], %s", self.host.getName(), self.host.getUuid(), errorCode));
    }

    // guards the fail body so that the completion is only called once
    final static void fail_aroundBody6(MonitorManagerImpl$7 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new MonitorManagerImpl$7$AjcClosure5(new Object[]{self, errorCode}));
    }
}
