/*
 * Writes or deletes a VM's VmHaVO row through a small builder. setHALevelForVM makes a
 * HaLevelUpdater, and to, toDisabled and inhibitHATemporarily set its fields. Nothing reaches the
 * database until update is called, and the updater looks up DatabaseFacade only then.
 */
package org.fenlario.ha;

import java.sql.Timestamp;

import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;

/**
 * Changes the HA level of a VM (its VmHaVO row): setHALevelForVM(uuid).to(level).update(), or
 * .toDisabled() to drop it; inhibitHATemporarily(reason) keeps HA from acting on the VM until it
 * has run again.
 */
public class VmHAExecutor {
    public class HaLevelUpdater {
        private final String vmUuid;
        private String level;
        private String inhibitReason;

        HaLevelUpdater(String vmUuid) {
            this.vmUuid = vmUuid;
        }

        public HaLevelUpdater to(String level) {
            this.level = level;
            return this;
        }

        public HaLevelUpdater toDisabled() {
            // A null level makes update delete the row, and update does nothing when there is no
            // row to delete.
            this.level = null;
            return this;
        }

        public HaLevelUpdater inhibitHATemporarily(String reason) {
            this.inhibitReason = reason;
            return this;
        }

        public void update() {
            DatabaseFacade dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
            VmHaVO vo = dbf.findByUuid(vmUuid, VmHaVO.class);
            if (level == null) {
                if (vo != null) {
                    dbf.remove(vo);
                }
                return;
            }
            Timestamp now = new Timestamp(System.currentTimeMillis());
            boolean create = vo == null;
            if (create) {
                vo = new VmHaVO();
                vo.setUuid(vmUuid);
                vo.setCreateDate(now);
            }
            // valueOf throws IllegalArgumentException for a level that is not a VmHaLevel name,
            // before anything is written.
            vo.setHaLevel(VmHaLevel.valueOf(level));
            // Always overwritten, so an update without inhibitHATemporarily clears an earlier
            // reason to null.
            vo.setInhibitReason(inhibitReason);
            vo.setLastOpDate(now);
            if (create) {
                dbf.persist(vo);
            } else {
                dbf.update(vo);
            }
        }
    }

    public HaLevelUpdater setHALevelForVM(String vmUuid) {
        return new HaLevelUpdater(vmUuid);
    }
}
