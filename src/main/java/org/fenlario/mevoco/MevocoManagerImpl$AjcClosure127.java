/*
 * Closure an around advice runs to execute
 * MevocoManagerImpl.createCacheForTemplatedVm_aroundBody126 for one
 * CreateVmInstanceFromTemplatedVmInstanceChunk.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

        public class MevocoManagerImpl$AjcClosure127 extends AroundClosure {
            public MevocoManagerImpl$AjcClosure127(Object[] args) {
                        super(args);
                      }

            /**
             * State holds manager, chunk, Completion and join point in slots 0 to 3; the
             * completion is passed straight to the body and run returns null.
             */
            public Object run(Object[] args) {
                        Object[] state = super.state;
                        MevocoManagerImpl.createCacheForTemplatedVm_aroundBody126(((MevocoManagerImpl)state[0]),((MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk)state[1]),((Completion)state[2]),((JoinPoint)state[3]));
                        return null;
                    }
          }
