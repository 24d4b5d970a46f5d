/*
 * Saves and restores a license server's state (one platform license plus add-on quota views) as
 * LicenseAuthorizedCapacityVO rows keyed by the source node uuid. replaceAll turns a ServerLicense
 * into rows and swaps them in through one SQLBatch. loadInto finds the Source-type authorized node
 * and reads its rows. It splits them into platform and AddOn rows, rebuilds LicenseInfo objects
 * and add-on views, and passes them to serverLicense.restoreFromSnapshot. deleteForCurrentSource
 * clears the rows of the current source node. loadInto can only return what replaceAll last wrote
 * for that uuid.
 */
package org.fenlario.license.compute.client;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.license.AddOnModuleType;
import org.fenlario.license.LicenseInfo;
import org.fenlario.license.LicenseType;
import org.fenlario.license.compute.Licenses;
import org.fenlario.license.entity.LicenseUsageView;
import org.fenlario.license.entity.server.LicenseAuthorizedCapacityVO;
import org.fenlario.license.entity.server.LicenseAuthorizedCapacityVO_;
import org.fenlario.license.entity.server.LicenseAuthorizedNodeVO;
import org.fenlario.license.entity.server.LicenseAuthorizedNodeVO_;
import org.fenlario.license.entity.server.ServerAddOnLicenseQuotaView;
import org.fenlario.license.header.server.AuthorizedNodeType;

public final class LicenseServerSnapshotPersister {

    /**
     * The private constructor blocks instantiation, so all access goes through the static methods.
     */
    private LicenseServerSnapshotPersister() {
    }

    /**
     * When the node uuid or the platform license is null it returns early, so the stored snapshot
     * stays as it was and is not cleared.
     */
    public static void replaceAll(ServerLicense serverLicense) {
        String sourceNodeUuid = serverLicense.getServerNodeUuid();
        LicenseInfo platform = serverLicense.getLicenseInfo();
        if (sourceNodeUuid == null || platform == null) {
            return;
        }
        List<LicenseAuthorizedCapacityVO> rows = buildRows(serverLicense, sourceNodeUuid, platform);
        replaceSnapshot(sourceNodeUuid, rows);
    }

    /**
     * Returns true only when a Source node exists, it has rows, and at least one row is not AddOn.
     * On every false path restoreFromSnapshot is not called, so serverLicense is left unchanged.
     */
    public static boolean loadInto(ServerLicense serverLicense) {
        String sourceNodeUuid = Q.New(LicenseAuthorizedNodeVO.class)
                .eq(LicenseAuthorizedNodeVO_.type, AuthorizedNodeType.Source)
                .select(ResourceVO_.uuid)
                .findValue();
        if (sourceNodeUuid == null) {
            return false;
        }

        List<LicenseAuthorizedCapacityVO> rows = Q.New(LicenseAuthorizedCapacityVO.class)
                .eq(LicenseAuthorizedCapacityVO_.nodeUuid, sourceNodeUuid)
                .list();
        if (rows.isEmpty()) {
            return false;
        }

        LicenseAuthorizedCapacityVO platformRow = null;
        List<LicenseAuthorizedCapacityVO> addOnRows = new ArrayList<>();
        // Any row whose type is not AddOn counts as the platform row. If several exist, the last
        // one in list order wins.
        for (LicenseAuthorizedCapacityVO row : rows) {
            if (row.getLicenseType() == LicenseType.AddOn) {
                addOnRows.add(row);
            } else {
                platformRow = row;
            }
        }
        if (platformRow == null) {
            return false;
        }

        LicenseInfo platform = buildLicenseInfo(platformRow);
        List<ServerAddOnLicenseQuotaView> addOnViews = new ArrayList<>();
        // Rows whose product names no known module are dropped, because buildAddOnView returns
        // null for them.
        for (LicenseAuthorizedCapacityVO row : addOnRows) {
            ServerAddOnLicenseQuotaView view = buildAddOnView(row);
            if (view != null) {
                addOnViews.add(view);
            }
        }

        serverLicense.restoreFromSnapshot(
                sourceNodeUuid,
                platform,
                platformRow.getLocalUsed(),
                platformRow.getOtherUsed(),
                addOnViews
        );

        return true;
    }

    /**
     * Does nothing when no Source-type node is registered.
     */
    public static void deleteForCurrentSource() {
        String sourceNodeUuid = Q.New(LicenseAuthorizedNodeVO.class)
                .eq(LicenseAuthorizedNodeVO_.type, AuthorizedNodeType.Source)
                .select(ResourceVO_.uuid)
                .findValue();
        if (sourceNodeUuid == null) {
            return;
        }

        deleteSnapshot(sourceNodeUuid);
    }

