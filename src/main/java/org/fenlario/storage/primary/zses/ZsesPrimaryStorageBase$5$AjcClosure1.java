/*
 * Inner success closure of ZsesPrimaryStorageBase$5, given to the CompletionSingleCallAspect
 * advice. Its run takes the completion from args[0] and the capacity usage from state[1], then
 * calls success_aroundBody0.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.PrimaryStorageBase;

public class ZsesPrimaryStorageBase$5$AjcClosure1 extends AroundClosure {

    public ZsesPrimaryStorageBase$5$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        ZsesPrimaryStorageBase$5.success_aroundBody0((ZsesPrimaryStorageBase$5)args[0],(PrimaryStorageBase.PhysicalCapacityUsage)state[1]);
        return null;
    }
}
