/*
 * Closure through which an around advice runs MevocoManagerImpl.handle_aroundBody118 for an
 * APICloneVmInstanceMsg.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APICloneVmInstanceMsg;

        public class MevocoManagerImpl$AjcClosure119 extends AroundClosure {
            public MevocoManagerImpl$AjcClosure119(Object[] args) {
                        super(args);
                      }

            /**
             * Manager, message and join point come from state slots 0 to 2; args is unused and
             * null is returned.
             */
            public Object run(Object[] args) {
                        Object[] state = super.state;
                        MevocoManagerImpl.handle_aroundBody118(((MevocoManagerImpl)state[0]),((APICloneVmInstanceMsg)state[1]),((JoinPoint)state[2]));
                        return null;
                    }
          }
