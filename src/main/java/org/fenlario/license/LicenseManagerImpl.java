/*
 * Runs the license service of a management node. At start it checks the bundled license tools and
 * CA file against fixed SHA-512 digests, builds the license application code, loads the license
 * into a PlatformLicense, and then re-checks it every hour. As a global API interceptor it blocks
 * most write APIs while the host capacity check reports an error, and it validates license upload
 * and application-registration requests. An upload is sent from the API handler to every
 * management node as UpdateLicenseMsg; each node runs uploads one at a time, checks each license,
 * moves the accepted files into the license root directory and reloads. Reads go through
 * licenseStorage, which sees the platformLicense field through the supplier registered in
 * postConstruct.
 */
package org.fenlario.license;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.persistence.metamodel.SingularAttribute;
import javax.xml.bind.DatatypeConverter;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.CoreGlobalProperty;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.cloudbus.MessageSafe;
import org.fenlario.core.cloudbus.ResourceDestinationMaker;
import org.fenlario.core.componentloader.PluginDSL;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.PeriodicTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.Component;
import org.fenlario.header.Service;
import org.fenlario.header.allocator.HostAllocatorFilterExtensionPoint;
import org.fenlario.header.allocator.HostAllocatorSpec;
import org.fenlario.header.allocator.HostCandidate;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.cluster.APIDeleteClusterMsg;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.ErrorableValue;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.host.APIChangeHostStateMsg;
import org.fenlario.header.host.APIDeleteHostMsg;
import org.fenlario.header.identity.AccountVO;
import org.fenlario.header.license.LicenseMessage;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.header.managementnode.ManagementNodeVO;
import org.fenlario.header.managementnode.ManagementNodeVO_;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.APIDestroyVmInstanceMsg;
import org.fenlario.header.vm.APIExpungeVmInstanceMsg;
import org.fenlario.license.api.usage.APIGetLicenseUsagesMsg;
import org.fenlario.license.api.usage.APIGetLicenseUsagesReply;
import org.fenlario.license.compute.Licenses;
import org.fenlario.license.compute.client.LicenseClientManager;
import org.fenlario.license.compute.records.LicenseHistoryCause;
import org.fenlario.license.compute.records.LicenseRecords;
import org.fenlario.license.compute.usage.LicenseCapability;
import org.fenlario.license.compute.usage.LicenseUsageHelper;
import org.fenlario.license.compute.usage.PlatformLicenseCapacity;
import org.fenlario.license.entity.AdditionSession;
import org.fenlario.license.entity.LicenseFetcherSpec;
import org.fenlario.license.entity.LicenseHistoryInventory;
import org.fenlario.license.entity.LicenseInfoBundle;
import org.fenlario.license.entity.LicenseUsageView;
import org.fenlario.license.entity.UpdateLicenseItem;
import org.fenlario.mevoco.MevocoSystemTags;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.ShellResult;
import org.fenlario.utils.ShellUtils;
import org.fenlario.utils.StringDSL;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.path.PathUtil;
import org.fenlario.vmware.APIDeleteVCenterMsg;

/**
 * Service, host-allocator filter, API interceptor and node-ready hook in one object. The license
 * it acts on is the platformLicense field, which checkLicense replaces as a whole. Tool paths and
 * the application code are set once by checkTools during start. Work that changes licenses arrives
 * as local bus messages, so the same handlers serve the local node and requests forwarded from
 * other nodes.
 */
