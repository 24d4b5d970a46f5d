/*
 * Flow step in VM cloning that copies host-side VM files from the source VM to each clone created
 * without error, and removes the clones' backup-file records when the step rolls back. The run
 * step sends one clone request to the local secureBoot service, and the reply handler either
 * advances or fails the trigger. The rollback step queries backup-file UUIDs for the same clones,
 * deletes each one in a While loop, and then always resumes the rollback. The step reports itself
 * as skipped whenever needRegisterNvRam is false.
 */
package org.fenlario.compute.vm;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.additions.VmHostBackupFileDeletionMsg;
import org.fenlario.header.vm.additions.VmHostBackupFileVO;
import org.fenlario.header.vm.additions.VmHostBackupFileVO_;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.kvm.vmfiles.message.CloneVmHostFileMsg;
import org.fenlario.utils.CollectionUtils;

class MevocoVmInstanceBase$13$12 implements Flow {
    String __name__;
    {
        __name__ = "clone-vm-host-files-includes-tpm-and-nvram";
    }
    final MevocoVmInstanceBase$13 outer;
    private final boolean needRegisterNvRam;
    private final VmInstanceVO vivo;
    private final CloneVmInstanceMsg msg;
    /**
     * Static join point for the per-file deletion method; it is built once in the static
     * initializer and reused to create a join point for each deletion.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    MevocoVmInstanceBase$13$12(MevocoVmInstanceBase$13 outer, boolean needRegisterNvRam, VmInstanceVO vivo, CloneVmInstanceMsg msg) {
        this.outer = outer;
        this.needRegisterNvRam = needRegisterNvRam;
        this.vivo = vivo;
        this.msg = msg;
    }

    @Override
    public boolean skip(Map data) {
        // Returns true, meaning skip, exactly when needRegisterNvRam is false.
        return !needRegisterNvRam;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        CloneVmHostFileMsg cmsg = new CloneVmHostFileMsg();
        cmsg.setSrcVmUuid(vivo.getUuid());
        // Targets only clones whose inventory has no error; for example, three clone attempts with
        // one failure give a list of two destination UUIDs.
        cmsg.setDstVmUuidList(CollectionUtils.transform(outer.results.getInventoriesWithoutError(), i -> i.getInventory().getUuid()));
        cmsg.setResetTpm(msg.getResetTpm());
        outer.this$0.bus.makeLocalServiceId(cmsg, "secureBoot");
        // The trigger is passed both as the callback's async backup and as the trigger that the
        // callback completes.
        outer.this$0.bus.send(cmsg, new MevocoVmInstanceBase$13$12$1(this, trigger, new AsyncBackup[0], trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // Selects the UUIDs of backup-file records whose resourceUuid matches a clone created
        // without error, which is the same set of clones that run targeted.
        List<String> fileUuids = Q.New(VmHostBackupFileVO.class)
                .in(VmHostBackupFileVO_.resourceUuid, CollectionUtils.transform(outer.results.getInventoriesWithoutError(), i -> i.getInventory().getUuid()))
                .select(ResourceVO_.uuid)
                .listValues();

        // With no files to delete, the rollback continues at once and no While loop is started.
        if (fileUuids.isEmpty()) {
            trigger.rollback();
            return;
        }

        // Each UUID goes through deleteBackupFile; the MevocoVmInstanceBase$13$12$3 handler then
        // receives the errors that the per-file handlers recorded and resumes the rollback.
        new While<>(fileUuids)
                .each((fileUuid, whileCompletion) -> deleteBackupFile(fileUuid, whileCompletion))
                .run(new MevocoVmInstanceBase$13$12$3(this, null, new AsyncBackup[0], trigger));
    }

    // runs the deletion body through the async safe advice
    private void deleteBackupFile(String fileUuid, WhileCompletion whileCompletion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, fileUuid, whileCompletion);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        // The order must match the indices the closure reads back: flow at 0, file UUID at 1,
        // completion at 2, join point at 3.
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = fileUuid;
        args[2] = whileCompletion;
        args[3] = point;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MevocoVmInstanceBase$13$12$AjcClosure1(args),
                point);
    }

    static final void lambda$2_aroundBody0(MevocoVmInstanceBase$13$12 flow, String fileUuid,
            WhileCompletion whileCompletion, JoinPoint point) {
        VmHostBackupFileDeletionMsg dmsg = new VmHostBackupFileDeletionMsg();
        dmsg.setUuid(fileUuid);
        // Each backup file is deleted with the force flag set.
        dmsg.setForceDelete(true);
        flow.outer.this$0.bus.makeLocalServiceId(dmsg, "secureBoot");
        // The WhileCompletion serves both as the callback's async backup and as the completion
        // that the reply handler finishes.
        flow.outer.this$0.bus.send(dmsg,
                new MevocoVmInstanceBase$13$12$2(flow, whileCompletion, new AsyncBackup[0], whileCompletion));
    }

    private static void ajc$preClinit() {
        // Runs once from the static initializer, so ajc$tjp_0 is set before any deletion builds
        // its join point.
        Factory factory = new Factory("MevocoVmInstanceBase.java", MevocoVmInstanceBase$13$12.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$2", "org.fenlario.compute.vm.MevocoVmInstanceBase$13$12",
                "java.lang.String:org.fenlario.header.core.WhileCompletion", "fileUuid:whileCompletion", "", "void"),
                1478);
    }
}
