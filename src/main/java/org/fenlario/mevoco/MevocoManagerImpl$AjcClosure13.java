/*
 * Closure an around advice calls to run the APIGetVolumeIoThreadPinMsg handler body,
 * MevocoManagerImpl.handle_aroundBody12.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.APIGetVolumeIoThreadPinMsg;

        public class MevocoManagerImpl$AjcClosure13 extends AroundClosure {
            public MevocoManagerImpl$AjcClosure13(Object[] args) {
                        super(args);
                      }

            /**
             * Slots 0 to 2 of the captured state must hold manager, message and join point; the
             * array passed to run is ignored.
             */
            public Object run(Object[] args) {
                        Object[] state = super.state;
                        MevocoManagerImpl.handle_aroundBody12(((MevocoManagerImpl)state[0]),((APIGetVolumeIoThreadPinMsg)state[1]),((JoinPoint)state[2]));
                        return null;
                    }
          }
