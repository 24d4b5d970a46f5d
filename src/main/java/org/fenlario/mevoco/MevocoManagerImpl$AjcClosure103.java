/*
 * Closure that lets an around advice run the APIDeleteVolumeQosMsg handler body,
 * MevocoManagerImpl.handle_aroundBody102.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.APIDeleteVolumeQosMsg;

        public class MevocoManagerImpl$AjcClosure103 extends AroundClosure {
            public MevocoManagerImpl$AjcClosure103(Object[] args) {
                        super(args);
                      }

            /**
             * The args parameter is unused; the manager, message and join point come from state
             * slots 0, 1 and 2, and null is returned.
             */
            public Object run(Object[] args) {
                        Object[] state = super.state;
                        MevocoManagerImpl.handle_aroundBody102(((MevocoManagerImpl)state[0]),((APIDeleteVolumeQosMsg)state[1]),((JoinPoint)state[2]));
                        return null;
                    }
          }