    private static List<LicenseAuthorizedCapacityVO> buildRows(ServerLicense serverLicense, String sourceNodeUuid, LicenseInfo platform) {
        List<LicenseAuthorizedCapacityVO> rows = new ArrayList<>();

        LicenseAuthorizedCapacityVO platformCapacity = new LicenseAuthorizedCapacityVO();
        platformCapacity.setNodeUuid(sourceNodeUuid);
        platformCapacity.setProdInfo(platform.getProduct());
        platformCapacity.setQuotaType(platform.getQuotaType());
        // A null quota is stored as 0 and an int quota is widened to long. For example, a quota of
        // 50 becomes 50L.
        platformCapacity.setQuota((long) (platform.getQuota() == null ? 0 : platform.getQuota()));
        platformCapacity.setLicenseType(platform.getLicenseType());
        // The state is worked out from expiry when the snapshot is saved. buildLicenseInfo never
        // reads it back.
        platformCapacity.setState(Licenses.isLicenseExpired(platform) ? "expired" : "active");
        platformCapacity.setIssueTime(platform.getIssueTime());
        platformCapacity.setExpireTime(platform.getExpireTime());
        platformCapacity.setLocalUsed(serverLicense.getPlatformLocalUsed());
        platformCapacity.setOtherUsed(serverLicense.getPlatformUsedByOtherNode());
        rows.add(platformCapacity);

        // Every add-on row shares the same nodeUuid as the platform row. The rows differ only by
        // product, quota type and license type.
        for (ServerAddOnLicenseQuotaView addOn : serverLicense.getAddOnQuotaViews()) {
            LicenseAuthorizedCapacityVO vo = new LicenseAuthorizedCapacityVO();
            vo.setNodeUuid(sourceNodeUuid);
            vo.setProdInfo(addOn.license.getProduct());
            vo.setQuotaType(addOn.license.getQuotaType());
            // The quota is unboxed to int and then widened to long, with null stored as 0, the
            // same as the platform row.
            vo.setQuota(addOn.license.getQuota() == null ? 0 : (long) (int) addOn.license.getQuota());
            vo.setLicenseType(addOn.license.getLicenseType());
            vo.setState(Licenses.isLicenseExpired(addOn.license) ? "expired" : "active");
            vo.setIssueTime(addOn.license.getIssueTime());
            vo.setExpireTime(addOn.license.getExpireTime());
            vo.setLocalUsed(addOn.localUsed);
            vo.setOtherUsed(addOn.otherUsed);
            rows.add(vo);
        }
        return rows;
    }

    /**
     * The license user is fixed to "license-server". The uuid comes from generateLicenseUuid, fed
     * with the license and a usage view that holds the row's quota type and quota. The path is
     * "licenseServer/" followed by that uuid.
     */
    private static LicenseInfo buildLicenseInfo(LicenseAuthorizedCapacityVO row) {
        LicenseInfo license = new LicenseInfo();
        license.setLicenseType(row.getLicenseType());
        license.setProduct(row.getProdInfo());
        license.setUser("license-server");
        license.setIssueTime(row.toIssueOffsetDateTime());
        license.setExpireTime(row.toExpireOffsetDateTime());
        license.setQuotaType(row.getQuotaType());
        license.setQuota(row.getQuota().intValue());

        LicenseUsageView usage = new LicenseUsageView();
        usage.setQuotaType(row.getQuotaType());
        usage.setQuota(row.getQuota());
        license.setUuid(ServerAddOnLicenseQuotaView.generateLicenseUuid(license, usage));
        license.setPath("licenseServer/" + license.getUuid());

        // Only AddOn licenses get init(). The platform license is returned without it.
        if (license.getLicenseType() == LicenseType.AddOn) {
            license.init();
        }

        return license;
    }

    private static ServerAddOnLicenseQuotaView buildAddOnView(LicenseAuthorizedCapacityVO row) {
        // The module is looked up by the stored product name. An unknown name gives null and the
        // row is skipped.
        AddOnModuleType module = AddOnModuleType.findByName(row.getProdInfo());
        if (module == null) {
            return null;
        }
        LicenseInfo license = buildLicenseInfo(row);
        return ServerAddOnLicenseQuotaView.restoreFromSnapshot(
                license,
                module,
                row.getQuotaType(),
                row.getLocalUsed(),
                row.getOtherUsed()
        );
    }

    /**
     * The delete and the inserts run in the same batch. Without the delete, old rows for this node
     * would stay next to the new ones, and loadInto could then pick a stale platform row or
     * restore add-ons that were removed.
     */
    private static void replaceSnapshot(String sourceNodeUuid, List<LicenseAuthorizedCapacityVO> rows) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                sql(LicenseAuthorizedCapacityVO.class)
                        .eq(LicenseAuthorizedCapacityVO_.nodeUuid, sourceNodeUuid)
                        .delete();
                for (LicenseAuthorizedCapacityVO row : rows) {
                    persist(row);
                }
            }
        }.execute();
    }

    /**
     * Runs the same node-scoped delete as replaceSnapshot but inserts nothing.
     */
    private static void deleteSnapshot(String sourceNodeUuid) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                sql(LicenseAuthorizedCapacityVO.class)
                        .eq(LicenseAuthorizedCapacityVO_.nodeUuid, sourceNodeUuid)
                        .delete();
            }
        }.execute();
    }
}
