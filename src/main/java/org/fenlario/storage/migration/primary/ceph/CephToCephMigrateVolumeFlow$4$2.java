/*
 * Final callback of the snapshot purge loop, which moves the flow to its next step once the loop
 * finishes. done hands a closure to AsyncBackupAspect's around advice. That advice calls
 * done_aroundBody0 to advance the trigger.
 */
package org.fenlario.storage.migration.primary.ceph;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class CephToCephMigrateVolumeFlow$4$2 extends WhileDoneCompletion {

                final CephToCephMigrateVolumeFlow$4 outer;
        /**
         * Trigger of the purge step; advancing it is the only thing this callback does.
         */
        private final FlowTrigger cTrigger;


        CephToCephMigrateVolumeFlow$4$2(CephToCephMigrateVolumeFlow$4 o, AsyncBackup arg0, AsyncBackup[] arg1, FlowTrigger cTrigger) {
                super(arg0, arg1);
                this.outer = o;
                    this.cTrigger = cTrigger;
                        // HasThreadContextAspect's after advice runs once the fields are assigned.
                        org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
                    }

        @Override
        public void done(ErrorCodeList errorCodeList) {
                        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new org.fenlario.storage.migration.primary.ceph.CephToCephMigrateVolumeFlow$4$2$AjcClosure1(new Object[]{this, errorCodeList}));
                    }

        // actual body of done, invoked through the around advice
        static final  void done_aroundBody0(final org.fenlario.storage.migration.primary.ceph.CephToCephMigrateVolumeFlow$4$2 self, final ErrorCodeList errorCodeList) {
                        // The error list is not inspected, and each iteration only logs failures,
                        // so the step proceeds unconditionally.
                        self.cTrigger.next();
                    }
    }
