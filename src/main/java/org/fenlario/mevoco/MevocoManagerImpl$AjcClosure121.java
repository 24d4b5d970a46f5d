/*
 * Closure an around advice runs to execute MevocoManagerImpl.doCloneVmInstance_aroundBody120,
 * which takes a CloneVmInstanceMsg and a ReturnValueCompletion.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.vm.CloneVmInstanceMsg;

        public class MevocoManagerImpl$AjcClosure121 extends AroundClosure {
            public MevocoManagerImpl$AjcClosure121(Object[] args) {
                        super(args);
                      }

            /**
             * Reads four state slots in order: manager, message, completion, then join point; args
             * is not used.
             */
            public Object run(Object[] args) {
                        Object[] state = super.state;
                        MevocoManagerImpl.doCloneVmInstance_aroundBody120(((MevocoManagerImpl)state[0]),((CloneVmInstanceMsg)state[1]),((ReturnValueCompletion)state[2]),((JoinPoint)state[3]));
                        return null;
                    }
          }
