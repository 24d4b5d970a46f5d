/*
 * Finishes a factory-mode query across management nodes and answers the API message on the bus.
 * done passes the ErrorCodeList it receives through the AsyncBackupAspect around advice to
 * done_aroundBody0, which compares the error count with the node count before replying.
 */
package org.fenlario.mevoco;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.managementnode.APIGetFactoryModeStateMsg;
import org.fenlario.header.managementnode.APIGetFactoryModeStateReply;

    class MevocoManagerImpl$68 extends WhileDoneCompletion {
        final MevocoManagerImpl mevocoManager;
        /**
         * Only the size of this list is used, as the count the errors are compared against.
         */
        private final List managementNodeVOS;
        private final APIGetFactoryModeStateReply reply;
        private final APIGetFactoryModeStateMsg msg;

        MevocoManagerImpl$68(MevocoManagerImpl mevocoManager, AsyncBackup backup, AsyncBackup[] backups, List managementNodeVOS, APIGetFactoryModeStateReply reply, APIGetFactoryModeStateMsg msg) {
            super(backup, backups);
            this.mevocoManager = mevocoManager;
            this.managementNodeVOS = managementNodeVOS;
            this.reply = reply;
            this.msg = msg;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        @Override
        public void done(ErrorCodeList errorCodeList) {
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = errorCodeList;
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new MevocoManagerImpl$68$AjcClosure1(args));
        }

        // factory mode is on when at least one management node answered without error
        static final void done_aroundBody0(MevocoManagerImpl$68 completion, ErrorCodeList errorCodeList) {
            // Example: 3 nodes with 2 errors gives 2 != 3, so the state becomes true; 3 errors, or
            // 0 nodes with 0 errors, leaves the reply's state as it was.
            if (errorCodeList.getCauses().size() != completion.managementNodeVOS.size()) {
                completion.reply.setFactoryModeState(true);
            }

            // Sent on both branches, so the message is answered once done_aroundBody0 runs.
            completion.mevocoManager.bus.reply(completion.msg, completion.reply);
        }
    }
