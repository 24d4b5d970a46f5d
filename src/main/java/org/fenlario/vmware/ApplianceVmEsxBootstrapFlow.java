/*
 * A workflow step with no rollback that hands bootstrap data to a newly created virtual router VM
 * on an ESX host. run takes the VM spec from the flow data and gets the bootstrap map from the
 * appliance VM facade. It then finds the host's vCenter in the database and opens a vCenter
 * session that try-with-resources closes. It waits for the guest tools to run and writes the map
 * as JSON into the guest with the router's login before moving the flow on.
 */
package org.fenlario.vmware;

import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import com.vmware.vim25.NamePasswordAuthentication;
import com.vmware.vim25.VirtualMachineToolsRunningStatus;
import com.vmware.vim25.mo.VirtualMachine;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.persistence.TypedQuery;

import lombok.SneakyThrows;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.transaction.annotation.Transactional;
import org.fenlario.appliancevm.ApplianceVmFacade;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.network.service.virtualrouter.VirtualRouterSystemTags;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class ApplianceVmEsxBootstrapFlow extends NoRollbackFlow {
    public ApplianceVmEsxBootstrapFlow() {
        // made with new: autowired as the woven @Configurable construction does
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
    }

    private static final CLogger logger = Utils.getLogger(ApplianceVmEsxBootstrapFlow.class);

    private final static String destPath = "/tmp/bootstrap-info.json";

    @Autowired
    private ApplianceVmFacade apvmf;
    @Autowired
    private DatabaseFacade dbf;

    @Transactional(readOnly = true)
    private VCenterVO getVCenterVO(String hostUuid) {
        // Joins each ESX host to its vCenter through the host's vCenterUuid; getSingleResult
        // throws if the host uuid matches no row or more than one.
        TypedQuery<VCenterVO> q = dbf.getEntityManager().createQuery(
                "select vc from VCenterVO vc, ESXHostVO h" +
                        " where h.vCenterUuid = vc.uuid" +
                        " and h.uuid = :huuid", VCenterVO.class);
        q.setParameter("huuid", hostUuid);

        return q.getSingleResult();
    }

    @Override
    @SneakyThrows
    public void run(FlowTrigger trigger, Map data) {
        VmInstanceSpec spec = (VmInstanceSpec) data.get(VmInstanceConstant.Params.VmInstanceSpec.toString());

        Map info = apvmf.prepareBootstrapInformation(spec);
        String zsVmUuid = spec.getVmInventory().getUuid();

        VCenterVO vcvo = getVCenterVO(spec.getDestHost().getUuid());

        try(VCenterServiceInstance si = VMwareHelper.getVCenterServiceInstance(vcvo)) {
            VirtualMachine vm = VMwareHelper.findVmWithZsUuid(si, zsVmUuid, false);

            // for newly created vrouter VM, we have to wait vyos boots up.
            int cnt = 90;
            // Polls at most 90 times about a second apart, so it waits roughly 90 seconds at most;
            // if the tools never report running, the loop just ends and the write is still
            // attempted.
            for (int i = 0; i < cnt; i++) {
                String status = vm.getGuest().getToolsRunningStatus();
                logger.info("[vc] vrouter guest status: " + status);
                if (status.equals(VirtualMachineToolsRunningStatus.guestToolsRunning.toString())) {
                    break;
                }

                try {
                    TimeUnit.SECONDS.sleep(1);
                } catch (Exception e) {
                    logger.debug("[vc] sleep interrupted on round " + i);
                    // Sets the interrupt flag again after catching the interruption, so code
                    // further up can still see it.
                    Thread.currentThread().interrupt();
                }
            }

            String payload = JSONObjectUtil.toJsonString(info);
            NamePasswordAuthentication auth = getVRouterAuth(zsVmUuid);
            // getBytes() encodes the JSON with the platform default charset before it is written
            // to the guest file.
            VMwareHelper.writeDataToLinuxVM(vm, auth, payload.getBytes(), destPath);
        }

        trigger.next();
    }

    private NamePasswordAuthentication getVRouterAuth(String vrUuid) {
        NamePasswordAuthentication auth = new NamePasswordAuthentication();
        String vrUserTag = VirtualRouterSystemTags.VIRTUAL_ROUTER_LOGIN_USER.getTokenByResourceUuid(
                vrUuid,
                VirtualRouterVmVO.class,
                VirtualRouterSystemTags.VIRTUAL_ROUTER_LOGIN_USER_TOKEN);

        // Without a login-user tag the user is "vyos"; the password is always set equal to the
        // username, e.g. vyos/vyos.
        String authUser = vrUserTag != null ? vrUserTag : "vyos";
        auth.setUsername(authUser);
        auth.setPassword(authUser);
        return auth;
    }
}
