/*
 * Closure an around advice runs to execute the APISetVolumeQosMsg handler body,
 * MevocoManagerImpl.handle_aroundBody108.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.APISetVolumeQosMsg;

        public class MevocoManagerImpl$AjcClosure109 extends AroundClosure {
            public MevocoManagerImpl$AjcClosure109(Object[] args) {
                        super(args);
                      }

            /**
             * State order is manager, message, join point; a mismatch throws ClassCastException
             * here when the values are non-null.
             */
            public Object run(Object[] args) {
                        Object[] state = super.state;
                        MevocoManagerImpl.handle_aroundBody108(((MevocoManagerImpl)state[0]),((APISetVolumeQosMsg)state[1]),((JoinPoint)state[2]));
                        return null;
                    }
          }
