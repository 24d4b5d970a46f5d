// Stand-in for the host's lookup of the volume provisioning strategy a primary storage uses: the
// storage's system tag, thin when it has none.
package org.fenlario.storage.primary;

import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.tag.PatternedSystemTag;

public class PrimaryStorageProvisioningStrategyGetter {
    private static final PatternedSystemTag STRATEGY =
            new PatternedSystemTag("volumeProvisioningStrategy::{volumeProvisioningStrategy}", PrimaryStorageVO.class);

    public static String get(String primaryStorageUuid) {
        String strategy = STRATEGY.getTokenByResourceUuid(primaryStorageUuid, "volumeProvisioningStrategy");
        return strategy == null ? "ThinProvisioning" : strategy;
    }
}
