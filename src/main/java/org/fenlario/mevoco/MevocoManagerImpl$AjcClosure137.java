/*
 * Closure an around advice runs to execute MevocoManagerImpl.afterDetachVolume_aroundBody136 with
 * a VM inventory, a volume inventory and a Completion.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.volume.VolumeInventory;

        public class MevocoManagerImpl$AjcClosure137 extends AroundClosure {
            public MevocoManagerImpl$AjcClosure137(Object[] args) {
                        super(args);
                      }

            /**
             * Five state slots in fixed order: manager, VmInstanceInventory, VolumeInventory,
             * Completion, join point; swapping the two inventories would fail the casts.
             */
            public Object run(Object[] args) {
                        Object[] state = super.state;
                        MevocoManagerImpl.afterDetachVolume_aroundBody136(((MevocoManagerImpl)state[0]),((VmInstanceInventory)state[1]),((VolumeInventory)state[2]),((Completion)state[3]),((JoinPoint)state[4]));
                        return null;
                    }
          }
