/*
 * Outer success closure of ZsesPrimaryStorageBase$5, given to the AsyncBackupAspect advice. Its
 * run calls success_aroundBody2 with the completion from args[0] and the capacity usage from
 * state[1].
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.PrimaryStorageBase;

public class ZsesPrimaryStorageBase$5$AjcClosure3 extends AroundClosure {

    public ZsesPrimaryStorageBase$5$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        ZsesPrimaryStorageBase$5.success_aroundBody2((ZsesPrimaryStorageBase$5)args[0],(PrimaryStorageBase.PhysicalCapacityUsage)state[1]);
        return null;
    }
}
