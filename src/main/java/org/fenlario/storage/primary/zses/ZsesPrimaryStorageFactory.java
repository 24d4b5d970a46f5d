/*
 * Defines the ZSES primary storage type and acts as its factory, persisting and reloading primary
 * storage rows and wrapping them in ZsesPrimaryStorageBase. On start it indexes mediator
 * extensions by backup storage type and hypervisor type. It also hooks capacity recalculation
 * through ZsesStorageCapacityRecalculator, and data volume creation, where it resolves a
 * destination host, checks that the host is attached to the storage, and sends an instantiate
 * message whose reply reaches the caller through ZsesPrimaryStorageFactory$1.
 */
package org.fenlario.storage.primary.zses;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.Component;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.storage.backup.BackupStorageType;
import org.fenlario.header.storage.primary.APIAddPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateDataVolumeOnCreationExtensionPoint;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorage;
import org.fenlario.header.storage.primary.PrimaryStorageFactory;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageType;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.RecalculatePrimaryStorageCapacityExtensionPoint;
import org.fenlario.header.storage.primary.RecalculatePrimaryStorageCapacityStruct;
import org.fenlario.header.volume.InstantiateRootVolumeMsg;
import org.fenlario.header.volume.InstantiateVolumeMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.storage.primary.local.LocalStorageHostRefVO;
import org.fenlario.storage.primary.local.LocalStorageHostRefVO_;
import org.fenlario.storage.primary.local.LocalStorageSystemTags;

public class ZsesPrimaryStorageFactory implements PrimaryStorageFactory, org.fenlario.header.storage.primary.InstantiateDataVolumeOnCreationExtensionPoint, RecalculatePrimaryStorageCapacityExtensionPoint, Component {
    /**
     * Built once in the static block, and its name string is what mediator extensions are matched
     * against.
     */
    public final static PrimaryStorageType type;
	@Autowired
	private DatabaseFacade dbf;
	@Autowired
	private PluginRegistry pluginRgty;
	@Autowired
	private CloudBus bus;
	private Map<String, ZsesKvmBackend> backends = new HashMap<String, ZsesKvmBackend>();
	/**
	 * Backup storage type string maps to hypervisor type string, which maps to the mediator.
	 * populateExtensions fills it and getPrimaryToBackupStorageMediator reads it.
	 */
	private Map<String, Map<String, ZsesPrimaryToBackupStorageMediator>> mediators = new HashMap<String, Map<String, ZsesPrimaryToBackupStorageMediator>>();
	/**
	 * Static part describing the execution of instantiateDataVolumeOnCreation, used to build the
	 * join point for each call.
	 */
	private static JoinPoint.StaticPart instantiateDataVolumeOnCreationPart;

	static {
		// Runs first, so the static join point exists before any instance method can be invoked.
		initJoinPoints();
		type = new PrimaryStorageType("ZSES");
		// Heartbeat files and storage gateway pings are turned off for this type.
		type.setSupportHeartbeatFile(false);
		type.setSupportPingStorageGateway(false);
		type.setOrder(899);
	}

    /**
     * The mediator map stays empty until this runs, so mediator lookups depend on start having
     * been called.
     */
    public boolean start() {
		populateExtensions();
		return true;
	}

	public boolean stop() {
		return true;
	}

    public PrimaryStorageType getPrimaryStorageType() {
		return type;
	}

    /**
     * The URL from the add request becomes the mount path, and the inventory is built from the
     * refreshed entity that persistAndRefresh returns.
     */
    public PrimaryStorageInventory createPrimaryStorage(PrimaryStorageVO vo, APIAddPrimaryStorageMsg msg) {
		vo.setMountPath(msg.getUrl());
		vo = dbf.persistAndRefresh(vo);
		return PrimaryStorageInventory.valueOf(vo);
	}

    /**
     * Reloads the row by uuid instead of using the passed entity, so the base wraps what the
     * database currently holds.
     */
    public PrimaryStorage getPrimaryStorage(PrimaryStorageVO vo) {
		PrimaryStorageVO psvo = dbf.findByUuid(vo.getUuid(), PrimaryStorageVO.class);
		return new ZsesPrimaryStorageBase(psvo);
	}

