// Stand-in for the host's VM instance service. It handles the messages that the project's code
// sends to a VM: a virtual router agent call is posted to the router's agent stand-in; a start or
// stop (also one over the API) sets the VM's state and host (a start runs the pre- and post-instantiate resource extensions
// around it, a stop waits for the before-stop extensions and runs the release resource extensions;
// the VM's ESX host starts or stops it first, and clones a VM of an ESX host; a KVM host's agent
// starts it with the limits of its NICs and volumes); a create writes the
// VM record from an image; a deletion removes the VM with its NICs and volumes; a state that the VM's
// host reports becomes its state; the Running and Paused VMs of a disconnected host become Unknown on
// it; a message that a VmInstanceBaseExtensionFactory lists goes to the VmInstance that factory makes
// for the VM.
package org.fenlario.compute.vm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import com.google.gson.JsonObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.EventCallback;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.cluster.ClusterAO_;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.compute.host.HostBase;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.vm.GetVmStartingCandidateClustersHostsMsg;
import org.fenlario.header.vm.GetVmStartingCandidateClustersHostsReply;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import java.sql.Timestamp;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.PrimaryStorageAO_;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.vm.CreateVmInstanceMsg;
import org.fenlario.header.vm.CreateVmInstanceReply;
import org.fenlario.header.vm.VmCreationStrategy;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.PostVmInstantiateResourceExtensionPoint;
import org.fenlario.header.vm.PreVmInstantiateResourceExtensionPoint;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmReleaseResourceExtensionPoint;
import org.fenlario.header.volume.VolumeStatus;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.vm.APIStartVmInstanceMsg;
import org.fenlario.header.vm.APIStopVmInstanceMsg;
import org.fenlario.header.vm.StartVmInstanceMsg;
import org.fenlario.header.vm.StartVmInstanceReply;
import org.fenlario.header.vm.StopVmInstanceMsg;
import org.fenlario.header.vm.StopVmInstanceReply;
import org.fenlario.header.vm.StartVmOnHypervisorMsg;
import org.fenlario.header.vm.StopVmOnHypervisorMsg;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.CloneVmInstanceReply;
import org.fenlario.header.vm.CloneVmInstanceResults;
import org.fenlario.header.vm.CloneVmOnHypervisorMsg;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.host.HostConstant;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vm.VmErrors;
import org.fenlario.header.vm.VmInstanceBaseExtensionFactory;
import org.fenlario.header.vm.VmInstanceBeforeStopExtensionPoint;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceMessage;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.AbstractService;
import org.fenlario.header.message.Message;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.kvm.KVMHostAgent;
import org.fenlario.network.service.virtualrouter.VirtualRouterAgent;
import org.fenlario.network.service.virtualrouter.VirtualRouterAsyncHttpCallMsg;
import org.fenlario.network.service.virtualrouter.VirtualRouterAsyncHttpCallReply;
import org.fenlario.utils.gson.JSONObjectUtil;

