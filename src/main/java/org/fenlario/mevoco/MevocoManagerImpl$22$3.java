/*
 * Final completion of the zone recalculation loop; after it, each primary storage left with
 * negative available capacity gets a warning. A call to done passes through three layers.
 * SetThreadContextAspect runs first. AsyncBackupAspect wraps done_aroundBody2 through AjcClosure3.
 * done_aroundBody2 then hands done_aroundBody0 to CompletionSingleCallAspect through AjcClosure1,
 * and done_aroundBody0 does the actual check.
 */
package org.fenlario.mevoco;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.core.notification.N;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.storage.primary.PrimaryStorageCapacityVO;
import org.fenlario.header.storage.primary.PrimaryStorageCapacityVO_;
import org.fenlario.header.storage.primary.PrimaryStorageVO;

class MevocoManagerImpl$22$3 extends NoErrorCompletion
{
    final MevocoManagerImpl$22 owner;
    @Override
    public void done()
    {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new MevocoManagerImpl$22$3$AjcClosure3(new Object[]{this}));
    }
    static final void done_aroundBody0(final MevocoManagerImpl$22$3 ajc$this)
    {
        // The condition is strictly less than 0, so a storage at exactly 0 available capacity is
        // not reported. If no row matches, the list is empty and nothing is logged.
        final List<String> psUuids = Q.New(PrimaryStorageCapacityVO.class).select(PrimaryStorageCapacityVO_.uuid).lt(PrimaryStorageCapacityVO_.availableCapacity, 0).listValues();
        for (final String psUuid : psUuids)
        {
            // Each uuid gets its own notification on the PrimaryStorageVO resource. For example,
            // "ps1" yields "the primary storage[ps1] available capacity less than 0".
            N.New(PrimaryStorageVO.class, psUuid).warn_("the primary storage[%s] available capacity less than 0", new Object[] { psUuid });
        }
    }
    static final void done_aroundBody2(final MevocoManagerImpl$22$3 ajc$this_)
    {
        // This is the layer AjcClosure3 reaches. It hands the real check to
        // CompletionSingleCallAspect, which receives the done_aroundBody0 body wrapped in
        // AjcClosure1.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(ajc$this_, new MevocoManagerImpl$22$3$AjcClosure1(new Object[]{ajc$this_}));
    }
    MevocoManagerImpl$22$3(final MevocoManagerImpl$22 owner_, final AsyncBackup... ajc$bindings) {
        super(ajc$bindings);
        this.owner = owner_;
        // HasThreadContextAspect runs once the owner field is set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
