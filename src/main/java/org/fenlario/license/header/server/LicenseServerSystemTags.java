/*
 * Declares the patterned system tags kept on license authorized nodes, each bound to
 * LicenseAuthorizedNodeVO. Each pattern is built with String.format, and every {token} placeholder
 * names a value held in the tag.
 */
package org.fenlario.license.header.server;

import org.fenlario.header.tag.TagDefinition;
import org.fenlario.license.entity.server.LicenseAuthorizedNodeVO;
import org.fenlario.tag.PatternedSystemTag;
import org.fenlario.tag.SensitiveTag;

@TagDefinition
public class LicenseServerSystemTags {
    public static final String LICENSE_AUTHORIZATION_MN_TOKEN = "authNodeMNUuid";
    /**
     * Resolves to "authNodeMN::{authNodeMNUuid}".
     */
    public static PatternedSystemTag LICENSE_AUTHORIZATION_MN = new PatternedSystemTag(String.format("authNodeMN::{%s}", LICENSE_AUTHORIZATION_MN_TOKEN), LicenseAuthorizedNodeVO.class);
    public static final String AUTHORIZED_NODE_ACCESS_KEY_ID_TOKEN = "access-key-id";
    public static final String AUTHORIZED_NODE_ACCESS_KEY_SECRET_TOKEN = "access-key-secret";
    public static final String AUTHORIZED_NODE_NOT_SHARED_ADDON_MODULE_TOKEN = "addonModule";
    /**
     * Only the secret token is flagged sensitive, so on output AccessKeySecretTagOutputHandler
     * replaces it with asterisks while the key id stays visible.
     */
    @SensitiveTag(tokens = AUTHORIZED_NODE_ACCESS_KEY_SECRET_TOKEN,
            customizeOutput = AccessKeySecretTagOutputHandler.class)
    public static PatternedSystemTag AUTHORIZED_NODE_ACCESS_KEY = new PatternedSystemTag(String.format("authorizedAccess::{%s}::{%s}",
            AUTHORIZED_NODE_ACCESS_KEY_ID_TOKEN, AUTHORIZED_NODE_ACCESS_KEY_SECRET_TOKEN), LicenseAuthorizedNodeVO.class);
    /**
     * Reuses the access key id token, so this tag stores an id but no secret.
     */
    public static PatternedSystemTag CONTACT_ME_ACCESS_KEY = new PatternedSystemTag(String.format("contactMeAccess::{%s}",
            AUTHORIZED_NODE_ACCESS_KEY_ID_TOKEN), LicenseAuthorizedNodeVO.class);
    /**
     * The module token holds a single add-on module name.
     */
    public static PatternedSystemTag AUTHORIZED_NODE_NOT_SHARED_ADDON = new PatternedSystemTag(String.format("notSharedAddon::{%s}",
            AUTHORIZED_NODE_NOT_SHARED_ADDON_MODULE_TOKEN), LicenseAuthorizedNodeVO.class);
    /**
     * Unlike the other tokens this one is not final.
     */
    public static String ACTIVE_PRODUCT_LINE_TOKEN = "activeProductLine";
    public static PatternedSystemTag ACTIVE_PRODUCT_LINE = new PatternedSystemTag(String.format("activeProductLine::{%s}", ACTIVE_PRODUCT_LINE_TOKEN),
            LicenseAuthorizedNodeVO.class);
}
