// Stand-in for the host's system tags of VM instances (those that the project's code reads or sets).
package org.fenlario.compute.vm;

import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.tag.PatternedSystemTag;
import org.fenlario.tag.SystemTag;

public class VmSystemTags {
    public static final String CLEAN_TRAFFIC_TOKEN = "cleanTraffic";
    public static final PatternedSystemTag CLEAN_TRAFFIC = new PatternedSystemTag(String.format("cleanTraffic::{%s}", CLEAN_TRAFFIC_TOKEN), VmInstanceVO.class);

    public static final String CONSOLE_PASSWORD_TOKEN = "consolePassword";
    public static final PatternedSystemTag CONSOLE_PASSWORD = new PatternedSystemTag(String.format("consolePassword::{%s}", CONSOLE_PASSWORD_TOKEN), VmInstanceVO.class);

    public static final SystemTag VIRTIO = new SystemTag("driver::virtio", VmInstanceVO.class);

    public static final SystemTag VM_INJECT_QEMUGA = new SystemTag("qemuga", VmInstanceVO.class);

    public static final String USBDEVICE_UUID_TOKEN = "usbDeviceUuid";
    public static final String usbDevice_attach_type_token = "attachType";
    public static final PatternedSystemTag VM_ATTACH_USB = new PatternedSystemTag(String.format("attachUsb::{%s}::{%s}", USBDEVICE_UUID_TOKEN, usbDevice_attach_type_token), VmInstanceVO.class);

    public static final String L3_NETWORK_UUID_TOKEN = "l3NetworkUuid";
    public static final String STATIC_IP_TOKEN = "staticIp";
    public static final PatternedSystemTag STATIC_IP = new PatternedSystemTag(String.format("staticIp::{%s}::{%s}", L3_NETWORK_UUID_TOKEN, STATIC_IP_TOKEN), VmInstanceVO.class);

    public static final String L3_UUID_TOKEN = "l3Uuid";
    public static final String SECURITY_GROUP_UUIDS_TOKEN = "securityGroupUuids";
    public static final PatternedSystemTag L3_NETWORK_SECURITY_GROUP_UUIDS_REF = new PatternedSystemTag(String.format("l3::{%s}::SecurityGroupUuids::{%s}", L3_UUID_TOKEN, SECURITY_GROUP_UUIDS_TOKEN), VmInstanceVO.class);

    public static final String VM_METADATA_REGISTERING_MN_UUID_TOKEN = "mnUuid";
    public static final PatternedSystemTag VM_METADATA_REGISTERING_MN_UUID = new PatternedSystemTag(String.format("vmMetadataRegisteringMn::{%s}", VM_METADATA_REGISTERING_MN_UUID_TOKEN), VmInstanceVO.class);
}
