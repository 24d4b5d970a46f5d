/*
 * Enforces account quotas on VM clone requests. checkQuota keeps only non-admin senders of
 * APICloneVmInstanceMsg, and check then runs the image and total-VM-count checks; unless the
 * strategy is JustCreate it also runs the volume-capacity and running-VM checks. A request asks
 * for one clone per entry in msg.getNames(), so every requested amount is that count times a
 * figure read from the source VM. Each private @Transactional method passes its arguments to the
 * Spring transaction aspect inside an AroundClosure, whose run calls the static method of the same
 * name. The static join point fields that these calls pass are filled once by the static
 * initializer.
 */
package org.fenlario.mevoco;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.orm.jpa.aspectj.JpaExceptionTranslatorAspect;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.aspectj.AbstractTransactionAspect;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;
import org.fenlario.compute.vm.VmQuotaUtil;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.identity.IdentityErrors;
import org.fenlario.header.identity.Quota;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.vm.APICloneVmInstanceMsg;
import org.fenlario.header.vm.VmCreationStrategy;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.identity.QuotaUtil;
import org.fenlario.image.ImageQuotaUtil;

/**
 * Keeps the outer manager in this$0 for its error-code factory (errf) and database facade (dbf).
 * Its only other fields are the static join point descriptors.
 */
class MevocoManagerImpl$31 implements Quota.QuotaValidator {
    final MevocoManagerImpl this$0;
    /**
     * Join point descriptors, one per transactional method, passed as the last argument to the
     * around advice; they are null until ajc$preClinit runs.
     */
    private static JoinPoint.StaticPart tjpCheck;
    private static JoinPoint.StaticPart tjpCheckVolume;
    private static JoinPoint.StaticPart tjpCheckVMAmount;
    private static JoinPoint.StaticPart tjpCheckInstantStart;

    static {
        // Fills the join point fields when the class is initialized, so they are set before any
        // instance can call a transactional method.
        ajc$preClinit();
    }

    MevocoManagerImpl$31(MevocoManagerImpl mevocoManagerImpl) {
        this.this$0 = mevocoManagerImpl;
    }

    @Override
    public void checkQuota(APIMessage msg, Map<String, Quota.QuotaPair> pairs) {
        // Admin accounts skip every clone check, and any other message type passes through without
        // a check.
        if (!(new QuotaUtil().isAdminAccount(msg.getSession().getAccountUuid())) && msg instanceof APICloneVmInstanceMsg) {
            check((APICloneVmInstanceMsg) msg, pairs);
        }
    }

    @Override
    public Set<String> reportQuotaName() {
        // Each of these seven names is read with pairs.get(...) by one of the checks below, so the
        // pairs map given to checkQuota must hold all seven; a missing name gives null at
        // getValue().
        Set<String> quotaNames = new HashSet<String>();
        quotaNames.add("volume.capacity");
        quotaNames.add("vm.totalNum");
        quotaNames.add("vm.num");
        quotaNames.add("vm.cpuNum");
        quotaNames.add("vm.memorySize");
        quotaNames.add("image.size");
        quotaNames.add("image.num");
        return quotaNames;
    }

    @Override
    public List<Class<? extends Message>> getMessagesNeedValidation() {
        // Only clone requests are routed to this validator.
        List<Class<? extends Message>> messagesNeedValidation = new ArrayList<Class<? extends Message>>();
        messagesNeedValidation.add(APICloneVmInstanceMsg.class);
        return messagesNeedValidation;
    }

