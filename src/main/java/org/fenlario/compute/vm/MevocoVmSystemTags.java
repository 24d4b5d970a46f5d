/*
 * Declares five patterned system tags, each attached to VmInstanceVO and built from a pattern of
 * the form name::{token} with a single token, next to the token names that callers use to fill or
 * read the value.
 */
package org.fenlario.compute.vm;

import org.fenlario.header.tag.TagDefinition;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.tag.PatternedSystemTag;

/**
 * Tags of a VM that keep its premium settings: emulator pinning, NUMA, the user-defined libvirt
 * XML and its hook script (both base64), the security level.
 */
@TagDefinition
public class MevocoVmSystemTags {
    public static final String EMULATOR_PINNING_TOKEN = "emulatorPinning";
    /**
     * String.format puts the token name into the braces, giving the pattern
     * emulatorPinning::{emulatorPinning}; the value is read or set through EMULATOR_PINNING_TOKEN.
     */
    public static PatternedSystemTag EMULATOR_PINNING = new PatternedSystemTag(String.format("emulatorPinning::{%s}", EMULATOR_PINNING_TOKEN), VmInstanceVO.class);

    public static final String NUMA_TOKEN = "numa";
    public static PatternedSystemTag NUMA = new PatternedSystemTag(String.format("numa::{%s}", NUMA_TOKEN), VmInstanceVO.class);

    public static final String USER_DEFINED_XML_TOKEN = "xmlBase64";
    /**
     * Here the tag name userDefinedXml and its token xmlBase64 differ, so reading the value needs
     * USER_DEFINED_XML_TOKEN rather than the tag name.
     */
    public static PatternedSystemTag USER_DEFINED_XML = new PatternedSystemTag(String.format("userDefinedXml::{%s}", USER_DEFINED_XML_TOKEN), VmInstanceVO.class);

    public static final String XML_HOOK_SCRIPT_TOKEN = "hookScriptBase64";
    public static PatternedSystemTag XML_HOOK_SCRIPT = new PatternedSystemTag(String.format("xmlHookScript::{%s}", XML_HOOK_SCRIPT_TOKEN), VmInstanceVO.class);

    public static final String SECURITY_LEVEL_TOKEN = "securityLevel";
    public static PatternedSystemTag SECURITY_LEVEL = new PatternedSystemTag(String.format("securityLevel::{%s}", SECURITY_LEVEL_TOKEN), VmInstanceVO.class);
}
