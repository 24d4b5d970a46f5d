/*
 * Declares a system tag for volume records with the pattern ioThreadPin::{ioThreadPin}, where the
 * token field names the placeholder that the tag's value fills.
 */
package org.fenlario.storage.volume;

import org.fenlario.header.tag.TagDefinition;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class MevocoVolumeSystemTags {
    /**
     * "ioThreadId:pin", e.g. "1:0-3".
     */
    public static String IO_THREAD_PIN_TOKEN = "ioThreadPin";
    public static PatternedSystemTag IO_THREAD_PIN = new PatternedSystemTag(String.format("ioThreadPin::{%s}", IO_THREAD_PIN_TOKEN), VolumeVO.class);
}