	@Override
    public PrimaryStorageInventory getInventory(String uuid) {
        return PrimaryStorageInventory.valueOf(dbf.findByUuid(uuid, PrimaryStorageVO.class));
    }
	
	/**
	 * Keeps only the extensions whose supported primary storage type equals this type's name, and
	 * files each one under its backup type for every hypervisor type it lists. An existing inner
	 * map is reused, so extensions for the same backup type merge. Example: M1 for backup type A
	 * with hypervisors H1 and H2, then M2 for A with H2, gives A -> {H1: M1, H2: M2}.
	 */
	private void populateExtensions() {
		for (ZsesPrimaryToBackupStorageMediator extp : pluginRgty.getExtensionList(ZsesPrimaryToBackupStorageMediator.class)) {
            if (extp.getSupportedPrimaryStorageType().equals(type.toString())) {
                Map m = mediators.get(extp.getSupportedBackupStorageType());
                if (m == null) {
                    m = new HashMap(1);
                }

                for (String hvType : extp.getSupportedHypervisorTypes()) {
                    m.put(hvType, extp);
                }

                mediators.put(extp.getSupportedBackupStorageType(), m);
            }
        }
	}
	

    /**
     * Two-step lookup on the string forms of both types. A missing backup type or a missing
     * hypervisor type each throws CloudRuntimeException with its own message instead of returning
     * null.
     */
    public ZsesPrimaryToBackupStorageMediator getPrimaryToBackupStorageMediator(BackupStorageType bsType, HypervisorType hvType) {
        Map mediatorMap = mediators.get(bsType.toString());
        if (mediatorMap == null) {
            throw new CloudRuntimeException(String.format("primary storage[type:%s] wont have mediator supporting backup storage[type:%s]", type, bsType));
        }

        ZsesPrimaryToBackupStorageMediator mediator = (ZsesPrimaryToBackupStorageMediator)mediatorMap.get(hvType.toString());
        if (mediator == null) {
            throw new CloudRuntimeException(
                    String.format("PrimaryToBackupStorageMediator[primary storage type: %s, backup storage type: %s] doesn't have backend supporting hypervisor type[%s]", type, bsType, hvType)
            );
        }
        return mediator;
    }

    @Override
    public String getPrimaryStorageTypeForRecalculateCapacityExtensionPoint() {
        return type.toString();
    }

    /**
     * Recalculates this storage's capacity by its uuid, using a new recalculator.
     */
    @Override
    public void afterRecalculatePrimaryStorageCapacity(RecalculatePrimaryStorageCapacityStruct struct) {
        (new ZsesStorageCapacityRecalculator()).calculateByPrimaryStorageUuid(struct.getPrimaryStorageUuid());
    }

    /**
     * Computes total capacity for the storage. Each hook builds its own recalculator, so no
     * recalculator state carries between the before and after calls.
     */
    public void beforeRecalculatePrimaryStorageCapacity(RecalculatePrimaryStorageCapacityStruct struct) {
        (new ZsesStorageCapacityRecalculator()).calculateTotalCapacity(struct.getPrimaryStorageUuid());
    }

    /**
     * Same literal the static type is built from, so this extension point and the type name agree.
     */
    @Override
    public String getPrimaryStorageTypeForInstantiateDataVolumeOnCreationExtensionPoint() {
        return "ZSES";
    }

    /**
     * Captures the arguments in a join point built from the static part, and the advice receives
     * it along with the closure.
     */
    @Override
    public void instantiateDataVolumeOnCreation(InstantiateVolumeMsg msg, final VolumeInventory volume, final ReturnValueCompletion<VolumeInventory> completion) {
        // runs the body through AsyncSafeAspect
        JoinPoint point = Factory.makeJP(instantiateDataVolumeOnCreationPart, this, this, new Object[]{msg, volume, completion});
        // The slot order must match the casts in ZsesPrimaryStorageFactory$AjcClosure1: factory,
        // message, volume, completion, join point.
        Object[] state = new Object[5];
        state[0] = this;
        state[1] = msg;
        state[2] = volume;
        state[3] = completion;
        state[4] = point;
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(new ZsesPrimaryStorageFactory$AjcClosure1(state), point);
    }

