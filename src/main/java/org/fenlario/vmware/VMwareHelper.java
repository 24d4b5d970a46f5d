/*
 * Static and instance helpers that drive a vCenter through the vim25 managed-object API and the
 * platform database. They look up inventory objects, read and write a custom field that links each
 * vCenter VM to a platform VM uuid, build clone and reconfiguration specs, set up port groups and
 * console settings, and gather storage, event and performance data. VM creation runs through
 * getVirtualMachineConfigSpec, which first scans the template with prepareInitialDeviceConfigSpec;
 * the disk specs then draw device keys and SCSI unit numbers from that shared
 * InitialDeviceConfigSpecInfo, so the scan must come first. Methods taking a Completion run their
 * bodies through AsyncSafeAspect around advice, using join point descriptors filled in by the
 * static initializer. Depending on the method, a failure is logged and turned into null, false or
 * an empty result, reported through the Completion, or rethrown as OperationFailureException.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncSafeAspect;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import com.google.common.collect.Lists;
import com.vmware.vim25.AboutInfo;
import com.vmware.vim25.ArrayOfHostDatastoreBrowserSearchResults;
import com.vmware.vim25.CustomFieldDef;
import com.vmware.vim25.CustomFieldStringValue;
import com.vmware.vim25.CustomFieldValue;
import com.vmware.vim25.DVPortgroupConfigSpec;
import com.vmware.vim25.DatastoreHostMount;
import com.vmware.vim25.Description;
import com.vmware.vim25.DistributedVirtualPortgroupPortgroupType;
import com.vmware.vim25.DistributedVirtualSwitchPortConnection;
import com.vmware.vim25.Event;
import com.vmware.vim25.EventFilterSpec;
import com.vmware.vim25.EventFilterSpecByTime;
import com.vmware.vim25.FileInfo;
import com.vmware.vim25.FileNotFound;
import com.vmware.vim25.FileQuery;
import com.vmware.vim25.FileQueryFlags;
import com.vmware.vim25.GuestInfo;
import com.vmware.vim25.GuestPosixFileAttributes;
import com.vmware.vim25.HostConfigInfo;
import com.vmware.vim25.HostDatastoreBrowserSearchResults;
import com.vmware.vim25.HostDatastoreBrowserSearchSpec;
import com.vmware.vim25.HostFirewallInfo;
import com.vmware.vim25.HostFirewallRuleset;
import com.vmware.vim25.HostNetworkPolicy;
import com.vmware.vim25.HostPortGroup;
import com.vmware.vim25.HostPortGroupPort;
import com.vmware.vim25.HostPortGroupSpec;
import com.vmware.vim25.HostRuntimeInfo;
import com.vmware.vim25.HostVirtualSwitch;
import com.vmware.vim25.KeyAnyValue;
import com.vmware.vim25.LicenseManagerLicenseInfo;
import com.vmware.vim25.LocalizedMethodFault;
import com.vmware.vim25.ManagedByInfo;
import com.vmware.vim25.ManagedObjectNotFound;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.NamePasswordAuthentication;
import com.vmware.vim25.OptionValue;
import com.vmware.vim25.PerfEntityMetricBase;
import com.vmware.vim25.PerfFormat;
import com.vmware.vim25.PerfMetricId;
import com.vmware.vim25.PerfProviderSummary;
import com.vmware.vim25.PerfQuerySpec;
import com.vmware.vim25.PortGroupConnecteeType;
import com.vmware.vim25.TaskInfo;
import com.vmware.vim25.TaskInfoState;
import com.vmware.vim25.UserSession;
import com.vmware.vim25.VMwareDVSPortSetting;
import com.vmware.vim25.VirtualCdrom;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDeviceBackingInfo;
import com.vmware.vim25.VirtualDeviceConfigSpec;
import com.vmware.vim25.VirtualDeviceConfigSpecFileOperation;
import com.vmware.vim25.VirtualDeviceConfigSpecOperation;
import com.vmware.vim25.VirtualDeviceFileBackingInfo;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualDiskMode;
import com.vmware.vim25.VirtualEthernetCard;
import com.vmware.vim25.VirtualEthernetCardDistributedVirtualPortBackingInfo;
import com.vmware.vim25.VirtualEthernetCardMacType;
import com.vmware.vim25.VirtualEthernetCardNetworkBackingInfo;
import com.vmware.vim25.VirtualLsiLogicController;
import com.vmware.vim25.VirtualMachineCloneSpec;
import com.vmware.vim25.VirtualMachineConfigInfo;
import com.vmware.vim25.VirtualMachineConfigSpec;
import com.vmware.vim25.VirtualMachineGuestOsFamily;
import com.vmware.vim25.VirtualMachinePowerState;
import com.vmware.vim25.VirtualMachineRelocateSpec;
import com.vmware.vim25.VirtualMachineTicket;
import com.vmware.vim25.VirtualMachineToolsRunningStatus;
import com.vmware.vim25.VirtualMachineUsageOnDatastore;
import com.vmware.vim25.VirtualSCSIController;
import com.vmware.vim25.VirtualSCSISharing;
import com.vmware.vim25.VmDiskFileInfo;
import com.vmware.vim25.VmDiskFileQuery;
import com.vmware.vim25.VmDiskFileQueryFlags;
import com.vmware.vim25.VmwareDistributedVirtualSwitchVlanIdSpec;
import com.vmware.vim25.mo.ClusterComputeResource;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.CustomFieldsManager;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.DistributedVirtualPortgroup;
import com.vmware.vim25.mo.DistributedVirtualSwitch;
import com.vmware.vim25.mo.EventManager;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.GuestFileManager;
import com.vmware.vim25.mo.HostFirewallSystem;
import com.vmware.vim25.mo.HostNetworkSystem;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.LicenseManager;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ManagedObject;
import com.vmware.vim25.mo.Network;
import com.vmware.vim25.mo.PerformanceManager;
import com.vmware.vim25.mo.ResourcePool;
import com.vmware.vim25.mo.ServerConnection;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.Task;
import com.vmware.vim25.mo.VirtualDiskManager;
import com.vmware.vim25.mo.VirtualMachine;
import com.vmware.vim25.mo.VmwareDistributedVirtualSwitch;
import com.vmware.vim25.mo.util.MorUtil;
import com.vmware.vim25.ws.TrustAllSSL;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.net.ssl.HttpsURLConnection;
import javax.persistence.Tuple;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.db.UpdateQuery;
import org.fenlario.core.retry.Retry;
import org.fenlario.core.retry.RetryCondition;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.host.HostErrors;
import org.fenlario.header.image.ImageArchitecture;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.image.ImagePlatform;
import org.fenlario.header.image.ImageState;
import org.fenlario.header.image.ImageStatus;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.network.l2.L2NetworkAO_;
import org.fenlario.header.network.l2.L2NetworkInventory;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l2.L2VlanNetworkVO;
import org.fenlario.header.network.l2.L2VlanNetworkVO_;
import org.fenlario.header.vm.DeviceType;
import org.fenlario.header.vm.UpdateVmInstanceSpec;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.utils.DebugUtils;
import org.fenlario.utils.HttpsConnectionHelper;
import org.fenlario.utils.ObjectUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.VersionComparator;
import org.fenlario.utils.data.SizeUnit;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.core.Platform.err;
import static org.fenlario.core.Platform.operr;

public class VMwareHelper {
    private static final CLogger logger = Utils.getLogger(VMwareHelper.class);
    /**
     * Put in front of log lines and some error texts written by this class.
     */
    public static final String PREFIX = "[vc] ";

    /**
     * Option key passed to the OptionManager query in listVCenterVMs; each option value it returns
     * is read as a string.
     */
    private static final String vcvmQueryStr = "config.registry.key_VCVmId";
    /**
     * Name of the custom field definition whose per-VM string value holds the platform VM uuid;
     * setZstackVmUuid creates the definition on first write and getZstackVmUuid reads the value.
     */
    public static final String customFieldVmUuid = "zs.vm.uuid";
    /**
     * Path suffix that marks a template; isVirtualMachineTemplate and findTemplateByDatastorePath
     * test datastore paths against it.
     */
    public static final String vmwareTemplateFormat = "vmtx";
    static final String vmwareVDiskFormat = "vmdk";
    static final String vmwareVmxSuffix = "vmx";
    /**
     * Device label that syncVMRootDiskUsage uses to find the root disk among a VM's devices.
     */
    static final String vmwareRootVolumeLabel = "Hard disk 1";
    public static final String customFieldResourcePoolUuid = "zs.rp.uuid";
    /**
     * Minutes between login and last activity after which needReNew reports a session as due for
     * renewal.
     */
    private static final long NEED_RENEW_MIN = 20;
    /**
     * Version threshold for choosing a VDDK version: a version below it yields LOW_VDDK_VERSION, a
     * version equal to or above it yields HIGH_VDDK_VERSION.
     */
    private static final String COMPARED_VCENTER_VERSION = "5.5.0";
    /**
     * Lowest ESXi version for which getVncSettings requests a webmks ticket instead of reading the
     * VNC extra config entries.
     */
    protected static final String WSS_SUPPORTED_VERSION = "6.5.0";
    private static final int VCENTER_VERSION_LENGTH = 3;
    public static final String LOW_VDDK_VERSION = "5.5";
    public static final String HIGH_VDDK_VERSION = "6.5";
    /**
     * managedBy type that isClusterAgentVm compares against.
     */
    public static final String CLUSTER_AGENT_VAPP = "cluster-agent";

    static String buildVCenterUrl(boolean enableHttps, String domainName, Integer port) {
        return String.format("%s://%s%s/sdk", enableHttps ? "https" : "http",
                domainName,
                port == null ? "" : ":"+port);
    }

    /**
     * Any positive https flag counts as enabled; zero and negative values both mean plain http.
     */
    protected static boolean isHttps(VCenterVO vcvo) {
        if (vcvo.getHttps() > 0) {
            return true;
        }

        return false;
    }

    /**
     * Only Connected lets checkVCenterOperatingStatus pass; every other status makes it throw.
     */
    private static List<VCenterStatus> allowOperatingStatus = Lists.newArrayList(
            VCenterStatus.Connected
    );

    /**
     * Shared instance. Static methods such as cloneVmFromTemplate, getDatastore and
     * createHostPortGroup reach instance methods through getVmwareHelper(), so an instance
     * installed with setVmwareHelper also takes over those calls.
     */
    private static VMwareHelper vmwareHelper = Platform.New(VMwareHelper::new);

    public static VMwareHelper getVmwareHelper() {
        return vmwareHelper;
    }

    public static void setVmwareHelper(VMwareHelper vmwareHelper) {
        VMwareHelper.vmwareHelper = vmwareHelper;
    }

    /**
     * Returns null when vCenter has no running or queued recent task. Otherwise it returns an
     * error that lists the key, progress, name and entity name of each such task. A failure to
     * read the task list also becomes an error value rather than an exception.
     */
    public static ErrorCode allowSync(VCenterServiceInstance si) {
        try {
            List<TaskInfo> tasks = listRunningTaskInfo(si);
            if (tasks.size() == 0) {
                return null;
            }
            List<String> taskInfos = new ArrayList<>();
            tasks.forEach(it -> taskInfos.add(String.format("Task info[key: %s, progress: %s, name: %s, entityName: %s]", it.key, it.progress, it.name, it.entityName)));
            return operr(taskInfos.toString());
        } catch (RemoteException e) {
            return operr(String.format("Get recent task list failed, details: %s", e.detail));
        }
    }

    /**
     * Reads the info of every recent task and keeps only running or queued ones, in the order
     * getRecentTasks returns them. Each getTaskInfo call is a separate request to the server.
     */
    static List<TaskInfo> listRunningTaskInfo(VCenterServiceInstance si) throws RemoteException {
        Task[] tasks = si.getTaskManager().getRecentTasks();
        List<TaskInfo> res = new ArrayList<>();

        for (Task task: tasks) {
            TaskInfo info = task.getTaskInfo();
            TaskInfoState state = info.getState();
            if (TaskInfoState.running == state || TaskInfoState.queued == state) {
                res.add(info);
            }
        }

        return res;
    }

    static boolean resourceExists(String uuid, String type) {
        return Q.New(ResourceVO.class)
                .eq(ResourceVO_.uuid, uuid)
                .eq(ResourceVO_.resourceType, type)
                .isExists();
    }

    /**
     * Selects only the state column; the result is null when no VmInstanceVO has that uuid.
     */
    static VmInstanceState getVmZStackSideState(String vmUuid) {
        return Q.New(VmInstanceVO.class)
                .select(VmInstanceAO_.state)
                .eq(ResourceVO_.uuid, vmUuid)
                .findValue();
    }

    /**
     * Builds an image record that describes the VM as a root volume template. The uuid stored in
     * the VM's custom field is reused only when no VmInstanceVO already owns it. Otherwise,
     * including when the field is unset, a fresh uuid is generated and written back to the VM, so
     * this method also changes the VM's custom field in vCenter.
     */
    static ImageVO getImageVO(VirtualMachine vm) {
        ImageVO vo = new ImageVO();
        String zsVmUuid = getZstackVmUuid(vm);
        if (zsVmUuid != null && !Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, zsVmUuid).isExists()) {
            vo.setUuid(zsVmUuid);
        } else {
            vo.setUuid(Platform.getUuid());
            setZstackVmUuid(vm, vo.getUuid());
        }

        vo.setName(vm.getName());
        // The format is the lowercase extension of the vmx path: '[ds1] web/web.VMX' gives 'vmx',
        // and a template path gives 'vmtx'.
        String vmpath = getVmPathName(vm);
        vo.setUrl(vmpath);
        vo.setFormat(getVmFileExtension(vmpath));
        vo.setType("vmware");
        vo.setMediaType(ImageConstant.ImageMediaType.RootVolumeTemplate);
        vo.setState(ImageState.Enabled);
        vo.setStatus(ImageStatus.Ready);
        vo.setPlatform(getVmImagePlatform(vm));
        // The guest OS type mirrors the platform, and virtio is switched on only for Linux.
        vo.setGuestOsType(vo.getPlatform().toString());
        vo.setVirtio(ImagePlatform.Linux.equals(vo.getPlatform()));
        vo.setArchitecture(ImageArchitecture.x86_64.toString());
        // Size counts committed plus uncommitted space, while actual size counts committed space
        // only, as computed in getVmStorageUsage.
        StorageUsage usage = getVmStorageUsage(vm);
        vo.setSize(usage.getSize());
        vo.setActualSize(usage.getActualSize());
        vo.setSystem(false);

        return vo;
    }

    /**
     * Returns null when the path has no dot or its only dot is the first character, because idx
     * must be positive.
     */
    private static String getVmFileExtension(String vmpath) {
        int idx = vmpath.lastIndexOf('.');
        if (idx > 0) {
            return vmpath.substring(idx+1).toLowerCase();
        }
        return null;
    }

    /**
     * Prefers the cause's message, so a wrapped exception reports the inner text; the outer
     * message is used only when there is no cause.
     */
    static String exStr(Throwable ex) {
        if (ex.getCause() != null) {
            return ex.getCause().getMessage();
        } else {
            return ex.getMessage();
        }
    }

    /**
     * Measures the time from login to last activity, not to the current time. Login at minute 0
     * and last activity at minute 25 gives 25 > 20, so renewal is due; last activity at exactly
     * minute 20 is not yet due.
     */
    private static boolean needReNew(UserSession s) {
        if (s.getLastActiveTime().getTimeInMillis() - s.getLoginTime().getTimeInMillis() > TimeUnit.MINUTES.toMillis(NEED_RENEW_MIN)) {
            return true;
        }

        return false;
    }

    /**
     * Reports not alive when the service content or session manager is missing, when the session
     * is inactive or due for renewal, or when any error is thrown. Errors are logged and never
     * propagated.
     */
    private static boolean instanceIsAlive(VCenterServiceInstance si) {
        try {
            if (si.getServiceContent() == null || si.getSessionManager() == null) {
                return false;
            }

            UserSession session = si.getSessionManager().getCurrentSession();
            if (!si.getSessionManager().sessionIsActive(session.getKey(), session.getUserName()) || needReNew(session)) {
                return false;
            }

            return true;
        } catch (Throwable t) {
            logger.warn(PREFIX+"check vCenter instance is alive failed", t);
            return false;
        }
    }

    /**
     * Delegates to the VCenterServiceInstanceManager component. Callers in this class wrap the
     * result in try-with-resources, so it is closed after each use.
     */
    public static VCenterServiceInstance getVCenterServiceInstance(VCenterVO vo) {
        VCenterServiceInstanceManager manager = Platform.getComponentLoader().getComponent(VCenterServiceInstanceManager.class);
        return manager.getVCenterServiceInstance(vo);
    }

    public static VCenterServiceInstance getSingletonVCenterServiceInstance(VCenterVO vo) {
        VCenterServiceInstanceManager manager = Platform.getComponentLoader().getComponent(VCenterServiceInstanceManager.class);
        return manager.getSingletonVCenterServiceInstance(vo);
    }

    /**
     * Throws for a null VO and for any status outside allowOperatingStatus; it returns normally
     * only for Connected.
     */
    public static void checkVCenterOperatingStatus(VCenterVO vcvo) {
        if (vcvo == null) {
            throw new OperationFailureException(operr("VCenter not found"));
        }

        if (!allowOperatingStatus.contains(vcvo.getStatus())) {
            throw new OperationFailureException(operr("VCenter[%s] is not in operation status, current status: %s", vcvo.getUuid(), vcvo.getStatus()));
        }
    }

    /**
     * Searches the whole inventory under the root folder. fromManagedEntity iterates the array
     * directly, so it relies on a non-null search result.
     */
    public List<Datacenter> getDataCenters(ServiceInstance si) throws RemoteException {
        ManagedEntity[] dcMes = new InventoryNavigator(si.getRootFolder()).searchManagedEntities("Datacenter");
        return fromManagedEntity(dcMes);
    }

    /**
     * Maps powered off, powered on and suspended to Stopped, Running and Paused. Any other value
     * becomes Unknown, and a null state throws NullPointerException from the switch.
     */
    static VmInstanceState fromPowerState(VirtualMachinePowerState state) {
        switch (state) {
            case poweredOff:
                return VmInstanceState.Stopped;
            case poweredOn:
                return VmInstanceState.Running;
            case suspended:
                return VmInstanceState.Paused;
            default:
                return VmInstanceState.Unknown;
        }
    }

    /**
     * Builds a reference from a type and a value and resolves it through the static
     * getManagedEntity. The cast to T is unchecked, so a wrong T fails only where the result is
     * used.
     */
    public <T extends ManagedEntity> T getManagedEntity(ServerConnection conn, String type, String value) {
        ManagedObjectReference managedObjectReference = new ManagedObjectReference();
        managedObjectReference.setType(type);
        managedObjectReference.setVal(value);

        return getManagedEntity(conn, managedObjectReference);
    }

    /**
     * Same resolution as the static getManagedEntity, exposed as an instance method so callers go
     * through the vmwareHelper singleton.
     */
    public <T extends ManagedEntity> T getManagedEntityByReference(ServerConnection conn, ManagedObjectReference mor) {
        ManagedEntity me = MorUtil.createExactManagedEntity(conn, mor);
        return (T) me;
    }

    static <T extends ManagedEntity> T getManagedEntity(ServerConnection conn, ManagedObjectReference mor) {
        ManagedEntity me = MorUtil.createExactManagedEntity(conn, mor);
        return (T) me;
    }

    /**
     * Casts each element without a check. A null array throws NullPointerException from the loop.
     */
    static <T extends ManagedEntity> List<T> fromManagedEntity(ManagedEntity[] mes) {
        List<T> res = new ArrayList<>();
        for (ManagedEntity m : mes) {
            res.add((T) m);
        }

        return res;
    }

    /**
     * Walks the licenses in order. An evaluation edition takes its properties from the license
     * manager's evaluation info; any other edition takes them from the license itself. The first
     * license without properties ends the search with null. The first expirationHours property
     * found is returned. If no license has one, a warning names the vCenter host and null is
     * returned.
     */
    static Long getExpirationHours(ServiceInstance si) {
        LicenseManager lm = si.getLicenseManager();
        LicenseManagerLicenseInfo[] licenses = lm.getLicenses();
        for (LicenseManagerLicenseInfo license: licenses) {
            KeyAnyValue[] properties;
            if ("eval".equalsIgnoreCase(license.editionKey)){
                properties = lm.getEvaluation().getProperties();
            } else {
                properties = license.getProperties();
            }
            if (properties == null){
                return null;
            }

            for (KeyAnyValue kv: properties) {
                String key = kv.getKey();
                if (key.equalsIgnoreCase("expirationHours")) {
                    logger.info(String.format(PREFIX + "license expiration hours: %s", kv.getValue()));
                    // The value is cast straight to Long, so a value of any other type throws
                    // ClassCastException.
                    return (Long)kv.getValue();
                }
            }
        }

        String vcDomainName = getVcDomainName(si);
        logger.warn("Failed to get license info for: "+ vcDomainName);

        return null;
    }

    /**
     * Host part of the connection URL, used in log and error messages.
     */
    static String getVcDomainName(ServiceInstance si) {
        ServerConnection sc = si.getServerConnection();
        URL url = sc.getUrl();
        return url.getHost();
    }


    /**
     * Sizes are set, not summed: each file replaces the previous values, so when several files
     * match, the last one decides the result. For a VmDiskFileInfo the size is capacityKb times
     * 1024, so 2097152 KB gives 2147483648 bytes. The actual size is the file size in every case.
     */
    static StorageUsage getStorageUsageFromSearchResults(HostDatastoreBrowserSearchResults[] res) {
        StorageUsage usage = new StorageUsage();
        for (HostDatastoreBrowserSearchResults r: res) {
            FileInfo[] files = r.getFile();
            if (files != null) {
                for (FileInfo f: files) {
                    usage.setActualSize(f.getFileSize());
                    if (f instanceof VmDiskFileInfo) {
                        usage.setSize(((VmDiskFileInfo)f).getCapacityKb()*1024L);
                    } else {
                        usage.setSize(f.getFileSize());
                    }
                }
            }
        }
        return usage;
    }

    /**
     * Splits the path at the last slash: '[ds1] vm/disk.vmdk' gives folder '[ds1] vm/' and pattern
     * 'disk.vmdk'. A path without a slash gives an empty folder and uses the whole path as the
     * pattern.
     */
    static StorageUsage getVirtualDiskStorageUsage(Datastore ds, final String installPath) {
        int index = installPath.lastIndexOf('/');
        final String dir = installPath.substring(0, index+1);
        final String file = installPath.substring(index+1);

        // Asks for capacity and disk type so that matches come back as VmDiskFileInfo with
        // capacityKb filled in.
        VmDiskFileQueryFlags dq = new VmDiskFileQueryFlags();
        dq.setCapacityKb(true);
        dq.setDiskType(true);

        VmDiskFileQuery dfq = new VmDiskFileQuery();
        dfq.setDetails(dq);

        HostDatastoreBrowserSearchSpec sSpec = new HostDatastoreBrowserSearchSpec();
        FileQuery[] fQuery={dfq};
        sSpec.setQuery(fQuery);
        FileQueryFlags fqf = new FileQueryFlags();
        fqf.setFileSize(true);
        fqf.setFileOwner(false);
        fqf.setFileType(true);

        sSpec.setDetails(fqf);
        // Matches the exact file name case-sensitively, searching below the folder including its
        // subfolders.
        sSpec.setSearchCaseInsensitive(false);
        sSpec.setMatchPattern(new String[] { file });

        try {
            Task task = ds.getBrowser().searchDatastoreSubFolders_Task(dir, sSpec);
            // Blocks until the search task ends; a non-success status turns the task's error into
            // an OperationFailureException.
            String status = task.waitForTask();
            if (!status.equals(Task.SUCCESS)) {
                throw new OperationFailureException(operr(task.getTaskInfo().getError().getLocalizedMessage()));
            }

            ArrayOfHostDatastoreBrowserSearchResults res = (ArrayOfHostDatastoreBrowserSearchResults) task.getTaskInfo().getResult();
            HostDatastoreBrowserSearchResults[] hres = res.getHostDatastoreBrowserSearchResults();
            // A result set in which no entry lists any file means the disk is missing. That case
            // is reported as not found rather than as zero usage.
            if (hres == null || hres.length == 0 || !isFileExist(hres)) {
                throw new OperationFailureException(operr("vdisk not found: %s", installPath));
            }

            return getStorageUsageFromSearchResults(hres);
        } catch (RemoteException|InterruptedException ex) {
            // Restores the interrupt flag before wrapping the exception, so callers can still see
            // the interruption.
            if (ex instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            throw new OperationFailureException(operr(ex.getMessage()));
        }
    }

    /**
     * Returns true as soon as one result has a non-null file array.
     */
    private static boolean isFileExist(HostDatastoreBrowserSearchResults[] hres) {
        for (HostDatastoreBrowserSearchResults res : hres) {
            if (res.getFile() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sums committed and uncommitted bytes over all datastores. Committed 10 GiB and uncommitted
     * 30 GiB give size 40 GiB and actual size 10 GiB. When there is no per-datastore usage, both
     * stay zero.
     */
    static StorageUsage getVmStorageUsage(VirtualMachine vm) {
        VirtualMachineUsageOnDatastore[] dsUsage = vm.getStorage().getPerDatastoreUsage();
        long uncommitted = 0;
        long committed = 0;
        if (dsUsage != null) {
            for (VirtualMachineUsageOnDatastore usage: dsUsage) {
                uncommitted += usage.getUncommitted();
                committed += usage.getCommitted();
            }
        }

        StorageUsage usage = new StorageUsage();
        usage.setSize(committed+uncommitted);
        usage.setActualSize(committed);

        return usage;
    }

    /**
     * Collects datastores from every datacenter, keyed by MOR value; a datastore seen in several
     * datacenters keeps its first entry. Any failure is logged and rethrown as
     * OperationFailureException naming the vCenter host.
     */
    public Map<String, Datastore> listDataStores(ServiceInstance si) {
        try {
            Map<String, Datastore> datastores = new HashMap<>();
            ManagedEntity[] mes = new InventoryNavigator(si.getRootFolder())
                    .searchManagedEntities("Datacenter");
            for (ManagedEntity me : mes) {
                Datacenter dc = (Datacenter) me;
                if (dc.getDatastores() != null) {
                    for (Datastore ds : dc.getDatastores()) {
                        String morval = ds.getMOR().getVal();
                        if (!datastores.containsKey(morval)) {
                            datastores.put(morval, ds);
                        }
                    }
                }
            }
            return datastores;
        }catch (Throwable ex) {
            logger.warn(PREFIX+"list storage failed for " + getVcDomainName(si), ex);
            throw new OperationFailureException(operr("list storage failed for %s", getVcDomainName(si)));
        }
    }

    /**
     * A VM on exactly one datastore returns that datastore directly. Otherwise the datastore whose
     * bracketed name begins the vmx path wins, so '[ds2] web/web.vmx' selects ds2. If none
     * matches, the method throws.
     */
    static String getVmDatastoreMorVal(VirtualMachine vm) throws RemoteException {
        Datastore [] dss = vm.getDatastores();
        if (dss.length == 1) {
            return dss[0].getMOR().getVal();
        }

        String vmPath = vm.getConfig().getFiles().getVmPathName();
        for (Datastore ds: dss) {
            String name = ds.getName();
            // Names are compared with the brackets included, so 'ds1' does not match a path that
            // starts with '[ds10]'.
            if (vmPath.startsWith('['+name+']')) {
                return ds.getMOR().getVal();
            }
        }

        throw new OperationFailureException(operr("No datastore found for VM: %s", vm.getName()));
    }

    /**
     * Tests the guest full name case-insensitively by substring. 'linux' is checked before
     * 'windows', and a null name or a name with neither word gives Other.
     */
    static ImagePlatform getVmImagePlatform(VirtualMachine vm) {
        String guestFullName = vm.getConfig().getGuestFullName();
        if (guestFullName == null) {
            return ImagePlatform.Other;
        }

        if (guestFullName.toLowerCase().contains("linux")) {
            return ImagePlatform.Linux;
        } else if (guestFullName.toLowerCase().contains("windows")) {
            return ImagePlatform.Windows;
        } else {
            return ImagePlatform.Other;
        }
    }

    /**
     * Paravirtualization counts as Linux and WindowsVirtio counts as Windows; every other platform
     * maps to the other-guest family.
     */
    static VirtualMachineGuestOsFamily fromVmImagePlatform(ImagePlatform plat) {
        switch (plat) {
            case Linux:
            case Paravirtualization:
                return VirtualMachineGuestOsFamily.linuxGuest;
            case Windows:
            case WindowsVirtio:
                return VirtualMachineGuestOsFamily.windowsGuest;
            default:
                return VirtualMachineGuestOsFamily.otherGuestFamily;
        }
    }

    /**
     * Creates the custom field definition on first use, typed to this VM's managed object type,
     * then writes the uuid. Any failure is logged with the VM name and instance uuid and rethrown
     * as OperationFailureException.
     */
    static void setZstackVmUuid(VirtualMachine vm, String vmUuid) {
        ServiceInstance si = vm.getServerConnection().getServiceInstance();
        CustomFieldsManager cfm = si.getCustomFieldsManager();
        ManagedObjectReference mor = vm.getMOR();
        try {
            CustomFieldDef cfd = getCustomFieldDef(si, customFieldVmUuid);
            if (cfd == null) {
                cfd = cfm.addCustomFieldDef(customFieldVmUuid, mor.getType(), null, null);
            }

            cfm.setField(vm, cfd.getKey(), vmUuid);
        } catch (Throwable ex) {
            VirtualMachineConfigInfo info = vm.getConfig();
            logger.warn(PREFIX + String.format("failed to set ESX VM uuid [%s:%s]", info.getName(), info.getInstanceUuid()), ex);
            throw new OperationFailureException(operr("failed to set ESX VM uuid [%s:%s], because[%s]", info.getName(), info.getInstanceUuid(), ex.getMessage()));
        }
    }

    /**
     * Scans all custom field definitions for an exact name match; returns null when there are none
     * or none matches.
     */
    private static CustomFieldDef getCustomFieldDef(ServiceInstance si, String key) {
        CustomFieldsManager cfm = si.getCustomFieldsManager();
        CustomFieldDef[] fields = cfm.getField();
        if (fields == null) {
            return null;
        }

        for (CustomFieldDef cfd: fields) {
            if (cfd.getName().equals(key)) {
                return cfd;
            }
        }

        return null;
    }

    /**
     * Returns null and logs a warning when the field definition does not exist or the VM has no
     * custom values. Returns null without logging when the VM has values but none for this field.
     * Keys are compared as numbers.
     */
    public static String getZstackVmUuid(VirtualMachine vm) {
        ServiceInstance si = vm.getServerConnection().getServiceInstance();
        CustomFieldDef cfd = getCustomFieldDef(si, customFieldVmUuid);
        if (cfd == null || vm.getCustomValue() == null) {
            logger.warn("Zstack VM uuid not configured for ESX VM: " + vm.getName());
            return null;
        }

        for (CustomFieldValue v: vm.getCustomValue()) {
            if (v.getKey() == cfd.getKey()) {
                // Expects a string value; a custom value of another type under this key throws
                // ClassCastException.
                CustomFieldStringValue sv = (CustomFieldStringValue) v;
                return sv.getValue();
            }
        }

        return null;
    }

    /**
     * Searches all hosts and returns the one whose reference equals mor, which gives a freshly
     * fetched object. Returns null when there are no hosts, when none matches, or when the search
     * fails; failures are only logged.
     */
    static HostSystem findHostByMor(final ServiceInstance si, ManagedObjectReference mor) {
        try {
            InventoryNavigator navigator = Platform.New(()->new InventoryNavigator(si.getRootFolder()));
            ManagedEntity[] hosts = navigator.searchManagedEntities("HostSystem");
            List<HostSystem> hostSystems = fromManagedEntity(hosts);

            if (hostSystems.isEmpty()) {
                return null;
            }

            Optional<HostSystem> optional = hostSystems.stream().filter(v -> v.getMOR().equals(mor)).findFirst();
            return optional.orElse(null);
        } catch (Throwable ex) {
            String info = String.format("find host [%s] failed", mor.get_value());
            logger.warn(PREFIX+info, ex);
            return null;
        }
    }


    /**
     * Walks every VM, skipping VMs without config and VMs whose template flag differs from
     * isTemplate, and returns the first one whose stored uuid equals zsImageUuid. A runtime error
     * on one VM skips only that VM. A failure of the search itself is logged and rethrown as not
     * found.
     */
    static VirtualMachine findVmWithZsUuid(final ServiceInstance si, String zsImageUuid, boolean isTemplate) {
        try {
            InventoryNavigator navigator = Platform.New(()->new InventoryNavigator(si.getRootFolder()));
            ManagedEntity[] vms = navigator.searchManagedEntities("VirtualMachine");
            for (ManagedEntity me: vms) {
                VirtualMachine vm = (VirtualMachine) me;
                try {
                    VirtualMachineConfigInfo config = vm.getConfig();
                    if (config == null) {
                        logger.warn(String.format(PREFIX + "vm[%s] has no config property in vCenter", vm.getMOR().getVal()));
                    } else {
                        if (config.isTemplate() == isTemplate) {
                            String uuid = getZstackVmUuid(vm);
                            if (uuid != null && zsImageUuid.equals(uuid)) {
                                return vm;
                            }
                        }
                    }
                }catch (RuntimeException ex) {
                    // Only a vanished managed object is logged. Other runtime errors on this VM
                    // are dropped without a log, and the loop moves on.
                    if (ex.getCause() instanceof ManagedObjectNotFound) {
                        logger.warn(String.format(PREFIX + "vm[%s] temporary unavailable in vCenter", vm.getMOR().getVal()));
                    }
                }
            }

            return null;
        } catch (Throwable ex) {
            String info = String.format("template [%s] not found", zsImageUuid);
            logger.warn(PREFIX+info, ex);
            throw new OperationFailureException(operr("template [%s] not found", zsImageUuid));
        }
    }

    /**
     * Only the ending matters: a path ending in 'vmtx' counts as a template, and any other path,
     * including one ending in 'vmx', does not.
     */
    static boolean isVirtualMachineTemplate(String datastorePath) {
        return datastorePath.endsWith(vmwareTemplateFormat);
    }

    /**
     * Returns null without searching when the path is not a template path.
     */
    static VirtualMachine findTemplateByDatastorePath(final ServiceInstance si, final String datastorePath) {
        if (datastorePath.endsWith(vmwareTemplateFormat)) {
            return findVirtualMachineResourceByDatastorePath(si, datastorePath);
        }

        return null;
    }

    /**
     * Returns null without searching when the path does not end in 'vmx'.
     */
    static VirtualMachine findVirtualMachineByDatastorePath(final ServiceInstance si, final String datastorePath) {
        if (datastorePath.endsWith(vmwareVmxSuffix)) {
            return findVirtualMachineResourceByDatastorePath(si, datastorePath);
        }

        return null;
    }

    /**
     * Keeps only VMs that have config and whose template flag agrees with the path suffix, then
     * compares vmx paths ignoring case. A VM whose path cannot be read is logged and skipped. Any
     * failure of the search as a whole returns null.
     */
    static VirtualMachine findVirtualMachineResourceByDatastorePath(final ServiceInstance si, final String datastorePath) {
        try {
            ManagedEntity[] mes = new InventoryNavigator(si.getRootFolder()).searchManagedEntities("VirtualMachine");
            List<VirtualMachine> candidates = Arrays.stream(mes).map(
                        entity -> (VirtualMachine) entity).filter(candidate -> candidate.getConfig() !=null &&
                    candidate.getConfig().isTemplate() ==
                            isVirtualMachineTemplate(datastorePath)).collect(Collectors.toList());
            for(VirtualMachine vm : candidates) {
                try {
                    String path = getVmPathName(vm);
                    if (!path.equalsIgnoreCase(datastorePath)) {
                        continue;
                    }

                    return vm;
                } catch (Exception ex) {
                    logger.warn(PREFIX + "during searching " + datastorePath, ex);
                }
            }

            return null;
        } catch (Exception ex) {
            logger.warn(String.format(PREFIX + "search [%s] failed", datastorePath), ex);
            return null;
        }
    }

    /**
     * Two nulls count as equal and a single null does not. Otherwise both the reference type and
     * the value must match, so a host and a datastore with the same value are different.
     */
    static boolean sameManagedEntity(ManagedObject lhs, ManagedObject rhs) {
        if (lhs == null || rhs == null) {
            if (lhs == rhs) {
                return true;
            }
            return false;
        }

        ManagedObjectReference r1 = lhs.getMOR();
        ManagedObjectReference r2 = rhs.getMOR();
        if (!r1.getType().equals(r2.getType()) || !r1.getVal().equals(r2.getVal())) {
            return false;
        }

        return true;
    }

    /**
     * Searches from the host's grandparent for resource pools owned by the host's compute resource
     * and returns the first one in search order. The not-found exception thrown inside the try is
     * also caught by the outer handler, so callers always see the generic 'failed to search'
     * message.
     */
    public ResourcePool selectTargetPool(HostSystem host) {
        try {
            ManagedEntity[] mes = new InventoryNavigator(host.getParent().getParent()).searchManagedEntities("ResourcePool");
            ComputeResource cr = (ComputeResource) host.getParent();
            for (ManagedEntity me: mes) {
                ResourcePool rp = (ResourcePool) me;
                if (sameManagedEntity(rp.getOwner(), cr)) {
                    return rp;
                }
            }

            throw new OperationFailureException(operr("No resource pool found for host %s", host.getName()));
        } catch (Throwable ex) {
            String info = "failed to search resource pool for host " + host.getName();
            logger.warn(PREFIX+info, ex);
            throw new OperationFailureException(operr("failed to search resource pool for host %s", host.getName()));
        }
    }

    /**
     * Uses a distributed port backing when the host has no port group label for the L2 network and
     * no vSwitch is tagged for it. In that case the NIC device name is read as a distributed port
     * group key, and the switch uuid is looked up from it. Otherwise a standard network backing
     * names the port group directly.
     */
    private static VirtualDeviceBackingInfo getVirtualNetworkBackingDevice(NicConfig nic, HostSystem target) {
        if (!VCenterTagHelper.hostHasPortgroupLabel(nic.getHostUuid(), nic.getL2uuid()) && VCenterTagHelper.getL2VSwitch(nic.getL2uuid()) == null) {
            VirtualEthernetCardDistributedVirtualPortBackingInfo bi = new VirtualEthernetCardDistributedVirtualPortBackingInfo();
            DistributedVirtualSwitchPortConnection port = new DistributedVirtualSwitchPortConnection();
            port.setPortgroupKey(nic.getDeviceName());
            port.setSwitchUuid(getDvSwitchUuid(target.getServerConnection(), nic.getDeviceName()));
            bi.setPort(port);
            return bi;
        } else {
            VirtualEthernetCardNetworkBackingInfo bi = new VirtualEthernetCardNetworkBackingInfo();
            bi.setDeviceName(nic.getDeviceName());
            return bi;
        }
    }

    private static VirtualDeviceConfigSpec getNicSpec(VirtualDeviceConfigSpecOperation op, NicConfig nic, HostSystem target)
    {
        VirtualDeviceConfigSpec nicSpec = new VirtualDeviceConfigSpec();
        nicSpec.setOperation(op);

        // The card type follows the NIC driver type. The MAC address type is set to manual so that
        // the address from NicConfig is used.
        VirtualEthernetCardFactory factory = new VirtualEthernetCardFactory();
        VirtualEthernetCard vd = factory.getVirtualEthernetCardByDriverType(nic.getDriverType());
        VirtualDeviceBackingInfo bi = getVirtualNetworkBackingDevice(nic, target);
        vd.setBacking(bi);
        // Random temporary device key between 20000 and 24998; nextInt excludes the upper bound.
        vd.setKey(ThreadLocalRandom.current().nextInt(20000, 24999));
        vd.setMacAddress(nic.getMacAddress());
        vd.setAddressType(VirtualEthernetCardMacType.manual.toString());

        nicSpec.setDevice(vd);

        return nicSpec;
    }

    /**
     * Data disk path format: datastore 'ds1', VM 'web' and volume 'v1' give '[ds1] web/v1.vmdk'.
     */
    static String buildDatadiskPath(String datastoreName, String vmName,String volumeUuid) {
        return String.format("[%s] %s/%s.%s", datastoreName, vmName, volumeUuid, vmwareVDiskFormat);
    }

    /**
     * Takes the lowest unit number in 0-15, except 7 which the SCSI controller holds, not yet in use and marks it as used.
     * Returns null when all of them are taken.
     */
    private static Integer allocateUnitNumber(Set<Integer> usedUnitNumbers) {
        // Scans upward from 0 and skips 7. A used set {0, 1} yields 2; a used set {0..6} yields 8,
        // because 7 is never handed out.
        for (Integer i = 0; i <= 15; i++) {
            if (i != 7 && !usedUnitNumbers.contains(i)) {
                usedUnitNumbers.add(i);
                return i;
            }
        }

        return null;
    }

    /**
     * Builds an add-and-create spec for a thin-provisioned disk at buildDatadiskPath under the
     * given controller. Capacity converts bytes to KB by integer division, so 10737418240 bytes
     * gives 10485760 KB and any remainder below 1 KB is dropped. The summary falls back to the
     * volume name when no description is set. Allocating the unit number changes usedUnitNumbers,
     * so calls that share one set get distinct units.
     */
    private static VirtualDeviceConfigSpec createAddDiskConfigSpec(int deviceKey, int controllerKey,
                                                                   Set<Integer> usedUnitNumbers,
                                                                   VolumeCreateStruct vcs) {

        VirtualDeviceConfigSpec configSpec = new VirtualDeviceConfigSpec();
        VirtualDiskFlatVer2BackingInfo backingInfo = new VirtualDiskFlatVer2BackingInfo();
        backingInfo.setFileName(buildDatadiskPath(vcs.getDatastoreName(),vcs.getVmName(),vcs.getUuid()));

        backingInfo.setDiskMode(vcs.getDiskMode().toString());
        backingInfo.setThinProvisioned(true);

        VirtualDisk vdisk = new VirtualDisk();
        vdisk.setCapacityInKB(vcs.getDiskSize()/1024);
        vdisk.setKey(deviceKey);
        vdisk.setBacking(backingInfo);
        vdisk.setControllerKey(controllerKey);
        Description desc = new Description();
        desc.setLabel(vcs.getName());
        if(vcs.getDescription() != null){
            desc.setSummary(vcs.getDescription());
        }
        else {
            desc.setSummary(vcs.getName());
        }

        vdisk.setDeviceInfo(desc);

        Integer unitNumber = allocateUnitNumber(usedUnitNumbers);
        if (unitNumber == null){
            throw new OperationFailureException(operr("No unit number available for data disk %s", vcs.getUuid()));
        }

        vdisk.setUnitNumber(unitNumber);

        configSpec.setOperation(VirtualDeviceConfigSpecOperation.add);
        configSpec.setFileOperation(VirtualDeviceConfigSpecFileOperation.create);
        configSpec.setDevice(vdisk);
        return configSpec;
    }

    /**
     * Creates a new LSI Logic controller on bus 0 with no bus sharing and hot add/remove enabled.
     * Its key is a caller-chosen placeholder that disk specs in the same change refer to.
     */
    private static VirtualDeviceConfigSpec createScsiSpec(int key) {
        VirtualDeviceConfigSpec scsiSpec = new VirtualDeviceConfigSpec();
        scsiSpec.setOperation(VirtualDeviceConfigSpecOperation.add);
        VirtualLsiLogicController scsiCtrl = new VirtualLsiLogicController();
        scsiCtrl.setKey(key);
        scsiCtrl.setBusNumber(0);
        scsiCtrl.setSharedBus(VirtualSCSISharing.noSharing);
        scsiCtrl.setHotAddRemove(true);
        scsiSpec.setDevice(scsiCtrl);

        return scsiSpec;
    }

    /**
     * Takes device keys starting at the first available key. When the VM has no SCSI Controller 0,
     * a new controller takes the first key and preSpec records it as the disk controller. With
     * highest existing key 4000 and no controller, the controller gets 4001, two disks get 4002
     * and 4003, and preSpec's first available key becomes 4004. Unit numbers come from the shared
     * used set.
     */
    private static VirtualDeviceConfigSpec[] getVirtualDiskConfigSpec(InitialDeviceConfigSpecInfo preSpec,
                                                                      List<VolumeCreateStruct> volumeCreateStruct) {
        int deviceKey = preSpec.getFirstAvailableDeviceKey();
        Set<Integer> usedUnitNumbers = preSpec.getUsedUnitNumbers();

        List<VirtualDeviceConfigSpec> configSpecs = new ArrayList<>();

        if (!preSpec.isHasScsiController()) {
            configSpecs.add(createScsiSpec(deviceKey));
            preSpec.setScsiDiskControllerKey(deviceKey);
            deviceKey++;
            if (logger.isTraceEnabled()) {
                logger.trace("[VC] getVirtualDiskConfigSpec no scsi controller");
            }
        }

        int controllerKey = preSpec.getScsiDiskControllerKey();

        for(VolumeCreateStruct entry : volumeCreateStruct) {
            configSpecs.add(createAddDiskConfigSpec(deviceKey, controllerKey, usedUnitNumbers, entry));
            deviceKey++;
            if (logger.isTraceEnabled()) {
                logger.trace(String.format("getVirtualDiskConfigSpec VolumeCreateStruct deviceKey: %s entry %s",
                        deviceKey, JSONObjectUtil.toJsonString(entry)));
            }
        }

        if (logger.isTraceEnabled()) {
            logger.trace(String.format("[VC] getVirtualDiskConfigSpec configSpecs: %s",
                    JSONObjectUtil.toJsonString(configSpecs)));
        }

        // Writes the next free key back, so a later spec built from the same preSpec does not
        // reuse these keys.
        preSpec.setFirstAvailableDeviceKey(deviceKey);
        return configSpecs.toArray(new VirtualDeviceConfigSpec[configSpecs.size()]);
    }

    /**
     * Scans the device list once. It tracks the highest key, queues a remove spec for every
     * existing NIC, collects the disks, and takes the key of the controller labelled 'SCSI
     * Controller 0', ignoring case. Afterwards only disks on that controller mark their unit
     * numbers as used. Without such a controller the key stays 0 and hasScsiController stays
     * false.
     */
    private static InitialDeviceConfigSpecInfo prepareInitialDeviceConfigSpec(VirtualMachine template) {
        List<VirtualDeviceConfigSpec> specChanges = new ArrayList<>();
        VirtualMachineConfigInfo vmConfigInfo = template.getConfig();
        VirtualDevice[] vds = vmConfigInfo.getHardware().getDevice();

        Set<Integer> usedUnitNumbers = new HashSet<>();
        int scsiDiskControllerKey = 0;
        boolean hasController = false;
        int key = 0;
        int vdiskCnt = 0;

        List<VirtualDisk> vdiskList = new ArrayList<>();

        for (VirtualDevice vd: vds) {
            if (logger.isTraceEnabled()) {
                logger.trace(String.format("[VC] prepareInitialDeviceConfigSpec key: %s vd: %s",
                        key, JSONObjectUtil.toJsonString(vd)));
            }

            // Highest key seen so far; firstAvailableDeviceKey becomes this value plus one.
            if (vd.getKey() > key) {
                key = vd.getKey();
            }

            // remove any existing nic means ignore any nic definition in template
            if (vd instanceof VirtualEthernetCard) {
                VirtualDeviceConfigSpec nicSpec = new VirtualDeviceConfigSpec();
                nicSpec.setOperation(VirtualDeviceConfigSpecOperation.remove);
                nicSpec.setDevice(vd);
                specChanges.add(nicSpec);

                if (logger.isTraceEnabled()) {
                    logger.trace(String.format("[VC] prepareInitialDeviceConfigSpec key: %s nicSpec", key));
                }
            } else if (vd instanceof VirtualDisk) {
                vdiskCnt++;
                vdiskList.add((VirtualDisk) vd);

                if (logger.isTraceEnabled()) {
                    logger.trace(String.format("[VC] prepareInitialDeviceConfigSpec key: %s VirtualDisk ", key));
                }
            } else if (vd instanceof VirtualSCSIController) {
                if (logger.isTraceEnabled()) {
                    logger.trace(String.format("[VC] prepareInitialDeviceConfigSpec key: %s VirtualSCSIController ", key));
                }

                // a new VM is created from template, if there is a scsi controller, we should attach
                // disk to the controller instead of creating a new one
                if (vd.getDeviceInfo().getLabel().equalsIgnoreCase("SCSI Controller 0")) {
                    scsiDiskControllerKey = vd.getKey();
                    hasController = true;

                    if (logger.isTraceEnabled()) {
                        logger.trace(String.format("[VC] prepareInitialDeviceConfigSpec key: %s scsiDiskControllerKey: %s",
                                key, scsiDiskControllerKey));
                    }
                }
            }
        }

        // Unit numbers are per controller, so disks on other controllers do not block a unit here.
        for (VirtualDisk vdisk: vdiskList) {
            if (vdisk.getControllerKey() == scsiDiskControllerKey) {
                usedUnitNumbers.add(vdisk.getUnitNumber());
            }
        }

        InitialDeviceConfigSpecInfo info = new InitialDeviceConfigSpecInfo();
        info.setConfigSpecs(specChanges.toArray(new VirtualDeviceConfigSpec[specChanges.size()]));
        info.setScsiDiskControllerKey(scsiDiskControllerKey);
        info.setHasScsiController(hasController);
        info.setUsedUnitNumbers(usedUnitNumbers);
        info.setNumberOfVirtualDisks(vdiskCnt);
        info.setFirstAvailableDeviceKey(key+1);

        if (logger.isTraceEnabled()) {
            logger.trace(String.format("[VC] prepareInitialDeviceConfigSpec InitialDeviceConfigSpecInfo: %s",
                    JSONObjectUtil.toJsonString(info)));
        }

        return info;
    }

    /**
     * Builds one add spec for each requested NIC, in list order, all bound to the same target
     * host.
     */
    private static VirtualDeviceConfigSpec[] getNICDeviceConfigChangeSpec(HostSystem targetHost, List<NicConfig> nics) {
        List<VirtualDeviceConfigSpec> specChanges = new ArrayList<VirtualDeviceConfigSpec>();

        for (NicConfig nic: nics) {
            VirtualDeviceConfigSpec nicSpec = getNicSpec(VirtualDeviceConfigSpecOperation.add, nic, targetHost);
            specChanges.add(nicSpec);
        }

        return specChanges.toArray(new VirtualDeviceConfigSpec[specChanges.size()]);
    }

    /**
     * Resolves the port group by key, then its owning switch, to get the switch uuid that the port
     * connection needs.
     */
    private static String getDvSwitchUuid(ServerConnection conn, String pgKey) {
        DistributedVirtualPortgroup dvpg = getDVPG(conn, pgKey);
        VmwareDistributedVirtualSwitch dvSwitch = getManagedEntity(conn,
                dvpg.getConfig().getDistributedVirtualSwitch());

        return dvSwitch.getUuid();
    }

    /**
     * Builds the configuration for a clone. Memory converts bytes to MB through two integer
     * divisions, so 4294967296 gives 4096. Device changes are ordered as template NIC removals,
     * then new NICs, then disks. VNC extra config is added only when a VNC port is given.
     */
    static VirtualMachineConfigSpec getVirtualMachineConfigSpec(VirtualMachine template, HostSystem targetHost,
                                                                VmCreateStruct vmCreateStruct) {
        Integer templateNumCoresPerSocket = template.getConfig().getHardware().getNumCoresPerSocket();

        // Cores per socket must be positive because it is used as the divisor just below.
        DebugUtils.Assert(templateNumCoresPerSocket > 0, String.format("the cpu numCores per socket must be positive: %s", templateNumCoresPerSocket));

        VirtualMachineConfigSpec configSpec = new VirtualMachineConfigSpec();

        configSpec.setNumCPUs(vmCreateStruct.getCpuNum());
        configSpec.setMemoryMB(vmCreateStruct.getMemSize() / 1024 / 1024);

        // fall back to one core per socket when the cpu number doesn't fit the template's cores per socket
        if (vmCreateStruct.getCpuNum() % templateNumCoresPerSocket != 0) {
            // cpuNum 6 with 4 cores per socket leaves remainder 2, so one core per socket is used.
            // cpuNum 8 keeps the template's value, because numCoresPerSocket is then left unset.
            configSpec.setNumCoresPerSocket(1);
        }

        InitialDeviceConfigSpecInfo preSpec = prepareInitialDeviceConfigSpec(template);

        VirtualDeviceConfigSpec[] nicSpec = getNICDeviceConfigChangeSpec(targetHost, vmCreateStruct.getNics());
        // NICs to add are the requested ones whose MAC no template NIC already has. NICs to remove
        // are template NICs whose MAC is not requested. A template NIC with a requested MAC is
        // kept unchanged. With template MACs {A, B} and requested {B, C}, C is added, A is removed
        // and B stays.
        VirtualDeviceConfigSpec[] nicSpecCreate = filterNicConfig(nicSpec, preSpec.getConfigSpecs());
        VirtualDeviceConfigSpec[] nicSpecWillRemove = filterNicConfig(preSpec.getConfigSpecs(), nicSpec);

        // Disk specs use keys from preSpec only; NIC keys are random between 20000 and 24998 and
        // do not advance preSpec.
        VirtualDeviceConfigSpec[] vdiskSpec = getVirtualDiskConfigSpec(preSpec,vmCreateStruct.getDataVolumes());

        configSpec.setDeviceChange(Stream.of(nicSpecWillRemove,nicSpecCreate,vdiskSpec)
                .flatMap(specs -> Stream.of(specs))
                .toArray(VirtualDeviceConfigSpec[]::new));

        if (vmCreateStruct.getVncPort() != null) {
            OptionValue[] opts = buildVncOptions(true, vmCreateStruct.getVncPassword(), vmCreateStruct.getVncPort());
            configSpec.setExtraConfig(opts);
        }

        return configSpec;
    }


    /**
     * Sets only the fields that changed and returns null when neither CPU, memory nor name
     * changed.
     */
    static VirtualMachineConfigSpec getVirtualMachineConfigSpec(UpdateVmInstanceSpec spec, String vmUuid) {
        boolean updated = false;
        VirtualMachineConfigSpec configSpec = new VirtualMachineConfigSpec();
        if (spec.isCpuChanged()) {
            configSpec.setNumCPUs(spec.getCpuNum());
            updated = true;
        }

        if (spec.isMemoryChanged()) {
            // Memory bytes are converted to MB; a fractional MB count is cut toward zero, and a
            // warning records both values.
            double memoryMB = SizeUnit.BYTE.toMegaByte((double) spec.getMemorySize().longValue());
            long memoryMBInLong = Double.valueOf(memoryMB).longValue();
            configSpec.setMemoryMB(memoryMBInLong);
            if (memoryMBInLong != memoryMB) {
                logger.warn(String.format("%sDue to VCenter's precision requirements for the memory size of VM, the memory size of VM[uuid=%s] has been changed from %f MB to %d MB",
                        VMwareHelper.PREFIX, vmUuid, memoryMB, memoryMBInLong));
            }

            updated = true;
        }

        if (spec.isNameChanged()) {
            configSpec.setName(spec.getName());
            updated = true;
        }

        return updated ? configSpec : null;
    }

    /**
     * Same as cloneVmFromTemplate with a null root datastore, so the relocate spec names no
     * datastore.
     */
    static VirtualMachine cloneVm(final String name, boolean powerOn, VirtualMachine vmObj,
                                  HostSystem targetHost, VmCreateStruct vmCreateStruct) {
        return cloneVmFromTemplate(name, powerOn, vmObj, targetHost, null, vmCreateStruct);
    }

    /**
     * Builds the config spec, the relocate spec (optional datastore, target host, and the host's
     * resource pool) and the clone spec once. It then clones into the template's parent folder
     * under a retry. Every failure, including a failed task, is wrapped in
     * OperationFailureException, the exception type the RetryCondition retries on, so each failure
     * is retried per times 3 and interval 2.
     */
    static VirtualMachine cloneVmFromTemplate(final String name, boolean powerOn, final VirtualMachine template,
                                              HostSystem targetHost, Datastore rootDatastore, VmCreateStruct vmCreateStruct) {

        VirtualMachineConfigSpec configSpec = getVirtualMachineConfigSpec(template, targetHost, vmCreateStruct);

        VirtualMachineRelocateSpec relocSpec = new VirtualMachineRelocateSpec();
        if (rootDatastore != null) {
            relocSpec.setDatastore(rootDatastore.getMOR());
        }
        relocSpec.setHost(targetHost.getMOR());
        // The pool comes from the instance method selectTargetPool; a missing pool throws before
        // any clone is attempted.
        relocSpec.setPool(getVmwareHelper().selectTargetPool(targetHost).getMOR());
        VirtualMachineCloneSpec cloneSpec = new VirtualMachineCloneSpec();
        cloneSpec.setLocation(relocSpec);
        cloneSpec.setPowerOn(powerOn);
        cloneSpec.setTemplate(false);
        cloneSpec.setConfig(configSpec);
        return new Retry<VirtualMachine>() {
            @Override
            @RetryCondition(times = 3, interval = 2, onExceptions = {OperationFailureException.class})
            protected VirtualMachine call() {
                try {
                    // The parent is cast to Folder, so a template whose parent is not a folder
                    // fails here and is retried like any other failure.
                    Task task = template.cloneVM_Task((Folder) template.getParent(), name, cloneSpec);
                    String status = new VMwareWaitForTaskHelper().waitForTask(task);
                    if (!status.equals(Task.SUCCESS)) {
                        throw new OperationFailureException(operr(task.getTaskInfo().getError().getLocalizedMessage()));
                    }

                    ManagedObjectReference vm = (ManagedObjectReference) task.getTaskInfo().getResult();
                    return (VirtualMachine) getVmwareHelper().getManagedEntityByReference(template.getServerConnection(), vm);
                } catch (Throwable ex) {
                    throw new OperationFailureException(operr(ex.getMessage()));
                }
            }

            String __name__ = String.format("creating-ESX-vm-%s", name);
        }.run();
    }

    /**
     * Returns the VM with that exact inventory name found by the search, or null when there is
     * none.
     */
    static VirtualMachine findVmByName(ServiceInstance si, final String name) throws RemoteException {
        ManagedEntity vm = new InventoryNavigator(si.getRootFolder()).searchManagedEntity("VirtualMachine", name);
        return (VirtualMachine) vm;
    }

    /**
     * Returns nicSpecToFilter unchanged when either array is null or empty. Otherwise it drops
     * every entry whose MAC is null or appears among the MACs of nicSpec. This removes matching
     * NICs and also drops MAC-less NICs, but only when both arrays have entries. Every device in
     * both arrays is cast to VirtualEthernetCard.
     */
    private static VirtualDeviceConfigSpec[] filterNicConfig(VirtualDeviceConfigSpec[] nicSpecToFilter, VirtualDeviceConfigSpec[] nicSpec) {
        if (nicSpec == null || nicSpec.length ==0 || nicSpecToFilter == null || nicSpecToFilter.length == 0) {
            return nicSpecToFilter;
        }

        List<String> macAddressRemove = new ArrayList<>();

        for (VirtualDeviceConfigSpec virtualDeviceConfigSpec : nicSpec) {
            String macAddress = ((VirtualEthernetCard) virtualDeviceConfigSpec.getDevice()).getMacAddress();
            if (macAddress != null) {
                macAddressRemove.add(macAddress);
            }
        }

        List<VirtualDeviceConfigSpec> nicSpecList = new ArrayList<>(Arrays.asList(nicSpecToFilter));
        nicSpecList.removeIf(nc-> ((VirtualEthernetCard) nc.getDevice()).getMacAddress() == null
                || macAddressRemove.contains(((VirtualEthernetCard) nc.getDevice()).getMacAddress()));

        return nicSpecList.toArray(new VirtualDeviceConfigSpec[nicSpecList.size()]);
    }

    private static OptionValue buildOpt(String key, Object value) {
        OptionValue v = new OptionValue();
        v.setKey(key);
        v.setValue(value);
        return v;
    }

    /**
     * Builds the VNC extra config entries. A null password writes empty password and key values;
     * otherwise the plain password and its encoded key, trimmed, are both set. The port is stored
     * as a string, so 5901 becomes '5901'.
     */
    public static OptionValue[] buildVncOptions(boolean enable, String password, int port) {
        List<OptionValue> opts = new ArrayList<>();
        opts.add(buildOpt("RemoteDisplay.vnc.enabled", enable ? "true" : "false"));
        opts.add(buildOpt("RemoteDisplay.vnc.port", port+""));
        if (password == null) {
            opts.add(buildOpt("RemoteDisplay.vnc.password", ""));
            opts.add(buildOpt("RemoteDisplay.vnc.key", ""));
        } else {
            opts.add(buildOpt("RemoteDisplay.vnc.password", password));
            String encryptVncPassword = VmwareVncPasswordKey.EncryptVncPassword(password);
            opts.add(buildOpt("RemoteDisplay.vnc.key", encryptVncPassword.trim()));
        }
        return opts.toArray((new OptionValue[opts.size()]));
    }

    /**
     * Synchronous reconfiguration that reports success as a boolean. Task errors and exceptions
     * are logged and never thrown. reconfigVm is the variant that reports through a Completion.
     */
    static boolean reconfigVM(final VirtualMachine vm, VirtualMachineConfigSpec configSpec) {
        if (logger.isTraceEnabled()) {
            logger.trace(String.format("%stry to reconfigure VM [%s]: %s", PREFIX, vm.getName(),
                    JSONObjectUtil.toJsonString(configSpec)));
        }

        try {
            Task task = vm.reconfigVM_Task(configSpec);
            String status = task.waitForTask();
            if (!status.equals(Task.SUCCESS)) {
                String info = String.format("failed to reconfigure VM [%s], %s", vm.getName(), task.getTaskInfo().getError().getLocalizedMessage());
                logger.warn(info);
                return false;
            }
        } catch (Exception ex) {
            String info = "failed to configure VM: " + vm.getName();
            logger.warn(info, ex);
            if (ex instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            return false;
        }

        return true;
    }

    /**
     * Resolves the version from the database, not from vCenter. It goes from the VM's custom-field
     * uuid to that VM's cluster uuid, and then to the vCenter owning that cluster. Returns null
     * when the VM has no stored uuid or its record has no cluster.
     */
    static String getVCenterVersion(VirtualMachine vm) {
        String zsVmUuid = getZstackVmUuid(vm);
        if (zsVmUuid == null) {
            return null;
        }

        String clusterUuid = Q.New(VmInstanceVO.class)
                .select(VmInstanceAO_.clusterUuid)
                .eq(ResourceVO_.uuid, zsVmUuid).findValue();

        if (clusterUuid == null) {
            return null;
        }

        return SQL.New("select vcenter.version from VCenterClusterVO vcenterCluster, VCenterVO vcenter where vcenterCluster.vCenterUuid = vcenter.uuid and vcenterCluster.uuid = :clusterUuid", String.class)
                .param("clusterUuid", clusterUuid).find();
    }

    /**
     * Returns null when the host config or its product info is missing.
     */
    static String getESXIVersion(HostSystem hostSystem) {
        HostConfigInfo config = hostSystem.getConfig();
        if (config == null) {
            return null;
        }

        AboutInfo product = config.getProduct();
        if (product == null) {
            return null;
        }
        return product.getVersion();
    }

    /**
     * Console settings returned by getVncSettings. The version fields are not constructor
     * arguments and are filled in afterwards.
     */
    static class VncSettings {
        private boolean enabled;
        private int port;
        private String password;

        private String ticket;
        private String hostname;

        private String version;

        private String esxiVersion;

        VncSettings(boolean enabled, int port, String password) {
            this.enabled = enabled;
            this.port = port;
            this.password = password;
        }

        VncSettings(boolean enabled, int port, String password, String ticket, String hostname) {
            this.enabled = enabled;
            this.port = port;
            this.password = password;
            this.ticket = ticket;
            this.hostname = hostname;
        }

        public boolean isEnabled(){
            return enabled;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getTicket() {
            return ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public String getHostname() {
            return hostname;
        }

        public void setHostname(String hostname) {
            this.hostname = hostname;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getEsxiVersion() {
            return esxiVersion;
        }

        public void setEsxiVersion(String esxiVersion) {
            this.esxiVersion = esxiVersion;
        }

        /**
         * A ticket is present only when it came from getWssSetting, which gives 'wss'; without a
         * ticket the plain 'vnc' protocol is reported.
         */
        public String getProtocol() {
            if (ticket == null) {
                return "vnc";
            } else {
                return "wss";
            }
        }
    }

    /**
     * Reads the VM's VNC extra config entries. Enabled is true only for a value equal to 'true',
     * ignoring case. A port value that is not an integer throws NumberFormatException, and other
     * keys are ignored. Missing entries leave the result disabled, with port 0 and a null
     * password.
     */
    static VncSettings getVncSetting(VirtualMachine vm) {
        boolean enabled = false;
        int port = 0;
        String password = null;

        OptionValue[] extras = vm.getConfig().getExtraConfig();
        if (extras != null) {
            for (OptionValue opt: extras) {
                switch (opt.getKey()) {
                    case "RemoteDisplay.vnc.enabled":
                        String value = (String)opt.getValue();
                        if (value != null) {
                            enabled = value.toLowerCase().equals("true");
                        }
                        break;

                    case "RemoteDisplay.vnc.port":
                        value = (String)opt.getValue();
                        if (value != null) {
                            port = Integer.parseInt(value);
                        }
                        break;
                    case "RemoteDisplay.vnc.password":
                        password = (String)opt.getValue();
                        break;
                }
            }
        }

        return new VncSettings(enabled, port, password);
    }

    // the WSS console needs the host name, ticket and port of a webmks ticket
    static VncSettings getWssSetting(VirtualMachine vm) {
        // A RemoteException is logged at debug level and yields null, so the caller then has no
        // settings at all.
        VirtualMachineTicket ticket = null;

        try {
            ticket = vm.acquireTicket("webmks");
        } catch (RemoteException e) {
            String errorMessage = String.format("[vc] failed to request vm[uuid: %s] console because %s", getZstackVmUuid(vm), e.detail);
            logger.debug(errorMessage);
        }

        if (ticket == null) {
            return null;
        }

        return new VncSettings(true, ticket.port, null, ticket.ticket, ticket.host);
    }

    /**
     * ESXi 6.5.0 or newer gets a webmks ticket; older or unknown versions read the VNC extra
     * config. So '6.7.0' uses wss and '6.0.0' uses vnc. Versions are attached only when settings
     * exist, so a failed ticket request returns null.
     */
    static VncSettings getVncSettings(VirtualMachine vm, HostSystem host) {
        String vCenterVersion = getVCenterVersion(vm);
        String esxiVersion = getESXIVersion(host);
        VncSettings settings;
        if (esxiVersion != null && new VersionComparator(esxiVersion).compare(WSS_SUPPORTED_VERSION) >= 0) {
            settings = getWssSetting(vm);
        } else {
            settings = getVncSetting(vm);
        }

        if (settings != null) {
            settings.setVersion(vCenterVersion);
            settings.setEsxiVersion(esxiVersion);
        }

        return settings;
    }

    /**
     * Enables the vncServer and gdbServer firewall rulesets when they are off, and refreshes the
     * firewall once if anything changed. Rules that are already enabled are only logged. Errors
     * are logged and swallowed, so the caller cannot tell whether the rules were opened.
     */
    static void enableVncOnHost(HostSystem host) {
        try {
            HostFirewallSystem fw = host.getHostFirewallSystem();
            boolean needRefresh = false;

            HostFirewallInfo fwinfo = fw.getFirewallInfo();
            if (fwinfo != null && fwinfo.getRuleset() != null) {
                for (HostFirewallRuleset rule : fwinfo.getRuleset())
                {
                    if ("vncServer".equalsIgnoreCase(rule.getKey()))
                    {
                        if (rule.isEnabled()) {
                            logger.info(PREFIX+"vncServer rule is enabled for host: " + host.getMOR().getVal());
                        } else {
                            needRefresh = true;
                            fw.enableRuleset(rule.getKey());
                        }
                    }

                    if ("gdbServer".equalsIgnoreCase(rule.getKey())) {
                        if (rule.isEnabled()) {
                            logger.info(PREFIX+"gdbServer rule is enabled for host: " + host.getMOR().getVal());
                        } else {
                            needRefresh = true;
                            fw.enableRuleset(rule.getKey());
                        }
                    }
                }
            }

            if (needRefresh) {
                logger.info(PREFIX+"enabling firewall rule for VNC on host: " + host.getMOR().getVal());
                fw.refreshFirewall();
            }
        } catch (Throwable ex) {
            logger.warn(PREFIX+"failed to enable VNC for host " + host.getMOR().getVal(), ex);
        }
    }

    /**
     * Resolves the stored morval on this connection and delegates to the HostSystem overload.
     */
    public boolean isHostConnected(ServiceInstance si, ESXHostVO vo) {
        return isHostConnected(getHost(si.getServerConnection(), vo.getMorval()));
    }

    /**
     * Fetches the host again through an inventory search instead of trusting the passed object, so
     * a host that is no longer present counts as disconnected. Only the connected state returns
     * true; missing runtime info returns false.
     */
    public boolean isHostConnected(HostSystem host) {
        host = findHostByMor(host.getServerConnection().getServiceInstance(), host.getMOR());
        if (host == null) {
            return false;
        }

        HostRuntimeInfo runtimeInfo = host.getRuntime();
        if (runtimeInfo ==null) {
            return false;
        }

        switch (runtimeInfo.getConnectionState()) {
            case connected:
                return true;
            default:
                return false;
        }
    }

    /**
     * A null vSwitch array makes Arrays.asList throw NullPointerException. Like any other error,
     * it is logged and yields an empty list.
     */
    static List<HostVirtualSwitch> getHostVirtualSwitches(HostSystem host) {
        List<HostVirtualSwitch> res = new ArrayList<>();
        try {
            HostVirtualSwitch[] switches = host.getHostNetworkSystem().getNetworkInfo().getVswitch();
            // The returned list is a fixed-size view backed by the returned array.
            return Arrays.asList(switches);
        } catch (Exception th) {
            logger.warn(String.format(PREFIX+"failed to list vSwitches for host: %s",
                    host.getMOR().getVal()), th);
            return res;
        }
    }

    static String getVmPathName(VirtualMachine vm) {
        return vm.getConfig().getFiles().getVmPathName();
    }

    /**
     * Uploads bytes to a file in the guest through guest operations, and requires running guest
     * tools. It obtains a transfer URL for destPathInGuest with mode 0644, the current access and
     * modification times, and overwrite set, then PUTs the data. HTTP 200 gives true and any other
     * response code gives false. Setup and transfer errors are logged and rethrown as
     * OperationFailureException.
     */
    static boolean writeDataToLinuxVM(VirtualMachine vm, NamePasswordAuthentication auth, byte[] data, String destPathInGuest) {
        GuestInfo info = vm.getGuest();
        if (info == null || !info.getToolsRunningStatus().equalsIgnoreCase(VirtualMachineToolsRunningStatus.guestToolsRunning.toString())) {
            throw new OperationFailureException(operr("guest tools not installed or running for VM: %s", vm.getName()));
        }

        GuestFileManager gfm = vm.getServerConnection().getServiceInstance().getGuestOperationsManager().getFileManager(vm);
        InputStream ins = new ByteArrayInputStream(data);
        GuestPosixFileAttributes fattr = new GuestPosixFileAttributes();
        fattr.setPermissions(0644L); // equivalent to chmod 0644
        fattr.setAccessTime(GregorianCalendar.getInstance());
        fattr.setModificationTime(fattr.getAccessTime());

        try {
            // The size passed here is data.length, the same value sent below as Content-Length.
            String uploadUrl = gfm.initiateFileTransferToGuest(auth, destPathInGuest, fattr, data.length, true);
            logger.debug(PREFIX + "upload URL: " + uploadUrl);

            HttpsURLConnection conn = (HttpsURLConnection) new URL(uploadUrl).openConnection();
            conn.setHostnameVerifier(HttpsConnectionHelper.DO_NOT_VERIFY);
            conn.setSSLSocketFactory(TrustAllSSL.getTrustContext().getSocketFactory());
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type","application/octet-stream");
            conn.setRequestMethod("PUT");
            conn.setRequestProperty("Content-Length", data.length+"");
            OutputStream ous = conn.getOutputStream();
            // The output stream is closed in every case. On a copy error the connection is also
            // dropped before the error reaches the outer handler.
            try {
                IOUtils.copy(ins, ous);
            } catch (Exception e) {
                conn.disconnect();
                throw e;
            } finally {
                ous.close();
            }

            int respCode = conn.getResponseCode();
            if (respCode == 200) {
                return true;
            } else {
                logger.warn(String.format(PREFIX+"write to VM [%s] get error code: %d", vm.getName(), respCode));
                return false;
            }
        } catch (Exception ex) {
            String str = "upload file failed for VM: " + vm.getName();
            logger.warn(PREFIX+str, ex);
            throw new OperationFailureException(operr("upload file failed for VM: %s", vm.getName()));
        }
    }

    /**
     * Synchronized on the class so the lookup and tagging run one call at a time. When one of the
     * host's vSwitches has the physical interface name (ignoring case), that switch is tagged for
     * the L2 network and the interface name is returned. Otherwise the switch tagged earlier, or
     * null, is returned.
     */
    private static synchronized String getVSwitchName(String hostUuid, L2NetworkInventory inv) {
        List<String> vSwitches = VCenterTagHelper.getHostVSwitches(hostUuid);
        List<String> collect = vSwitches.stream().filter(name -> inv.getPhysicalInterface().equalsIgnoreCase(name)).collect(Collectors.toList());
        if (!collect.isEmpty()) {
            VCenterTagHelper.tagL2VSwitch(inv.getUuid(), collect.get(0));
            return inv.getPhysicalInterface();
        }else {
            return VCenterTagHelper.getL2VSwitch(inv.getUuid());
        }
    }


        /**
         * Runs fixupPhysicalInterface_aroundBody0 with the same arguments through
         * AsyncSafeAspect's around advice, using the join point built from ajc$tjp_0.
         */
        static void fixupPhysicalInterface(String hostUuid, L2NetworkInventory inv, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_0, null, null, new Object[]{hostUuid, inv, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VMwareHelper$AjcClosure1(new Object[]{hostUuid, inv, completion, jp}), jp);
    }

    /**
     * Makes sure the host has a port group for the L2 network and records what was made. VLAN
     * networks use their stored VLAN id; other types use 0. With a matching host vSwitch, a
     * standard port group named after the network is added and the network's physical interface
     * becomes that name. Otherwise a distributed port group is created and the physical interface
     * becomes its reference value. Both paths then tag the network as created in this vCenter.
     */
    static final void fixupPhysicalInterface_aroundBody0(String hostUuid, L2NetworkInventory inv, Completion completion, JoinPoint thisJoinPoint) {
        DatabaseFacade dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
        ESXHostVO hvo = dbf.findByUuid(hostUuid, ESXHostVO.class);

        // the port group already exists on this host
        if (VCenterTagHelper.hostHasPortgroupLabel(hostUuid, inv.getUuid())) {
            completion.success();
            return;
        }

        int vlanId = 0;
        if (inv.getType().equals("L2VlanNetwork")) {
            vlanId = Q.New(L2VlanNetworkVO.class).eq(ResourceVO_.uuid, inv.getUuid()).select(L2VlanNetworkVO_.vlan).findValue();
        }

        // use a host port group when the physical interface names a vSwitch of the host,
        // otherwise create a port group on the dvSwitch
        String vSwitchName = getVSwitchName(hostUuid, inv);
        // The vSwitch passed on is the L2's physical interface, and the port group label is the
        // network name.
        if (vSwitchName!= null) {
            if (!createHostPortGroup(hvo, inv.getPhysicalInterface(), inv.getName(), vlanId)) {
                completion.success();
                return;
            }

            // Tagging and the database update come after port group creation, so a creation that
            // throws leaves both unchanged.
            VCenterTagHelper.tagNetworkLabelForHost(hostUuid, inv.getUuid(), inv.getName());

            UpdateQuery.New(L2NetworkVO.class)
                    .set(L2NetworkAO_.physicalInterface, inv.getName())
                    .condAnd(ResourceVO_.uuid, SimpleQuery.Op.EQ, inv.getUuid())
                    .update();
        } else {
            // createDVPortGroup returns null when the physical interface already names an existing
            // distributed port group; then nothing is updated or tagged.
            ManagedObjectReference dvpgMOR = createDVPortGroup(hvo.getvCenterUuid(), inv, vlanId);
            if (dvpgMOR == null) {
                completion.success();
                return;
            }

            UpdateQuery.New(L2NetworkVO.class)
                    .set(L2NetworkAO_.physicalInterface, dvpgMOR.getVal())
                    .condAnd(ResourceVO_.uuid, SimpleQuery.Op.EQ, inv.getUuid())
                    .update();
        }

        // Reached from both the host port group path and the distributed port group path.
        VCenterTagHelper.tagL2VCenterNetworkCreatedByZstack(inv.getUuid(), hvo.getvCenterUuid());
        completion.success();
    }


    /**
     * Lists distributed switches that sit directly under each datacenter's network folder, so
     * switches in nested folders are not seen. Dashes and whitespace are removed from each uuid,
     * so '50 1a b2-c3 d4' becomes '501ab2c3d4'. Any failure is logged and rethrown naming the
     * vCenter.
     */
    static List<DVSwitchInfo> listDVSwitch(String vcUuid) {
        DatabaseFacade dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
        VCenterVO vcvo = dbf.findByUuid(vcUuid, VCenterVO.class);

        List<DVSwitchInfo> res = new ArrayList<>();
        try (VCenterServiceInstance si = getVCenterServiceInstance(vcvo)) {
            ManagedEntity[] mes = new InventoryNavigator(si.getRootFolder()).searchManagedEntities("Datacenter");
            for (ManagedEntity me: mes) {
                Datacenter dc = (Datacenter) me;
                String dcName = dc.getName();
                for (ManagedEntity child: dc.getNetworkFolder().getChildEntity()) {
                    if (child instanceof DistributedVirtualSwitch) {
                        String uuid = ((DistributedVirtualSwitch) child).getUuid();
                        uuid = uuid.replace('-', ' ').replaceAll("\\s+", "");
                        res.add(new DVSwitchInfo(dcName, child.getName(), uuid));
                    }
                }
            }
        }catch (Throwable ex) {
            String info = "list dvSwitch failed for " + vcvo.getName();
            logger.warn(PREFIX+info, ex);
            throw new OperationFailureException(operr("list dvSwitch failed for %s", vcvo.getName()));
        }

        return res;
    }

    /**
     * Lists CD-ROMs and disks in device-array order with sequential device ids from 0. A disk is
     * marked virtio SCSI when its controller is any SCSI controller. Returns null for a missing
     * argument, a VM that is not found, or a vCenter error. When the first entry is a CD-ROM, it
     * trades places and ids with the first disk: [CdRom 0, Disk 1, Disk 2] becomes [Disk 0, CdRom
     * 1, Disk 2].
     */
    public static List<ZStackVmwareVirtualDevice> getOrderedVirtualDevice(String vcUuid, String vmUuid) {
        if (vcUuid == null || vmUuid == null) {
            return null;
        }
        DatabaseFacade dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
        VCenterVO vcvo = dbf.findByUuid(vcUuid, VCenterVO.class);
        List<ZStackVmwareVirtualDevice> virtualDevices = new ArrayList<>();

        try (VCenterServiceInstance si = getVCenterServiceInstance(vcvo)) {
            VirtualMachine vm = findVmWithVmUuid(si, vmUuid, false);
            if (vm == null) {
                logger.debug(String.format("fail to find vm[%s] in vCenter[%s]", vmUuid, vcUuid));
                return null;
            }

            VirtualMachineConfigInfo vmConfigInfo = vm.getConfig();
            VirtualDevice[] vds = vmConfigInfo.getHardware().getDevice();

            List<VirtualDevice> vdsList = Arrays.asList(vds);
            List<Integer> scsiKeys = vdsList.stream().filter(candidate -> candidate instanceof VirtualSCSIController).map(candidate -> candidate.getKey()).collect(Collectors.toList());

            int deviceIdCounter = 0; //vm deviceId starts with 0.
            for (VirtualDevice vd: vds) {
                ZStackVmwareVirtualDevice zvvd = new ZStackVmwareVirtualDevice();
                if (vd instanceof VirtualCdrom) {
                    zvvd.setType(DeviceType.CdRom);
                    zvvd.setDeviceId(deviceIdCounter);
                    virtualDevices.add(zvvd);
                    deviceIdCounter ++;
                } else if (vd instanceof VirtualDisk) {
                    zvvd.setType(DeviceType.Disk);
                    zvvd.setDeviceId(deviceIdCounter);
                    zvvd.setVirtioScsi(scsiKeys.contains(vd.getControllerKey()));
                    virtualDevices.add(zvvd);
                    deviceIdCounter ++;
                }
            }
        } catch (Throwable ex) {
            String info = String.format("fail to get device for vm [uuid:%s] in vCenter [uuid:%s]", vmUuid, vcUuid);
            logger.warn(PREFIX+info, ex);
            return null;
        }

        // With at most one virtual device there is nothing to exchange.
        if (virtualDevices.size() <= 1) {
            return virtualDevices;
        }

        // If a cdrom holds the first deviceId, exchange that cdrom with the first disk.
        if (!(virtualDevices.get(0).getType().equals(DeviceType.CdRom))) {
            return virtualDevices;
        } else {
            Optional opt = virtualDevices.stream().filter(device -> device.getType().equals(DeviceType.Disk)).findFirst();
            // A list that starts with a CD-ROM and contains no disk gives null rather than the
            // list.
            if (!opt.isPresent()) {
                return null;
            }
            ZStackVmwareVirtualDevice tmpVd = virtualDevices.get(0);
            int targetDeviceId = ((ZStackVmwareVirtualDevice)opt.get()).getDeviceId();
            tmpVd.setDeviceId(targetDeviceId);
            // List position equals device id because the ids were assigned in list order, so the
            // disk's id also serves as its index.
            virtualDevices.get(targetDeviceId).setDeviceId(0);
            virtualDevices.set(0, virtualDevices.get(targetDeviceId));
            virtualDevices.set(targetDeviceId, tmpVd);
            return virtualDevices;
        }
    }

    /**
     * Same matching as findVmWithZsUuid, but any failure, including one on a single VM, ends the
     * search with null.
     */
    public static VirtualMachine findVmWithVmUuid(final VCenterServiceInstance si, String vmUuid, boolean isTemplate) {
        try {
            ManagedEntity[] vms = new InventoryNavigator(si.getRootFolder()).searchManagedEntities("VirtualMachine");
            for (ManagedEntity me: vms) {
                VirtualMachine vm = (VirtualMachine)me;
                VirtualMachineConfigInfo config = vm.getConfig();
                if (config == null) {
                    logger.warn(String.format(PREFIX + "vm[%s] has no config property in vCenter", vm.getMOR().getVal()));
                } else {
                    if (config.isTemplate() == isTemplate) {
                        String uuid = getZstackVmUuid(vm);
                        if (uuid != null && uuid.equals(vmUuid)) {
                            return vm;
                        }
                    }
                }
            }

            return null;
        } catch (Throwable ex) {
            String info = String.format("findVmWithVmUuid [%s] failed", vmUuid);
            logger.warn(PREFIX+info, ex);
            return null;
        }
    }

    /**
     * Create a performance query spec for the given host system.
     * @return The query spec for the host, or null on failure.
     */
    public static PerfQuerySpec getHostPerfQuerySpec(final VCenterServiceInstance si, final ESXHostInventory inv,
                                                     int maxSample) {
        // Queries the host's refresh rate and its available metrics at that rate, and keeps only
        // counters present in VCenterMetricIDs.vmMetricsMap. It then builds a spec in normal
        // format with that rate as the interval. A null metric list leaves the spec's metric ids
        // null. Any error is logged and gives null.
        try {
            PerformanceManager perfMgr = si.getPerformanceManager();

            ManagedObjectReference morHost = new ManagedObjectReference();
            // The reference is built from the stored morval, so no inventory search is needed.
            morHost.set_value(inv.getMorval());
            morHost.setType("HostSystem");
            ManagedEntity meHost = getManagedEntity(si.getServerConnection(), morHost);

            PerfProviderSummary pps = perfMgr.queryPerfProviderSummary(meHost);
            int refreshRate = pps.getRefreshRate();
            PerfMetricId[] pmisHost = perfMgr.queryAvailablePerfMetric(meHost, null, null, refreshRate);
            PerfMetricId[] vmpmisHost = null;
            if (pmisHost != null) {
                List<PerfMetricId> vmList = Arrays.stream(pmisHost)
                        .filter(id -> VCenterMetricIDs.vmMetricsMap.get(id.counterId) != null)
                        .collect(Collectors.toList());
                vmpmisHost = new PerfMetricId[vmList.size()];
                vmpmisHost = vmList.toArray(vmpmisHost);
            }

            PerfQuerySpec qSpecHost = createPerfQuerySpec(meHost, vmpmisHost, maxSample, refreshRate);
            qSpecHost.setFormat(PerfFormat.normal.toString());

            return qSpecHost;
        } catch (Throwable ex) {
            logger.warn(String.format("%sget host[uuid:%s] PerfQuerySpec failed", PREFIX, inv.getUuid()), ex);
        }
        return null;
    }

    /**
     * Create a performance query spec for the given vm.
     * @return The query spec for the VM, or null when the VM is not found or on failure.
     */
    public static PerfQuerySpec getVmPerfQuerySpec(final VCenterServiceInstance si, final VmInstanceInventory inv,
                                                   final int maxSample, final String vcUuid) {
        // Finds the VM by its stored uuid and rebuilds a reference from its value. Metrics are
        // then queried the same way as for hosts, filtered by the same map.
        try {
            VirtualMachine vcvm = findVmWithVmUuid(si, inv.getUuid(), false);
            if (vcvm == null) {
                logger.debug(String.format("get metric for VM %s:%s failed because can not get mor",inv.getUuid(),inv.getName()));
                return null;
            }
            String morValue = vcvm.getMOR().get_value();

            ManagedObjectReference mor = new ManagedObjectReference();
            mor.set_value(morValue);
            mor.setType("VirtualMachine");
            ManagedEntity me = getManagedEntity(si.getServerConnection(), mor);

            PerformanceManager perfMgr = si.getPerformanceManager();

            PerfProviderSummary pps = perfMgr.queryPerfProviderSummary(me);
            int refreshRate = pps.getRefreshRate();
            PerfMetricId[] pmis = perfMgr.queryAvailablePerfMetric(me, null, null, refreshRate);
            PerfMetricId[] vmpmis = null;
            if (pmis != null) {
                List<PerfMetricId> vmList = Arrays.stream(pmis)
                        .filter(id -> VCenterMetricIDs.vmMetricsMap.get(id.counterId) != null)
                        .collect(Collectors.toList());
                vmpmis = new PerfMetricId[vmList.size()];
                vmpmis = vmList.toArray(vmpmis);
            }

            PerfQuerySpec qSpec = createPerfQuerySpec(me, vmpmis, maxSample, refreshRate);
            qSpec.setFormat(PerfFormat.normal.toString());

            return qSpec;
        } catch (Throwable ex) {
            logger.warn(String.format("%sget vm[uuid:%s] PerfQuerySpec failed", PREFIX, inv.getUuid()), ex);
        }
        return null;
    }

    /**
     * Query the performance counters for the given specs.
     * @return The retrieved metrics, or null on failure.
     */
    public static PerfEntityMetricBase[] getVmCounters(final VCenterServiceInstance si,
                                                       List<PerfQuerySpec> specs) {
        // Sends all specs in a single queryPerf call; an empty list is passed on as an empty
        // array, and errors are logged and give null.
        try{
            PerformanceManager perfMgr = si.getPerformanceManager();

            PerfQuerySpec[] specArray = new PerfQuerySpec[specs.size()];
            specArray = specs.toArray(specArray);

            return perfMgr.queryPerf(specArray);
        } catch (Throwable ex){
            logger.warn(PREFIX+"getCounters failed", ex);
            return null;
        }
    }

    /**
     * Array form of the query above, with the same null-on-error result.
     */
    public static PerfEntityMetricBase[] getVmCounters(final VCenterServiceInstance si,
                                                       PerfQuerySpec[] specs) {
        try{
            PerformanceManager perfMgr = si.getPerformanceManager();

            return perfMgr.queryPerf(specs);
        } catch (Throwable ex){
            logger.warn(PREFIX+"getCounters failed", ex);
            return null;
        }
    }

    /**
     * @param startTime  null means one minute before the current vCenter time
     * @param severity event category to filter on
     * @return the matching events, or null on failure
     */
    public static Event[] listEvent(final VCenterServiceInstance si, Calendar startTime,
                                      String severity) {
        // Without a start time, the window begins one minute before the vCenter clock, not the
        // local clock. The category filter holds exactly the given severity. No end time is set.
        try{
            EventManager evtMgr = si.getEventManager();

            if (startTime == null) {
                startTime = si.currentTime();
                startTime.add(Calendar.MINUTE, -1);
            }

            EventFilterSpec efs = new EventFilterSpec();
            EventFilterSpecByTime tFilter = new EventFilterSpecByTime();
            tFilter.setBeginTime(startTime);
            efs.setTime(tFilter);

            efs.setCategory(new String[]{severity});

            return evtMgr.queryEvents(efs);
        } catch (Throwable ex){
            logger.warn(PREFIX+"list event failed", ex);
            return null;
        }
    }

    /**
     * Both perf spec builders replace the csv format set here with normal. The interval id they
     * pass is the provider's refresh rate.
     */
    static PerfQuerySpec createPerfQuerySpec(ManagedEntity me, PerfMetricId[] metricIds,
                                             int maxSample, int interval) {
        PerfQuerySpec qSpec = new PerfQuerySpec();
        qSpec.setEntity(me.getMOR());
        qSpec.setMaxSample(new Integer(maxSample));
        qSpec.setMetricId(metricIds);
        qSpec.setFormat("csv");
        qSpec.setIntervalId(new Integer(interval));
        return qSpec;
    }

    /**
     * Matches names ignoring case across each datacenter's networks and returns the reference of
     * the first distributed port group found. Returns null when none matches or on failure.
     */
    private static ManagedObjectReference findDVPGByName(ServerConnection conn, String name) {
        try {
            ManagedEntity[] mes = new InventoryNavigator(conn.getServiceInstance().getRootFolder()).searchManagedEntities("Datacenter");
            for (ManagedEntity me: mes) {
                Datacenter dc = (Datacenter) me;
                for (Network nw : dc.getNetworks()) {
                    if (nw instanceof DistributedVirtualPortgroup) {
                        if (nw.getName().equalsIgnoreCase(name)) {
                            return nw.getMOR();
                        }
                    }
                }
            }

            return null;
        }catch (Throwable ex) {
            logger.warn(PREFIX+"failed in searching dvpg: " + name, ex);
        }

        return null;
    }

    /**
     * Resolves the cluster and vCenter records from the database, then reads the cluster's name
     * live from vCenter. Errors while talking to vCenter are rethrown as
     * OperationFailureException.
     */
    public static String getClusterName(String  clusterUuid){
        VCenterClusterVO clusterVO = Q.New(VCenterClusterVO.class).eq(ResourceVO_.uuid, clusterUuid).find();
        VCenterVO vCenterVO = Q.New(VCenterVO.class).eq(ResourceVO_.uuid, clusterVO.getvCenterUuid()).find();

        try (VCenterServiceInstance si = getVCenterServiceInstance(vCenterVO)) {
            return getCluster(si.getServerConnection(), clusterVO.getMorval()).getName();
        } catch (Throwable ex) {
            logger.warn(String.format("%sfailed to get cluster name from vcenter[uuid:%s] by uuid=%s",
                    PREFIX, ObjectUtils.getOrNull(vCenterVO, ResourceVO::getUuid), clusterUuid), ex);
            throw new OperationFailureException(operr("get vCenter cluster[%s] name failed", clusterUuid));
        }
    }

    /**
     * Builds a typed reference from a stored morval; nothing here checks that the object exists.
     */
    static ClusterComputeResource getCluster(ServerConnection conn, String morval) {
        ManagedObjectReference clusterMOR = new ManagedObjectReference();
        clusterMOR.setType("ClusterComputeResource");
        clusterMOR.setVal(morval);
        return getManagedEntity(conn, clusterMOR);
    }

    /**
     * The morval here is the port group key, which is also what NIC device names and L2 physical
     * interfaces hold for distributed networks.
     */
    static DistributedVirtualPortgroup getDVPG(ServerConnection conn, String morval) {
        ManagedObjectReference mor = new ManagedObjectReference();
        mor.setType("DistributedVirtualPortgroup");
        mor.setVal(morval);
        return getManagedEntity(conn, mor);
    }

    public HostSystem getHost(ServerConnection conn, String morval) {
        ManagedObjectReference mor = new ManagedObjectReference();
        mor.setType("HostSystem");
        mor.setVal(morval);
        return getManagedEntity(conn, mor);
    }

    static Datastore getDatastore(ServerConnection conn, String morval) {
        return getVmwareHelper().getManagedEntity(conn, "Datastore", morval);
    }

    /**
     * A port group with no ports is accessible. One with any port connected to the host or to
     * system management is not, so listHostVMNetworkVSwitches leaves such groups out.
     */
    private static boolean portgroupAccessible(HostPortGroup pg) {
        HostPortGroupPort[] ports = pg.getPort();
        if (ports ==null || ports.length ==0) {
            return true;
        }

        for (HostPortGroupPort port: ports) {
            if (port.getType().equals(PortGroupConnecteeType.host.toString()) ||
                    port.getType().equals(PortGroupConnecteeType.systemManagement.toString())){
                return false;
            }
        }

        return true;
    }

    /**
     * Groups accessible port groups by vSwitch name, each entry holding the group name, the switch
     * and the VLAN id. A switch appears only when it has at least one accessible group, and a host
     * without port groups gives an empty map.
     */
    public Map<String, VSwitchInfo> listHostVMNetworkVSwitches(ServerConnection conn, String morval, HostSystem host) throws RemoteException {
        HostPortGroup[] pgs = host.getHostNetworkSystem().getNetworkInfo().getPortgroup();
        if (pgs == null) {
            return Collections.emptyMap();
        }

        Map<String, VSwitchInfo> res = new HashMap<>();
        for (HostPortGroup pg: pgs) {
            if (portgroupAccessible(pg)) {
                String vsName = pg.spec.vswitchName;
                VSwitchInfo info;
                if (res.containsKey(vsName)) {
                    info = res.get(vsName);
                } else {
                    info = new VSwitchInfo();
                    info.setName(vsName);
                    info.setPortGroups(new ArrayList<>());
                    res.put(vsName, info);
                }

                PortGroupInfo pgInfo = new PortGroupInfo();
                pgInfo.setName(pg.spec.name);
                pgInfo.setSwitchName(vsName);
                pgInfo.setVlanId(pg.spec.vlanId);
                info.getPortGroups().add(pgInfo);
            }
        }

        return res;
    }

    public Map<String, VSwitchInfo> listHostVMNetworkVSwitches(ServerConnection conn, String morval) throws RemoteException {
        // Resolves the host from morval and delegates to the overload that takes a HostSystem.
        HostSystem host = getHost(conn, morval);
        return listHostVMNetworkVSwitches(conn, morval, host);
    }

    /**
     * A port group counts as existing only if reading its name succeeds and returns non-null; any
     * error returns false.
     */
    private static boolean isDVPGExists(ServerConnection conn, String pgKey) {
        DistributedVirtualPortgroup pg = getDVPG(conn, pgKey);
        if (pg == null) {
            return false;
        }

        try{
            if (pg.getName() != null) {
                return true;
            }else {
                return false;
            }
        }catch (Throwable e){
            return false;
        }
    }

    /**
     * Searches distributed switches that sit directly under each datacenter's network folder,
     * matching the name ignoring case. A second match anywhere throws, so the name must be unique
     * across datacenters. No match returns null.
     */
    static DistributedVirtualSwitch findDvSwitch(final VCenterServiceInstance si, String dvSwitchName) throws RemoteException {
        DistributedVirtualSwitch dvSwitch = null;
        ManagedEntity[] mes = new InventoryNavigator(si.getRootFolder()).searchManagedEntities("Datacenter");
        for (ManagedEntity me: mes) {
            Datacenter dc = (Datacenter) me;
            for (ManagedEntity child: dc.getNetworkFolder().getChildEntity()) {
                if (child instanceof DistributedVirtualSwitch) {
                    if (child.getName().equalsIgnoreCase(dvSwitchName)) {
                        if (dvSwitch != null) {
                            throw new OperationFailureException(operr("dvSwitch name [%s] not unique", dvSwitch));
                        }

                        dvSwitch = (DistributedVirtualSwitch) child;
                    }
                }
            }
        }
        return dvSwitch;
    }

    /**
     * Builds a label from the VLAN id and the first six characters of the L2 uuid: VLAN 100 with
     * uuid 'a1b2c3d4' gives 'zs.dvpg.vlan100.a1b2c3'. A uuid shorter than six characters throws.
     */
    private static String getDVPGLabel(String l2uuid, int vlanId) {
        String pgId = l2uuid.substring(0, 6);
        return String.format("zs.dvpg.vlan%d.%s", vlanId, pgId);
    }

    /**
     * Adds a standard port group with the given name and VLAN to the host's vSwitch. An existing
     * group with the same name always throws, with a separate message when its VLAN differs.
     * Errors are logged and rethrown, keeping the details of an OperationFailureException. Returns
     * true once addPortGroup succeeds.
     */
    private static boolean createHostPortGroup(ESXHostVO hvo, String switchName, String pgLabel, int vlanId) {
        DatabaseFacade dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
        VCenterVO vcvo = dbf.findByUuid(hvo.getvCenterUuid(), VCenterVO.class);
        try (VCenterServiceInstance si = getVCenterServiceInstance(vcvo)) {
            HostSystem host = getVmwareHelper().getHost(si.getServerConnection(), hvo.getMorval());
            if (host == null) {
                throw new OperationFailureException(operr("Host[%s:%s] not found on vCenter", hvo.getName(), hvo.getUuid()));
            }

            HostPortGroup[] portGroups = host.getHostNetworkSystem().getNetworkInfo().getPortgroup();
            if (portGroups != null) {
                for (HostPortGroup pg: portGroups) {
                    HostPortGroupSpec spec = pg.getSpec();
                    if (spec.getName().equals(pgLabel)) {
                        if (spec.getVlanId() != vlanId) {
                            throw new OperationFailureException(
                                    operr("portgroup[%s] already exists on host[%s] but with different vlanId(%d)",
                                            pgLabel, hvo.getName(), vlanId));
                        }else {
                            throw new OperationFailureException(
                                    operr("portgroup[%s] already exists on host[%s],please create again with other name or delete portgroup manually and attach to cluster again",
                                            pgLabel, hvo.getName()));
                        }
                    }
                }
            }

            HostPortGroupSpec spec = new HostPortGroupSpec();
            spec.setName(pgLabel);
            spec.setVlanId(vlanId);
            spec.setVswitchName(switchName);
            spec.setPolicy(new HostNetworkPolicy());

            HostNetworkSystem hns = host.getHostNetworkSystem();
            hns.addPortGroup(spec);
        } catch (Throwable ex) {
            String info = "create portgroup failed for host " + hvo.getName();
            logger.warn(PREFIX+info, ex);
            if (ex instanceof OperationFailureException) {
                throw new OperationFailureException(operr("create portgroup failed for host %s: because %s", hvo.getName(), ((OperationFailureException) ex).getErrorCode().getDetails()));
            }else {
                throw new OperationFailureException(operr("create portgroup failed for host %s", hvo.getName()));
            }
        }

        return true;
    }

    /**
     * The L2's physical interface is used twice: as a port group key for the existence check and
     * as the distributed switch name for the search. Null means a port group with that key already
     * exists. A missing switch and any other failure are logged and rethrown.
     */
    private static ManagedObjectReference createDVPortGroup(String vcUuid, L2NetworkInventory inv, int vlanId) {
        DatabaseFacade dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
        VCenterVO vcvo = dbf.findByUuid(vcUuid, VCenterVO.class);
        String dvSwitchName = inv.getPhysicalInterface();
        try (VCenterServiceInstance si = getVCenterServiceInstance(vcvo)) {
            if (isDVPGExists(si.getServerConnection(), dvSwitchName)) {
                return null;
            }

            DistributedVirtualSwitch dvSwitch = findDvSwitch(si, dvSwitchName);
            if (dvSwitch == null) {
                String info = String.format("dvSwitch [%s] not found on vCenter [%s]", dvSwitchName, vcvo.getName());
                logger.warn(PREFIX+info);
                throw new OperationFailureException(operr("dvSwitch [%s] not found on vCenter [%s]", dvSwitchName, vcvo.getName()));
            }

            // Passes the first six uuid characters; getDVPGLabel cuts the same six again, which
            // leaves them unchanged.
            return doCreateDVPG(dvSwitch, inv.getUuid().substring(0, 6), vlanId);
        }catch (Throwable ex) {
            String info = "create dvPortGroup failed for " + vcvo.getName();
            logger.warn(PREFIX+info, ex);
            throw new OperationFailureException(operr("create dvPortGroup failed for %s", vcvo.getName()));
        }
    }


        /**
         * Runs doDeleteVM_aroundBody2 through AsyncSafeAspect's around advice with the join point
         * built from ajc$tjp_7.
         */
        static void doDeleteVM(VirtualMachine vm, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_7, null, null, new Object[]{vm, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VMwareHelper$AjcClosure3(new Object[]{vm, completion, jp}), jp);
    }

    /**
     * Destroys the VM and waits for the task. A failed task or any exception fails the completion
     * with OPERATION_FAILURE_GC_ELIGIBLE. Nothing here powers the VM off first; destroyVmFromHost
     * does that.
     */
    static final void doDeleteVM_aroundBody2(VirtualMachine vm, Completion completion, JoinPoint thisJoinPoint) {
        try {
            Task t = vm.destroy_Task();
            String status = t.waitForTask();
            if (!status.equals(Task.SUCCESS)) {
                String s = String.format("failed to destroy VM, task status: %s", t.getTaskInfo().getError().getLocalizedMessage());
                completion.fail(err(HostErrors.OPERATION_FAILURE_GC_ELIGIBLE, s));
                return;
            }
        } catch (Throwable ex) {
            completion.fail(err(HostErrors.OPERATION_FAILURE_GC_ELIGIBLE, ex.getMessage()));
            if (ex instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            return;
        }

        completion.success();
    }



        /**
         * Runs doPowerOffVM_aroundBody4 through AsyncSafeAspect's around advice with the join
         * point built from ajc$tjp_8.
         */
        static void doPowerOffVM(VirtualMachine vm, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_8, null, null, new Object[]{vm, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VMwareHelper$AjcClosure5(new Object[]{vm, completion, jp}), jp);
    }

    /**
     * Powers the VM off and waits for the task. A failed task or any exception fails the
     * completion with OPERATION_FAILURE_GC_ELIGIBLE, and exceptions are also logged with the VM
     * name.
     */
    static final void doPowerOffVM_aroundBody4(VirtualMachine vm, Completion completion, JoinPoint thisJoinPoint) {
        try {
            Task t = vm.powerOffVM_Task();
            String status = t.waitForTask();
            if (!status.equals(Task.SUCCESS)) {
                completion.fail(err(HostErrors.OPERATION_FAILURE_GC_ELIGIBLE, "failed to power off VM, task status: %s",
                        t.getTaskInfo().getError().getLocalizedMessage()));
                return;
            }
        } catch (Throwable ex) {
            logger.warn(PREFIX+"failed to power off VM " + vm.getName(), ex);
            completion.fail(err(HostErrors.OPERATION_FAILURE_GC_ELIGIBLE, ex.getMessage()));
            if (ex instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            return;
        }

        completion.success();
    }



        /**
         * Runs destroyVmFromHost_aroundBody6 through AsyncSafeAspect's around advice with the join
         * point built from ajc$tjp_9.
         */
        static void destroyVmFromHost(VirtualMachine vm, String vmUuid, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_9, null, null, new Object[]{vm, vmUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VMwareHelper$AjcClosure7(new Object[]{vm, vmUuid, completion, jp}), jp);
    }

    /**
     * A missing VM counts as already destroyed. Otherwise a flow chain powers the VM off only if
     * it is currently powered on, then destroys it. The first failing step fails the completion,
     * and later steps do not run. Rollbacks pass straight through, so a VM that was already
     * powered off stays off.
     */
    static final void destroyVmFromHost_aroundBody6(VirtualMachine vm, String vmUuid, Completion completion, JoinPoint thisJoinPoint) {
        if (vm == null) {
            logger.warn(String.format(PREFIX + "destroy VM - VM [%s] not found", vmUuid));
            completion.success();
            return;
        }

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName("destroy-esx-vm-from-host, vm: " + vm.getName());
        // The power state is read once, when the chain is built, not when the step runs.
        if (vm.getRuntime().getPowerState() == VirtualMachinePowerState.poweredOn) {
            chain.then(new NoRollbackFlow() {
                @Override
                public void run(FlowTrigger trigger, Map data) {
                    doPowerOffVM(vm, new Completion(trigger) {
                        @Override
                        public void success() {
                            trigger.next();
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            trigger.fail(errorCode);
                        }
                    });
                }

                @Override
                public void rollback(FlowRollback trigger, Map data) {
                    trigger.rollback();
                }
            });
        }

        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                doDeleteVM(vm, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }

            @Override
            public void rollback(FlowRollback trigger, Map data) {
                trigger.rollback();
            }
        });

        chain.done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                completion.success();
            }
        }).error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                completion.fail(errCode);
            }
        }).start();
    }



        /**
         * Runs reconfigVm_aroundBody8 through AsyncSafeAspect's around advice with the join point
         * built from ajc$tjp_10.
         */
        private static void reconfigVm(VirtualMachine vm, VirtualMachineConfigSpec configSpec, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_10, null, null, new Object[]{vm, configSpec, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VMwareHelper$AjcClosure9(new Object[]{vm, configSpec, completion, jp}), jp);
    }

    /**
     * Asynchronous counterpart of reconfigVM. The task error or the exception message becomes the
     * completion's failure, and an interrupt is re-flagged on the thread.
     */
    static final void reconfigVm_aroundBody8(VirtualMachine vm, VirtualMachineConfigSpec configSpec, Completion completion, JoinPoint thisJoinPoint) {
        try {
            Task task = vm.reconfigVM_Task(configSpec);
            String status = task.waitForTask();
            if (!status.equals(Task.SUCCESS)) {
                completion.fail(operr(task.getTaskInfo().getError().getLocalizedMessage()));
            } else {
                completion.success();
            }
        } catch (Exception ex) {
            completion.fail(operr(ex.getMessage()));
            if (ex instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        }
    }



        /**
         * Runs detachNicFromVm_aroundBody10 through AsyncSafeAspect's around advice with the join
         * point built from ajc$tjp_1.
         */
        static void detachNicFromVm(VirtualMachine vm, VmNicInventory nic, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_1, null, null, new Object[]{vm, nic, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VMwareHelper$AjcClosure11(new Object[]{vm, nic, completion, jp}), jp);
    }

    /**
     * Removes every NIC whose MAC equals the given one, ignoring case; NICs without a MAC are
     * logged and kept. When nothing matches, an empty device change is still sent.
     */
    static final void detachNicFromVm_aroundBody10(VirtualMachine vm, VmNicInventory nic, Completion completion, JoinPoint thisJoinPoint) {
        List<VirtualDeviceConfigSpec> specChanges = new ArrayList<VirtualDeviceConfigSpec>();
        VirtualMachineConfigInfo vmConfigInfo = vm.getConfig();
        VirtualDevice[] vds = vmConfigInfo.getHardware().getDevice();

        for (VirtualDevice vd: vds) {
            if (vd instanceof VirtualEthernetCard) {
                VirtualEthernetCard vdev = (VirtualEthernetCard) vd;
                String macAddr = vdev.getMacAddress();
                if (macAddr == null) {
                    logger.warn("[vc] got VM w/o mac address, VM: "+vm.getName());
                } else if (macAddr.equalsIgnoreCase(nic.getMac())) {
                    VirtualDeviceConfigSpec nicSpec = new VirtualDeviceConfigSpec();
                    nicSpec.setOperation(VirtualDeviceConfigSpecOperation.remove);
                    nicSpec.setDevice(vd);
                    specChanges.add(nicSpec);
                }
            }
        }

        VirtualMachineConfigSpec configSpec = new VirtualMachineConfigSpec();
        configSpec.setDeviceChange(specChanges.toArray(new VirtualDeviceConfigSpec[specChanges.size()]));

        reconfigVm(vm, configSpec, completion);
    }


    /**
     * Returns the file name only for file-backed disks; any other backing type, or no backing,
     * gives null.
     */
    private static String getVDiskInstallPath(VirtualDisk vdisk) {
        VirtualDeviceBackingInfo backingInfo = vdisk.getBacking();
        if (backingInfo == null) {
            return null;
        }

        if (backingInfo instanceof VirtualDeviceFileBackingInfo) {
            return ((VirtualDeviceFileBackingInfo)backingInfo).getFileName();
        } else {
            return null;
        }
    }

    /**
     * Returns the first disk whose backing file name matches, ignoring case; disks without a file
     * backing are logged and skipped.
     */
    private static VirtualDisk findVirtualDiskByPath(VirtualMachine vm, String installPath) {
        VirtualMachineConfigInfo vmConfigInfo = vm.getConfig();
        VirtualDevice[] vds = vmConfigInfo.getHardware().getDevice();

        for (VirtualDevice vd: vds) {
            if (vd instanceof VirtualDisk) {
                VirtualDisk vdisk = (VirtualDisk) vd;
                String p = getVDiskInstallPath(vdisk);
                if (p == null) {
                    logger.warn("[vc] got virtual disk w/o install path, VM: "+vm.getName());
                } else if (p.equalsIgnoreCase(installPath)) {
                    return vdisk;
                }
            }
        }

        return null;
    }


        /**
         * Runs deleteDataVolume_aroundBody12 through AsyncSafeAspect's around advice with the join
         * point built from ajc$tjp_2.
         */
        static void deleteDataVolume(ServiceInstance si, String dsMorval, String installPath, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_2, null, null, new Object[]{si, dsMorval, installPath, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VMwareHelper$AjcClosure13(new Object[]{si, dsMorval, installPath, completion, jp}), jp);
    }

    /**
     * Deletes the disk file through the virtual disk manager, scoped to the datacenter that holds
     * the datastore. A missing datacenter or disk manager fails the completion before any task
     * starts.
     */
    static final void deleteDataVolume_aroundBody12(ServiceInstance si, String dsMorval, String installPath, Completion completion, JoinPoint thisJoinPoint) {
        if (installPath.equals(VMwareVolumeInstallPath.NotInstantiated.toString())) {
            // the data volume was never instantiated, nothing to delete
            completion.success();
            return;
        }

        try {
            // The datastore is resolved only to find its datacenter; the deletion itself is
            // addressed by installPath.
            Datastore ds = getDatastore(si.getServerConnection(), dsMorval);
            Datacenter dc = getDaterCenterOfDataStore(ds);
            if (dc == null) {
                completion.fail(operr("no dataCenter found for datastore", ds.getName()));
                return;
            }

            VirtualDiskManager mgr = si.getVirtualDiskManager();
            if (mgr == null) {
                completion.fail(operr("virtual disk manager unavailable"));
                return;
            }

            Task task = mgr.deleteVirtualDisk_Task(installPath, dc);
            String status = task.waitForTask();
            if (!status.equals(Task.SUCCESS)) {
                LocalizedMethodFault mf = task.getTaskInfo().getError();
                logger.warn(String.format(PREFIX+"delete vdisk[%s] failed: %s", installPath,
                        mf.getLocalizedMessage()));
                // a vdisk that no longer exists counts as deleted
                if (!(mf.fault instanceof FileNotFound)){
                    completion.fail(operr("delete vdisk[%s] failed: %s", installPath,
                            mf.getLocalizedMessage()));
                    return;
                }
            }
            completion.success();
        }catch (Exception ex) {
            completion.fail(operr(ex.getMessage()));
            if (ex instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        }
    }



        /**
         * Runs detachVolumeFromVm_aroundBody14 through AsyncSafeAspect's around advice with the
         * join point built from ajc$tjp_3.
         */
        static void detachVolumeFromVm(VirtualMachine vm, String installPath, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_3, null, null, new Object[]{vm, installPath, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VMwareHelper$AjcClosure15(new Object[]{vm, installPath, completion, jp}), jp);
    }

    /**
     * A disk that is not on the VM counts as detached. The remove spec sets no file operation, so
     * the disk file stays on the datastore.
     */
    static final void detachVolumeFromVm_aroundBody14(VirtualMachine vm, String installPath, Completion completion, JoinPoint thisJoinPoint) {
        VirtualDisk vdisk = findVirtualDiskByPath(vm, installPath);
        if (vdisk == null) {
            logger.warn(String.format("vdisk[%s] not found from VM[%s]", installPath, vm.getName()));
            completion.success();
            return;
        }

        VirtualDeviceConfigSpec changeSpec = new VirtualDeviceConfigSpec();
        changeSpec.setOperation(VirtualDeviceConfigSpecOperation.remove);
        changeSpec.setDevice(vdisk);

        List<VirtualDeviceConfigSpec> specChanges = new ArrayList<VirtualDeviceConfigSpec>();
        specChanges.add(changeSpec);

        VirtualMachineConfigSpec configSpec = new VirtualMachineConfigSpec();
        configSpec.setDeviceChange(specChanges.toArray(new VirtualDeviceConfigSpec[specChanges.size()]));

        reconfigVm(vm, configSpec, completion);
    }



        /**
         * Runs attachNicsToVm_aroundBody16 through AsyncSafeAspect's around advice with the join
         * point built from ajc$tjp_4.
         */
        static void attachNicsToVm(VirtualMachine vm, List<NicConfig> nics, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_4, null, null, new Object[]{vm, nics, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VMwareHelper$AjcClosure17(new Object[]{vm, nics, completion, jp}), jp);
    }

    /**
     * The target host is the host the VM runs on now. For distributed backings, the switch uuid is
     * looked up through that host's connection.
     */
    static final void attachNicsToVm_aroundBody16(VirtualMachine vm, List<NicConfig> nics, Completion completion, JoinPoint thisJoinPoint) {
        List<VirtualDeviceConfigSpec> specChanges = new ArrayList<VirtualDeviceConfigSpec>();
        HostSystem targetHost = getManagedEntity(vm.getServerConnection(), vm.getRuntime().getHost());
        for (NicConfig nic: nics) {
            VirtualDeviceConfigSpec nicSpec = getNicSpec(VirtualDeviceConfigSpecOperation.add, nic, targetHost);
            specChanges.add(nicSpec);
        }

        VirtualMachineConfigSpec configSpec = new VirtualMachineConfigSpec();
        configSpec.setDeviceChange(specChanges.toArray(new VirtualDeviceConfigSpec[specChanges.size()]));

        reconfigVm(vm, configSpec, completion);
    }


    /**
     * Attaches an existing disk file. The key and unit number come from a fresh device scan, and
     * the controller is the SCSI Controller 0 that scan found; no controller is created when none
     * exists. No file operation is set, so no file is created. A VM with all 15 usable units taken
     * throws.
     */
    private static VirtualDeviceConfigSpec getAttachDiskConfigSpec(VirtualMachine vm, String installPath) {
        VirtualDeviceConfigSpec  diskSpec = new VirtualDeviceConfigSpec();
        diskSpec.setOperation(VirtualDeviceConfigSpecOperation.add);

        InitialDeviceConfigSpecInfo preSpec = prepareInitialDeviceConfigSpec(vm);

        VirtualDisk vd = new VirtualDisk();
        vd.setCapacityInKB(-1);
        vd.setKey(preSpec.getFirstAvailableDeviceKey());

        Integer unitNumber = allocateUnitNumber(preSpec.getUsedUnitNumbers());
        if (unitNumber == null){
            throw new OperationFailureException(operr("No unit number available for data disk %s", installPath));
        }

        vd.setUnitNumber(unitNumber);
        vd.setControllerKey(preSpec.getScsiDiskControllerKey());
        VirtualDiskFlatVer2BackingInfo diskfileBacking = new VirtualDiskFlatVer2BackingInfo();
        diskfileBacking.setFileName(installPath);
        diskfileBacking.setDiskMode(VirtualDiskMode.persistent.toString());

        diskSpec.setDevice(vd);

        vd.setBacking(diskfileBacking);

        return diskSpec;
    }


        /**
         * Runs createVolumesToVm_aroundBody18 through AsyncSafeAspect's around advice with the
         * join point built from ajc$tjp_5.
         */
        static void createVolumesToVm(VirtualMachine vm, List<VolumeCreateStruct> vcs, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_5, null, null, new Object[]{vm, vcs, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VMwareHelper$AjcClosure19(new Object[]{vm, vcs, completion, jp}), jp);
    }

    /**
     * Scans the VM's current devices, then builds create specs for every volume, plus a SCSI
     * controller spec when the VM has no SCSI Controller 0. All of them are applied in one
     * reconfiguration.
     */
    static final void createVolumesToVm_aroundBody18(VirtualMachine vm, List<VolumeCreateStruct> vcs, Completion completion, JoinPoint thisJoinPoint) {
        InitialDeviceConfigSpecInfo preSpec = prepareInitialDeviceConfigSpec(vm);
        VirtualDeviceConfigSpec[] vdiskSpec = getVirtualDiskConfigSpec(preSpec,vcs);

        List<VirtualDeviceConfigSpec> specChanges = Arrays.asList(vdiskSpec);

        VirtualMachineConfigSpec configSpec = new VirtualMachineConfigSpec();
        configSpec.setDeviceChange(specChanges.toArray(new VirtualDeviceConfigSpec[specChanges.size()]));
        if (logger.isTraceEnabled()) {
            logger.trace(String.format("[VC] createVolumesToVm configSpec %s", JSONObjectUtil.toJsonString(configSpec)));
        }

        reconfigVm(vm, configSpec, completion);
    }



        /**
         * Runs attachVolumeToVm_aroundBody20 through AsyncSafeAspect's around advice with the join
         * point built from ajc$tjp_6.
         */
        static void attachVolumeToVm(VirtualMachine vm, String installPath, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_6, null, null, new Object[]{vm, installPath, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VMwareHelper$AjcClosure21(new Object[]{vm, installPath, completion, jp}), jp);
    }

    static final void attachVolumeToVm_aroundBody20(VirtualMachine vm, String installPath, Completion completion, JoinPoint thisJoinPoint) {
        VirtualDeviceConfigSpec diskSpec = getAttachDiskConfigSpec(vm, installPath);

        List<VirtualDeviceConfigSpec> specChanges = new ArrayList<VirtualDeviceConfigSpec>();
        specChanges.add(diskSpec);

        VirtualMachineConfigSpec configSpec = new VirtualMachineConfigSpec();
        configSpec.setDeviceChange(specChanges.toArray(new VirtualDeviceConfigSpec[specChanges.size()]));

        reconfigVm(vm, configSpec, completion);
    }


    /**
     * Builds an early-binding port group spec with 128 auto-expanding ports, and sets a VLAN only
     * when vlanId is above 0. If a port group with the computed name already exists, its reference
     * is returned instead of creating one. A failed task or any error is logged and rethrown,
     * keeping the interrupt flag.
     */
    private static ManagedObjectReference doCreateDVPG(DistributedVirtualSwitch dvSwitch, String l2uuid,
                                                       int vlanId) {
        DVPortgroupConfigSpec spec = new DVPortgroupConfigSpec();
        spec.setName(getDVPGLabel(l2uuid, vlanId));
        spec.setNumPorts(128);
        spec.setAutoExpand(true);
        spec.setType(DistributedVirtualPortgroupPortgroupType.earlyBinding.toString());

        VMwareDVSPortSetting ps = new VMwareDVSPortSetting();
        if (vlanId > 0) {
            VmwareDistributedVirtualSwitchVlanIdSpec vlanIdSpec = new VmwareDistributedVirtualSwitchVlanIdSpec();
            vlanIdSpec.setVlanId(vlanId);
            ps.setVlan(vlanIdSpec);
        }

        spec.setDefaultPortConfig(ps);

        try {
            ManagedObjectReference mor = findDVPGByName(dvSwitch.getServerConnection(), spec.getName());
            if (mor != null) {
                return mor;
            }

            Task task = dvSwitch.createDVPortgroup_Task(spec);
            String status = task.waitForTask();
            if (!status.equals(Task.SUCCESS)) {
                logger.warn(PREFIX + String.format("create dvPortGroup failed for dvSwitch [%s], %s", dvSwitch.getName(),
                        task.getTaskInfo().getError().getLocalizedMessage()));
                throw new OperationFailureException(operr("create dvPortGroup failed for dvSwitch [%s], %s", dvSwitch.getName(),
                        task.getTaskInfo().getError().getLocalizedMessage()));
            }

            return (ManagedObjectReference) task.getTaskInfo().getResult();
        }catch (Throwable ex) {
            logger.warn(PREFIX + String.format("create dvPortGroup failed for dvSwitch [%s] with l2uuid=%s, vlanId=%d", dvSwitch.getName(),
                    l2uuid, vlanId), ex);
            if (ex instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            throw new OperationFailureException(operr("create dvPortGroup failed for dvSwitch [%s], %s", dvSwitch.getName(), ex.getMessage()));
        }
    }

    /**
     * Returns the value of every option under the query key as a string. A null result, or any
     * error in the query or the conversion, gives an empty list.
     */
    static List<String> listVCenterVMs(ServiceInstance si) throws RemoteException {
        OptionValue[] vals;
        try {
            vals = si.getOptionManager().queryOptions(vcvmQueryStr);
            if (vals == null) {
                return Collections.emptyList();
            }
        } catch (Exception e) {
            return Collections.emptyList();
        }

        try {
            return Arrays.stream(vals).map(v -> v.getValue().toString()).collect(Collectors.toList());
        }catch (Exception e){ }

        return Collections.emptyList();
    }

    /**
     * Logs out; a null instance and any error are ignored.
     */
    static void logoutServiceInstance(ServiceInstance si) {
        try {
            if (si != null) {
                si.getServerConnection().logout();
            }
        } catch (Throwable ignored) {}
    }

    /**
     * Resolves the metric's entity as a VM and reads its stored uuid, which is null when the field
     * is not set.
     */
    static String getZStackVmUuidByMetricBase(ServerConnection sc, PerfEntityMetricBase metricBase) {
        ManagedObjectReference mor = metricBase.getEntity();
        VirtualMachine vm = getManagedEntity(sc, mor);
        return getZstackVmUuid(vm);
    }

    /**
     * Starts two levels above the datastore and walks up the parents until a Datacenter appears.
     * Returns null when the top is reached or an error occurs.
     */
    static Datacenter getDaterCenterOfDataStore(ManagedEntity ds) {
        try {
            ds = ds.getParent().getParent();
            while (ds != null) {
                if (ds instanceof Datacenter) {
                    return (Datacenter) ds;
                }

                ds = ds.getParent();
            }
        }catch (Throwable e) {
            logger.warn(PREFIX+"failed to get datacenter for datastore exception %s", e);
            return null;
        }

        return null;
    }

    /**
     * Finds the volume's primary storage, that storage's datastore and the datastore's datacenter,
     * then asks the disk manager for the disk uuid at installPath. A missing datacenter, a missing
     * disk manager, or a failed query logs a warning and returns null.
     */
    static String getVCenterVolUuidByInstallPath(final ServiceInstance si, String volUuid, String installPath) {
        String psUuid = Q.New(VolumeVO.class).select(VolumeAO_.primaryStorageUuid).eq(ResourceVO_.uuid, volUuid).findValue();
        String dsMorval = Q.New(VCenterPrimaryStorageVO.class)
                .eq(ResourceVO_.uuid, psUuid)
                .select(VCenterPrimaryStorageVO_.datastore)
                .findValue();

        Datastore ds = getDatastore(si.getServerConnection(), dsMorval);
        Datacenter dc = getDaterCenterOfDataStore(ds);
        if (dc == null) {
            logger.warn(String.format("get datacenter for datastore [mor:%s, uuid:%s] failed", dsMorval, volUuid));
            return null;
        }

        VirtualDiskManager mgr = si.getVirtualDiskManager();
        if (mgr == null) {
            logger.warn("virtual disk manager unavailable");
            return null;
        }

        try {
            return mgr.queryVirtualDiskUuid(installPath, dc);
        } catch (Throwable ex) {
            logger.warn(String.format(PREFIX+"failed to retrieve virtual disk uuid from instance path [%s], with volume uuid %s",
                    installPath, volUuid), ex);
            return null;
        }
    }

    /**
     * Generic form of setZstackVmUuid for any managed entity and field name: it creates the
     * definition for the entity's type on first use, then writes the value.
     */
    static void setZstackUuidToManagedEntity(ManagedEntity me, String customFieldName, String customFieldVale) {
        ServiceInstance si = me.getServerConnection().getServiceInstance();
        CustomFieldsManager cfm = si.getCustomFieldsManager();
        ManagedObjectReference mor = me.getMOR();
        try {
            CustomFieldDef cfd = getCustomFieldDef(si, customFieldName);
            if (cfd == null) {
                cfd = cfm.addCustomFieldDef(customFieldName, mor.getType(), null, null);
            }

            cfm.setField(me, cfd.getKey(), customFieldVale);
        } catch (Throwable ex) {
            logger.warn(String.format("%sfailed to set ZStack uuid to VCenter ManagedEntity [name:%s, mor:%s], use field [name:%s, value:%s]",
                    PREFIX, me.getName(), mor.val, customFieldName, customFieldVale), ex);
            throw new OperationFailureException(operr("failed to set ZStack uuid to VCenter ManagedEntity [name:%s, mor:%s] because %s",
                    me.getName(),mor.val, ex.getMessage()));
        }
    }

    /**
     * Generic form of getZstackVmUuid with the same null cases.
     */
    public static String getZstackUuidFromManagedEntity(ManagedEntity me, String customFieldName) {
        ServiceInstance si = me.getServerConnection().getServiceInstance();
        CustomFieldDef cfd = getCustomFieldDef(si, customFieldName);
        if (cfd == null || me.getCustomValue() == null) {
            logger.warn("Zstack VM uuid not configured for ESX VM: " + me.getName());
            return null;
        }

        for (CustomFieldValue v: me.getCustomValue()) {
            if (v.getKey() == cfd.getKey()) {
                CustomFieldStringValue sv = (CustomFieldStringValue) v;
                return sv.getValue();
            }
        }

        return null;
    }

    /**
     * Keeps -1 as it is and otherwise multiplies by 1024 * 1024, so 2 becomes 2097152.
     */
    public static long vCenterResourcePoolMemoryUnitToZStack(long vcenterNumber) {
        if (vcenterNumber != -1L) {
            return vcenterNumber * 1024 * 1024;
        }
        return vcenterNumber;
    }

    /**
     * Keeps -1 as it is and otherwise multiplies by 1000 * 1000, so 3 becomes 3000000.
     */
    public static long vCenterResourcePoolCpuUnitToZStack(long vcenterNumber) {
        if (vcenterNumber != -1L) {
            return vcenterNumber * 1000 * 1000;
        }
        return vcenterNumber;
    }

    /**
     * Returns usage only when rootPath equals the VM's vmx path and a device labelled 'Hard disk
     * 1' exists; otherwise null. Both size and actual size are the disk capacity, taken in bytes
     * when given and otherwise as KB times 1024, so 20971520 KB gives 21474836480.
     */
    public static StorageUsage syncVMRootDiskUsage(VirtualMachine vm, String rootPath) {
        VirtualDevice[] devices = vm.getConfig().getHardware().getDevice();
        StorageUsage usage = new StorageUsage();
        for (VirtualDevice device : devices) {
            if (device.getDeviceInfo().getLabel().equals(VMwareHelper.vmwareRootVolumeLabel) && rootPath.equals(vm.getConfig().getFiles().getVmPathName())) {
                // The labelled device is cast to VirtualDisk.
                VirtualDisk vdisk = (VirtualDisk) device;
                usage.setSize(vdisk.getCapacityInBytes()!=null? vdisk.getCapacityInBytes() : vdisk.getCapacityInKB() * 1024);
                usage.setActualSize(vdisk.getCapacityInBytes()!=null? vdisk.getCapacityInBytes() : vdisk.getCapacityInKB() * 1024);
                return usage;
            }
        }

        return null;
    }

    /**
     * Uses the backup storage record's datastore and vCenter to collect the MOR values of all
     * datastores on every host that mounts that datastore, including the datastore itself. A
     * datastore with no mounts gives null, as does any vCenter error.
     */
    public static Set<String> getRelatedDataStoreByBackupStorageUuid(String bsUuid) {
        Tuple tp = Q.New(VCenterBackupStorageVO.class)
                .select(VCenterBackupStorageVO_.datastore, VCenterBackupStorageVO_.vCenterUuid)
                .eq(ResourceVO_.uuid, bsUuid).findTuple();
        String datastore = tp.get(0, String.class);
        String vCenterUuid = tp.get(1, String.class);

        VCenterVO vcvo = Q.New(VCenterVO.class).eq(ResourceVO_.uuid, vCenterUuid).find();
        try (VCenterServiceInstance si = getVCenterServiceInstance(vcvo)) {
            DatastoreHostMount[] dhms = getDatastore(si.getServerConnection(),datastore).getHost();
            if (dhms.length == 0) return null;
            List<String> hostMors = Arrays.stream(dhms).map(dhm -> {
                return dhm.getKey().getVal();
            }).collect(Collectors.toList());

            Set<String> dsMors = new HashSet<>();

            for (String hostMor : hostMors) {
                HostSystem host = getVmwareHelper().getHost(si.getServerConnection(),hostMor);
                List<String> dss = Arrays.stream(host.getDatastores()).map(d->d.getMOR().getVal()).collect(Collectors.toList());
                dsMors.addAll(dss);
            }
            return dsMors;
        }catch (Throwable e){
            String info = String.format("fail to get relate ps for bs [uuid:%s] in vCenter [uuid:%s]", bsUuid, vcvo.getUuid());
            logger.warn(PREFIX+info, e);
            return null;
        }

    }

    /**
     * Throws for a missing host. When the host has a stored ESXi version, a version below 5.5.0
     * gets '5.5' and any other gets '6.5', so '5.1.0' gives '5.5' and '6.0.0' gives '6.5'. An
     * empty version falls back to asking vCenter.
     */
    public static String getAdaptedVddkVersion(ESXHostVO esxHostVO, VCenterVO vo) {
        if (esxHostVO == null) {
            throw new CloudRuntimeException("cannot found ESXHost");
        }
        String esxiVersion = esxHostVO.getEsxiVersion();
        if (StringUtils.isEmpty(esxiVersion)) {
            return getAdaptedVddkVersionFromVC(vo);
        }
        int compare = new VersionComparator(esxiVersion).compare(COMPARED_VCENTER_VERSION);
        if (compare < 0) {
            return LOW_VDDK_VERSION;
        }
        return HIGH_VDDK_VERSION;
    }

    /**
     * Applies the same 5.5.0 threshold to the vCenter's own version. An empty version, or any
     * failure to connect or read, returns '6.5'.
     */
    public static String getAdaptedVddkVersionFromVC(VCenterVO vo) {
        try (VCenterServiceInstance si = getVCenterServiceInstance(vo)) {
            String vCenterVersion = si.getServiceContent().getAbout().getVersion();
            if (StringUtils.isEmpty(vCenterVersion)) {
                return HIGH_VDDK_VERSION;
            }
            int compare = new VersionComparator(vCenterVersion).compare(COMPARED_VCENTER_VERSION);
            if (compare < 0) {
                return LOW_VDDK_VERSION;
            }
            return HIGH_VDDK_VERSION;
        }catch (Throwable e) {
            logger.warn(String.format("%sfailed to get adapted vddk version from vcenter[uuid:%s], return default version %s",
                    PREFIX, vo.getUuid(), HIGH_VDDK_VERSION), e);
            return HIGH_VDDK_VERSION;
        }
    }

    /**
     * Walks from the VM to its config, managedBy info and type, tolerating nulls; a missing link
     * anywhere gives false.
     */
    public static boolean isClusterAgentVm(VirtualMachine vm) {
        String type = Optional.ofNullable(vm)
                .map(VirtualMachine::getConfig)
                .map(VirtualMachineConfigInfo::getManagedBy)
                .map(ManagedByInfo::getType)
                .orElse(null);
        return CLUSTER_AGENT_VAPP.equals(type);
    }

    /**
     * Describes one NIC to add. deviceName is a standard port group name or, for distributed
     * backings, a port group key; hostUuid and l2uuid choose the backing in
     * getVirtualNetworkBackingDevice, and driverType chooses the card class.
     */
    static class NicConfig {
        private String l2uuid;
        private String l3uuid;
        private String hostUuid;
        private String deviceName;
        private String macAddress;

        private String driverType;

        public String getL2uuid() {
            return l2uuid;
        }

        public void setL2uuid(String l2uuid) {
            this.l2uuid = l2uuid;
        }

        public String getL3uuid() {
            return l3uuid;
        }

        public void setL3uuid(String l3uuid) {
            this.l3uuid = l3uuid;
        }

        public String getHostUuid() {
            return hostUuid;
        }

        public void setHostUuid(String hostUuid) {
            this.hostUuid = hostUuid;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public String getDriverType() {
            return driverType;
        }

        public void setDriverType(String driverType) {
            this.driverType = driverType;
        }
    }

    /**
     * Byte counts. size is a capacity or total, and actualSize is the committed or file size,
     * except in syncVMRootDiskUsage, where both hold the capacity.
     */
    static class StorageUsage {
        private long size;
        private long actualSize;

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public long getActualSize() {
            return actualSize;
        }

        public void setActualSize(long actualSize) {
            this.actualSize = actualSize;
        }
    }

    /**
     * Static join point descriptors, one for each method routed through AsyncSafeAspect; each
     * wrapper passes its own descriptor to Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;
    private static JoinPoint.StaticPart ajc$tjp_10;

    static {
        ajc$preClinit();
    }

    /**
     * Creates each descriptor with the method name, declaring class, parameter types and names,
     * and a void return type. The index-to-method pairing must stay in step with the wrappers, for
     * example ajc$tjp_0 with fixupPhysicalInterface and ajc$tjp_10 with reconfigVm.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("VMwareHelper.java", VMwareHelper.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("8", "fixupPhysicalInterface", "org.fenlario.vmware.VMwareHelper", "String:L2NetworkInventory:Completion", "hostUuid:inv:completion", "", "void"), 0);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("8", "detachNicFromVm", "org.fenlario.vmware.VMwareHelper", "VirtualMachine:VmNicInventory:Completion", "vm:nic:completion", "", "void"), 0);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("8", "deleteDataVolume", "org.fenlario.vmware.VMwareHelper", "ServiceInstance:String:String:Completion", "si:dsMorval:installPath:completion", "", "void"), 0);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("8", "detachVolumeFromVm", "org.fenlario.vmware.VMwareHelper", "VirtualMachine:String:Completion", "vm:installPath:completion", "", "void"), 0);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("8", "attachNicsToVm", "org.fenlario.vmware.VMwareHelper", "VirtualMachine:List:Completion", "vm:nics:completion", "", "void"), 0);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("8", "createVolumesToVm", "org.fenlario.vmware.VMwareHelper", "VirtualMachine:List:Completion", "vm:vcs:completion", "", "void"), 0);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("8", "attachVolumeToVm", "org.fenlario.vmware.VMwareHelper", "VirtualMachine:String:Completion", "vm:installPath:completion", "", "void"), 0);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("8", "doDeleteVM", "org.fenlario.vmware.VMwareHelper", "VirtualMachine:Completion", "vm:completion", "", "void"), 0);
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("8", "doPowerOffVM", "org.fenlario.vmware.VMwareHelper", "VirtualMachine:Completion", "vm:completion", "", "void"), 0);
        ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("8", "destroyVmFromHost", "org.fenlario.vmware.VMwareHelper", "VirtualMachine:String:Completion", "vm:vmUuid:completion", "", "void"), 0);
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("8", "reconfigVm", "org.fenlario.vmware.VMwareHelper", "VirtualMachine:VirtualMachineConfigSpec:Completion", "vm:configSpec:completion", "", "void"), 0);
    }
}
