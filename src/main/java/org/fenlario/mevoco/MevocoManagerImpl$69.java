/*
 * Bash script that checks via sudo whether the route table lists the address below.
 */
package org.fenlario.mevoco;

import org.fenlario.utils.Bash;

    class MevocoManagerImpl$69 extends Bash {
        final MevocoManagerImpl mevocoManager;

        MevocoManagerImpl$69(MevocoManagerImpl mevocoManager) {
            this.mevocoManager = mevocoManager;
        }

        @Override
        protected void scripts() {
            setE();
            // grep exits non-zero when no line matches; -w keeps longer numbers from matching.
            sudoRun("ip r | grep -w 100.66.66.66");
        }
    }
