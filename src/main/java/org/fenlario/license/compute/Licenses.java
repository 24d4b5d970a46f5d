/*
 * Decides, for each license module, whether license data comes from the license server or from
 * local license files, and answers license queries on that basis. It keeps a platform module, a
 * list of add-on modules and a default module for add-ons that have no entry of their own; a
 * StampedLock guards the list and every fromServer flag. Two local events run
 * applyServerLicenseEventUpdate, which rebuilds the modules under the write lock and then notifies
 * AfterLicenseChangeExtensionPoint plugins. License data comes from two suppliers, which return
 * null until they are set. Readers take a read lock or an optimistic read and pick server or local
 * data by the flags.
 */
package org.fenlario.license.compute;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.StampedLock;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.EventCallback;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.Component;
import org.fenlario.license.AfterLicenseChangeExtensionPoint;
import org.fenlario.license.LicenseInfo;
import org.fenlario.license.PlatformLicense;
import org.fenlario.license.compute.client.LicenseServerSnapshotPersister;
import org.fenlario.license.compute.client.ServerLicense;
import org.fenlario.license.compute.usage.PlatformLicenseCapacity;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class Licenses implements Component {
    /**
     * One routing entry per license type; clone lets generateModulesView hand out copies whose
     * flags cannot alter the live state.
     */
    public static class Module implements Cloneable {
        public String licenseType;

        /**
         * Volatile so that isPlatformLicenseFromLicenseServer can read the platform flag without
         * taking the lock.
         */
        public volatile boolean fromServer = false;

        @Override
        public Module clone() {
            try {
                return (Module) super.clone();
            } catch (CloneNotSupportedException e) {
                // Cannot be reached, since Module implements Cloneable.
                throw new AssertionError();
            }
        }

        @Override
        public String toString() {
            return String.format("licenseType=%s -> %s", licenseType, fromServer ? "server" : "local");
        }
    }

    /**
     * Field initializers run before this body even though platformModule and defaultModule are
     * declared further down, so both objects exist here; their types are never changed afterwards.
     */
    public Licenses() {
        platformModule.licenseType = "platform";
        defaultModule.licenseType = "default";
    }

    private static final CLogger logger = Utils.getLogger(Licenses.class);

    @Autowired
    private EventFacade eventFacade;
    @Autowired
    private PluginRegistry plugins;

    @Override
    public boolean start() {
        // Needs eventFacade to be injected already, because both handlers are registered here.
        registerLicenseEvents();
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    /**
     * Both default suppliers return null, so until a setter runs, the server and local sources
     * both read as absent.
     */
    private Supplier<PlatformLicense> platformLicenseSupplier = () -> null;

    private Supplier<ServerLicense> serverLicenseSupplier = () -> null;

    public void setPlatformLicenseSupplier(Supplier<PlatformLicense> platformLicenseSupplier) {
        this.platformLicenseSupplier = platformLicenseSupplier;
    }

    public void setServerLicenseSupplier(Supplier<ServerLicense> serverLicenseSupplier) {
        this.serverLicenseSupplier = serverLicenseSupplier;
    }

    private LicenseInfo serverPlatformLicense() {
        ServerLicense serverLicense = serverLicenseSupplier.get();
        return serverLicense == null ? null : serverLicense.getLicenseInfo();
    }

    /**
     * Returns a copy of the server's add-on list, so removals in getLicenseAddOns leave the
     * ServerLicense's own list untouched.
     */
    private List<LicenseInfo> serverAddOnLicenses() {
        ServerLicense serverLicense = serverLicenseSupplier.get();
        List<LicenseInfo> list = serverLicense == null ? null : serverLicense.getLicenseAddOns();
        return list == null ? CollectionDSL.list(new LicenseInfo[0]) : new ArrayList<>(list);
    }

    private LicenseInfo localPlatformLicense() {
        PlatformLicense platformLicense = platformLicenseSupplier.get();
        return platformLicense == null ? null : platformLicense.getLicenseInfo();
    }

    private List<LicenseInfo> localAddOnLicenses() {
        PlatformLicense platformLicense = platformLicenseSupplier.get();
        List<LicenseInfo> list = platformLicense == null ? null : platformLicense.getLicenseAddOns();
        return list == null ? CollectionDSL.list(new LicenseInfo[0]) : new ArrayList<>(list);
    }

    /**
     * Add-on modules; the list is only changed while the write lock is held, in
     * onServerLicenseUpdate, onServerLicenseDisabled and the switch-to-local path.
     */
    private final List<Module> modules = new ArrayList<>();

    private final Module defaultModule = new Module();

    private final Module platformModule = new Module();

    /**
     * StampedLock is not reentrant, so code that runs under a stamp, such as
     * generateStorageDetails, must not take the lock again.
     */
    private final StampedLock moduleReadWriteLock = new StampedLock();

    /**
     * Lists the modules in routing order: platform, then add-ons, then default, one per line in
     * the form licenseType=platform -> server.
     */
    private String generateStorageDetails() {
        StringBuilder builder = new StringBuilder(128);
        builder.append(platformModule).append('\n');
        for (Module module : modules)
            builder.append(module).append('\n');
        builder.append(defaultModule).append('\n');
        return builder.toString();
    }

    private void registerLicenseEvents() {
        eventFacade.onLocal("/license/client/init-capacity-from-cache", new EventCallback<Object>() {
            @Override
            protected void run(Map tokens, Object data) {
                applyServerLicenseEventUpdate();
            }
        });

        eventFacade.onLocal("/license/client/fetch-capacity/finish", new EventCallback<Object>() {
            @Override
            protected void run(Map tokens, Object data) {
                applyServerLicenseEventUpdate();
            }
        });
    }

    /**
     * Flags and list change under the write lock, but extensions run after it is released, because
     * an extension that read through this class while the write lock was held would block on the
     * non-reentrant lock.
     */
    private void applyServerLicenseEventUpdate() {
        long stamp = moduleReadWriteLock.writeLock();

        try {
            if (serverPlatformLicense() == null) {
                onServerLicenseDisabled();
            } else {
                onServerLicenseUpdate();
            }
        } finally {
            moduleReadWriteLock.unlockWrite(stamp);
        }

        callAfterLicenseChangeExtensions();
    }

    /**
     * Leaves defaultModule.fromServer unchanged, so add-ons without their own entry keep the
     * default's flag. Example: modules [a local, b local] with server add-ons b and c gives a
     * removed, b switched to server and c appended as server, leaving [b, c].
     */
    private void onServerLicenseUpdate() {
        platformModule.fromServer = true;

        List<LicenseInfo> licenseAddOns = serverAddOnLicenses();
        Set<String> moduleTypes = licenseAddOns.stream().map(LicenseInfo::getAddOnModule).collect(Collectors.toSet());
        modules.removeIf(module -> !moduleTypes.contains(module.licenseType));
        for (LicenseInfo licenseAddOn : licenseAddOns) {
            String addOnModule = licenseAddOn.getAddOnModule();
            Module module = CollectionUtils.findOneOrNull(modules, m -> Objects.equals(m.licenseType, addOnModule));
            // A repeated add-on type finds the entry made for its first occurrence, so no
            // duplicate modules arise.
            if (module != null) {
                module.fromServer = true;
            } else {
                module = new Module();
                module.licenseType = addOnModule;
                module.fromServer = true;
                modules.add(module);
            }
        }

        logger.info(new StringBuilder("License Storage Config:\n").append(generateStorageDetails()).toString());
    }

    /**
     * Resets every flag first and then drops all add-on entries, leaving only platform and
     * default, both on local data.
     */
    private void onServerLicenseDisabled() {
        switchAllModulesToLocalLocked();
        modules.clear();
        logger.info(new StringBuilder("License Storage Config:\n").append(generateStorageDetails()).toString());
    }

    private void callAfterLicenseChangeExtensions() {
        CollectionUtils.safeForEach(plugins.getExtensionList(AfterLicenseChangeExtensionPoint.class),
                AfterLicenseChangeExtensionPoint::afterChangeLicense);
    }

    /**
     * Uses a full read lock for getters that walk the modules ArrayList, since an unlocked walk
     * could meet the list part-way through a change.
     */
    private <T> T delegateRead(Supplier<T> getter) {
        long stamp = moduleReadWriteLock.readLock();
        try {
            return getter.get();
        } finally {
            moduleReadWriteLock.unlockRead(stamp);
        }
    }

    /**
     * Runs the getter with no lock first and reruns it under a read lock if a write intervened, so
     * the getter must have no side effects and must tolerate a first result that is thrown away.
     */
    private <T> T delegateOptimisticRead(Supplier<T> getter) {
        long stamp = moduleReadWriteLock.tryOptimisticRead();

        T result = getter.get();

        if (!moduleReadWriteLock.validate(stamp)) {
            stamp = moduleReadWriteLock.readLock();
            try {
                result = getter.get();
            } finally {
                moduleReadWriteLock.unlockRead(stamp);
            }
        }

        return result;
    }

    /**
     * Takes copies under the read lock, in the order platform, add-ons, default.
     */
    public List<Module> generateModulesView() {
        return delegateRead(() -> {
            List<Module> results = new ArrayList<>();

            results.add(platformModule.clone());
            results.addAll(CollectionUtils.transform(modules, Module::clone));
            results.add(defaultModule.clone());

            return results;
        });
    }

    public boolean isPlatformLicenseFromLicenseServer() {
        return platformModule.fromServer;
    }

    /**
     * Unlike switchAllModulesToLocalAndClearServerCache, this also deletes the persisted server
     * snapshot for the current source.
     */
    public void fallbackAllModulesToLocal() {
        switchAllModulesToLocalAndClearServerCacheLocked(true);
        logger.warn("license client fallback to local license files for all modules");
    }

    public void switchAllModulesToLocalAndClearServerCache() {
        switchAllModulesToLocalAndClearServerCacheLocked(false);
    }

    /**
     * Resets every flag but keeps the add-on entries, unlike onServerLicenseDisabled; it returns
     * the cleared ServerLicense, or null when none was supplied, and notifies extensions after
     * unlocking.
     */
    private ServerLicense switchAllModulesToLocalAndClearServerCacheLocked(boolean deleteSnapshot) {
        long stamp = moduleReadWriteLock.writeLock();
        ServerLicense serverLicense;
        try {
            switchAllModulesToLocalLocked();

            serverLicense = serverLicenseSupplier.get();
            if (serverLicense != null) {
                serverLicense.clearLicenses();
                if (deleteSnapshot) {
                    LicenseServerSnapshotPersister.deleteForCurrentSource();
                }
            }

            logger.info(new StringBuilder("License Storage Config:\n").append(generateStorageDetails()).toString());
        } finally {
            moduleReadWriteLock.unlockWrite(stamp);
        }

        callAfterLicenseChangeExtensions();

        return serverLicense;
    }

    /**
     * The Locked suffix means the caller must hold the write lock; it resets platform, default and
     * every add-on flag.
     */
    private void switchAllModulesToLocalLocked() {

        platformModule.fromServer = false;
        defaultModule.fromServer = false;
        for (Module module : modules)
            module.fromServer = false;
    }

    public LicenseInfo getLicenseInfo() {
        return delegateOptimisticRead(() -> platformModule.fromServer ? serverPlatformLicense() : localPlatformLicense());
    }


    /**
     * Reads the flag, the license and the usage of other nodes within one stamp through Snapshot,
     * so that the capacity is built from consistent values outside the lock.
     */
    public PlatformLicenseCapacity platformLicenseCapacity() {
        Snapshot snap = delegateOptimisticRead(() -> {
            Snapshot s = new Snapshot();

            s.fromServer = platformModule.fromServer;
            s.info = s.fromServer ? serverPlatformLicense() : localPlatformLicense();

            if (s.fromServer)
                s.otherUsed = serverLicenseSupplier.get().getPlatformUsedByOtherNode();
            return s;
        });

        PlatformLicenseCapacity capacity = new PlatformLicenseCapacity();
        // Other nodes' usage is deducted only for a server license, because local licenses carry
        // no such figure.
        capacity.reset(snap.info);
        if (snap.fromServer)
            capacity.deductOtherNodeUsed(snap.otherUsed);
        return capacity;
    }

    /**
     * Merges sources per type. Example: modules [b server], default local, server add-ons b and c,
     * and local add-ons b, c and d give server b kept, server c dropped because the default is
     * local, local b skipped, and local c and d added.
     */
    public List<LicenseInfo> getLicenseAddOns() {
        return delegateRead(() -> {
            List<LicenseInfo> addOns = serverAddOnLicenses();
            {
                Iterator<LicenseInfo> it = addOns.iterator();
                while (it.hasNext()) {
                    LicenseInfo addOn = it.next();

                    // from server -> set to false -> * -> removed
                    // from local -> set to false -> False -> removed
                    Module module = CollectionUtils.findOneOrNull(modules, m -> addOn.isAddOnModule(m.licenseType));
                    boolean fromServer = module == null ? defaultModule.fromServer : module.fromServer;
                    if (!fromServer) {
                        it.remove();
                    }
                }
            }

            // Built after the removals, so local add-ons fill only those types that the server did
            // not supply.
            Set<String> moduleTypeSet = addOns.stream().map(LicenseInfo::getAddOnModule).collect(Collectors.toSet());
            for (LicenseInfo addOn : localAddOnLicenses()) {
                if (moduleTypeSet.contains(addOn.getAddOnModule()))
                    continue;

                Module module = CollectionUtils.findOneOrNull(modules, m -> addOn.isAddOnModule(m.licenseType));
                boolean fromServer = module == null ? defaultModule.fromServer : module.fromServer;
                if (!fromServer)
                    addOns.add(addOn);
            }

            return addOns;
        });
    }

    /**
     * Returns the add-on of one type from whichever source its module, or the default module,
     * points to; it returns null when that source has no match.
     */
    public LicenseInfo getLicenseAddOns(String moduleType) {
        return delegateRead(() -> {
            Module module = CollectionUtils.findOneOrNull(modules, m -> Objects.equals(moduleType, m.licenseType));
            boolean fromServer = module == null ? defaultModule.fromServer : module.fromServer;
            if (fromServer)
                return CollectionUtils.findOneOrNull(serverAddOnLicenses(), a -> a.isAddOnModule(moduleType));
            else
                return CollectionUtils.findOneOrNull(localAddOnLicenses(), a -> a.isAddOnModule(moduleType));
        });
    }

    /**
     * Lets an issue time lie up to two days ahead of the local clock without counting as expired.
     */
    private static final Duration tolerance = Duration.ofDays(2L);

    public static boolean isLicenseExpired(LicenseInfo info) {
        return isLicenseExpired(info.getIssueTime(), info.getExpireTime());
    }

    /**
     * A null time on either side counts as not expired. Otherwise the license is expired if it
     * ends before it was issued, has already ended, or was issued more than two days from now. An
     * issue time of now plus three days is expired, while now plus one day with a later expiry is
     * not.
     */
    public static boolean isLicenseExpired(OffsetDateTime issueTime, OffsetDateTime expireTime) {
        OffsetDateTime now = OffsetDateTime.now();
        if (expireTime == null || issueTime == null)
            return false;
        return expireTime.isBefore(issueTime) || expireTime.isBefore(now) || issueTime.isAfter(now.plus(tolerance));
    }
}