    /**
     * Resolves and validates the host, then sends the instantiate request. Rejections before the
     * send are thrown as OperationFailureException rather than reported through the completion.
     */
    static final void instantiateDataVolumeOnCreationBody(ZsesPrimaryStorageFactory factory, InstantiateVolumeMsg msg, VolumeInventory volume, ReturnValueCompletion completion, JoinPoint point) {
        String hostUuid = null;

        // An explicit host uuid on the message takes priority, and the system tags are read only
        // when it is null.
        if (msg.getHostUuid() != null) {
            hostUuid = msg.getHostUuid();
        } else {
            if (msg.getSystemTags() != null) {
                // Takes the hostUuid token from the first tag that matches the destination-host
                // format and ignores any later match.
                for (String stag : msg.getSystemTags()) {
                    if (LocalStorageSystemTags.DEST_HOST_FOR_CREATING_DATA_VOLUME.isMatch(stag)) {
                        hostUuid = LocalStorageSystemTags.DEST_HOST_FOR_CREATING_DATA_VOLUME.getTokenByTag(stag, "hostUuid");
                        break;
                    }
                }
            }

            // With no host from either source, the request is rejected and the message shows the
            // required tag format.
            if (hostUuid == null) {
                throw new OperationFailureException(Platform.argerr(
                        "To create data volume on the zses primary storage, you must specify the host that the data volume is going to be created using the system tag [%s]",
                        LocalStorageSystemTags.DEST_HOST_FOR_CREATING_DATA_VOLUME.getTagFormat())
                );
            }
        }

        // The host must have a LocalStorageHostRefVO row for this primary storage, so an explicit
        // host uuid that is not attached to it is also rejected.
        boolean existing = Q.New(LocalStorageHostRefVO.class).eq(LocalStorageHostRefVO_.hostUuid, hostUuid).eq(LocalStorageHostRefVO_.primaryStorageUuid, msg.getPrimaryStorageUuid()).isExists();
        if (!existing) {
            throw new OperationFailureException(Platform.argerr("the host[uuid:%s] doesn't belong to the zses primary storage[uuid:%s]", hostUuid, msg.getPrimaryStorageUuid()));
        }

        // A root volume request becomes a root-from-template message and all others become a plain
        // instantiate message.
        InstantiateVolumeOnPrimaryStorageMsg imsg = (msg instanceof InstantiateRootVolumeMsg) ? new InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg() : new InstantiateVolumeOnPrimaryStorageMsg();
        // True only when the root branch above was taken, which is why casting msg to
        // InstantiateRootVolumeMsg holds.
        if (InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg.class.isAssignableFrom(imsg.getClass())) {
            ((InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg) imsg).setTemplateSpec(((InstantiateRootVolumeMsg) msg).getTemplateSpec());
        }
        imsg.setVolume(volume);
        imsg.setPrimaryStorageUuid(msg.getPrimaryStorageUuid());
        imsg.setDestHost(HostInventory.valueOf(factory.dbf.findByUuid(hostUuid, HostVO.class)));
        // Routes the message to the storage.primary service instance responsible for this primary
        // storage uuid.
        factory.bus.makeTargetServiceIdByResourceUuid(imsg, "storage.primary", msg.getPrimaryStorageUuid());
        // The reply reaches the completion through ZsesPrimaryStorageFactory$1.runBody.
        factory.bus.send(imsg, new ZsesPrimaryStorageFactory$1(factory, completion, new AsyncBackup[0], completion));
    }

    /**
     * Builds the static join point for the public instantiateDataVolumeOnCreation method,
     * recording its declaring type, parameter types and names, and void return.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ZsesPrimaryStorageFactory.java", ZsesPrimaryStorageFactory.class);
        instantiateDataVolumeOnCreationPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "instantiateDataVolumeOnCreation",
                        "org.fenlario.storage.primary.zses.ZsesPrimaryStorageFactory",
                        "org.fenlario.header.volume.InstantiateVolumeMsg:org.fenlario.header.volume.VolumeInventory:org.fenlario.header.core.ReturnValueCompletion",
                        "msg:volume:completion", "", "void"), 140);
    }
}
