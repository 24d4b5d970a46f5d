package org.fenlario.vmware;
import com.vmware.vim25.mo.HostSystem;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import javax.persistence.Tuple;
import lombok.SneakyThrows;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.compute.vm.GetInterdependentL3NetworksExtensionPoint;
import org.fenlario.compute.vm.VmCapabilitiesExtensionPoint;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.Component;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.managementnode.ManagementNodeChangeListener;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.ConnectBackupStorageMsg;
import org.fenlario.header.storage.primary.ReconnectPrimaryStorageMsg;
import org.fenlario.header.vm.DetachNicExtensionPoint;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmJustBeforeDeleteFromDbExtensionPoint;
import org.fenlario.header.vm.VmReleaseResourceExtensionPoint;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class VCenterManagerImpl extends AbstractService implements VCenterManager, Component, ManagementNodeReadyExtensionPoint, ManagementNodeChangeListener, VmReleaseResourceExtensionPoint, GlobalApiMessageInterceptor, VmCapabilitiesExtensionPoint, GetInterdependentL3NetworksExtensionPoint, VmJustBeforeDeleteFromDbExtensionPoint, DetachNicExtensionPoint {
    private static final CLogger logger = Utils.getLogger(VCenterManagerImpl.class);

    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    CloudBus bus;
    @Autowired
    private VncPortAllocator portAllocator;
    @Autowired
    protected ThreadFacade thdf;

    /**
     * Data volumes of an ESX VM are detached through the hypervisor only when the VM is being
     * destroyed. Every other operation, hypervisor type or volume layout completes at once.
     */
    @Override
    public void releaseVmResource(VmInstanceSpec vmSpec, Completion completion) {
        VmInstanceInventory vmInv = vmSpec.getVmInventory();

        // if not destroying VM, just return
        if (vmSpec.getCurrentVmOperation() != VmInstanceConstant.VmOperation.Destroy) {
            completion.success();
            return;
        }

        // if hypervisor won't be VC
        if (!"ESX".equals(vmInv.getHypervisorType())) {
            completion.success();
            return;
        }

        // if vm has no volume besides the root volume
        if (vmInv.getAllVolumes().size() <= 1) {
            completion.success();
            return;
        }

        // Only Data volumes are detached. The root volume and any other volume type stay attached.
        List<VolumeInventory> dataInvs = vmInv.getAllVolumes().stream()
                .filter(vol -> vol.getType().equals(VolumeType.Data.toString()))
                .collect(Collectors.toList());

        List<DetachVolumeFromVmFromHypervisorMsg> dmsgs = new ArrayList<>();
        // A stopped VM has no current host, so the detach goes to the host it last ran on. If both
        // are null, the messages carry a null host UUID.
        String hostUuid = vmInv.getHostUuid() == null ? vmInv.getLastHostUuid() : vmInv.getHostUuid();
        dataInvs.forEach(dataInv -> {
            DetachVolumeFromVmFromHypervisorMsg dmsg = new DetachVolumeFromVmFromHypervisorMsg();
            dmsg.setVmInstanceInventory(vmInv);
            dmsg.setVolumeInventory(dataInv);
            dmsg.setHostUuid(hostUuid);
            // Routing by the VM UUID sends all detach messages for one VM to the same vCenter
            // service instance.
            bus.makeTargetServiceIdByResourceUuid(dmsg, VCenterConstant.SERVICE_ID, vmInv.getUuid());
            dmsgs.add(dmsg);
        });

        // A VM can have several volumes and still none of type Data, so this list can be empty
        // even after the size check above.
        if (dmsgs.isEmpty()) {
            completion.success();
            return;
        }


        // This blocks until every detach replies. The first failed reply fails the whole release,
        // and later replies are not checked.
        List<MessageReply> replies = bus.call(dmsgs);
        for(MessageReply reply : replies) {
            if (!reply.isSuccess()) {
                completion.fail(reply.getError());
                return;
            }
        }

        completion.success();
    }

    /**
     * Checked exceptions from opening or closing the vCenter connection are rethrown unchecked.
     */
    @SneakyThrows
    private void enableVncForHosts(String vcUuid) {
        VCenterVO vcvo = dbf.findByUuid(vcUuid, VCenterVO.class);
        List<Tuple> hosts = Q.New(ESXHostVO.class)
                .eq(ESXHostVO_.vCenterUuid, vcUuid)
                .select(ResourceVO_.uuid, ESXHostVO_.morval)
                .listTuple();
        // One connection serves all hosts of this vCenter and is closed when the loop ends.
        try (VCenterServiceInstance si = VMwareHelper.getVCenterServiceInstance(vcvo)) {
            for (Tuple t: hosts) {
                String huuid = t.get(0, String.class);
                String morval = t.get(1, String.class);
                try {
                    HostSystem host = VMwareHelper.getVmwareHelper().getHost(si.getServerConnection(), morval);
                    // A host that is missing or disconnected is only logged, with no retry.
                    if (host == null || !VMwareHelper.getVmwareHelper().isHostConnected(host)) {
                        logger.warn(String.format("[vc] ESX host[uuid: %s] is not connected", huuid));
                        continue;
                    }
                    VMwareHelper.enableVncOnHost(host);
                } catch (Throwable ex) {
                    logger.warn("[vc] failed to enable VNC for ESX host: " + huuid, ex);
                    // The failure is contained to this host. A retry is scheduled for it, and the
                    // loop moves on to the remaining hosts.
                    retryEnableVncOnHost(huuid);
                }
            }
        }
    }

    private void handle(AllocateVncPortMsg msg) {
        AllocateVncPortReply reply = new AllocateVncPortReply();
        String esxHost = msg.getHostUuid();
        // A request without a host is rejected here and never reaches the port allocator.
        if (esxHost == null) {
            reply.setError(Platform.operr("Missing host UUID in message"));
            bus.reply(msg, reply);
            return;
        }

        // Each branch replies exactly once, so the sender always gets an answer.
        portAllocator.allocatePort(esxHost, msg.getPreferred(), new ReturnValueCompletion<Integer>(msg) {
            @Override
            public void success(Integer port) {
                reply.setPort(port);
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    /**
     * Monitoring and metrics collection stop before the reply, and the reply always reports
     * success.
     */
    private void handle(VCenterDeletionMsg msg) {
        stopMonitorForVC(msg.getVCenterUuid());
        VCenterMetricsReader.stopVCenterMetricsTask(msg.getVCenterUuid());
        VCenterDeletionReply reply = new VCenterDeletionReply();
        bus.reply(msg, reply);
    }

    private void handle(SyncVCenterMsg msg) {
        // A fixed signature with sync level 1 runs every sync request one at a time, even for
        // different vCenters.
        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public void run(SyncTaskChain chain) {
                SyncVCenterReply reply = new SyncVCenterReply();
                syncVCenter(msg.getVCenterUuid(), msg.getAccountUuid(), new ReturnValueCompletion(chain) {
                    @Override
                    public void success(Object returnValue) {
                        bus.reply(msg, reply);
                        // chain.next() is needed in both branches. Without it, later sync requests
                        // would wait forever.
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        reply.setError(errorCode);
                        bus.reply(msg, reply);
                        chain.next();
                    }
                });
            }

            @Override
            public String getSyncSignature() {
                return String.format("sync-all-vcenter");
            }

            @Override
            public int getSyncLevel() {
                return 1;
            }

            @Override
            public String getName() {
                return getSyncSignature();
            }
        });
    }

    /**
     * A failed reconnect is only logged. done() is always called, so the surrounding loop goes on
     * to the next storage.
     */
    private void reconnectPrimaryStorage(String psUuid, WhileCompletion completion) {
        ReconnectPrimaryStorageMsg msg = new ReconnectPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(psUuid);
        msg.setServiceId(bus.makeLocalServiceId("storage.primary"));
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    logger.warn(String.format("failed to reconnect primary storage[uuid: %s], %s", psUuid, reply.getError()));
                }
                completion.done();
            }
        });
    }

    /**
     * As with primary storage, a failure is logged and done() is always called.
     */
    private void reconnectBackupStorage(String bsUuid, WhileCompletion completion) {
        ConnectBackupStorageMsg cmsg = new ConnectBackupStorageMsg();
        cmsg.setBackupStorageUuid(bsUuid);
        // false marks this as a reconnect of existing backup storage, not a newly added one.
        cmsg.setNewAdd(false);
        cmsg.setServiceId(bus.makeLocalServiceId("storage.backup"));
        bus.send(cmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    logger.warn(String.format("failed to reconnect backup storage[uuid: %s], %s", bsUuid, reply.getError()));
                }
                completion.done();
            }
        });
    }

}
