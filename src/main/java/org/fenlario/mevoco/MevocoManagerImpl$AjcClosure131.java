/*
 * Closure that lets an around advice run MevocoManagerImpl.handle_aroundBody130 for an
 * UpdateFactoryModeStateMsg.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.managementnode.UpdateFactoryModeStateMsg;

        public class MevocoManagerImpl$AjcClosure131 extends AroundClosure {
            public MevocoManagerImpl$AjcClosure131(Object[] args) {
                        super(args);
                      }

            /**
             * Casts state slots 0 to 2 to manager, message and join point, then returns null since
             * the body's result is not passed on.
             */
            public Object run(Object[] args) {
                        Object[] state = super.state;
                        MevocoManagerImpl.handle_aroundBody130(((MevocoManagerImpl)state[0]),((UpdateFactoryModeStateMsg)state[1]),((JoinPoint)state[2]));
                        return null;
                    }
          }
