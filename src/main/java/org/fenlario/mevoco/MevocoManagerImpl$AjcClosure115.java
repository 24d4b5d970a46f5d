/*
 * Closure that lets an around advice run the APIGetVolumeQosMsg handler body,
 * MevocoManagerImpl.handle_aroundBody114.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.APIGetVolumeQosMsg;

        public class MevocoManagerImpl$AjcClosure115 extends AroundClosure {
            public MevocoManagerImpl$AjcClosure115(Object[] args) {
                        super(args);
                      }

            /**
             * Ignores args; slots 0 to 2 of the captured state supply the manager, message and
             * join point in that order.
             */
            public Object run(Object[] args) {
                        Object[] state = super.state;
                        MevocoManagerImpl.handle_aroundBody114(((MevocoManagerImpl)state[0]),((APIGetVolumeQosMsg)state[1]),((JoinPoint)state[2]));
                        return null;
                    }
          }
