/*
 * Receives the reply listing images a VM could switch to, filters it by what the caller's account
 * may access, and answers the original API message. The constructor keeps the owning base, whose
 * bus and acntMgr are used, plus the API reply to fill and the request. run sets the thread
 * context, then lets the async backup aspect drive run_aroundBody0, which does the filtering. Each
 * path through the body ends in one bus.reply on the original message.
 */
package org.fenlario.compute.vm;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.APIGetImageCandidatesForVmToChangeMsg;
import org.fenlario.header.vm.APIGetImageCandidatesForVmToChangeReply;
import org.fenlario.header.vm.GetImageCandidatesForVmToChangeReply;

class MevocoVmInstanceBase$27 extends CloudBusCallBack {
    final MevocoVmInstanceBase base;
    private final APIGetImageCandidatesForVmToChangeReply apiReply;
    private final APIGetImageCandidatesForVmToChangeMsg msg;

    MevocoVmInstanceBase$27(MevocoVmInstanceBase base, AsyncBackup backup, AsyncBackup[] backups, APIGetImageCandidatesForVmToChangeReply apiReply, APIGetImageCandidatesForVmToChangeMsg msg) {
        super(backup, backups);
        this.base = base;
        this.apiReply = apiReply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs inside the async backup aspect
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoVmInstanceBase$27$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(MevocoVmInstanceBase$27 self, MessageReply reply) {
        GetImageCandidatesForVmToChangeReply rly = (GetImageCandidatesForVmToChangeReply) reply.castReply();
        // An empty or null lookup result is answered with null inventories, not an empty list,
        // before any permission check.
        if (rly.getInventories() == null || rly.getInventories().isEmpty()) {
            self.apiReply.setInventories(null);
            self.base.bus.reply(self.msg, self.apiReply);
            return;
        }
        List<ImageInventory> candidates = new ArrayList();
        // Admin sessions get every candidate unfiltered, passed through from the inner reply as
        // is.
        if (self.base.acntMgr.isAdmin(self.msg.getSession())) {
            self.apiReply.setInventories(rly.getInventories());
            self.base.bus.reply(self.msg, self.apiReply);
            return;
        }
        List<String> myImages = self.base.acntMgr.getResourceUuidsCanAccessByAccount(self.msg.getSession().getAccountUuid(), ImageVO.class);
        // An account that can access no images also gets null inventories, the same answer as an
        // empty lookup.
        if (myImages == null || myImages.isEmpty()) {
            self.apiReply.setInventories(null);
            self.base.bus.reply(self.msg, self.apiReply);
            return;
        }
        // Keeps each candidate whose uuid is in the accessible list, in the lookup's order. The
        // inner break stops at the first match, so a uuid repeated in myImages adds that inventory
        // once. Example: candidates A, B, C and accessible B, C, D give B, C.
        for (ImageInventory inv : rly.getInventories()) {
            for (String myImage : myImages) {
                if (myImage.equals(inv.getUuid())) {
                    candidates.add(inv);
                    break;
                }
            }
        }
        self.apiReply.setInventories(candidates);
        self.base.bus.reply(self.msg, self.apiReply);
    }
}