public class VmInstanceManagerImpl extends AbstractService implements VmInstanceManager {
    @Autowired
    private CloudBus bus;
    @Autowired
    private VirtualRouterAgent virtualRouterAgent;
    @Autowired
    private KVMHostAgent kvmHostAgent;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private PluginRegistry pluginRgty;
    @Autowired
    private EventFacade evtf;

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof VirtualRouterAsyncHttpCallMsg) {
            VirtualRouterAsyncHttpCallMsg vmsg = (VirtualRouterAsyncHttpCallMsg) msg;
            VirtualRouterAsyncHttpCallReply reply = new VirtualRouterAsyncHttpCallReply();
            reply.setResponse(virtualRouterAgent.call(vmsg.getVmInstanceUuid(), vmsg.getPath(), vmsg.getCommand()));
            bus.reply(msg, reply);
        } else if (msg instanceof CreateVmInstanceMsg) {
            createVm((CreateVmInstanceMsg) msg);
        } else if (msg instanceof StartVmInstanceMsg) {
            startVm((StartVmInstanceMsg) msg);
        } else if (msg instanceof StopVmInstanceMsg) {
            stopVm((StopVmInstanceMsg) msg);
        } else if (msg instanceof APIStartVmInstanceMsg || msg instanceof APIStopVmInstanceMsg) {
            startOrStopByApi((APIMessage) msg);
        } else if (msg instanceof CloneVmInstanceMsg && esxHostOf(((CloneVmInstanceMsg) msg).getVmInstanceUuid()) != null) {
            cloneOnEsxHost((CloneVmInstanceMsg) msg);
        } else if (msg instanceof GetVmStartingCandidateClustersHostsMsg) {
            getStartingCandidateHosts((GetVmStartingCandidateClustersHostsMsg) msg);
        } else if (msg instanceof org.fenlario.header.vm.CreateTemplateFromVmRootVolumeMsg) {
            createTemplateFromRootVolume((org.fenlario.header.vm.CreateTemplateFromVmRootVolumeMsg) msg);
        } else if (passToExtension(msg)) {
            return;
        } else if (msg instanceof org.fenlario.header.vm.VmInstanceDeletionMsg) {
            // the VM's records go, its NICs and volumes with it
            String vmUuid = ((org.fenlario.header.vm.VmInstanceDeletionMsg) msg).getVmInstanceUuid();
            dbf.removeCollection(Q.New(VmNicVO.class).eq(org.fenlario.header.vm.VmNicVO_.vmInstanceUuid, vmUuid).list(), VmNicVO.class);
            dbf.removeCollection(Q.New(VolumeVO.class).eq(org.fenlario.header.volume.VolumeAO_.vmInstanceUuid, vmUuid).list(), VolumeVO.class);
            dbf.removeByPrimaryKey(vmUuid, VmInstanceVO.class);
            bus.reply(msg, new MessageReply());
        } else if (msg instanceof org.fenlario.header.vm.ChangeVmStateMsg) {
            changeVmState((org.fenlario.header.vm.ChangeVmStateMsg) msg);
        } else if (msg instanceof org.fenlario.header.vm.VmStateChangedOnHostMsg) {
            // the VM takes the state that its host reports; its other fields are kept as they stand
            org.fenlario.header.vm.VmStateChangedOnHostMsg smsg = (org.fenlario.header.vm.VmStateChangedOnHostMsg) msg;
            org.fenlario.core.db.SQL.New(VmInstanceVO.class).eq(VmInstanceAO_.uuid, smsg.getVmInstanceUuid())
                    .set(VmInstanceAO_.state, smsg.getStateOnHost()).update();
            bus.reply(msg, new MessageReply());
        } else if (msg instanceof org.fenlario.header.message.OverlayMessage) {
            bus.send(((org.fenlario.header.message.OverlayMessage) msg).getMessage(), new CloudBusCallBack(msg) {
                @Override
                public void run(MessageReply reply) {
                    bus.reply(msg, reply);
                }
            });
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * The VM takes the state its event names; volumeMigrated brings it back to running when it has
     * a host, else to stopped; a VM running on a host keeps it as its last host, except after
     * volumeMigrated, whose migration wrote the last host itself. An overlay message
     * above is handed on and its reply relayed.
     */
    private void changeVmState(org.fenlario.header.vm.ChangeVmStateMsg msg) {
        VmInstanceVO vm = dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        String event = msg.getStateEvent();
        vm.setState("volumeMigrated".equals(event) ? (vm.getHostUuid() == null ? VmInstanceState.Stopped : VmInstanceState.Running)
                : VmInstanceState.valueOf(Character.toUpperCase(event.charAt(0)) + event.substring(1)));
        if (vm.getState() == VmInstanceState.Running && vm.getHostUuid() != null && !"volumeMigrated".equals(event)) {
            vm.setLastHostUuid(vm.getHostUuid());
        }
        dbf.update(vm);
        bus.reply(msg, new MessageReply());
    }

    private String vmUuidOf(Message msg) {
        if (msg instanceof VmInstanceMessage) {
            return ((VmInstanceMessage) msg).getVmInstanceUuid();
        }
        return msg.getHeaderEntry(CloudBus.RESOURCE_UUID_HEADER);
    }

    private boolean passToExtension(Message msg) {
        for (VmInstanceBaseExtensionFactory f : pluginRgty.getExtensionList(VmInstanceBaseExtensionFactory.class)) {
            boolean listed = false;
            for (Class c : f.getMessageClasses()) {
                if (c.isInstance(msg)) {
                    listed = true;
                    break;
                }
            }
            if (!listed) {
                continue;
            }
            String vmUuid = vmUuidOf(msg);
            VmInstanceVO vo = vmUuid == null ? null : dbf.findByUuid(vmUuid, VmInstanceVO.class);
            if (vo == null) {
                bus.replyErrorByMessageType(msg, Platform.operr("vm[uuid:%s] is not found", vmUuid));
                return true;
            }
            f.getVmInstance(vo).handleMessage(msg);
            return true;
        }
        return false;
    }

    /**
     * The VM gets a root volume made from the image on the primary storage asked for (else one of
     * its zone) and a NIC on each L3 network; it is created stopped, and started when the strategy
     * says so.
     */
    private void createVm(CreateVmInstanceMsg msg) {
        CreateVmInstanceReply reply = new CreateVmInstanceReply();
        ImageVO image = msg.getImageUuid() == null ? null : dbf.findByUuid(msg.getImageUuid(), ImageVO.class);
        if (image == null) {
            reply.setError(Platform.operr("image[uuid:%s] is not found", msg.getImageUuid()));
            bus.reply(msg, reply);
            return;
        }
        String psUuid = msg.getPrimaryStorageUuidForRootVolume();
        if (psUuid == null) {
            psUuid = Q.New(PrimaryStorageVO.class).select(ResourceVO_.uuid).eq(PrimaryStorageAO_.zoneUuid, msg.getZoneUuid()).limit(1).findValue();
        }
        Timestamp now = new Timestamp(System.currentTimeMillis());
        VmInstanceVO vm = new VmInstanceVO();
        vm.setUuid(Platform.getUuid());
        vm.setName(msg.getName());
        vm.setDescription(msg.getDescription());
        vm.setZoneUuid(msg.getZoneUuid());
        vm.setClusterUuid(msg.getClusterUuid());
        vm.setHypervisorType(Q.New(ClusterVO.class).select(ClusterAO_.hypervisorType).eq(ResourceVO_.uuid, msg.getClusterUuid()).findValue());
        vm.setImageUuid(image.getUuid());
        vm.setInstanceOfferingUuid(msg.getInstanceOfferingUuid());
        vm.setCpuNum(msg.getCpuNum());
        vm.setCpuSpeed(msg.getCpuSpeed());
        vm.setMemorySize(msg.getMemorySize());
        vm.setType(msg.getType() == null ? "UserVm" : msg.getType());
        vm.setPlatform(msg.getPlatform() != null ? msg.getPlatform() : image.getPlatform());
        vm.setGuestOsType(msg.getGuestOsType());
        vm.setArchitecture(msg.getArchitecture() != null ? msg.getArchitecture() : image.getArchitecture());
        vm.setDefaultL3NetworkUuid(msg.getDefaultL3NetworkUuid());
        vm.setState(VmInstanceState.Stopped);
        vm.setCreateDate(now);
        vm.setLastOpDate(now);

        VolumeVO root = new VolumeVO();
        root.setUuid(Platform.getUuid());
        root.setName(String.format("ROOT-for-%s", msg.getName()));
        root.setPrimaryStorageUuid(psUuid);
        root.setVmInstanceUuid(vm.getUuid());
        root.setRootImageUuid(image.getUuid());
        root.setInstallPath(image.getUrl() == null ? null : image.getUrl() + "-" + root.getUuid());
        root.setType(VolumeType.Root);
        root.setStatus(VolumeStatus.Ready);
        root.setSize(image.getSize() == null ? 0 : image.getSize());
        root.setActualSize(image.getActualSize());
        root.setFormat(image.getFormat());
        root.setDeviceId(0);
        root.setCreateDate(now);
        root.setLastOpDate(now);
        vm.setRootVolumeUuid(root.getUuid());
        dbf.persist(vm);
        dbf.persist(root);
        int deviceId = 0;
        if (msg.getL3NetworkUuids() != null) {
            for (String l3Uuid : msg.getL3NetworkUuids()) {
                VmNicVO nic = new VmNicVO();
                nic.setUuid(Platform.getUuid());
                nic.setVmInstanceUuid(vm.getUuid());
                nic.setL3NetworkUuid(l3Uuid);
                nic.setMac(String.format("fa:%s:%s:%s:%s:%s", nic.getUuid().substring(0, 2), nic.getUuid().substring(2, 4),
                        nic.getUuid().substring(4, 6), nic.getUuid().substring(6, 8), nic.getUuid().substring(8, 10)));
                nic.setDeviceId(deviceId);
                nic.setInternalName(String.format("vnic%s.%s", vm.getUuid().substring(0, 8), deviceId++));
                nic.setType("VNIC");
                nic.setCreateDate(now);
                dbf.persist(nic);
            }
        }
        reply.setInventory(VmInstanceInventory.valueOf(dbf.findByUuid(vm.getUuid(), VmInstanceVO.class)));
        if (!VmCreationStrategy.InstantStart.toString().equals(msg.getStrategy())) {
            bus.reply(msg, reply);
            return;
        }
        StartVmInstanceMsg smsg = new StartVmInstanceMsg();
        smsg.setVmInstanceUuid(vm.getUuid());
        smsg.setHostUuid(msg.getHostUuid());
        bus.makeTargetServiceIdByResourceUuid(smsg, VmInstanceConstant.SERVICE_ID, vm.getUuid());
        bus.send(smsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply r) {
                if (!r.isSuccess()) {
                    reply.setError(r.getError());
                } else {
                    reply.setInventory(((StartVmInstanceReply) r).getInventory());
                }
                bus.reply(msg, reply);
            }
        });
    }

    /**
     * The hosts a stopped VM could start on: the enabled, connected hosts of its cluster.
     */
    private void getStartingCandidateHosts(GetVmStartingCandidateClustersHostsMsg msg) {
        GetVmStartingCandidateClustersHostsReply reply = new GetVmStartingCandidateClustersHostsReply();
        VmInstanceVO vm = dbf.findByUuid(msg.getUuid(), VmInstanceVO.class);
        List<HostVO> hosts = Q.New(HostVO.class).eq(HostAO_.clusterUuid, vm.getClusterUuid())
                .eq(HostAO_.state, HostState.Enabled).eq(HostAO_.status, HostStatus.Connected).list();
        for (HostVO h : hosts) {
            reply.getHostInventories().add(HostInventory.valueOf(h));
        }
        bus.reply(msg, reply);
    }

    /** Whether the host is enabled and connected. */
    private boolean isUsableHost(String hostUuid) {
        return hostUuid != null && Q.New(HostVO.class).eq(ResourceVO_.uuid, hostUuid)
                .eq(HostAO_.state, HostState.Enabled).eq(HostAO_.status, HostStatus.Connected).isExists();
    }

    /**
     * A stopped, created or unknown VM runs on the host asked for, else its own host, else its last
     * host, when that one is enabled and connected, else an enabled and connected host of its cluster.
     */
    private void startVm(StartVmInstanceMsg msg) {
        StartVmInstanceReply reply = new StartVmInstanceReply();
        VmInstanceVO vm = dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        if (vm == null) {
            reply.setError(Platform.operr("vm[uuid:%s] is not found", msg.getVmInstanceUuid()));
            bus.reply(msg, reply);
            return;
        }
        // a VM in Unknown state (its host lost) is started too, as HA does (HaManagerImpl$13)
        if (vm.getState() != VmInstanceState.Stopped && vm.getState() != VmInstanceState.Created && vm.getState() != VmInstanceState.Unknown) {
            reply.setError(Platform.err(VmErrors.NOT_IN_CORRECT_STATE, "unable to start the vm[uuid:%s], it is %s", vm.getUuid(), vm.getState()));
            bus.reply(msg, reply);
            return;
        }
        String hostUuid = msg.getHostUuid() != null ? msg.getHostUuid() : isUsableHost(vm.getHostUuid()) ? vm.getHostUuid()
                : isUsableHost(vm.getLastHostUuid()) ? vm.getLastHostUuid() : null;
        if (hostUuid == null && vm.getClusterUuid() != null) {
            hostUuid = Q.New(HostVO.class).select(ResourceVO_.uuid).eq(HostAO_.clusterUuid, vm.getClusterUuid())
                    .eq(HostAO_.state, HostState.Enabled).eq(HostAO_.status, HostStatus.Connected).limit(1).findValue();
        }
        if (hostUuid == null) {
            reply.setError(Platform.err(VmErrors.START_ERROR, "no host to start the vm[uuid:%s] on", vm.getUuid()));
            bus.reply(msg, reply);
            return;
        }
        VmInstanceSpec spec = resourceSpec(vm, hostUuid, VmInstanceConstant.VmOperation.Start);
        List<PreVmInstantiateResourceExtensionPoint> pres = pluginRgty.getExtensionList(PreVmInstantiateResourceExtensionPoint.class);
        List<PostVmInstantiateResourceExtensionPoint> posts = pluginRgty.getExtensionList(PostVmInstantiateResourceExtensionPoint.class);
        List<Consumer<Completion>> steps = new ArrayList<>();
        pres.forEach(ext -> ext.preBeforeInstantiateVmResource(spec));
        pres.forEach(ext -> steps.add(c -> ext.preInstantiateVmResource(spec, c)));
        String destHostUuid = hostUuid;
        StartVmOnHypervisorMsg hmsg = new StartVmOnHypervisorMsg();
        hmsg.setHostUuid(hostUuid);
        hmsg.setVmSpec(spec);
        steps.add(c -> onEsxHost(destHostUuid, hmsg, c));
        steps.add(c -> startOnKvmHost(vm, destHostUuid, c));
        steps.add(c -> {
            // the VM runs on its host
            VmInstanceVO v = dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
            v.setHostUuid(destHostUuid);
            v.setLastHostUuid(destHostUuid);
            v.setState(msg.isStartPaused() ? VmInstanceState.Paused : VmInstanceState.Running);
            spec.setVmInventory(VmInstanceInventory.valueOf(dbf.updateAndRefresh(v)));
            posts.forEach(ext -> ext.postBeforeInstantiateVmResource(spec));
            c.success();
        });
        posts.forEach(ext -> steps.add(c -> ext.postInstantiateVmResource(spec, c)));
        runInOrder(steps.iterator(), new Completion(msg) {
            @Override
            public void success() {
                reply.setInventory(VmInstanceInventory.valueOf(dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class)));
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    /** A start or stop over the API runs as the VM service's own message does; its event carries the error. */
    private void startOrStopByApi(APIMessage msg) {
        NeedReplyMessage imsg;
        if (msg instanceof APIStartVmInstanceMsg) {
            imsg = new StartVmInstanceMsg();
            ((StartVmInstanceMsg) imsg).setVmInstanceUuid(((APIStartVmInstanceMsg) msg).getUuid());
        } else {
            imsg = new StopVmInstanceMsg();
            ((StopVmInstanceMsg) imsg).setVmInstanceUuid(((APIStopVmInstanceMsg) msg).getUuid());
            ((StopVmInstanceMsg) imsg).setType(((APIStopVmInstanceMsg) msg).getType());
        }
        bus.makeTargetServiceIdByResourceUuid(imsg, VmInstanceConstant.SERVICE_ID, ((VmInstanceMessage) msg).getVmInstanceUuid());
        bus.send(imsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply r) {
                APIEvent evt = new APIEvent(msg.getId());
                evt.setError(r.getError());
                bus.publish(evt);
            }
        });
    }

    /** A KVM host's agent starts the VM with the limits of its NICs and volumes (-1: none). */
    private void startOnKvmHost(VmInstanceVO vm, String hostUuid, Completion completion) {
        HostVO host = dbf.findByUuid(hostUuid, HostVO.class);
        if (host == null || !"KVM".equals(host.getHypervisorType())) {
            completion.success();
            return;
        }
        VmNicQosConfigBackend backend = getVmNicQosConfigBackend(vm.getType());
        List<VmNicQosStruct> nics = new ArrayList<>();
        for (VmNicVO n : Q.New(VmNicVO.class).eq(org.fenlario.header.vm.VmNicVO_.vmInstanceUuid, vm.getUuid()).<VmNicVO>list()) {
            VmNicQosStruct s = backend == null ? new VmNicQosStruct() : backend.getNicQos(vm.getUuid(), n.getUuid());
            s.vmUuid = vm.getUuid();
            s.internalName = n.getInternalName();
            s.inboundBandwidth = s.inboundBandwidth == null ? -1L : s.inboundBandwidth;
            s.outboundBandwidth = s.outboundBandwidth == null ? -1L : s.outboundBandwidth;
            nics.add(s);
        }
        List<JsonObject> volumes = new ArrayList<>();
        for (VolumeVO v : Q.New(VolumeVO.class).eq(org.fenlario.header.volume.VolumeAO_.vmInstanceUuid, vm.getUuid()).<VolumeVO>list()) {
            JsonObject q = JSONObjectUtil.toObject(v.getVolumeQos() == null ? "{\"totalBandwidth\": -1}" : v.getVolumeQos(), JsonObject.class);
            q.addProperty("vmUuid", vm.getUuid());
            q.addProperty("installPath", v.getInstallPath());
            volumes.add(q);
        }
        kvmHostAgent.call(hostUuid, "/vm/start", Map.of("nics", nics, "volumes", volumes));
        completion.success();
    }

    /** What the resource extensions are told of a VM operation: the VM, the host it runs on or goes to, the operation. */
    private VmInstanceSpec resourceSpec(VmInstanceVO vm, String hostUuid, VmInstanceConstant.VmOperation operation) {
        VmInstanceSpec spec = new VmInstanceSpec();
        spec.setVmInventory(VmInstanceInventory.valueOf(vm));
        HostVO host = hostUuid == null ? null : dbf.findByUuid(hostUuid, HostVO.class);
        spec.setDestHost(host == null ? null : HostInventory.valueOf(host));
        spec.setCurrentVmOperation(operation);
        return spec;
    }

    /** Runs the steps one after another; the first failure ends them. */
    private void runInOrder(Iterator<Consumer<Completion>> it, Completion completion) {
        if (!it.hasNext()) {
            completion.success();
            return;
        }
        it.next().accept(new Completion(completion) {
            @Override
            public void success() {
                runInOrder(it, completion);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /** The VM's host writes its root volume to the backup storage as the image's template. */
    private void createTemplateFromRootVolume(org.fenlario.header.vm.CreateTemplateFromVmRootVolumeMsg msg) {
        org.fenlario.header.vm.CreateTemplateFromVmRootVolumeReply reply = msg instanceof org.fenlario.header.vm.CreateTemplateFromRootVolumeVmMsg
                ? new org.fenlario.header.vm.CreateTemplateFromRootVolumeVmReply() : new org.fenlario.header.vm.CreateTemplateFromVmRootVolumeReply();
        writeTemplate(dbf, msg.getBackupStorageUuid(), msg.getImageInventory().getUuid(), msg.getRootVolumeInventory().getFormat(), reply);
        bus.reply(msg, reply);
    }

    /**
     * A volume written to a backup storage as an image's template (a VM's root volume here, a data
     * volume by the volume service): the file is named after the image under the backup storage's
     * url, in the volume's format.
     */
    public static void writeTemplate(DatabaseFacade dbf, String backupStorageUuid, String imageUuid, String format,
                                     org.fenlario.header.vm.CreateTemplateFromVmRootVolumeReply reply) {
        org.fenlario.header.storage.backup.BackupStorageVO bs = backupStorageUuid == null ? null
                : dbf.findByUuid(backupStorageUuid, org.fenlario.header.storage.backup.BackupStorageVO.class);
        if (bs == null) {
            reply.setError(Platform.operr("backup storage[uuid:%s] is not found", backupStorageUuid));
        } else {
            reply.setInstallPath(String.format("%s/%s.%s", bs.getUrl(), imageUuid, format));
            reply.setFormat(format);
        }
    }

    private void stopVm(StopVmInstanceMsg msg) {
        StopVmInstanceReply reply = new StopVmInstanceReply();
        VmInstanceVO vm = dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        if (vm == null) {
            reply.setError(Platform.operr("vm[uuid:%s] is not found", msg.getVmInstanceUuid()));
            bus.reply(msg, reply);
            return;
        }
        if (vm.getState() == VmInstanceState.Stopped) {
            reply.setInventory(VmInstanceInventory.valueOf(vm));
            bus.reply(msg, reply);
            return;
        }
        Iterator<VmInstanceBeforeStopExtensionPoint> it = new ArrayList<>(pluginRgty.getExtensionList(VmInstanceBeforeStopExtensionPoint.class)).iterator();
        VmInstanceSpec spec = resourceSpec(vm, vm.getHostUuid(), VmInstanceConstant.VmOperation.Stop);
        List<Consumer<Completion>> steps = new ArrayList<>();
        steps.add(c -> beforeStop(spec.getVmInventory(), it, c));
        StopVmOnHypervisorMsg hmsg = new StopVmOnHypervisorMsg();
        hmsg.setHostUuid(vm.getHostUuid());
        hmsg.setVmInventory(spec.getVmInventory());
        hmsg.setType(msg.getType());
        steps.add(c -> onEsxHost(vm.getHostUuid(), hmsg, c));
        // the stopped VM lets its resources go
        pluginRgty.getExtensionList(VmReleaseResourceExtensionPoint.class).forEach(ext -> steps.add(c -> ext.releaseVmResource(spec, c)));
        runInOrder(steps.iterator(), new Completion(msg) {
            @Override
            public void success() {
                VmInstanceVO v = dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
                v.setHostUuid(null);
                v.setState(VmInstanceState.Stopped);
                v = dbf.updateAndRefresh(v);
                reply.setInventory(VmInstanceInventory.valueOf(v));
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    private boolean isEsxHost(String hostUuid) {
        HostVO host = hostUuid == null ? null : dbf.findByUuid(hostUuid, HostVO.class);
        return host != null && "ESX".equals(host.getHypervisorType());
    }

    /** The VM's host, else the host it last ran on, when that is an ESX host; else null. */
    private String esxHostOf(String vmUuid) {
        VmInstanceVO vm = dbf.findByUuid(vmUuid, VmInstanceVO.class);
        String hostUuid = vm == null ? null : vm.getHostUuid() == null ? vm.getLastHostUuid() : vm.getHostUuid();
        return isEsxHost(hostUuid) ? hostUuid : null;
    }

    /** An ESX host acts on the VM as the message says; on other hosts the record alone changes. */
    private void onEsxHost(String hostUuid, NeedReplyMessage hmsg, Completion completion) {
        if (!isEsxHost(hostUuid)) {
            completion.success();
            return;
        }
        bus.makeTargetServiceIdByResourceUuid(hmsg, HostConstant.SERVICE_ID, hostUuid);
        bus.send(hmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply r) {
                if (r.isSuccess()) {
                    completion.success();
                } else {
                    completion.fail(r.getError());
                }
            }
        });
    }

    /**
     * The ESX host clones the VM once for each name, one after another: it records each clone and
     * leaves it running (a JustCreate clone is stopped again); the clones' records, or each one's
     * error, are the results.
     */
    private void cloneOnEsxHost(CloneVmInstanceMsg msg) {
        VmInstanceVO src = dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        String hostUuid = esxHostOf(src.getUuid());
        CloneVmInstanceResults results = new CloneVmInstanceResults();
        List<Consumer<Completion>> steps = new ArrayList<>();
        for (String name : msg.getNames()) {
            CloneVmOnHypervisorMsg cmsg = new CloneVmOnHypervisorMsg();
            cmsg.setHostUuid(hostUuid);
            cmsg.setVmInventory(VmInstanceInventory.valueOf(src));
            cmsg.setName(name);
            cmsg.setAccountUuid(msg.getSession() == null ? null : msg.getSession().getAccountUuid());
            CloneVmInstanceInventory inv = new CloneVmInstanceInventory();
            steps.add(c -> onEsxHost(hostUuid, cmsg, new Completion(c) {
                @Override
                public void success() {
                    // the host's clone is the newest VM of that name cloned from the source
                    VmInstanceVO clone = Q.New(VmInstanceVO.class).eq(VmInstanceAO_.name, name)
                            .eq(VmInstanceAO_.description, "cloned from vm[uuid:" + src.getUuid() + "]")
                            .orderByDesc(VmInstanceAO_.internalId).limit(1).find();
                    if (!VmCreationStrategy.JustCreate.toString().equals(msg.getStrategy())) {
                        inv.setInventory(VmInstanceInventory.valueOf(clone));
                        results.addVmInstanceInventory(inv);
                        c.success();
                        return;
                    }
                    StopVmInstanceMsg smsg = new StopVmInstanceMsg();
                    smsg.setVmInstanceUuid(clone.getUuid());
                    bus.makeTargetServiceIdByResourceUuid(smsg, VmInstanceConstant.SERVICE_ID, clone.getUuid());
                    bus.send(smsg, new CloudBusCallBack(c) {
                        @Override
                        public void run(MessageReply r) {
                            inv.setInventory(VmInstanceInventory.valueOf(dbf.findByUuid(clone.getUuid(), VmInstanceVO.class)));
                            inv.setError(r.getError());
                            results.addVmInstanceInventory(inv);
                            c.success();
                        }
                    });
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    inv.setError(errorCode);
                    results.addVmInstanceInventory(inv);
                    c.success();
                }
            }));
        }
        runInOrder(steps.iterator(), new Completion(msg) {
            @Override
            public void success() {
                CloneVmInstanceReply reply = new CloneVmInstanceReply();
                reply.setResults(results);
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                bus.replyErrorByMessageType(msg, errorCode);
            }
        });
    }

    private void beforeStop(VmInstanceInventory inv, Iterator<VmInstanceBeforeStopExtensionPoint> it, Completion completion) {
        if (!it.hasNext()) {
            completion.success();
            return;
        }
        it.next().beforeVmInstanceStop(inv, new Completion(completion) {
            @Override
            public void success() {
                beforeStop(inv, it, completion);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * The host's handlers of VM system tags (static IP, host name...) are not part of this
     * stand-in: the tags are stored by the tag manager and none needs more work here.
     */
    @Override
    public List<ErrorCode> handleSystemTag(String vmUuid, List<String> systemTags) {
        return new ArrayList<>();
    }

    @Override
    public VmNicQosConfigBackend getVmNicQosConfigBackend(String vmInstanceType) {
        for (VmNicQosConfigBackend b : pluginRgty.getExtensionList(VmNicQosConfigBackend.class)) {
            if (b.getVmInstanceType().equals(vmInstanceType)) {
                return b;
            }
        }
        return null;
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId(VmInstanceConstant.SERVICE_ID);
    }

    @Override
    public boolean start() {
        // the VMs that ran on a disconnected (or powered-off) host are Unknown there, their host kept
        evtf.on(HostBase.HostDisconnectedCanonicalEvent.HOST_DISCONNECTED_PATH, new EventCallback<HostBase.HostDisconnectedCanonicalEvent>() {
            @Override
            protected void run(Map tokens, HostBase.HostDisconnectedCanonicalEvent data) {
                org.fenlario.core.db.SQL.New(VmInstanceVO.class).eq(VmInstanceAO_.hostUuid, data.getHostUuid())
                        .in(VmInstanceAO_.state, List.of(VmInstanceState.Running, VmInstanceState.Paused))
                        .set(VmInstanceAO_.state, VmInstanceState.Unknown).update();
            }
        });
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}
