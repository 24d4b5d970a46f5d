// Stand-in for the host's system tags of local primary storage.
package org.fenlario.storage.primary.local;

import org.fenlario.header.volume.VolumeVO;
import org.fenlario.tag.PatternedSystemTag;

public class LocalStorageSystemTags {
    public static PatternedSystemTag DEST_HOST_FOR_CREATING_DATA_VOLUME =
            new PatternedSystemTag("localStorage::hostUuid::{hostUuid}", VolumeVO.class);
}
