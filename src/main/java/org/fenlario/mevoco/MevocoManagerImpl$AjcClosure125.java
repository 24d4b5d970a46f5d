/*
 * Closure an around advice calls to run the APICreateVmInstanceFromTemplatedVmInstanceMsg handler
 * body, MevocoManagerImpl.handle_aroundBody124.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APICreateVmInstanceFromTemplatedVmInstanceMsg;

        public class MevocoManagerImpl$AjcClosure125 extends AroundClosure {
            public MevocoManagerImpl$AjcClosure125(Object[] args) {
                        super(args);
                      }

            /**
             * The captured state, not args, supplies the manager, message and join point; a state
             * built in another order fails these casts.
             */
            public Object run(Object[] args) {
                        Object[] state = super.state;
                        MevocoManagerImpl.handle_aroundBody124(((MevocoManagerImpl)state[0]),((APICreateVmInstanceFromTemplatedVmInstanceMsg)state[1]),((JoinPoint)state[2]));
                        return null;
                    }
          }
