/*
 * Reacts to a global config change. It stores the new value as the global ratio, then sends one
 * primary storage capacity recalculation message per zone. The messages go through a While loop:
 * the $22$2 callback marks each item done when its reply arrives, and the $22$3 completion given
 * to run warns about storages whose available capacity fell below zero.
 */
package org.fenlario.mevoco;

import java.util.List;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigUpdateExtensionPoint;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.storage.primary.RecalculatePrimaryStorageCapacityMsg;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.zone.ZoneVO;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.function.Function;

class MevocoManagerImpl$22 implements GlobalConfigUpdateExtensionPoint
{
    final MevocoManagerImpl manager;
    @Override
    public void updateGlobalConfig(final GlobalConfig oldConfig, final GlobalConfig newConfig)
    {
        // The ratio is updated before any recalculation message is built, so the recalculations
        // see the new value.
        manager.ratioMgr.setGlobalRatio(newConfig.value(Double.class).doubleValue());
        final SimpleQuery<ZoneVO> q = manager.dbf.createQuery(ZoneVO.class);
        q.select(ResourceVO_.uuid);
        final List<String> uuids = q.<String>listValue();
        // With no zones the method returns before the While loop, so the $22$3 capacity warning
        // check does not run either.
        if (uuids.isEmpty())
        {
            return;
        }
        final List<RecalculatePrimaryStorageCapacityMsg> msgs = CollectionUtils.transformToList(uuids, new Function<RecalculatePrimaryStorageCapacityMsg, String>() {
            @Override
            public RecalculatePrimaryStorageCapacityMsg call(final String arg) {
                final RecalculatePrimaryStorageCapacityMsg msg = new RecalculatePrimaryStorageCapacityMsg();
                msg.setZoneUuid(arg);
                // Each message is routed to the "storage.primary" service keyed by the zone uuid,
                // so zones "z1" and "z2" produce two messages with their own routing keys.
                manager.bus.makeTargetServiceIdByResourceUuid(msg, "storage.primary", arg);
                return msg;
            }
        });
        new While<RecalculatePrimaryStorageCapacityMsg>(msgs).all((RecalculatePrimaryStorageCapacityMsg msg, WhileCompletion completion) -> {
            // The same WhileCompletion is passed both as the callback's AsyncBackup and as the
            // completion it finishes.
            manager.bus.send(msg, new MevocoManagerImpl$22$2(this, completion, new AsyncBackup[0], completion));
        }).run(new MevocoManagerImpl$22$3(this, new AsyncBackup[0]));
    }
    MevocoManagerImpl$22(final MevocoManagerImpl manager_) {
        super();
        this.manager = manager_;
    }
}
