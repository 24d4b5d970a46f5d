/*
 * Error handler for the migration flow that fails its flow trigger with the error code it
 * receives. handle first runs the thread-context advice, then passes a closure to
 * AsyncBackupAspect's around advice. That advice reaches handle_aroundBody0, where the trigger is
 * failed. The backup arguments given to the constructor go straight to FlowErrorHandler.
 */
package org.fenlario.storage.migration.primary.ceph;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CephToCephMigrateVolumeFlow$3 extends FlowErrorHandler {

    final CephToCephMigrateVolumeFlow flow;
    /**
     * Trigger of the step this handler belongs to; failing it is the handler's only effect.
     */
    private final FlowTrigger trigger;


    CephToCephMigrateVolumeFlow$3(CephToCephMigrateVolumeFlow flowParam, AsyncBackup arg0, AsyncBackup[] arg1, FlowTrigger triggerParam) {
        super(arg0, arg1);
        this.flow = flowParam;
                this.trigger = triggerParam;
                // HasThreadContextAspect's after advice runs on the instance only once both fields
                // are set.
                org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
            }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // Runs before the around advice, so the thread context is in place ahead of the body.
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new org.fenlario.storage.migration.primary.ceph.CephToCephMigrateVolumeFlow$3$AjcClosure1(new Object[]{this, errCode, data}));
    }

    // actual body of handle, invoked through the around advice
    static final  void handle_aroundBody0(final org.fenlario.storage.migration.primary.ceph.CephToCephMigrateVolumeFlow$3 self, final ErrorCode errCode, final Map data) {
        // The data map is not used; only the error code is passed on to the trigger.
        self.trigger.fail(errCode);
    }
}
