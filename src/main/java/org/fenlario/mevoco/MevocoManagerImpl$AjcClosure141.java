/*
 * Closure through which an around advice runs MevocoManagerImpl.access$15_aroundBody140 for a
 * CreateVmInstanceFromTemplatedVmInstanceChunk.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

        public class MevocoManagerImpl$AjcClosure141 extends AroundClosure {
            public MevocoManagerImpl$AjcClosure141(Object[] args) {
                        super(args);
                      }

            /**
             * Passes the manager, chunk and Completion from state slots 0 to 2, plus the join
             * point in slot 3, and returns null.
             */
            public Object run(Object[] args) {
                        Object[] state = super.state;
                        MevocoManagerImpl.access$15_aroundBody140(((MevocoManagerImpl)state[0]),((MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk)state[1]),((Completion)state[2]),((JoinPoint)state[3]));
                        return null;
                    }
          }
