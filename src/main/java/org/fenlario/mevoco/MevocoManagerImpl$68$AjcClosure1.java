/*
 * Closure the AsyncBackupAspect around advice runs to execute
 * MevocoManagerImpl$68.done_aroundBody0.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

        public class MevocoManagerImpl$68$AjcClosure1 extends AroundClosure {
            public MevocoManagerImpl$68$AjcClosure1(Object[] args) {
                        super(args);
                      }

            public Object run(Object[] args) {
                        Object[] state = super.state;
                        // The completion is read from slot 0 of the array passed to run, the error
                        // list from slot 1 of the captured state.
                        MevocoManagerImpl$68.done_aroundBody0(((MevocoManagerImpl$68)args[0]),((ErrorCodeList)state[1]));
                        return null;
                    }
          }