public class LicenseManagerImpl extends AbstractService implements LicenseManager, Component,
        HostAllocatorFilterExtensionPoint, GlobalApiMessageInterceptor, ManagementNodeReadyExtensionPoint {
    private static final CLogger logger = Utils.getLogger(LicenseManagerImpl.class);
    /**
     * DMI directory whose product_uuid and product_name files loadSysInfo reads with sudo cat.
     */
    private static final String SYSFS_SERIAL_PATH = "/sys/devices/virtual/dmi/id/";
    /**
     * Expected lowercase hex SHA-512 of the genlicreq tool; checkTools compares it with the digest
     * of the raw file bytes.
     */
    private static final String GENLICREQ_SUM = LicenseConstant.GENLICREQ_SUM;

    /**
     * MD5 hex of the DMI product name, or null when reading it failed; copied into every
     * LicenseCheckerContext.
     */
    private String productNameHash;
    /**
     * Machine identifier used as the license syscode. loadSysInfo fills it from sysfs, and
     * getSysUuid caches it. Because getSysUuid returns any non-null value as it is, the dmidecode
     * and root-disk fallbacks run only when the sysfs read failed.
     */
    private String productUuid;

    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private ThreadFacade thdf;
    @Autowired
    CloudBus bus;
    @Autowired
    private PluginRegistry pluginRgty;
    @Autowired
    private EventFacade evtf;
    @Autowired
    protected ResourceDestinationMaker destMaker;
    @Autowired
    private Licenses licenseStorage;

    /**
     * Both are set in checkTools and stay null until start runs. Every license parse, tool run and
     * uKey load uses ca as the CA certificate.
     */
    private File genlicreq;
    private File ca;
    /**
     * Current license set. checkLicense replaces it only after a new one has been built, so a
     * failed build keeps the previous license in effect. Until the first check it holds an empty
     * PlatformLicense.
     */
    private PlatformLicense platformLicense = new PlatformLicense();

    public String getLicenseApplicationCode() {
        return licenseApplicationCode;
    }
    /**
     * Base64 of a JSON object holding the private key and the license request. It is rebuilt by
     * every checkLicense call and shown in each LicenseInventory. When it is empty,
     * checkPlatformId creates no tag.
     */
    private String licenseApplicationCode;

    /**
     * Keyed by the lowercased type name, so that loadExtensions and getAdditionalLicenseFactory
     * agree on keys. It is filled once at start and read from API handler threads afterwards.
     */
    private final Map<String, AdditionalLicenseFactory> additionalLicenseFactoryMap = new ConcurrentHashMap<>();

    static {
        PluginDSL.PluginDefinition definition = new PluginDSL.PluginDefinition(LicenseManagerImpl.class);
        definition.newExtension().extensionClass(Component.class).order(Integer.MAX_VALUE);
        definition.newExtension().extensionClass(Service.class).order(Integer.MAX_VALUE);
        definition.newExtension().extensionClass(GlobalApiMessageInterceptor.class);
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * The supplier reads the field at call time, so each later replacement done by checkLicense is
     * seen by licenseStorage without registering again.
     */
    @PostConstruct
    private void postConstruct() {
        licenseStorage.setPlatformLicenseSupplier(() -> platformLicense);
    }

    /**
     * Serialized to JSON by generateLicenseApplicationCode. Its field names become the keys
     * privateKey and licenseRequest that validate reads back.
     */
    public static class LicenseRequest {
        String privateKey;
        String licenseRequest;
    }

    @Override
    public LicenseInfo getLicenseInfo() {
        return licenseStorage.getLicenseInfo();
    }

    /**
     * A missing license counts as Community, so callers never get a null type.
     */
    @Override
    public LicenseType getLicenseType() {
        LicenseInfo info = getLicenseInfo();
        return info == null ? LicenseType.Community : info.getLicenseType();
    }

    /**
     * Collects the licenses stored under the per-application subdirectory of the license root, the
     * same directory that getLicenseNameByAppId writes to. An empty or null appId gives an empty
     * list. File licenses are all kept. A uKey license, which has a non-null usbKeyId, is kept
     * only when a LicenseAppIdRefVO row links it to this appId; each such license costs one
     * database query.
     */
    private List<LicenseInfo> getAllLicensesRelatedToAppId(String appId, boolean needContent, String type) {
        if (StringUtils.isEmpty(appId)) {
            return Collections.emptyList();
        }

        LicenseFetcherSpec spec = new LicenseFetcherSpec();
        spec.setCaCert(ca);
        spec.setRootPath(PathUtil.join("/var/lib/zstack/license", appId));
        spec.setNeedLicenseContent(needContent);
        spec.setAdditionType(type);

        List<LicenseInfo> licenses = platformLicense.getAllLicensesFromSpecifiedPath(spec);
        // removeIf changes the list in place, so the fetcher has to return a mutable list.
        licenses.removeIf(it -> {
            // not a uKey license
            if (it.getUsbKeyId() == null) {
                return false;
            }

            return !filterUKeyLicenseByAppId(it, appId);
        });

        return licenses;
    }

    @Override
    public boolean isLicenseExpired() {
        return Licenses.isLicenseExpired(getLicenseInfo());
    }

    @Override
    public List<LicenseInfo> getLicenseAddOns() {
        return licenseStorage.getLicenseAddOns();
    }

    /**
     * Every type other than Community counts, Trial included. Both sides of the
     * license-type-change event are computed with this method.
     */
    @Override
    public boolean isEnterpriseLicense() {
        if (getLicenseType()!=LicenseType.Community) {
            return true;
        }

        return false;
    }

    @Override
	public List<Class> getMessageClassToIntercept() {
		return null;
	}

	@Override
	public InterceptorPosition getPosition() {
		return InterceptorPosition.SYSTEM;
	}

	/**
	 * The capacity guard runs first for every API message. The two license-specific checks below
	 * then reject malformed upload or registration requests before they reach a handler. The
	 * message is returned unchanged.
	 */
	@Override
	public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        checkHijackHostNum(msg);

        if (msg instanceof APIUpdateLicenseMsg) {
            check((APIUpdateLicenseMsg) msg);
        } else if (msg instanceof APIRegisterLicenseRequestedApplicationMsg) {
            validate((APIRegisterLicenseRequestedApplicationMsg) msg);
        }

		return msg;
	}

    /**
     * The request code is base64 of JSON with privateKey and licenseRequest entries, and the
     * licenseRequest value is itself base64 of JSON that must contain a thumbprint. This matches
     * the layout generateLicenseApplicationCode produces. A null or empty code, a null decoded
     * inner object or a missing thumbprint is rejected as an argument error.
     */
    private void validate(APIRegisterLicenseRequestedApplicationMsg msg) {
        if (msg.getLicenseRequestCode()==null || msg.getLicenseRequestCode().isEmpty()) {
            throw new ApiMessageInterceptionException(Platform.argerr("the licenseRequestCode is illegal"));
        }

        Map code = JSONObjectUtil.toObject(new String(Base64.getDecoder().decode(msg.getLicenseRequestCode())), Map.class);
        String privateKey = code.get("privateKey").toString();

        code =JSONObjectUtil.toObject(new String(Base64.getDecoder().decode((String)code.get("licenseRequest"))), Map.class);
        if (code==null || privateKey==null) {
            throw new ApiMessageInterceptionException(Platform.argerr("the licenseRequestCode is illegal"));
        }

        String thumbprint = (String)code.get("thumbprint");
        if (thumbprint==null) {
            throw new ApiMessageInterceptionException(Platform.argerr("the licenseRequestCode is illegal"));
        }
    }

    /**
     * Rejects an upload whose base64 payload decodes to fewer than 256 bytes, or fewer than 2
     * under unit tests; a 200-byte payload therefore fails outside tests. Both a malformed base64
     * string and the too-short case end up in the catch, so either is reported through the "Decode
     * fail" message.
     */
    private void check(APIUpdateLicenseMsg msg) {
        if (msg.getLicense() == null) {
            throw new APIMessage.InvalidApiMessageException("The field[license] of APIUpdateLicenseMsg is mandatory, can not be null");
        }

        try {
            byte[] bytes = Base64.getDecoder().decode(msg.getLicense());
            if (bytes.length < (CoreGlobalProperty.UNIT_TEST_ON? 2: 256)) {
                throw new ApiMessageInterceptionException(Platform.argerr("Unexpected decoded license file length: %d", bytes.length));
            }
        } catch (Exception e) {
            throw new ApiMessageInterceptionException(Platform.argerr("Decode fail because %s", e.getMessage()));
        }
    }

    /**
     * An expired license yields null here, so expiry alone never blocks APIs or host allocation
     * through this check. For an unexpired license the capacity check runs with expiry ignored.
     */
    @Override
    public ErrorCode checkHostCapacity() {
        if (PlatformLicense.isLicenseExpired(getLicenseInfo())) {
            return null;
        }

        return platformLicenseCapacity().checkIgnoreExpiredLicense();
    }

    @Override
    public PlatformLicenseCapacity platformLicenseCapacity() {
        return licenseStorage.platformLicenseCapacity();
    }

    /**
     * LicenseMessage types pass unconditionally. When capacity is exceeded, read-only APIs and the
     * APIs that delete hosts, vCenters or clusters, change host state, or destroy or expunge VMs
     * are still allowed, so usage can be brought back under the limit. Every other API fails with
     * the capacity error.
     */
    private void checkHijackHostNum(Message msg) {
        if (msg instanceof LicenseMessage) {
            return;
        }

        ErrorCode err = checkHostCapacity();
        if (err == null) {
            return;
        }

        if (APIMessage.isReadOnlyApi(msg.getClass()) ||
            msg instanceof APIDeleteHostMsg ||
            msg instanceof APIDeleteVCenterMsg ||
            msg instanceof APIDeleteClusterMsg ||
            msg instanceof APIChangeHostStateMsg ||
            msg instanceof APIDestroyVmInstanceMsg ||
            msg instanceof APIExpungeVmInstanceMsg) {
            return;
        }

        throw new ApiMessageInterceptionException(err);
    }

    /**
     * With useString the file is read as text in the platform default charset and the digest is
     * taken over the re-encoded bytes; this mode is used for the CA file. Otherwise the digest
     * covers the raw bytes. The result is lowercase hex, so expected digests must be lowercase
     * too.
     */
    private String getSha512Sum(File f, boolean useString) throws NoSuchProviderException, NoSuchAlgorithmException, IOException {
        MessageDigest mda = MessageDigest.getInstance("SHA-512", "BC");
        byte[] hex;

        if (useString) {
            String text = FileUtils.readFileToString(f);
            byte[] data = text.getBytes();
            hex = mda.digest(data);
        } else {
            byte[] bytes  = FileUtils.readFileToByteArray(f);
            hex = mda.digest(bytes);
        }

        return Hex.encodeHexString(hex);
    }

    /**
     * Synchronized because start, the hourly task, reload and upload activation all reach it. Each
     * call first regenerates the key pair and the request file through doGeneratePrivateKey, then
     * packs both files into a LicenseRequest. The code is base64 of its UTF-8 JSON, written to the
     * application-code file and also stored in the static PlatformLicense field.
     */
    private synchronized String generateLicenseApplicationCode() throws IOException {
        doGeneratePrivateKey();

        String priKey = FileUtils.readFileToString(new File(LicenseConstant.PRIVATE_KEY_DEFAULT_PATH));
        String reqFile = FileUtils.readFileToString(new File(LicenseConstant.LICENSE_REQUEST_FILE));

        LicenseRequest req = new LicenseRequest();
        req.licenseRequest = reqFile;
        req.privateKey = priKey;

        String r = DatatypeConverter.printBase64Binary(JSONObjectUtil.toJsonString(req).getBytes(StandardCharsets.UTF_8));
        FileUtils.writeStringToFile(new File(LicenseConstant.LICENSE_APPLICATION_CODE), r);
        PlatformLicense.licenseApplicationCode = r;
        return r;
    }

    /**
     * Verifies the genlicreq tool by its bytes and the CA file by its text, and the uKey utility
     * when this architecture provides one, after which the utility is made executable. Any
     * mismatch throws CloudRuntimeException and stops start. Only after every check has passed is
     * the application code generated, because that step runs genlicreq with the CA file.
     */
    private void checkTools() {
        genlicreq = LicenseConstant.GENLICREQ_PATH;
        ca = PathUtil.findFileOnClassPath(LicenseConstant.CA, true);

        try {
            String sum = getSha512Sum(genlicreq, false);
            if (!GENLICREQ_SUM.equals(sum)) {
                throw new CloudRuntimeException(String.format("corrupted genlicreq tool[%s], %s", genlicreq.getAbsolutePath(), sum));
            }

            sum = getSha512Sum(ca, true);
            // Expected lowercase hex SHA-512 of the CA file read as text.
            if (!"a5b8f1cb6f83bcf270b879be933bc4f464081572feeb1b584ee08500cb6df133803f285b13654652abc82566863596cf80f94d5221b6c28e76c2b02b114e47f6".equals(sum)) {
                throw new CloudRuntimeException(String.format("corrupted CA file[%s], %s", ca.getAbsolutePath(), sum));
            }

            File keyutil = LicenseConstant.UKEYUTIL_PATH;
            if (keyutil != null) {
                sum = getSha512Sum(keyutil, false);
                if (!LicenseConstant.UKEYUTIL_SUM.equals(sum)) {
                    throw new CloudRuntimeException(String.format("corrupted keyutil file[%s], %s", keyutil.getAbsolutePath(), sum));
                }

                ShellUtils.runAndReturn(String.format("chmod +x %s", keyutil.getAbsolutePath()), false);
            }

            licenseApplicationCode = generateLicenseApplicationCode();
        } catch (NoSuchAlgorithmException | IOException | NoSuchProviderException e) {
            throw new CloudRuntimeException(e);
        }
    }

    /**
     * Runs when the node is ready. Only the node that destMaker reports as owner of the fixed
     * account uuid creates the tag, and only when the tag is still absent. The token is the first
     * 10 characters of the 32-character MD5 hex of the application code. The tag is inherent and
     * created with recreate off.
     */
    private void checkPlatformId() {
        if (!destMaker.isManagedByUs("36c27e8ff05c4780bf6d2fa65700f22e")) {
            return;
        }
        if (MevocoSystemTags.PLATFORM_ID.hasTag("36c27e8ff05c4780bf6d2fa65700f22e", AccountVO.class)) {
            return;
        }

        if (StringUtils.isEmpty(licenseApplicationCode)) {
            logger.warn(String.format("failed to get platform id, because %s is not exist", LicenseConstant.LICENSE_APPLICATION_CODE));
            return;
        }

        SystemTagCreator creator = MevocoSystemTags.PLATFORM_ID.newSystemTagCreator("36c27e8ff05c4780bf6d2fa65700f22e");
        creator.inherent = true;
        creator.recreate = false;
        creator.setTagByTokens(CollectionDSL.map(CollectionDSL.e(MevocoSystemTags.PLATFORM_ID_TOKEN,
                DigestUtils.md5Hex(licenseApplicationCode).substring(0, 10))));
        creator.create();
    }

    /**
     * Synchronized so concurrent callers fill the cache once. It uses the DMI system UUID when
     * that is a valid UUID and otherwise the UUID of the root filesystem, which may be null or
     * empty. The result is cached even in those cases.
     */
    private synchronized String getSysUuid() {
        if (productUuid != null) {
            return productUuid;
        }

        String uu = getDmiSysUuid();
        if (StringDSL.isUuid(uu)) {
            productUuid = uu;
            return uu;
        }

        productUuid = getRootBlkUuid();
        return  productUuid;
    }

    /**
     * Runs in start before the first checkLicense, which copies both values into the checker
     * context. A failed read leaves productUuid null, and getSysUuid then falls back to dmidecode.
     */
    private void loadSysInfo() {
        productUuid = getShellOutput(String.format("/bin/cat %s", PathUtil.join(LicenseManagerImpl.SYSFS_SERIAL_PATH, "product_uuid")));

        String name = getShellOutput(String.format("/bin/cat %s", PathUtil.join(LicenseManagerImpl.SYSFS_SERIAL_PATH, "product_name")));
        if (name != null) {
            productNameHash = DigestUtils.md5Hex(name);
        }
    }

    /**
     * When the capacity check fails, every candidate host is rejected, whichever quota caused the
     * error; the rejection text always names the VM number.
     */
    @Override
    public void filter(List<HostCandidate> candidates, HostAllocatorSpec spec) {
        ErrorCode err = checkHostCapacity();
        if (err == null) {
            return;
        }

        for (HostCandidate candidate : candidates) {
            candidate.markAsRejected(getClass(), Platform.i18m("Licensed VM number overrun"));
        }
    }

    /**
     * Uses a fresh default context; only start passes a context with needSplitHaLicenseRecords
     * set.
     */
    protected void checkLicense() throws Exception {
        checkLicense(new LicenseCheckerContext());
    }

    /**
     * Builds a new PlatformLicense from the product name hash, the syscode and the CA file. If
     * buildLicense throws, the current license stays in place. The application code is regenerated
     * before the swap. The enterprise flag is read before and after the assignment so that an
     * event fires when the type crosses the Community boundary.
     */
    protected void checkLicense(LicenseCheckerContext context) throws Exception {
        PlatformLicense lic = Platform.New(PlatformLicense::new);
        context.productNameHash = productNameHash;
        context.syscode = getSysUuid();
        // use the ca cert found on the classpath
        context.cacert = ca;
        lic.buildLicense(context);
        licenseApplicationCode = generateLicenseApplicationCode();

        boolean isEnterpriseLicenseOld=isEnterpriseLicense();
        platformLicense = lic;

        fireEventWhenLicenseTypeChange(isEnterpriseLicenseOld,isEnterpriseLicense());
    }

    /**
     * Called after checkLicense in the reload and upload-activation paths, but not from start or
     * the hourly task.
     */
    protected void callAfterReloadLicenseExtensions() {
        for(AfterLicenseChangeExtensionPoint exp : pluginRgty.getExtensionList(AfterLicenseChangeExtensionPoint.class)){
            exp.afterChangeLicense();
        }
    }

    /**
     * Fires only when the flag actually changes, with the new value in the event data.
     */
    private void fireEventWhenLicenseTypeChange(boolean isEnterpriseLicenseOld,boolean isEnterpriseLicenseNew) {
        if (isEnterpriseLicenseNew==isEnterpriseLicenseOld) {
            return;
        }

        LicenseCanonicalEvents.LicenseTypeChangeData data =new LicenseCanonicalEvents.LicenseTypeChangeData();
        data.setCurEnterpriseLicense(isEnterpriseLicenseNew);
        evtf.fire("/license/type/change", data);
    }


    /**
     * A trial license allows every module. Otherwise the first add-on that matches the module
     * decides: expired gives LICENSE_EXPIRED and unexpired gives null, so a later matching add-on
     * is never consulted. With no match the result is LICENSE_NOT_PERMITTED.
     */
    @Override
    public ErrorCode checkAddonAvailability(String module) {
        if (PlatformLicense.isTrialLicense(getLicenseType())) {
            return null;
        }

        for (LicenseInfo addOnInfo : getLicenseAddOns()) {
            if (addOnInfo.isAddOnModule(module)) {
                if (PlatformLicense.isLicenseExpired(addOnInfo)) {
                    return Platform.err(LicenseErrors.LICENSE_EXPIRED, "Addon license for product:%s has been expired, please renew it", module);
                } else {
                    return null;
                }
            } else {
                continue;
            }
        }

        return Platform.err(LicenseErrors.LICENSE_NOT_PERMITTED, "not allowed for current license, please apply addon license for product: %s", module);
    }

    /**
     * Runs the command with sudo and no tracing. It returns trimmed stdout on exit code 0 and null
     * on any other code.
     */
    private String getShellOutput(String cmd) {
        ShellUtils.ShellRunner runner = new ShellUtils.ShellRunner();
        runner.setCommand(cmd);
        runner.setVerbose(false);
        runner.setWithSudo(true);
        runner.setSuppressTraceLog(true);
        ShellResult res = runner.run();
        String stdout = res.getStdout();
        if (res.getRetCode() == 0) {
            return stdout.trim();
        } else {
            return null;
        }
    }

    /**
     * Needs genlicreq and ca from checkTools. It creates the license root directory and gives it
     * to the JVM user, then runs genlicreq with sudo to write the private key and request file
     * using the CA file. The ownership is reset afterwards because files written under sudo belong
     * to root. A non-zero exit from genlicreq ends the JVM with that exit code.
     */
    private void doGeneratePrivateKey() {
        ShellUtils.run(String.format("mkdir -p %s", "/var/lib/zstack/license"));
        String username = System.getProperty("user.name");
        ShellUtils.run(String.format("chown -R %s:%s %s", username, username, "/var/lib/zstack/license"));

        int ret = ShellUtils.runAndReturn(String.format("chmod +x %s; sudo %s -privkey %s -reqfile %s %s",
                    genlicreq.getAbsolutePath(),
                    genlicreq.getAbsolutePath(),
                    LicenseConstant.PRIVATE_KEY_DEFAULT_PATH,
                    LicenseConstant.LICENSE_REQUEST_FILE,
                    ca.getAbsolutePath()), false).getRetCode();
        if (ret != 0) {
            System.exit(ret);
        }

        ShellUtils.run(String.format("chown -R %s:%s %s", username, username, "/var/lib/zstack/license"));
    }

    /**
     * Takes the last line of the dmidecode output, run with sudo.
     */
    private String getDmiSysUuid() {
        return getShellOutput("dmidecode -s system-uuid | tail -1", true);
    }

    /**
     * Prints the UUID column of the lsblk line whose mount point is "/". A failing command gives
     * null; when no line matches, awk prints nothing and the result is an empty string.
     */
    private String getRootBlkUuid() {
        return getShellOutput("lsblk -n -oMOUNTPOINT,UUID | awk '$1==\"/\"{print $2}'", false);
    }

    /**
     * Same as the instance variant, except that the caller chooses whether sudo is used.
     */
    private static String getShellOutput(String cmd, boolean sudo) {
        ShellUtils.ShellRunner runner = new ShellUtils.ShellRunner();
        runner.setCommand(cmd);
        runner.setWithSudo(sudo);
        runner.setVerbose(false);
        runner.setSuppressTraceLog(true);
        ShellResult res = runner.run();
        if (res.getRetCode() == 0) {
            return res.getStdout().trim();
        } else {
            return null;
        }
    }

    /**
     * A second factory for the same lowercased type, or a second quota reporter for the same
     * module name, throws at start and names both classes. The reporter map is local, so it exists
     * only for this duplicate check.
     */
    private void loadExtensions() {
        for (AdditionalLicenseFactory f : pluginRgty.getExtensionList(AdditionalLicenseFactory.class)) {
            AdditionalLicenseFactory old = additionalLicenseFactoryMap.get(f.getAdditionalLicenseType().toString().toLowerCase());
            if (old != null) {
                throw new CloudRuntimeException(String.format("duplicate AdditionalLicenseFactory[%s, %s] for type[%s]",
                        f.getClass().getName(), old.getClass().getName(), old.getAdditionalLicenseType()));
            }

            additionalLicenseFactoryMap.put(f.getAdditionalLicenseType().toString().toLowerCase(), f);
        }

        Map<String, ReportAddonQuotaUsageExtensionPoint> reportAddonQuotaExtensionPointMap = new HashMap<>();
        for (ReportAddonQuotaUsageExtensionPoint ext : pluginRgty.getExtensionList(ReportAddonQuotaUsageExtensionPoint.class)) {
            ReportAddonQuotaUsageExtensionPoint old = reportAddonQuotaExtensionPointMap.get(ext.getModuleName());
            if (old != null) {
                throw new CloudRuntimeException(String.format("duplicate ReportAddonQuotaExtensionPoint[%s, %s] for type[%s]",
                        ext.getClass().getName(), old.getClass().getName(), old.getModuleName()));
            }
            reportAddonQuotaExtensionPointMap.put(ext.getModuleName(), ext);
        }
    }

    /**
     * The order matters. checkTools sets ca and genlicreq, which the license check and key
     * generation need. loadSysInfo supplies the syscode inputs. generateLicenseInfo then acts as a
     * check that throws on an unexpected license type. Any exception in this block aborts start.
     */
    @Override
    public boolean start() {
        checkTools();
        loadSysInfo();
        loadExtensions();

        try {
            LicenseRecords.saveForCtl();

            if (LicenseGlobalProperty.UPGRADE_LICENSE_RECORDS) {
                LicenseCheckerContext context = new LicenseCheckerContext();
                context.needSplitHaLicenseRecords = true;

                checkLicense(context);
            } else {
                checkLicense();
            }

            // check after install license
            generateLicenseInfo();
        } catch (Exception e) {
            throw new CloudRuntimeException(e);
        }

        // A LICENSE_NOT_PERMITTED capacity error only logs and start continues. Any other capacity
        // error throws and stops the node.
        ErrorCode err = checkHostCapacity();
        if (err != null) {
            if (err.isError(LicenseErrors.LICENSE_NOT_PERMITTED)) {
                logger.error(String.format("host capacity check fail but still start management node: %s", err.getReadableDetails()));
            } else {
                throw new ApiMessageInterceptionException(err);
            }
        }

        // Re-checks the license every hour. A failure is only logged, so the previous
        // platformLicense stays in effect until a later run succeeds.
        thdf.submitPeriodicTask(new PeriodicTask() {
            @Override
            public TimeUnit getTimeUnit() {
                return TimeUnit.HOURS;
            }

            @Override
            public long getInterval() {
                return 1;
            }

            @Override
            public String getName() {
                return "check-license";
            }

            @Override
            public void run() {
                try {
                    checkLicense();
                } catch (Exception e) {
                    logger.warn(e.getMessage(), e);
                }
            }
        }, 1);

        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public void managementNodeReady() {
        checkPlatformId();
    }

    @Override
    @MessageSafe
    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    /**
     * Local messages carry work forwarded from API handlers, including those on other nodes, so
     * each node changes only its own license files.
     */
    private void handleLocalMessage(Message msg) {
        if (msg instanceof ReloadLicenseMsg) {
            handle((ReloadLicenseMsg) msg);
        } else if (msg instanceof LoadUkeyLicenseMsg) {
            handle((LoadUkeyLicenseMsg) msg);
        } else if (msg instanceof UpdateLicenseMsg) {
            handle((UpdateLicenseMsg) msg);
        } else if (msg instanceof DeleteLicenseMsg) {
            handle((DeleteLicenseMsg) msg);
        } else if (msg instanceof AskLicenseCapacityMsg) {
            handle((AskLicenseCapacityMsg) msg);
        } else if (msg instanceof GetLicenseMsg) {
            handle((GetLicenseMsg) msg);
        } else if (msg instanceof GetLocalLicenseUKeyStatusMsg) {
            handle((GetLocalLicenseUKeyStatusMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Runs the pre-delete check first and fails with it as the cause. When no license file was
     * removed, it succeeds without reloading. Otherwise the change takes effect only after a
     * ReloadLicenseMsg to the local license service succeeds, and its reply decides the outcome.
     */
    @Override
    public void deleteLicense(String uuid, Completion completion) {
        ErrorCode errorCode = platformLicense.checkBeforeDeleteLicense(uuid, DeleteLicenseMsg.DeleteLicenseOperation.ByUuid);
        if (errorCode != null) {
            completion.fail(Platform.operr("failed to delete license", uuid)
                    .withCause(errorCode));
            return;
        }
        boolean anyLicenseDeleted = platformLicense.deleteLicense(uuid);
        if (!anyLicenseDeleted) {
            completion.success();
            return;
        }
        ReloadLicenseMsg rmsg = new ReloadLicenseMsg();
        bus.makeLocalServiceId(rmsg, "license");
        bus.send(rmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                } else {
                    completion.success();
                }
            }
        });
    }

    /**
     * When no add-on license covers the module, no quota is enforced and the result is null. Used
     * quota comes from the usage helper; when the helper has nothing, an empty AddonQuotaStruct is
     * used. Only the first matching add-on is checked.
     */
    @Override
    public ErrorCode checkAddonQuota(String module, AddonQuotaStruct required) {
        List<LicenseInfo> addon = getLicenseAddOns().stream().filter(it -> it.isAddOnModule(module)).collect(Collectors.toList());
        if (addon.isEmpty()) {
            return null;
        }

        AddonQuotaStruct usedQuotaStruct = new AddonQuotaStruct();
        AddonLicenseUsedResource addonQuotaResource = getAddonLicenseUsedResource(module);
        if (addonQuotaResource != null) {
            usedQuotaStruct = addonQuotaResource.getConsumeQuotaStruct();
        }

        return checkAddonQuota(addon.get(0), usedQuotaStruct, required);
    }

    @Override
    public AddonLicenseUsedResource getAddonLicenseUsedResource(String module) {
        return new LicenseUsageHelper().buildAddonQuotaResource(module);
    }

    /**
     * Each quota type the add-on declares is checked on its own, and the first one exceeded
     * returns. Example: a VM-type add-on allowing 100 VMs with 95 used and 10 required gives 105 >
     * 100, so the result is LICENSE_NOT_PERMITTED with quota.needed 105. Socket and core quotas
     * are both compared against the cpuNum sums. A null argument skips every check.
     */
    private ErrorCode checkAddonQuota(LicenseInfo addon, AddonQuotaStruct usedQuota, AddonQuotaStruct needQuota) {
        if (addon == null || needQuota == null || usedQuota == null) {
            return null;
        }

        if (addon.isVMQuotaType() && addon.getVmNum() < usedQuota.getVmNum() + needQuota.getVmNum()) {
            return Platform.err(LicenseErrors.LICENSE_NOT_PERMITTED,
                    "Insufficient VM number licensed. Your %s license permits the number of VMs: %d.",
                    addon.getAddOnModule(), addon.getVmNum()
            ).withOpaque("license.addon", addon.getProduct())
                    .withOpaque("quota.type", "VM")
                    .withOpaque("quota.total", addon.getVmNum())
                    .withOpaque("quota.needed", usedQuota.getVmNum() + needQuota.getVmNum());
        }

        if (addon.isHostQuotaType() && addon.getHostNum() < usedQuota.getHostNum() + needQuota.getHostNum()) {
            return Platform.err(LicenseErrors.LICENSE_NOT_PERMITTED,
                    "Insufficient Host number licensed. Your %s license permits the number of Hosts: %d.",
                    addon.getAddOnModule(), addon.getHostNum()
            ).withOpaque("license.addon", addon.getProduct())
                    .withOpaque("quota.type", "Host")
                    .withOpaque("quota.total", addon.getHostNum())
                    .withOpaque("quota.needed", usedQuota.getHostNum() + needQuota.getHostNum());
        }

        if (addon.isCpuSocketQuotaType() && addon.getCpuSocketsNum() < usedQuota.getCpuNum() + needQuota.getCpuNum()) {
            return Platform.err(LicenseErrors.LICENSE_NOT_PERMITTED,
                    "Insufficient CPU Socket number licensed. Your %s license permits the number of CPU Sockets: %d.",
                    addon.getAddOnModule(), addon.getCpuSocketsNum()
            ).withOpaque("license.addon", addon.getProduct())
                    .withOpaque("quota.type", "CPUSocket")
                    .withOpaque("quota.total", addon.getCpuSocketsNum())
                    .withOpaque("quota.needed", usedQuota.getCpuNum() + needQuota.getCpuNum());
        }

        if (addon.isCpuCoreQuotaType() && addon.getCpuCoresNum() < usedQuota.getCpuNum() + needQuota.getCpuNum()) {
            return Platform.err(LicenseErrors.LICENSE_NOT_PERMITTED,
                    "Insufficient CPU Core number licensed. Your %s license permits the number of CPU Cores: %d.",
                    addon.getAddOnModule(), addon.getCpuCoresNum()
            ).withOpaque("license.addon", addon.getProduct())
                    .withOpaque("quota.type", "CPUCore")
                    .withOpaque("quota.total", addon.getCpuCoresNum())
                    .withOpaque("quota.needed", usedQuota.getCpuNum() + needQuota.getCpuNum());
        }

        // Capacity is compared through intValue of the licensed capacity, which the message states
        // in TB.
        if (addon.isCapacityQuotaType() && addon.getCapacity().intValue() < usedQuota.getCapacity() + needQuota.getCapacity()) {
            return Platform.err(LicenseErrors.LICENSE_NOT_PERMITTED,
                    "Insufficient Capacity licensed. Your %s license permits Capacity: %sTB .",
                    addon.getAddOnModule(), addon.getCapacity()
            ).withOpaque("license.addon", addon.getProduct())
                    .withOpaque("quota.type", "Capacity")
                    .withOpaque("quota.total", addon.getCapacity())
                    .withOpaque("quota.needed", usedQuota.getCapacity() + needQuota.getCapacity());
        }

        return null;
    }

    /**
     * A uuid takes precedence; only without one is the message treated as a delete-by-module
     * request.
     */
    private void handle(DeleteLicenseMsg msg) {
        DeleteLicenseReply reply = new DeleteLicenseReply();
        if (msg.getUuid() != null) {
            deleteLicense(msg.getUuid(), new Completion(msg) {
                @Override
                public void success() {
                    bus.reply(msg, reply);
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    reply.setError(errorCode);
                    bus.reply(msg, reply);
                }
            });
        } else {
            deleteLicenseByModule(msg.getModule(), new Completion(msg) {
                @Override
                public void success() {
                    bus.reply(msg, reply);
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    reply.setError(errorCode);
                    bus.reply(msg, reply);
                }
            });
        }
    }

    /**
     * The pre-delete check runs over every current add-on, not only those of the module, and the
     * first error fails the whole request. Licenses are then read from disk, and a read failure
     * leaves the list empty, which ends in success without deleting anything. The |= keeps the
     * loop going after the first deletion so every matching add-on is removed, and one reload
     * follows.
     */
    private void deleteLicenseByModule(String module, Completion completion) {
        for (LicenseInfo info : getLicenseAddOns()) {
            ErrorCode errorCode = platformLicense.checkBeforeDeleteLicense(info.getUuid(), DeleteLicenseMsg.DeleteLicenseOperation.ByModule);
            if (errorCode != null) {
                completion.fail(Platform.operr("failed to delete license by module")
                        .withCause(errorCode));
                return;
            }
        }
        List<LicenseInfo> licenseInfos = new ArrayList<LicenseInfo>();
        try {
            licenseInfos.addAll(platformLicense.getAllLicenseInfo(ca));
        } catch (Exception e) {
            logger.debug("fail to get license info");
        }

        boolean anyLicenseDeleted = false;
        for (LicenseInfo info : licenseInfos) {
            if (!info.getLicenseType().equals(LicenseType.AddOn) || !info.isAddOnModule(module)) {
                continue;
            }
            anyLicenseDeleted |= platformLicense.deleteLicense(info.getUuid());
        }
        if (!anyLicenseDeleted) {
            completion.success();
            return;
        }
        ReloadLicenseMsg rmsg = new ReloadLicenseMsg();
        bus.makeLocalServiceId(rmsg, "license");
        bus.send(rmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                } else {
                    completion.success();
                }
            }
        });
    }

    /**
     * Decoding, temp-directory creation and extraction happen before queuing, so a bad payload is
     * answered at once. The chain signature runs uploads on this node one at a time. Both
     * completion branches call chain.next, so a failed upload never stalls the queue.
     */
    private void handle(UpdateLicenseMsg msg) {
        UpdateLicenseReply reply = new UpdateLicenseReply();
        ErrorableValue<UpdateLicenseContext> contextHolder = prepareUpdateLicense(msg);
        if (!contextHolder.isSuccess()) {
            reply.setError(contextHolder.error);
            bus.reply(msg, reply);
            return;
        }

        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return "update-license";
            }

            @Override
            public void run(SyncTaskChain chain) {
                UpdateLicenseContext context = contextHolder.result;
                Completion completion = new Completion(msg, chain) {
                    @Override
                    public void success() {
                        reply.setResults(context.toResults());
                        bus.reply(msg, reply);
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        reply.setError(errorCode);
                        bus.reply(msg, reply);
                        chain.next();
                    }
                };

                // uKey licenses are written to the local uKey instead of the license directory
                if (context.format == LicenseFormat.UsbKey) {
                    handleUKeyUploadContext(context, completion);
                } else {
                    doUpdateLicense(context, completion);
                }
            }

            @Override
            public String getName() {
                return "update-license";
            }
        });
    }

    private void doUpdateLocalUKeyLicense(UpdateLicenseContext context, Completion completion) {
        String licenseStr = new String(context.licenseBytes, StandardCharsets.UTF_8).replace("\r\n", "\n");
        String currentMNUuid = Platform.getManagementServerId();

        try {
            List<LicenseInfo> licenseInfoList = PlatformLicense.updateUkeyLicense(ca, licenseStr.getBytes());
            for (LicenseInfo licenseInfo : licenseInfoList) {
                LicenseManagerImpl.UpdateLicenseContextItem item = new LicenseManagerImpl.UpdateLicenseContextItem();
                item.handleBy = "ZStackUKey";
                item.path = "ukey://" + currentMNUuid + "/" + licenseInfo.getUuid();
                item.license = licenseInfo;
                context.items.add(item);
            }

            if (licenseInfoList.isEmpty()) {
                completion.fail(Platform.err(LicenseErrors.UNEXPECTED_UPLOADED_LICENSE, "No local ukey license updated"));
                return;
            }

            logger.info(String.format("local ukey license updated with %d licenses", licenseInfoList.size()));
            completion.success();
        } catch (Exception ex) {
            completion.fail(Platform.operr("update local ukey license: %s", ex.getLocalizedMessage()));
        }
    }

    private static PlatformLicense.UKeyLicenseInfo getUsbKeyInfo() {
        return PlatformLicense.getUsbKeyLicense(2, BigInteger.ONE);
    }

    /**
     * Needs a uKey in Ready status; a null info is logged as Missing. It also needs the uKey
     * utility, which checkTools leaves null on unsupported architectures. The flow writes the
     * license to the key and then reloads licenses from the key with the CA file. This path does
     * not call checkLicense.
     */
    private void updateLocalUKeyLicense(UpdateLicenseContext context, Completion completion) {
        PlatformLicense.UKeyLicenseInfo info = getUsbKeyInfo();
        if (info == null || info.getUKeyStatus() != UKeyStatus.Ready) {
            logger.warn(String.format("No UKey ready on current node, status: %s",
                    info == null ? UKeyStatus.Missing : info.getUKeyStatus()));
            completion.fail(Platform.operr("No UKey ready on local MN"));

            return;
        }

        // the ukey tool is not available on this architecture
        if (LicenseConstant.UKEYUTIL_PATH == null) {
            completion.fail(Platform.operr("UKey not supported (arch: %s)", System.getProperty("os.arch")));
            return;
        }

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName("update-ukey-license");

        chain.then(new NoRollbackFlow() {
            String __name__ = "update-ukey-license";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                doUpdateLocalUKeyLicense(context, new Completion(trigger) {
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
        }).then(new NoRollbackFlow() {
            String __name__ = "load-ukey-license";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Re-reads the uKey so the newly written licenses are picked up on this node.
                PlatformLicense.getLicenseInfoFromUKey(ca);

                trigger.next();
            }
        }).done(new FlowDoneHandler(completion) {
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
     * Queued under its own signature, separate from the update-license queue. The outer
     * update-license chain task stays occupied until this completion fires, because only then does
     * the outer chain.next run.
     */
    private void handleUKeyUploadContext(UpdateLicenseContext context, Completion completion) {
        thdf.chainSubmit(new ChainTask(completion) {
            @Override
            public String getSyncSignature() {
                return "update-ukey-license";
            }

            @Override
            public void run(SyncTaskChain chain) {
                updateLocalUKeyLicense(context, new Completion(chain, completion) {
                    @Override
                    public void success() {
                        completion.success();
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        completion.fail(errorCode);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return "update-ukey-license";
            }

        });
    }

    /**
     * Three steps run in order: the checker marks each found license with an error or leaves it
     * clean, submit moves clean licenses into the license root directory, and activation re-runs
     * checkLicense and the after-change extensions. The flows have no rollback, so moved files
     * stay in place if activation fails. The temp directory is removed on both done and error.
     */
    private void doUpdateLicense(UpdateLicenseContext context, Completion completion) {
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.allowEmptyFlow().setName("update-license");
        chain.then(new NoRollbackFlow() {
            String __name__ = "check-uploaded-license-by-zstack-checker";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                checkUploadedLicenseByZStackChecker(context);

                trigger.next();
            }
        }).then(new NoRollbackFlow() {
            String __name__ = "submit-license-to-db";
            @Override
            public void run(FlowTrigger trigger, Map data) {
                submitUpdateZStackLicense(context);

                trigger.next();
            }
        }).then(new NoRollbackFlow() {
            String __name__ = "active-new-license";
            @Override
            public void run(FlowTrigger trigger, Map data) {
                try {
                    checkLicense();
                    callAfterReloadLicenseExtensions();
                    trigger.next();
                } catch (Exception e) {
                    logger.warn(e.getMessage(), e);
                    trigger.fail(Platform.operr(e.getMessage()));
                }
            }
        }).done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                if (context.directoryPath != null) {
                    PathUtil.forceRemoveDirectory(context.directoryPath);
                }
                completion.success();
            }
        }).error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                if (context.directoryPath != null) {
                    PathUtil.forceRemoveDirectory(context.directoryPath);
                }
                completion.fail(errCode);
            }
        }).start();
    }

    /**
     * Builds the upload context. A missing addition session becomes an empty list, and unit tests
     * force the SingleText format. A uKey payload gets no temp directory, because it is written
     * straight to the key. Any other payload is written to a randomly named file in a new temp
     * directory, which is removed again if the write fails.
     */
    private ErrorableValue<UpdateLicenseContext> prepareUpdateLicense(UpdateLicenseMsg msg) {
        UpdateLicenseContext context = new UpdateLicenseContext();
        if (msg.getAdditionSession() == null) {
            context.additionalSessions = new ArrayList<>();
        } else {
            context.additionalSessions = JSONObjectUtil.toCollection(msg.getAdditionSession(), ArrayList.class, AdditionSession.class);
        }

        context.licenseBytes = Base64.getDecoder().decode(msg.getLicense());

        if (CoreGlobalProperty.UNIT_TEST_ON) {
            context.format = LicenseFormat.SingleText;
        } else {
            context.format = LicenseChecker.verifyLicenseFormat(context.licenseBytes);
        }

        // no need to extract the license content in a tarball if it is of the USB KEY format
        if (context.format == LicenseFormat.UsbKey) {
            context.directoryPath = null;
            return ErrorableValue.of(context);
        }

        context.directoryPath = PathUtil.createTempDirectory();

        String licensePath = PathUtil.join(context.directoryPath, getRandomLicenseName());
        try {
            PathUtil.writeFile(licensePath, context.licenseBytes);
        } catch (IOException e) {
            PathUtil.forceRemoveDirectory(context.directoryPath);
            return ErrorableValue.ofErrorCode(Platform.operr("unable to write license to temp file")
                    .withOpaque("exception", e.getMessage()));
        }

        if (context.format == LicenseFormat.Tarball) {
            // the tarball may contain nested tarballs, so every extracted file is tried as a tarball too;
            // files that are not tarballs are left as they are. Symbolic links are removed after every
            // extraction so that no later extraction writes through them
            try {
                // Runs with the temp directory as working directory. In the inner sh call, $0 is
                // the file found and $1 is the temp directory. The "|| true" means a file that is
                // not an archive never fails the command; only the first extraction and cleanup
                // can fail. If ShellUtils.run throws, the directory is removed and an error is
                // returned.
                ShellUtils.run(String.format("tar zxf %s 2>>/dev/null && rm -f %s && find %s -type l -delete && " +
                        "(find %s -type f -exec sh -c 'tar zxf \"$0\"; find \"$1\" -type l -delete' {} %s \\; || true)",
                        licensePath, licensePath, context.directoryPath, context.directoryPath, context.directoryPath),
                    context.directoryPath, false);
            } catch (Exception e) {
                PathUtil.forceRemoveDirectory(context.directoryPath);

                return ErrorableValue.ofErrorCode(Platform.operr("unable to extract license tarball")
                    .withOpaque("exception", e.getMessage()));
            }
        }

        return ErrorableValue.of(context);
    }

    /**
     * Produces names such as license_<uuid>, so uploaded files never collide.
     */
    private String getRandomLicenseName() {
        return new StringBuilder("license_").append(Platform.getUuid()).toString();
    }

    /**
     * A license whose thumbprint belongs to a registered application goes under the appId
     * subdirectory, the same place getAllLicensesRelatedToAppId reads from. Any other license goes
     * straight into the license root directory.
     */
    private String getLicenseNameByAppId(LicenseInfo info) {
        String appId = PlatformLicense.getRegisteredApplicationAppId(info.getThumbprint());
        if (appId == null) {
            return getRandomLicenseName();
        }

        return PathUtil.join(appId, getRandomLicenseName());
    }

    /**
     * Removes the directory recorded in the bundle.
     */
    private void cleanUpdatingLicenseContext(LicenseInfoBundle bundle) {
        PathUtil.forceRemoveDirectory(bundle.getLicenseDirectory());
    }

    public static class UpdateLicenseContextItem {
        public String path;
        public LicenseInfo license;
        public ErrorCode error;
        public String handleBy;
    }

    /**
     * State shared by prepareUpdateLicense, the checker, the submit step and toResults for one
     * upload on one node.
     */
    public static class UpdateLicenseContext {
        public byte[] licenseBytes;
        public String directoryPath;
        public LicenseFormat format;

        public List<AdditionSession> additionalSessions;

        /**
         * File paths are reported relative to the temp directory. With directory /tmp/a and item
         * /tmp/a/x/lic the result is "x/lic". This still works after submit has moved the file,
         * because item.path keeps the original location. Optional license fields enter the JSON
         * only when they are non-null.
         */
        public List<UpdateLicenseItem> toResults() {
            List<UpdateLicenseItem> ret = new ArrayList<>();
            for (UpdateLicenseContextItem item : items) {
                UpdateLicenseItem r = new UpdateLicenseItem();

                r.handleBy = item.handleBy;
                if ("ZStackUKey".equals(item.handleBy)) {
                    // item.path is not a file path but a ukey:// path naming the stored uKey license
                    r.path = item.path;
                } else {
                    Path dirPath = Paths.get(this.directoryPath);
                    Path filePathObj = Paths.get(item.path);
                    Path relativePath = dirPath.relativize(filePathObj);
                    r.path = relativePath.toString();
                }

                r.errorCode = item.error;

                if (item.license != null) {
                    Map<String, Object> licenseMap = new HashMap<>();
                    licenseMap.put("uuid", item.license.getUuid());
                    licenseMap.put("user", item.license.getUser());
                    licenseMap.put("prodInfo", item.license.getProduct());
                    licenseMap.put("licenseType", item.license.getLicenseType());
                    if (item.license.getCpuSocketsNum() != null) {
                        licenseMap.put("cpuSocketsNum", item.license.getCpuSocketsNum());
                    }
                    if (item.license.getHostNum() != null) {
                        licenseMap.put("hostNum", item.license.getHostNum());
                    }
                    if (item.license.getVmNum() != null) {
                        licenseMap.put("vmNum", item.license.getVmNum());
                    }
                    if (item.license.getCapacity() != null) {
                        licenseMap.put("capacity", item.license.getCapacity());
                    }
                    if (item.license.getExpireTime() != null) {
                        licenseMap.put("expiredDate", item.license.getExpireTime().toString());
                    }
                    if (item.license.getIssueTime() != null) {
                        licenseMap.put("issuedDate", item.license.getIssueTime().toString());
                    }
                    r.license = JSONObjectUtil.toJsonString(licenseMap);
                }
                ret.add(r);
            }

            return ret;
        }

        /**
         * Filled by the checker or by the uKey update, in discovery order; toResults keeps that
         * order.
         */
        public List<UpdateLicenseContextItem> items = new ArrayList<>();
    }

    /**
     * The baselines are the issue date of the current platform license and the newest issue date
     * per installed add-on module, with MIN when a date is missing. A license with a bad
     * thumbprint is tolerated when its thumbprint belongs to a registered application; otherwise
     * it gets an error and skips the date checks. A license issued even one second before its
     * baseline gets LICENSE_INVALID_ISSUE_DATE.
     */
    final void checkUploadedLicenseByZStackChecker(UpdateLicenseContext context) {
        final OffsetDateTime lastIssueDate = getLicenseInfo() != null && getLicenseInfo().getIssueTime() != null ? getLicenseInfo().getIssueTime() : OffsetDateTime.MIN;
        final Map<String, OffsetDateTime> lastAddOnsIssueDates = getLicenseAddOns().stream().collect(
                Collectors.toMap(
                        LicenseInfo::getAddOnModule,
                        addon -> addon.getIssueTime() == null ? OffsetDateTime.MIN : addon.getIssueTime())
        );
        LicenseInfo platform = getLicenseInfo();
        LicenseInfoBundle licenseInfoBundle = platformLicense.getConvertedLicenseBundleFromSpecifiedPath(ca, context.directoryPath);

        for (LicenseInfo newLicenseInfo : licenseInfoBundle.getLicenseInfoList()) {
            logger.debug(String.format("Check license %s", newLicenseInfo));

            UpdateLicenseContextItem item = new UpdateLicenseContextItem();
            item.handleBy = "ZStack";
            item.path = newLicenseInfo.getPath();
            item.license = newLicenseInfo;
            context.items.add(item);

            try {
                platformLicense.checkThumbPrint(newLicenseInfo, getSysUuid());
            } catch (Exception e) {
                boolean badThumbprint = e instanceof OperationFailureException;

                // license doesn't belong to current node, check if it can belong to any application appId which
                // used to apply license request code, note appId may be null if the license can't belong to any appId
                String appId = PlatformLicense.getRegisteredApplicationAppId(newLicenseInfo.getThumbprint());
                if (appId == null) { // the unmatched license can't belong to any application
                    logger.warn("unexpected license: " + newLicenseInfo + (badThumbprint? " with incorrect thumbprint": ""));
                    item.error = badThumbprint?
                            Platform.err(LicenseErrors.UNEXPECTED_UPLOADED_LICENSE, "incorrect thumbprint"):
                            Platform.err(LicenseErrors.UNEXPECTED_UPLOADED_LICENSE, "unknown license");
                    continue;
                } else {
                    logger.debug(String.format("license %s belongs to registered application[appId:%s]", newLicenseInfo, appId));
                }
            }

            if (newLicenseInfo.isAddOns()) {
                if (newLicenseInfo.getIssueTime().isBefore(lastAddOnsIssueDates.getOrDefault(newLicenseInfo.getAddOnModule(), OffsetDateTime.MIN))) {
                    item.error = Platform.err(LicenseErrors.LICENSE_INVALID_ISSUE_DATE, "issue date of addon license is earlier than the existing license issue date");
                }
            } else {
                if (newLicenseInfo.getIssueTime().isBefore(lastIssueDate)) {
                    item.error = Platform.err(LicenseErrors.LICENSE_INVALID_ISSUE_DATE, "issue date of platform license is earlier than the existing license issue date");
                }
            }
            // Any Paid license in the upload becomes the reference for the add-on dependency check
            // below, even one that already got an issue-date error.
            if (newLicenseInfo.getLicenseType() == LicenseType.Paid) {
                platform = newLicenseInfo;
            }
        }

        // Without a Paid platform license, either installed or uploaded, every add-on still free
        // of errors is marked MISSING_DEPENDENT_LICENSE.
        if (platform.getLicenseType() != LicenseType.Paid) {
            for (UpdateLicenseContextItem item : context.items) {
                if (item.license != null && item.license.getLicenseType() == LicenseType.AddOn && item.error == null) {
                    item.error = Platform.err(LicenseErrors.MISSING_DEPENDENT_LICENSE, "add-on license is not support when license is Community / Trial");
                }
            }
        }
    }

    /**
     * Needs a current platform license. An entry whose uuid is already installed is not moved, but
     * it is still recorded in the history. An existing file at the destination is replaced. The
     * duplicate-path set is filled only when a file is moved outside unit tests, so in tests every
     * clean entry is recorded.
     */
    final void submitUpdateZStackLicense(UpdateLicenseContext context) {
        // collect the uuids of the installed licenses
        Set<String> existsLicenseUuidSet = new HashSet<>();
        existsLicenseUuidSet.add(getLicenseInfo().getUuid());
        existsLicenseUuidSet.addAll(getLicenseAddOns().stream().map(LicenseInfo::getUuid).collect(Collectors.toSet()));
        List<LicenseInfo> licensesNeedSaveRecords = new ArrayList<>();
        Set<String> licensePaths = new HashSet<>();

        for (UpdateLicenseContextItem item : context.items) {
            if (item.error != null) {
                continue;
            }

            String path = item.license.getPath();
            // filter duplicate license
            if (licensePaths.contains(path)) {
                continue;
            }
            licensesNeedSaveRecords.add(item.license);

            if (existsLicenseUuidSet.contains(item.license.getUuid())) { // do not overwrite current license
                continue;
            }
            String dstLicensePath = PathUtil.join("/var/lib/zstack/license", getLicenseNameByAppId(item.license));
            logger.debug(String.format("License[uuid:%s, type:%s] on path %s will be moved to %s",
                    item.license.getUuid(), item.license.getLicenseType().toString(), path, dstLicensePath));

            if (!CoreGlobalProperty.UNIT_TEST_ON) {
                File f = new File(dstLicensePath);

                if (f.exists()) {
                    logger.debug(String.format("overwriting existing license file at %s", dstLicensePath));
                    PathUtil.forceRemoveFile(dstLicensePath);
                }
                licensePaths.add(path);
                PathUtil.moveFile(path, dstLicensePath);
            }
        }
        // An upload in which every entry failed writes no history at all.
        if (CollectionUtils.isEmpty(licensesNeedSaveRecords)) {
            return;
        }

        // save history records for the uploaded licenses
        saveLicenseRecordsForUploadAction(licensesNeedSaveRecords);
    }

    /**
     * uKey licenses and uploaded-file licenses are stored through different record paths; the file
     * licenses are stored with the UpdateLicense cause.
     */
    private void saveLicenseRecordsForUploadAction(List<LicenseInfo> licenses) {
        List<LicenseInfo> uKeyLicenses = new ArrayList<>(licenses.size());
        List<LicenseInfo> uploadFileLicenses = new ArrayList<>(licenses.size());
        for (LicenseInfo license : licenses) {
            if (PlatformLicense.isUsbKeyLicense(license)) {
                uKeyLicenses.add(license);
            } else {
                uploadFileLicenses.add(license);
            }
        }

        LicenseRecords.saveAllFromUKey(uKeyLicenses);
        LicenseRecords.saveAll(uploadFileLicenses, LicenseHistoryCause.UpdateLicense);
    }

    /**
     * Acts only when both the new and the current license are Paid and their products differ. It
     * then deletes every add-on found on disk, not only the add-ons of the old product, and does
     * not reload afterwards.
     */
    private void deleteLicenseAddOnsWhenLicenseProdChange(LicenseInfo updateBaseLicenseInfo) {
        if (updateBaseLicenseInfo.getLicenseType() != LicenseType.Paid || getLicenseType() != LicenseType.Paid) {
            return;
        }
        LicenseProduct updateLicenseProductName = updateBaseLicenseInfo.getProdInfo();
        LicenseProduct originLicenseProductName = getLicenseInfo().getProdInfo();
        if (Objects.equals(updateLicenseProductName, originLicenseProductName)) {
            return;
        }

        List<LicenseInfo> allLicenseInfo = platformLicense.getAllLicenseInfo(ca);
        List<LicenseInfo> originAddOnInfoList = new ArrayList<>();
        for (LicenseInfo licenseInfo : allLicenseInfo) {
            if (licenseInfo.getLicenseType() != LicenseType.AddOn) {
                continue;
            }
            originAddOnInfoList.add(licenseInfo);
        }

        for (LicenseInfo addOnInfo : originAddOnInfoList) {
            logger.info(String.format("delete license[uuid=%s, type=%s, module=%s]", addOnInfo.getUuid(), LicenseType.AddOn, addOnInfo.getAddOnModule()));
            platformLicense.deleteLicense(addOnInfo.getUuid());
        }
    }

    /**
     * Replies with success whatever the uKey load found.
     */
    private void handle(LoadUkeyLicenseMsg msg) {
        PlatformLicense.getLicenseInfoFromUKey(ca);
        bus.reply(msg, new LoadUkeyLicenseReply());
    }

    /**
     * Saves records, rebuilds the license, runs the after-change extensions and returns the new
     * inventory. Any exception along the way becomes the reply error, and the previous license
     * remains active if checkLicense failed.
     */
    private void handle(ReloadLicenseMsg msg) {
        ReloadLicenseReply reply = new ReloadLicenseReply();
        try {
            LicenseRecords.saveForCtl();
            checkLicense();
            callAfterReloadLicenseExtensions();
            reply.setInventory(generateLicenseInfo());
            bus.reply(msg, reply);
        } catch (Exception e) {
            logger.warn(e.getMessage(), e);
            reply.setError(Platform.operr(e.getMessage()));
            bus.reply(msg, reply);
        }
    }

    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APIGetLicenseInfoMsg) {
            handle((APIGetLicenseInfoMsg) msg);
        } else if (msg instanceof APIGetLicenseCapabilitiesMsg) {
            handle((APIGetLicenseCapabilitiesMsg) msg);
        } else if (msg instanceof APIGetLicenseAddOnsMsg) {
            handle((APIGetLicenseAddOnsMsg) msg);
        } else if (msg instanceof APIGetLicenseUsagesMsg) {
            handle((APIGetLicenseUsagesMsg) msg);
        } else if (msg instanceof APIGetLicenseUKeyStatusMsg) {
            handle((APIGetLicenseUKeyStatusMsg) msg);
        } else if (msg instanceof APIGetLicenseRecordsMsg) {
            handle((APIGetLicenseRecordsMsg) msg);
        } else if (msg instanceof APIReloadLicenseMsg) {
            handle((APIReloadLicenseMsg) msg);
        } else if (msg instanceof APIUpdateLicenseMsg) {
            handle((APIUpdateLicenseMsg) msg);
        } else if (msg instanceof APIDeleteLicenseMsg) {
            handle((APIDeleteLicenseMsg) msg);
        } else if (msg instanceof APIRegisterLicenseRequestedApplicationMsg) {
            handle((APIRegisterLicenseRequestedApplicationMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Local-only reads this node's platformLicense directly, server-only asks the license client
     * manager, and the default uses licenseStorage's view.
     */
    private void handle(APIGetLicenseAddOnsMsg msg) {
        APIGetLicenseAddOnsReply reply = new APIGetLicenseAddOnsReply();
        if (msg.isLocalOnly()) {
            reply.setAddons(generateLocalAddOnInventory());
        } else if (msg.isLicenseServerOnly()) {
            reply.setAddons(generateLicenseServerAddOnInventory());
        } else {
            reply.setAddons(generateAddOnInventory());
        }
        bus.reply(msg, reply);
    }

    /**
     * Without requested license types, only platform usage is reported.
     */
    private void handle(APIGetLicenseUsagesMsg msg) {
        APIGetLicenseUsagesReply reply = new APIGetLicenseUsagesReply();
        List<String> modules = msg.getLicenseTypes();
        if (modules == null || modules.isEmpty()) {
            modules = Collections.singletonList("platform");
        }

        reply.setResults(new LicenseUsageHelper().collectUsages(modules));
        bus.reply(msg, reply);
    }

    public List<LicenseAddOnInventory> generateAddOnInventory() {
        List<LicenseInfo> addons = getLicenseAddOns();
        return generateAddOnInventory(addons);
    }

    private List<LicenseAddOnInventory> generateLocalAddOnInventory() {
        List<LicenseInfo> addons = platformLicense.getLicenseAddOns();
        return generateAddOnInventory(addons);
    }

    private List<LicenseAddOnInventory> generateLicenseServerAddOnInventory() {
        LicenseClientManager clientManager =  (LicenseClientManager) Platform.getComponentLoader().getComponent(LicenseClientManager.class);
        List<LicenseInfo> addons = clientManager.getServerLicense().getLicenseAddOns();
        return generateAddOnInventory(addons);
    }

    /**
     * UI add-on modules are shown only while the current license is a standard paid version.
     */
    private List<LicenseAddOnInventory> generateAddOnInventory(List<LicenseInfo> addons) {
        if (CollectionUtils.isEmpty(addons)) {
            return Collections.emptyList();
        }
        List<LicenseAddOnInventory> addonInvs = new ArrayList<LicenseAddOnInventory>(addons.size());
        for (LicenseInfo addon : addons) {
            if (AddOnModuleType.isUIAddOnModule(addon.getAddOnModule()) && !getLicenseInfo().isStandardPaidVersion()) {
                continue;
            }

            LicenseAddOnInventory inv = generateAddOnInventory(addon);
            addonInvs.add(inv);
        }
        return addonInvs;
    }

    /**
     * Returns null both when no add-on covers the module and when it is a UI add-on module.
     */
    public LicenseAddOnInventory generateAddOnInventory(String moduleType) {
        LicenseInfo addon = CollectionUtils.findOneOrNull(getLicenseAddOns(), license -> license.isAddOnModule(moduleType));
        if (addon == null || AddOnModuleType.isUIAddOnModule(addon.getAddOnModule())) {
            return null;
        }

        return generateAddOnInventory(addon);
    }

    /**
     * The usage view is filled and its details are then cleared, so only the totals go out. The
     * available count lands in the field that fits the quota type; Capacity and unknown types set
     * none. The add-on's expire and issue times must be non-null.
     */
    private LicenseAddOnInventory generateAddOnInventory(LicenseInfo addon) {
        LicenseAddOnInventory inv = new LicenseAddOnInventory();
        inv.setUuid(addon.getUuid());
        inv.setExpired(PlatformLicense.isLicenseExpired(addon));
        inv.setCpuNum(addon.getCpuSocketsNum());
        inv.setHostNum(addon.getHostNum());
        inv.setVmNum(addon.getVmNum());
        inv.setExpiredDate(addon.getExpireTime().toString());
        inv.setIssuedDate(addon.getIssueTime().toString());
        inv.setModules(CollectionDSL.list(addon.getAddOnModule()));
        inv.setLicenseType(LicenseType.AddOn.toString());
        if (addon.getLicenseAttribute() != null) {
            inv.setLicenseAttribute(addon.getLicenseAttribute().toString());
        }
        inv.setName(addon.getUser());
        inv.setManagementNodeUuid(Platform.getManagementServerId());

        LicenseUsageView view = inv.getUsage();
        view.setQuotaType(addon.getQuotaType());
        view.setQuota(addon.getQuota() == null ? 0 : addon.getQuota().intValue());
        new LicenseUsageHelper().fillAddOnsUsageView(view, addon.getAddOnModule(), addon.getQuotaType());
        view.getUsageDetails().clear();

        switch (view.getQuotaType()) {
            case "VM":
                inv.setAvailableVmNum((int) view.getAvailable());
                break;
            case "Host":
                inv.setAvailableHostNum((int) view.getAvailable());
                break;
            case "CPUSocket":
            case "CPUCore":
                inv.setAvailableCpuNum((int) view.getAvailable());
                break;
        }

        return inv;
    }

    /**
     * Forwarded to the local license service only, so the delete runs on this node. The event is
     * published in both outcomes and carries the error on failure.
     */
    private void handle(APIDeleteLicenseMsg msg) {
        APIDeleteLicenseEvent evt = new APIDeleteLicenseEvent(msg.getId());
        DeleteLicenseMsg dmsg = new DeleteLicenseMsg();
        if (msg.getUuid() != null) {
            dmsg.setUuid(msg.getUuid());
            dmsg.setOperation(DeleteLicenseMsg.DeleteLicenseOperation.ByUuid);
        } else {
            dmsg.setModule(msg.getModule());
            dmsg.setOperation(DeleteLicenseMsg.DeleteLicenseOperation.ByModule);
        }
        bus.makeLocalServiceId(dmsg, "license");
        bus.send(dmsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    evt.setError(reply.getError());
                }
                bus.publish(evt);
            }
        });
    }

    /**
     * Sends the same payload to the license service of every management node listed in the
     * database, and stores each node's items under its uuid. A failed node is stored as one item
     * holding the error. The event error is set only when every reported item failed: two nodes
     * with one clean item between them give no event error.
     */
    private void handle(APIUpdateLicenseMsg msg) {
        APIUpdateLicenseEvent evt = new APIUpdateLicenseEvent(msg.getId());
        List<String> managementUuids = Q.New(ManagementNodeVO.class).select(ManagementNodeVO_.uuid).listValues();
        Map<String, List<UpdateLicenseItem>> updateResults = new HashMap<>();
        new While<>(managementUuids).each((mnUuid, whileCompletion) -> {
            UpdateLicenseMsg innerMsg = new UpdateLicenseMsg();
            innerMsg.setLicense(msg.getLicense());
            innerMsg.setAdditionSession(msg.getAdditionSession());
            bus.makeServiceIdByManagementNodeId(innerMsg, "license", mnUuid);
            bus.send(innerMsg, new CloudBusCallBack(whileCompletion) {
                @Override
                public void run(MessageReply reply) {
                    if (reply.isSuccess()) {
                        UpdateLicenseReply r = reply.castReply();
                        updateResults.put(mnUuid, r.getResults());
                    } else {
                        UpdateLicenseItem errorResult = new UpdateLicenseItem();
                        errorResult.errorCode = reply.getError();
                        updateResults.put(mnUuid, CollectionDSL.list(errorResult));
                    }
                    whileCompletion.done();
                }
            });
        }).run(new WhileDoneCompletion(msg) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                List<UpdateLicenseItem> resultsToReport = updateResults.values().stream()
                        .filter(Objects::nonNull)
                        .flatMap(List::stream)
                        .collect(Collectors.toList());
                if (!resultsToReport.isEmpty() && resultsToReport.stream().noneMatch(it -> it.errorCode == null)) {
                    // no license was applied on any management node
                    evt.setError(resultsToReport.get(0).errorCode);
                }
                evt.setResults(updateResults);
                bus.publish(evt);
            }
        });
    }

    /**
     * Targets the given nodes, or every node in the database. The first step asks each node to
     * load its uKey licenses and only logs failures. The second reloads each node, and the first
     * error collected fails the flow and the reply.
     */
    private void handle(APIReloadLicenseMsg msg) {
        APIReloadLicenseReply reply = new APIReloadLicenseReply();
        List<String> uuids;

        if (msg.getManagementNodeUuids() != null) {
            uuids = msg.getManagementNodeUuids();
        } else {
            SimpleQuery<ManagementNodeVO> q = dbf.createQuery(ManagementNodeVO.class);
            q.select(ManagementNodeVO_.uuid);
            uuids = q.listValue();
        }

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName("reload-license-flow");

        chain.then(new NoRollbackFlow() {
            String __name__ = "load-ukey-license";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                new While<>(uuids).each((mnUuid, compl) -> {
                    LoadUkeyLicenseMsg lmsg = new LoadUkeyLicenseMsg();
                    bus.makeServiceIdByManagementNodeId(lmsg, "license", mnUuid);
                    bus.send(lmsg, new CloudBusCallBack(compl) {
                        @Override
                        public void run(MessageReply reply) {
                            if (!reply.isSuccess()) {
                                logger.warn(String.format("failed to load ukey license on management node[uuid:%s], %s",
                                        mnUuid, reply.getError()));
                            }
                            compl.done();
                        }
                    });
                }).run(new WhileDoneCompletion(trigger) {
                    @Override
                    public void done(ErrorCodeList errorCodeList) {
                        trigger.next();
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            String __name__ = "reload-license";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                List<ErrorCode> errors = Collections.synchronizedList(new ArrayList<>());
                new While<>(uuids).each((mnUuid, compl) -> {
                    ReloadLicenseMsg rmsg = new ReloadLicenseMsg();
                    bus.makeServiceIdByManagementNodeId(rmsg, "license", mnUuid);
                    bus.send(rmsg, new CloudBusCallBack(compl) {
                        @Override
                        public void run(MessageReply reply) {
                            if (!reply.isSuccess()) {
                                errors.add(reply.getError());
                            }
                            compl.done();
                        }
                    });
                }).run(new WhileDoneCompletion(msg) {
                    @Override
                    public void done(ErrorCodeList errorCodeList) {
                        if (errors.isEmpty()) {
                            trigger.next();
                        } else {
                            trigger.fail(errors.get(0));
                        }
                    }
                });
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                bus.reply(msg, reply);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                reply.setError(errCode);
                bus.reply(msg, reply);
            }
        }).start();

    }

    /**
     * Each capability status is returned as its string form.
     */
    private void handle(APIGetLicenseCapabilitiesMsg msg) {
        APIGetLicenseCapabilitiesReply reply = new APIGetLicenseCapabilitiesReply();
        Map<String, String> c = new HashMap<>();
        for (Map.Entry<String, LicenseCapability> e : LicenseCapability.capabilities.entrySet()) {
            c.put(e.getKey(), String.valueOf(e.getValue().status()));
        }
        reply.setCapabilities(c);
        bus.reply(msg, reply);
    }

    /**
     * Picks the inventory source the same way as the add-on query. Each addition session is
     * resolved through its factory; null entries and entries without a type are skipped, and each
     * failure is stored through setAdditionalLicenseError. The reply goes out only after every
     * session has finished.
     */
    private void handle(APIGetLicenseInfoMsg msg) {
        APIGetLicenseInfoReply reply = new APIGetLicenseInfoReply();
        if (msg.isLocalOnly()) {
            reply.setInventory(generateLocalLicenseInfo());
        } else if (msg.isLicenseServerOnly()) {
            reply.setInventory(generateLicenseServerLicenseInfo());
        } else {
            reply.setInventory(generateLicenseInfo());
        }

        if (msg.getAdditionSession() == null) {
            bus.reply(msg, reply);
            return;
        }

        List<AdditionSession> adds = JSONObjectUtil.toCollection(msg.getAdditionSession(), ArrayList.class, AdditionSession.class);
        new While<>(adds).each((addition, compl) -> {
            if (addition == null || addition.type == null) {
                compl.done();
            } else {
                generateAdditionalLicenseInfo(addition, new ReturnValueCompletion<List<AdditionalLicenseInfo>>(msg, compl) {
                    @Override
                    public void success(List<AdditionalLicenseInfo> returnValue) {
                        reply.addAdditionalLicenseInfos(returnValue);
                        compl.done();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        reply.setAdditionalLicenseError(errorCode);
                        compl.done();
                    }
                });
            }
        }).run(new WhileDoneCompletion(msg) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                bus.reply(msg, reply);
            }
        });
    }

    /**
     * Asks every node known to destMaker, or only this node when that set is empty. A node that
     * fails is reported as an inventory carrying the error and the node uuid. The collected list
     * is published as an event.
     */
    private void handle(APIGetLicenseUKeyStatusMsg msg) {
        Set<String> nodes = destMaker.getAllNodeInfo().stream()
                .map(ResourceDestinationMaker.NodeInfo::getNodeUuid)
                .collect(Collectors.toSet());
        List<UKeyInventory> res = Collections.synchronizedList(new ArrayList<>());
        if (nodes.isEmpty()) {
            nodes.add(Platform.getManagementServerId());
        }

        new While<>(nodes).step((mnUuid, compl) -> {
            GetLocalLicenseUKeyStatusMsg gmsg = new GetLocalLicenseUKeyStatusMsg();
            bus.makeServiceIdByManagementNodeId(gmsg, "license", mnUuid);

            bus.send(gmsg, new CloudBusCallBack(compl) {
                @Override
                public void run(MessageReply reply) {
                    if (reply.isSuccess()) {
                        GetLocalLicenseUKeyStatusReply r = reply.castReply();
                        res.addAll(r.getInventories());
                    } else {
                        UKeyInventory inv = new UKeyInventory();
                        inv.setErrorCode(reply.getError());
                        inv.setManagementNodeUuid(mnUuid);
                        res.add(inv);
                    }

                    compl.done();
                }
            });
        }, 3).run(new WhileDoneCompletion(msg) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                APIGetLicenseUKeyStatusEvent evt = new APIGetLicenseUKeyStatusEvent(msg.getId());
                evt.setInventories(res);
                bus.publish(evt);
            }
        });
    }

    /**
     * When the key is missing or not Ready, the node is marked missing and its last stored record
     * is returned, or an empty list when there is none. A Ready key updates the stored status and
     * reports the live key id.
     */
    private void handle(GetLocalLicenseUKeyStatusMsg msg) {
        GetLocalLicenseUKeyStatusReply reply = new GetLocalLicenseUKeyStatusReply();
        PlatformLicense.UKeyLicenseInfo info = getUsbKeyInfo();

        if (info == null || info.getUKeyStatus() != UKeyStatus.Ready) {
            UKeyLicenseVO licenseVO = PlatformLicense.markUKeyMissingAndGetLastRecord(Platform.getManagementServerId(), info);
            if (licenseVO == null) {
                reply.setInventories(Collections.emptyList());
            } else {
                UKeyInventory inv = new UKeyInventory();
                inv.setKeyId(licenseVO.getKeyId());
                inv.setManagementNodeUuid(licenseVO.getManagementNodeUuid());
                inv.setStatus(licenseVO.getStatus());
                reply.setInventories(Collections.singletonList(inv));
            }

            bus.reply(msg, reply);

            return;
        }

        PlatformLicense.updateUKeyStatusRecord(info);
        UKeyInventory inv = new UKeyInventory();
        inv.setStatus(info.getUKeyStatus());
        inv.setManagementNodeUuid(Platform.getManagementServerId());
        inv.setKeyId(info.getKeyid());

        reply.setInventories(Collections.singletonList(inv));
        bus.reply(msg, reply);
    }

    /**
     * Only records with mergedTo 0 are counted and listed. Sorting defaults to upload date, and
     * the order is DESC unless "asc" is given. A record is flagged expired unless its id is the id
     * or the merge target of a record linked to a current license. For example, a current record 7
     * merged into 3 keeps record 3 unexpired; ids of 0 or below are dropped, so mergedTo 0 matches
     * nothing.
     */
    private void handle(APIGetLicenseRecordsMsg msg) {
        APIGetLicenseRecordsReply reply = new APIGetLicenseRecordsReply();

        if (msg.isReplyWithCount() || msg.isCount()) {
            reply.setTotal(Q.New(LicenseHistoryVO.class)
                    .eq(LicenseHistoryVO_.mergedTo, 0)
                    .count());
        }

        if (msg.isCount()) {
            bus.reply(msg, reply);
            return;
        }

        SingularAttribute sortBy;
        if ("issuedDate".equals(msg.getSortBy())) {
            sortBy = LicenseHistoryVO_.issuedDate;
        } else if ("expiredDate".equals(msg.getSortBy())) {
            sortBy = LicenseHistoryVO_.expiredDate;
        } else {
            sortBy = LicenseHistoryVO_.uploadDate;
        }

        SimpleQuery.Od sortDirection = "asc".equals(msg.getSortDirection()) ? SimpleQuery.Od.ASC: SimpleQuery.Od.DESC;

        Q query = Q.New(LicenseHistoryVO.class)
                .eq(LicenseHistoryVO_.mergedTo, 0)
                .orderBy(sortBy, sortDirection)
                .start(msg.getStart())
                .limit(msg.getLimit());
        List<LicenseHistoryVO> vos = query.list();

        List<LicenseHistoryVO> currentLicenses = findLicenseRecordByCurrentLicenses();
        Set<Long> currentHistoryIds = currentLicenses.stream()
                .flatMap(license -> Arrays.asList(license.getId(), license.getMergedTo()).stream())
                .filter(id -> id > 0)
                .collect(Collectors.toSet());

        List<LicenseHistoryInventory> invs = new ArrayList<>(vos.size());
        for (LicenseHistoryVO historyVO : vos) {
            boolean matched = currentHistoryIds.contains(historyVO.getId());

            LicenseHistoryInventory inv = LicenseHistoryInventory.valueOf(historyVO);
            inv.setExpired(!matched);
            invs.add(inv);
        }

        reply.setInventories(invs);

        bus.reply(msg, reply);
    }

    private List<LicenseHistoryVO> findLicenseRecordByCurrentLicenses() {
        List<LicenseInfo> currentLicenses = new ArrayList<>();
        // The platform license and every add-on, both from licenseStorage.
        currentLicenses.add(licenseStorage.getLicenseInfo());
        currentLicenses.addAll(licenseStorage.getLicenseAddOns());

        return new ArrayList<>(LicenseRecords.findLicenseRecordByLicenses(currentLicenses));
    }

    /**
     * Missing socket, core or host counts count as 0. The request is checked as additional x86
     * hosts on top of current usage, and any error is set on the reply.
     */
    private void handle(AskLicenseCapacityMsg msg) {
        AskLicenseCapacityReply reply = new AskLicenseCapacityReply();
        PlatformLicenseCapacity cap = platformLicenseCapacity();
        ErrorCode err = cap.additionalRequest().x86Host(
                msg.getCpuSockets() == null ? 0 : msg.getCpuSockets(),
                msg.getCpuCore() == null ? 0  : msg.getCpuCore(),
                msg.getHostNum() == null ? 0 : msg.getHostNum()
        ).build().check();
        if (err != null) {
            reply.setError(err);
        }
        bus.reply(msg, reply);
    }

    private void handle(APIRegisterLicenseRequestedApplicationMsg msg) {
        APIRegisterLicenseRequestedApplicationEvent event = new APIRegisterLicenseRequestedApplicationEvent(msg.getId());
        String appId = registerApplication(msg.getLicenseRequestCode());
        event.setAppId(appId);
        bus.publish(event);
    }

    /**
     * Registration is idempotent by thumbprint: a code whose thumbprint is already registered
     * returns the existing appId. Otherwise the appId is derived from the code and persisted with
     * it.
     */
    private String registerApplication(String licenseRequestCode) {
        String appId = PlatformLicense.getRegisteredApplicationAppId(PlatformLicense.getThumbPrint(licenseRequestCode));
        if (appId != null) {
            return appId;
        }

        appId = PlatformLicense.getAppIdByApplicationCode(licenseRequestCode);
        RegisterLicenseApplicationVO vo = new RegisterLicenseApplicationVO();
        vo.setLicenseRequestCode(licenseRequestCode);
        vo.setAppId(appId);

        dbf.persist(vo);
        return vo.getAppId();
    }

    /**
     * The platform entry comes from the full inventory, and each add-on may add several entries; a
     * null result is skipped.
     */
    private void handle(GetLicenseMsg msg) {
        GetLicenseReply reply = new GetLicenseReply();

        List<LicenseExpiredTimeInfo> licenseInfos = new ArrayList<>();
        LicenseExpiredTimeInfo licenseExpiredTimeInfo = LicenseExpiredTimeInfo.valueOf(generateLicenseInfo());
        if (licenseExpiredTimeInfo != null) {
            licenseInfos.add(licenseExpiredTimeInfo);
        }

        for (LicenseInfo addon : getLicenseAddOns()) {
            List<LicenseExpiredTimeInfo> licenseExpiredTimeInfos = LicenseExpiredTimeInfo.valueOf(addon);
            if (licenseExpiredTimeInfos != null) {
                licenseInfos.addAll(licenseExpiredTimeInfos);
            }
        }

        reply.setLicenseExpiredTimeInfos(licenseInfos);
        bus.reply(msg, reply);
    }

    /**
     * Matched case-insensitively through the lowercased key. An unknown type throws instead of
     * returning null.
     */
    public AdditionalLicenseFactory getAdditionalLicenseFactory(AdditionalLicenseType type) {
        AdditionalLicenseFactory factory = additionalLicenseFactoryMap.get(type.toString().toLowerCase());
        if (factory == null) {
            throw new CloudRuntimeException(String.format("No AdditionalLicenseFactory for type: %s found", type));
        }

        return factory;
    }

    /**
     * Enum valueOf needs the exact constant name, so an unknown type string throws
     * IllegalArgumentException. The factory decides whether license content has to be loaded.
     */
    private void generateAdditionalLicenseInfo(AdditionSession addition, ReturnValueCompletion<List<AdditionalLicenseInfo>> completion) {
        AdditionalLicenseType type = AdditionalLicenseType.valueOf(addition.type);
        AdditionalLicenseFactory factory = getAdditionalLicenseFactory(type);
        boolean needContent = factory.isLicenseContentRequired();

        List<LicenseInfo> licenses = getAllLicensesRelatedToAppId(addition.appId, needContent, type.name());
        factory.getAdditionalLicenseInfos(addition, licenses, completion);
    }

    /**
     * Queries the license ids linked to the appId in the database and checks for this license's
     * uuid.
     */
    private boolean filterUKeyLicenseByAppId(LicenseInfo uKeyLicense, String appId) {
        List<String> licenseIds = Q.New(LicenseAppIdRefVO.class).select(LicenseAppIdRefVO_.licenseId)
                .eq(LicenseAppIdRefVO_.appId, appId).listValues();
        return licenseIds.contains(uKeyLicense.getUuid());
    }

    public LicenseInventory generateLicenseInfo() {
        LicenseInfo licenseInfo = getLicenseInfo();
        return generateLicenseInfo(licenseInfo);
    }

    private LicenseInventory generateLocalLicenseInfo() {
        LicenseInfo licenseInfo = platformLicense.getLicenseInfo();
        return generateLicenseInfo(licenseInfo);
    }

    /**
     * Returns null when the license server holds no platform license.
     */
    private LicenseInventory generateLicenseServerLicenseInfo() {
        LicenseClientManager clientManager =  (LicenseClientManager) Platform.getComponentLoader().getComponent(LicenseClientManager.class);
        LicenseInfo licenseInfo = clientManager.getServerLicense().getLicenseInfo();
        return licenseInfo == null ? null : generateLicenseInfo(licenseInfo);
    }

    /**
     * Community licenses leave uuid, dates and user empty. Trial, TrialExt and Paid need non-null
     * issue and expire times, and any other type throws. The quota must be non-null. Platform
     * usage is filled only for platform quota types, and only Host and CPUSocket get an available
     * count.
     */
    private LicenseInventory generateLicenseInfo(LicenseInfo licenseInfo) {
        LicenseInventory inv = new LicenseInventory();
        LicenseType licenseType = licenseInfo.getLicenseType();
        inv.setLicenseType(licenseType.toString());
        switch (licenseType) {
            case Community:
                inv.setHostNum(licenseInfo.getHostNum());
                inv.setExpiredDate(null);
                inv.setUser(null);
                inv.setProdInfo(licenseInfo.getProdInfo().toString());
                inv.setIssuedDate(null);
                break;
            case Trial:
            case TrialExt:
            case Paid:
                inv.setUuid(licenseInfo.getUuid());
                inv.setIssuedDate(licenseInfo.getIssueTime().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
                inv.setExpiredDate(licenseInfo.getExpireTime().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
                inv.setUser(licenseInfo.getUser());
                inv.setProdInfo(licenseInfo.getProdInfo().toString());
                inv.setHostNum(licenseInfo.getHostNum());
                inv.setCpuNum(licenseInfo.getCpuSocketsNum());
                inv.setVmNum(licenseInfo.getVmNum());
                break;
            default:
                throw new CloudRuntimeException("unexpected license type: " + inv.getLicenseType());
        }

        inv.getUsage().setQuotaType(licenseInfo.getQuotaType());
        inv.getUsage().setQuota(licenseInfo.getQuota().intValue());
        if (LicenseUsageHelper.isPlatformQuotaType(licenseInfo.getQuotaType())) {
            LicenseUsageView view = inv.getUsage();
            new LicenseUsageHelper().fillPlatformUsageView(view);
            view.getUsageDetails().clear();

            switch (licenseInfo.getQuotaType()) {
                case "Host":
                    inv.setAvailableHostNum((int) view.getAvailable());
                    break;
                case "CPUSocket":
                    inv.setAvailableCpuNum((int) view.getAvailable());
                    break;
            }
        }
        inv.setManagementNodeUuid(Platform.getManagementServerId());
        // Every inventory carries the current application code and the platform id token, so
        // clients can show both.
        inv.setLicenseRequest(licenseApplicationCode);
        inv.setPlatformId(MevocoSystemTags.PLATFORM_ID.getTokenByResourceUuid("36c27e8ff05c4780bf6d2fa65700f22e",
                MevocoSystemTags.PLATFORM_ID_TOKEN));
        inv.setExpired(PlatformLicense.isLicenseExpired(licenseInfo));
        return inv;
    }

    @Override
    public boolean hasAddOn(AddOnModuleType type) {
        return hasAddOn(type.name);
    }

    @Override
    public boolean hasAddOn(String addOnModuleType) {
        if (CollectionUtils.findOneOrNull(getLicenseAddOns(), license -> license.isAddOnModule(addOnModuleType)) != null) {
            return true;
        }

        return false;
    }

    /**
     * Service id of the local license service; the bus messages above address it as "license".
     */
    @Override
    public String getId() {
        return bus.makeLocalServiceId("license");
    }

    /**
     * Reads licenses under any root path with the current CA file.
     */
    @Override
    public List<LicenseInfo> getLicenseInfoFromSpecifiedPath(String rootPath) {
        LicenseFetcherSpec spec = new LicenseFetcherSpec();
        spec.setRootPath(rootPath);
        spec.setCaCert(ca);
        return platformLicense.getLicenseInfoFromSpecifiedPath(spec);
    }
}
