// Stand-in for the host's system tags of primary storages.
package org.fenlario.storage.primary;

import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.tag.PatternedSystemTag;

public class PrimaryStorageSystemTags {
    public static final String PRIMARY_STORAGE_VENDOR_TOKEN = "vendor";
    public static PatternedSystemTag PRIMARY_STORAGE_VENDOR = new PatternedSystemTag(
            String.format("primaryStorageVendor::{%s}", PRIMARY_STORAGE_VENDOR_TOKEN), PrimaryStorageVO.class);
}
