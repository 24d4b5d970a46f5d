/*
 * Completion for a While loop that moves the enclosing flow on to its next step once the loop
 * reports done.
 */
package org.fenlario.storage.migration.primary.ceph;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class CephToCephMigrateVolumeFlow$3$3 extends WhileDoneCompletion {

                final CephToCephMigrateVolumeFlow$3 outer;
        private final FlowTrigger cTrigger;


        CephToCephMigrateVolumeFlow$3$3(CephToCephMigrateVolumeFlow$3 o, AsyncBackup arg0, AsyncBackup[] arg1, FlowTrigger cTrigger) {
                super(arg0, arg1);
                this.outer = o;
                        this.cTrigger = cTrigger;
                    }

        @Override
        public void done(ErrorCodeList errorCodeList) {
                        // The error list is never read, so the trigger advances even when some
                        // iterations reported errors.
                        cTrigger.next();
                    }

            }
