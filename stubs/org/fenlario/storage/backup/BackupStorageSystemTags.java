// Stand-in for the host's backup storage system tags.
package org.fenlario.storage.backup;

import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.tag.TagDefinition;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class BackupStorageSystemTags {
    public static String EXTRA_IPS_TOKEN = "extraips";
    public static PatternedSystemTag EXTRA_IPS = new PatternedSystemTag(String.format("extraips::{%s}", EXTRA_IPS_TOKEN), BackupStorageVO.class);
    public static String ISCSI_INITIATOR_NAME_TOKEN = "iscsiInitiatorName";
    public static PatternedSystemTag ISCSI_INITIATOR_NAME = new PatternedSystemTag(String.format("iscsiInitiatorName::{%s}", ISCSI_INITIATOR_NAME_TOKEN), BackupStorageVO.class);
}