    // runs the static body of the same name inside a read-only transaction
    @Transactional(readOnly = true)
    private void check(APICloneVmInstanceMsg msg, Map<String, Quota.QuotaPair> pairs) {
        // Packs the receiver and both arguments as {this, msg, pairs}. AjcClosure1 reads msg and
        // pairs back from slots 1 and 2 and takes the receiver from the args that the advice
        // passes to run.
        AbstractTransactionAspect aspect = AnnotationTransactionAspect.aspectOf();
        Object[] args = new Object[]{this, msg, pairs};
        aspect.ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this,
                new MevocoManagerImpl$31$AjcClosure1(args), tjpCheck);
    }

    /**
     * Counts one new image per clone name, each as large as the source VM's root volume. Example:
     * 3 names and a root volume of 10 ask for 30; with 80 used and a quota of 100, 80 + 30 = 110 >
     * 100 throws QUOTA_EXCEEDING for image.size. The count check runs first, so when both limits
     * are crossed the error names image.num. This method has no transactional wrapper of its own
     * and runs inside the transaction that check opens.
     */
    private void checkImage(APICloneVmInstanceMsg msg, Map<String, Quota.QuotaPair> pairs) {
        String currentAccountUuid = msg.getSession().getAccountUuid();
        long imageNumQuota = pairs.get("image.num").getValue();
        long imageSizeQuota = pairs.get("image.size").getValue();

        long imageNumUsed = new ImageQuotaUtil().getUsedImageNum(currentAccountUuid);
        long imageSizeUsed = new ImageQuotaUtil().getUsedImageSize(currentAccountUuid);

        long imageNumAsked = msg.getNames().size();
        long imageSizeAsked = (new VmQuotaUtil()).getVmInstanceRootVolumeSize(msg.getVmInstanceUuid()) * imageNumAsked;

        // Strict greater-than, so reaching the quota exactly is allowed: 8 used plus 2 asked
        // against a quota of 10 passes.
        if (imageNumUsed + imageNumAsked > imageNumQuota) {
            throw new ApiMessageInterceptionException(this$0.errf.instantiateErrorCode(IdentityErrors.QUOTA_EXCEEDING,
                    String.format(
                            "quota exceeding.  The account[uuid: %s] exceeds a quota[name: %s, value: %s]," + "Current used:%s, Request:%s. ",
                            currentAccountUuid, "image.num", imageNumQuota, imageNumUsed, imageNumAsked)));
        }

        if (imageSizeUsed + imageSizeAsked > imageSizeQuota) {
            throw new ApiMessageInterceptionException(this$0.errf.instantiateErrorCode(IdentityErrors.QUOTA_EXCEEDING, String.format(
                    "quota exceeding.  The account[uuid: %s] exceeds a quota[name: %s, value: %s]," + "Current used:%s, Request:%s. ",
                    currentAccountUuid, "image.size", imageSizeQuota, imageSizeUsed, imageSizeAsked)));
        }
    }

    @Transactional(readOnly = true)
    private void checkVolume(APICloneVmInstanceMsg msg, Map<String, Quota.QuotaPair> pairs) {
        // Same wrapping as check, with AjcClosure3 leading to the static checkVolume.
        AbstractTransactionAspect aspect = AnnotationTransactionAspect.aspectOf();
        Object[] args = new Object[]{this, msg, pairs};
        aspect.ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this,
                new MevocoManagerImpl$31$AjcClosure3(args), tjpCheckVolume);
    }

    @Transactional(readOnly = true)
    private void checkVMAmount(APICloneVmInstanceMsg msg, Map<String, Quota.QuotaPair> pairs) {
        // Same wrapping as check, with AjcClosure5 leading to the static checkVMAmount.
        AbstractTransactionAspect aspect = AnnotationTransactionAspect.aspectOf();
        Object[] args = new Object[]{this, msg, pairs};
        aspect.ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this,
                new MevocoManagerImpl$31$AjcClosure5(args), tjpCheckVMAmount);
    }

    @Transactional(readOnly = true)
    private void checkInstantStart(APICloneVmInstanceMsg msg, Map<String, Quota.QuotaPair> pairs) {
        // Same wrapping as check, with AjcClosure7 leading to the static checkInstantStart.
        AbstractTransactionAspect aspect = AnnotationTransactionAspect.aspectOf();
        Object[] args = new Object[]{this, msg, pairs};
        aspect.ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this,
                new MevocoManagerImpl$31$AjcClosure7(args), tjpCheckInstantStart);
    }

    /**
     * Order sets which error is reported first: image, then total VM count, then volume capacity
     * and the running-VM limits. When the strategy string equals the name of
     * VmCreationStrategy.JustCreate, only the first two run. The calls go through the private
     * wrappers, so each sub-check enters the transaction advice again inside the outer call.
     */
    static final void check(MevocoManagerImpl$31 self, APICloneVmInstanceMsg msg, Map<String, Quota.QuotaPair> pairs) {
        self.checkImage(msg, pairs);
        self.checkVMAmount(msg, pairs);
        if (msg.getStrategy().equals(VmCreationStrategy.JustCreate.toString())) {
            return;
        }
        self.checkVolume(msg, pairs);
        self.checkInstantStart(msg, pairs);
    }

    /**
     * Counts only the source VM's root volume, one copy per clone name. A missing root volume is
     * reported as CloudRuntimeException rather than as a quota error. Example: 2 names and a root
     * volume of 20 ask for 40; with 70 used and a quota of 100, 110 > 100 throws for
     * volume.capacity.
     */
    static final void checkVolume(MevocoManagerImpl$31 self, APICloneVmInstanceMsg msg, Map<String, Quota.QuotaPair> pairs) {
        SimpleQuery<VolumeVO> sq = self.this$0.dbf.createQuery(VolumeVO.class);
        sq.add(VolumeAO_.type, SimpleQuery.Op.EQ, VolumeType.Root);
        sq.add(VolumeAO_.vmInstanceUuid, SimpleQuery.Op.EQ, msg.getVmInstanceUuid());
        VolumeVO vvo = sq.find();
        if (vvo == null) {
            throw new CloudRuntimeException(String.format("Root Volume of vm[uuid:%s] not found.", msg.getVmInstanceUuid()));
        }
        long allVolumeSizeQuota = pairs.get("volume.capacity").getValue();
        String currentAccountUuid = msg.getSession().getAccountUuid();
        long cloneVmNum = msg.getNames().size();
        long requiredVolSize = cloneVmNum * vvo.getSize();
        long usedAllVolumeSize = new VmQuotaUtil().getUsedAllVolumeSize(currentAccountUuid);

        if (usedAllVolumeSize + requiredVolSize > allVolumeSizeQuota) {
            throw new ApiMessageInterceptionException(self.this$0.errf.instantiateErrorCode(IdentityErrors.QUOTA_EXCEEDING,
                    String.format("quota exceeding. Current account is [uuid: %s], exceeds a quota[name: %s, value: %s]," + "Current used:%s, Request:%s. ",
                            currentAccountUuid, "volume.capacity", allVolumeSizeQuota, usedAllVolumeSize, requiredVolSize)));
        }
    }

    static final void checkVMAmount(MevocoManagerImpl$31 self, APICloneVmInstanceMsg msg, Map<String, Quota.QuotaPair> pairs) {
        String currentAccountUuid = msg.getSession().getAccountUuid();
        long cloneVmNum = msg.getNames().size();
        //Check VM Amount Quota
        long totalVMNumQuota = pairs.get("vm.totalNum").getValue();
        // Only totalVmNum of the returned usage is used here; checkInstantStart fetches the same
        // usage again for the running figures.
        VmQuotaUtil.VmQuota vmQuotaUsed = new VmQuotaUtil().getUsedVmCpuMemory(currentAccountUuid);

        // The comparison is left to QuotaUtil.CheckQuota. Both the caller and the owner of the
        // resource are the requesting account.
        QuotaUtil.QuotaCompareInfo quotaCompareInfo = new QuotaUtil.QuotaCompareInfo();
        quotaCompareInfo.currentAccountUuid = currentAccountUuid;
        quotaCompareInfo.resourceTargetOwnerAccountUuid = currentAccountUuid;
        quotaCompareInfo.quotaName = "vm.totalNum";
        quotaCompareInfo.quotaValue = totalVMNumQuota;
        quotaCompareInfo.currentUsed = vmQuotaUsed.totalVmNum;
        quotaCompareInfo.request = cloneVmNum;
        (new QuotaUtil()).CheckQuota(quotaCompareInfo);
    }

    /**
     * Checks the limits that apply once the clones run: count, CPUs and memory, each against the
     * matching running-VM usage. CPU and memory per clone come from the source VM row, so each
     * request is that figure times the clone count.
     */
    static final void checkInstantStart(MevocoManagerImpl$31 self, APICloneVmInstanceMsg msg, Map<String, Quota.QuotaPair> pairs) {
        String currentAccountUuid = msg.getSession().getAccountUuid();
        long cloneVmNum = msg.getNames().size();
        //Check Running VM Amount Quota
        long runningVMNumQuota = pairs.get("vm.num").getValue();
        long runningVMCPUNumQuota = pairs.get("vm.cpuNum").getValue();
        long runningVMMemoryQuota = pairs.get("vm.memorySize").getValue();
        VmQuotaUtil.VmQuota vmQuotaUsed = new VmQuotaUtil().getUsedVmCpuMemory(currentAccountUuid);

        QuotaUtil.QuotaCompareInfo quotaCompareInfo = new QuotaUtil.QuotaCompareInfo();
        quotaCompareInfo.currentAccountUuid = currentAccountUuid;
        quotaCompareInfo.resourceTargetOwnerAccountUuid = currentAccountUuid;
        quotaCompareInfo.quotaName = "vm.num";
        quotaCompareInfo.quotaValue = runningVMNumQuota;
        quotaCompareInfo.currentUsed = vmQuotaUsed.runningVmNum;
        quotaCompareInfo.request = cloneVmNum;
        (new QuotaUtil()).CheckQuota(quotaCompareInfo);

        // Reads the source VM by primary key through the JPA EntityManager to get its CPU count
        // and memory size.
        EntityManager entityManager = self.this$0.dbf.getEntityManager();
        VmInstanceVO vm;
        try {
            vm = entityManager.find(VmInstanceVO.class, msg.getVmInstanceUuid());
        } catch (RuntimeException e) {
            // let Spring translate the JPA exception before rethrowing it
            JpaExceptionTranslatorAspect.aspectOf()
                    .ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e);
            throw e;
        }
        int cpuNumAsked = vm.getCpuNum();
        long memoryAsked = vm.getMemorySize();

        QuotaUtil.QuotaCompareInfo quotaCompareInfo1 = new QuotaUtil.QuotaCompareInfo();
        quotaCompareInfo1.currentAccountUuid = currentAccountUuid;
        quotaCompareInfo1.resourceTargetOwnerAccountUuid = currentAccountUuid;
        quotaCompareInfo1.quotaName = "vm.cpuNum";
        quotaCompareInfo1.quotaValue = runningVMCPUNumQuota;
        quotaCompareInfo1.currentUsed = vmQuotaUsed.runningVmCpuNum;
        // cpuNumAsked is an int but cloneVmNum is a long, so the product is computed in long.
        // Example: 4 CPUs and 3 names ask for 12.
        quotaCompareInfo1.request = cpuNumAsked * cloneVmNum;
        (new QuotaUtil()).CheckQuota(quotaCompareInfo1);

        QuotaUtil.QuotaCompareInfo quotaCompareInfo2 = new QuotaUtil.QuotaCompareInfo();
        quotaCompareInfo2.currentAccountUuid = currentAccountUuid;
        quotaCompareInfo2.resourceTargetOwnerAccountUuid = currentAccountUuid;
        quotaCompareInfo2.quotaName = "vm.memorySize";
        quotaCompareInfo2.quotaValue = runningVMMemoryQuota;
        quotaCompareInfo2.currentUsed = vmQuotaUsed.runningVmMemorySize;
        // Example: a memory size of 8192 per VM and 3 names ask for 24576, which is compared
        // against runningVmMemorySize.
        quotaCompareInfo2.request = memoryAsked * cloneVmNum;
        (new QuotaUtil()).CheckQuota(quotaCompareInfo2);
    }

    /**
     * Builds one method-execution static part for each transactional method from its name,
     * declaring type, parameter types and names, and void return. These parts describe the join
     * point to the transaction aspect.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MevocoManagerImpl.java", MevocoManagerImpl$31.class);
        tjpCheck = factory.makeSJP("method-execution", factory.makeMethodSig("2", "check", "org.fenlario.mevoco.MevocoManagerImpl$31", "org.fenlario.header.vm.APICloneVmInstanceMsg:java.util.Map", "msg:pairs", "", "void"), 1794);
        tjpCheckVolume = factory.makeSJP("method-execution", factory.makeMethodSig("2", "checkVolume", "org.fenlario.mevoco.MevocoManagerImpl$31", "org.fenlario.header.vm.APICloneVmInstanceMsg:java.util.Map", "msg:pairs", "", "void"), 1837);
        tjpCheckVMAmount = factory.makeSJP("method-execution", factory.makeMethodSig("2", "checkVMAmount", "org.fenlario.mevoco.MevocoManagerImpl$31", "org.fenlario.header.vm.APICloneVmInstanceMsg:java.util.Map", "msg:pairs", "", "void"), 1863);
        tjpCheckInstantStart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "checkInstantStart", "org.fenlario.mevoco.MevocoManagerImpl$31", "org.fenlario.header.vm.APICloneVmInstanceMsg:java.util.Map", "msg:pairs", "", "void"), 1884);
    }
}
