/*
 * Models a license product as a version, a product name and optional in-between properties,
 * parsing and printing the dotted form such as Enterprise.XinChuang.Cloud. valueOf reads the
 * current deploy mode from MevocoGlobalProperty.DEPLOY_MODE, looks up that mode's ProductSpec in
 * ALLOWED_PRODUCTS, and checks the parsed version against SUPPORT_VERSIONS and the product against
 * the spec's allowed list. The one-argument constructor also takes its product from that spec's
 * default, so both results depend on the deploy mode at call time.
 */
package org.fenlario.license;

import static org.fenlario.utils.CollectionDSL.e;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.mevoco.DeployMode;
import org.fenlario.mevoco.MevocoGlobalProperty;
import org.fenlario.utils.CollectionDSL;

public class LicenseProduct {
    public final static String VERSION_PRESET = "Preset";
    public final static String VERSION_BASIC = "Basic";
    public final static String VERSION_PRO = "Pro";
    public final static String VERSION_STANDARD = "Standard";
    public final static String VERSION_ADVANCED = "Advanced";
    public final static String VERSION_ENTERPRISE = "Enterprise";
    public static final Set<String> SUPPORT_VERSIONS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            VERSION_PRESET, VERSION_BASIC, VERSION_PRO, VERSION_STANDARD, VERSION_ADVANCED, VERSION_ENTERPRISE
    )));

    public final static String PROD_CLOUD = "Cloud";
    public final static String PROD_CMP = "CMP";
    public final static String PROD_ZSV = "ZSV";
    public static final Set<String> SUPPORT_PRODUCTS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            PROD_CLOUD, PROD_CMP, PROD_ZSV
    )));

    final public static String PROP_XINCHUANG = "XinChuang";

    final public String product;
    final public String version;
    // the fields between version and product, e.g. "XinChuang" in Enterprise.XinChuang.Cloud
    final public String[] properties;

    /**
     * Per deploy mode, the products valueOf accepts and the one used when none is given; for
     * example zsv accepts only ZSV and CMP and defaults to ZSV, so Enterprise.Cloud is rejected
     * there.
     */
    public static final Map<DeployMode, ProductSpec> ALLOWED_PRODUCTS = Collections.synchronizedMap(CollectionDSL.map(
            e(DeployMode.cube, new ProductSpec().allowedProducts(PROD_CLOUD, PROD_CMP).withDefaultProduct(PROD_CLOUD)),
            e(DeployMode.zstack, new ProductSpec().allowedProducts(PROD_CLOUD, PROD_CMP, PROD_ZSV).withDefaultProduct(PROD_CLOUD)),
            e(DeployMode.zsv, new ProductSpec().allowedProducts(PROD_ZSV, PROD_CMP).withDefaultProduct(PROD_ZSV))));

    public LicenseProduct(String version) {
        // Product comes from the current mode's default, for example Cloud when DEPLOY_MODE is
        // null, because that falls back to zstack.
        this(version, ALLOWED_PRODUCTS.get(findCurrentDeployMode()).defaultProduct, new String[0]);
    }

    public LicenseProduct(String version, String product) {
        this(version, product, new String[0]);
    }

    /**
     * A null version, product or properties array throws NullPointerException; the array is kept
     * as the given reference.
     */
    public LicenseProduct(String version, String product, String... properties) {
        this.version = Objects.requireNonNull(version);
        this.product = Objects.requireNonNull(product);
        this.properties = Objects.requireNonNull(properties);
    }

    public static LicenseProduct valueOf(String prodInfo, LicenseType type) {
        String version;
        String product;
        String[] properties;

        DeployMode deployMode = findCurrentDeployMode();
        final ProductSpec spec = ALLOWED_PRODUCTS.get(deployMode);

        // Null, "zstack" or "zstack license" in any case means no product info: the version comes
        // from the license type and the product from the mode's default.
        if (prodInfo == null ||
                "zstack".equalsIgnoreCase(prodInfo) ||
                "zstack license".equalsIgnoreCase(prodInfo)) {
            version = defaultVersionName(type);
            product = spec.defaultProduct;
            properties = new String[]{};
        } else {
            // A leading XinChuang gets Enterprise prepended, so XinChuang.Cloud becomes
            // Enterprise.XinChuang.Cloud and parses to version Enterprise, property XinChuang,
            // product Cloud.
            prodInfo = prodInfo.startsWith(PROP_XINCHUANG) ?
                    VERSION_ENTERPRISE + "." + prodInfo : prodInfo;

            String[] array = prodInfo.split("\\.");
            // Version and product are both required: "Cloud" splits to one field and throws, and
            // since split drops trailing empty fields, "Enterprise." throws too.
            if (array.length < 2) {
                throw new CloudRuntimeException(String.format("invalid prodInfo %s: missing field", prodInfo));
            }

            // An empty first field, as in ".Cloud", means Preset; the last field is the product
            // and every field between becomes a property, in order.
            version = array[0].length() == 0 ? VERSION_PRESET : array[0];
            product = array[array.length - 1];
            properties = Arrays.copyOfRange(array, 1, array.length-1);
        }

        // Runs for both branches, so a parsed version outside SUPPORT_VERSIONS, such as
        // Gold.Cloud, is rejected; the message shows prodInfo after any Enterprise prefix was
        // added.
        if (!SUPPORT_VERSIONS.contains(version)) {
            throw new CloudRuntimeException(String.format("invalid prodInfo %s: version is not support", prodInfo));
        }

        if (!spec.products.contains(product)) {
            throw new CloudRuntimeException(String.format("invalid prodInfo %s: deployMode %s is not support", prodInfo, deployMode));
        }

        return new LicenseProduct(version, product, properties);
    }

    private static DeployMode findCurrentDeployMode() {
        // Null falls back to zstack; other text must exactly match a DeployMode constant name or
        // Enum.valueOf throws IllegalArgumentException.
        String deployModeText = MevocoGlobalProperty.DEPLOY_MODE;
        return (deployModeText == null) ? DeployMode.zstack : DeployMode.valueOf(deployModeText);
    }

    public boolean hasProperties(String property) {
        return ArrayUtils.contains(properties, property);
    }

    public boolean isXinChuang() {
        return hasProperties(PROP_XINCHUANG);
    }

    /**
     * Paid and TrialExt map to Enterprise; null and every other type map to Preset.
     */
    private static String defaultVersionName(LicenseType type) {
        if (type == null) {
            return VERSION_PRESET;
        } else {
            return type == LicenseType.Paid ||
                    type == LicenseType.TrialExt ? VERSION_ENTERPRISE : VERSION_PRESET;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LicenseProduct that = (LicenseProduct) o;
        // Properties compare element by element in order, so Enterprise.A.B.Cloud differs from
        // Enterprise.B.A.Cloud.
        return product.equals(that.product) &&
                version.equals(that.version) &&
                Arrays.equals(properties, that.properties);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode hashes the property contents, keeping hashCode consistent with the
        // element-wise equals.
        return Objects.hash(product, version, Arrays.hashCode(properties));
    }

    @Override
    public String toString() {
        if (properties.length == 0) {
            // the default, like: Enterprise.Cloud, Basic.Cloud
            return String.format("%s.%s", version, product);
        } else {
            // with properties, like: Enterprise.XinChuang.Cloud
            return String.format("%s.%s.%s", version, StringUtils.join(properties, "."), product);
        }
    }

    /**
     * Fluent holder built once per deploy mode in ALLOWED_PRODUCTS; products is what valueOf tests
     * membership against, and defaultProduct feeds the no-info path and the one-argument
     * constructor.
     */
    private static class ProductSpec {
        List<String> products;
        String defaultProduct;

        public ProductSpec allowedProducts(String... products) {
            // Collects the varargs into a new list, so later writes to the passed array do not
            // change the allowed products.
            this.products = Arrays.stream(products).collect(Collectors.toList());
            return this;
        }

        public ProductSpec withDefaultProduct(String product) {
            this.defaultProduct = product;
            return this;
        }
    }
}
