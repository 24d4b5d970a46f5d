/*
 * Registers the ESX hypervisor type with the host framework. It turns generic host records and
 * add-host requests into ESX-specific database rows, inventories and host objects. start() must
 * run before getESXCloneVmWorkFlowChain, because it loads the connect extensions from the plugin
 * registry and builds the clone-VM flow builder from the class names given to
 * setESXCloneVmFlowElements. After a host connects, afterHostConnected reads the database state of
 * that host's VMs and asks the host service for their hypervisor states. It then sends a
 * state-changed message for each VM whose two states differ.
 */
package org.fenlario.vmware;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.Tuple;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.MessageSafe;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.exception.CloudConfigureFailException;
import org.fenlario.header.host.AddHostMessage;
import org.fenlario.header.host.CheckVmStateOnHypervisorMsg;
import org.fenlario.header.host.CheckVmStateOnHypervisorReply;
import org.fenlario.header.host.Host;
import org.fenlario.header.host.HostAfterConnectedExtensionPoint;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.HypervisorFactory;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmStateChangedOnHostMsg;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeFormat;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class ESXHostFactory extends AbstractService implements HypervisorFactory, HostAfterConnectedExtensionPoint{
	private static final CLogger logger = Utils.getLogger(ESXHostFactory.class);

	public static final HypervisorType hypervisorType = new HypervisorType("ESX");
    public static final VolumeFormat VMTX_FORMAT = new VolumeFormat("vmtx", hypervisorType);

    static {
        // Runs once at class load, after both constants exist, so the vmtx format is tied to ESX
        // before any instance is used.
        VMTX_FORMAT.setFirstChoice(hypervisorType);
    }

	/**
	 * Starts as an empty list so getConnectExtensions never returns null before start();
	 * populateExtensions replaces the whole list.
	 */
	private List<ESXHostConnectExtensionPoint> connectExtensions = new ArrayList<ESXHostConnectExtensionPoint>();

	@Autowired
    private DatabaseFacade dbf;
	
	@Autowired
    CloudBus bus;

	@Autowired
    private PluginRegistry pluginRgty;

    /**
     * Stays null until start() constructs it, so getESXCloneVmWorkFlowChain depends on start()
     * having run.
     */
    private FlowChainBuilder ESXCloneVmFlowBuilder;

    /**
     * Flow class names injected through the setter; they must be set before start(), which reads
     * them.
     */
    private List<String> ESXCloneVmFlowElements;

	@Override
	public HypervisorType getHypervisorType() {
		return hypervisorType;
	}

	@Override
	public HostInventory getHostInventory(HostVO vo) {
        // Skips the database read when the caller already passes the ESX subclass; otherwise it
        // loads the ESX row by the same uuid.
        ESXHostVO vvo = vo instanceof ESXHostVO ? (ESXHostVO)vo : dbf.findByUuid(vo.getUuid(), ESXHostVO.class);
        return ESXHostInventory.valueOf(vvo);
    }

	@MessageSafe
	@Override
	public void handleMessage(Message msg) {
		logger.debug(String.format("handling message: %s", msg));
		// Every message sent to this service is logged and then handed to the bus as unknown.
		bus.dealWithUnknownMessage(msg);
	}

	@Override
	public HostVO createHost(HostVO vo, AddHostMessage msg) {
		// Rejects any add-host request that lacks the ESX-specific fields, naming the cluster in
		// the error.
		if (!(msg instanceof AddESXHostMsg)) {
            throw new OperationFailureException(Platform.operr("cluster[uuid:%s] hypervisorType is not %s",
                    msg.getClusterUuid(), "ESX"));
        }
		
		AddESXHostMsg amsg = (AddESXHostMsg) msg;
        // Copies the generic host fields and adds the vCenter uuid; persistAndRefresh returns the
        // entity as the database now holds it.
        ESXHostVO kvo = new ESXHostVO(vo);
        kvo.setvCenterUuid(amsg.getvCenterUuid());
        kvo = dbf.persistAndRefresh(kvo);
        return kvo;
	}

	@Override
	public Host getHost(HostVO vo) {
		ESXHostVO kvo = dbf.findByUuid(vo.getUuid(), ESXHostVO.class);
        return new ESXHost(kvo);
    }
	
	public HostInventory getHostInventory(String uuid) {
        ESXHostVO vo = dbf.findByUuid(uuid, ESXHostVO.class);
        // Returns null when no ESX row exists for the uuid, rather than failing.
        return vo == null ? null : ESXHostInventory.valueOf(vo);
    }

	public List<ESXHostConnectExtensionPoint> getConnectExtensions() {
		return connectExtensions;
	}

	private void populateExtensions() {
		// Replaces the list rather than appending, so calling start() twice does not duplicate
		// extensions.
		connectExtensions = pluginRgty.getExtensionList(ESXHostConnectExtensionPoint.class);
	}

    @Override
    public boolean start() {
		try {
			populateExtensions();
			ESXFlowChainBuilder();
		} catch (Exception e) {
			// Any failure, including the reflective exceptions from building the flow chain, is
			// rethrown as a configuration failure with the original as cause.
			throw new CloudConfigureFailException(ESXHostFactory.class, e.getMessage(), e);
		}
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId("esx");
    }

    private void ESXFlowChainBuilder() throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        // The checked exceptions declared here surface through start(), which wraps them.
        ESXCloneVmFlowBuilder = FlowChainBuilder.newBuilder()
                .setFlowClassNames(ESXCloneVmFlowElements)
                .construct();
    }
    
    public FlowChain getESXCloneVmWorkFlowChain() {
        // Each call returns whatever build() produces from the builder that start() constructed.
        return ESXCloneVmFlowBuilder.build();
    }

    public void setESXCloneVmFlowElements(List<String> ESXCloneVmFlowElements) {
        this.ESXCloneVmFlowElements = ESXCloneVmFlowElements;
    }

	@Override
	public void afterHostConnected(HostInventory inv) {
		// Returns early for hosts with no ESX row, so this hook acts only on ESX hosts.
		if (!dbf.isExist(inv.getUuid(), ESXHostVO.class)) {
			return;
		}
		// Tuple index 0 is the VM uuid and index 1 its state, matching the order of the select.
		List<Tuple> vmStates = Q.New(VmInstanceVO.class).select(ResourceVO_.uuid, VmInstanceAO_.state)
				.eq(VmInstanceAO_.hostUuid, inv.getUuid())
				.listTuple();
		// A host with no VMs sends no check message.
		if (vmStates.isEmpty()) {
			return;
		}

		// Example: VMs a Running and b Stopped give the map {a: Running, b: Stopped}; its keys
		// become the uuid list sent to the host.
		Map<String, VmInstanceState> vmStateMap = vmStates.stream().collect(Collectors.toMap(i -> i.get(0, String.class), i -> i.get(1, VmInstanceState.class)));

		CheckVmStateOnHypervisorMsg cmsg = new CheckVmStateOnHypervisorMsg();
		cmsg.setVmInstanceUuids(new ArrayList<>(vmStateMap.keySet()));
		cmsg.setHostUuid(inv.getUuid());
		bus.makeTargetServiceIdByResourceUuid(cmsg, "host", inv.getUuid());
		bus.send(cmsg, new CloudBusCallBack(cmsg) {
			@Override
			public void run(MessageReply r) {
				// On failure the mismatch is only logged; database states stay as they are.
				if (!r.isSuccess()) {
					logger.warn(String.format("the host[uuid:%s] connected, but the vm states check fails, %s", inv.getUuid(), r.getError()));
					return;
				}

				CheckVmStateOnHypervisorReply reply = r.castReply();
				// report every vm whose state on the hypervisor differs from the database
				for (Map.Entry<String, String> e : reply.getStates().entrySet()) {
					// Enum.valueOf throws IllegalArgumentException for any name not in
					// VmInstanceState, which ends the loop for the remaining entries.
					VmInstanceState state = VmInstanceState.valueOf(e.getValue());
					// Example: database Running and hypervisor "Stopped" sends stateOnHost Stopped
					// with tracing state Running; a uuid missing from the map compares as null and
					// is also sent.
					if (vmStateMap.get(e.getKey()) != state) {
						VmStateChangedOnHostMsg vcmsg = new VmStateChangedOnHostMsg();
						vcmsg.setHostUuid(inv.getUuid());
						vcmsg.setVmInstanceUuid(e.getKey());
						vcmsg.setStateOnHost(state);
						vcmsg.setVmStateAtTracingMoment(vmStateMap.get(e.getKey()));
						vcmsg.setFromSync(true);
						bus.makeTargetServiceIdByResourceUuid(vcmsg, "vmInstance", e.getKey());
						bus.send(vcmsg);
					}
				}
			}
		});
	}
}
