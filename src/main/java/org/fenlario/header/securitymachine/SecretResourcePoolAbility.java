/*
 * Enum that tags a secret resource pool by the abilities it offers.
 */
package org.fenlario.header.securitymachine;

public enum SecretResourcePoolAbility {
    /**
     * 含有数据加解密能力的资源池
     */
    DataCrypto,
    /**
     * 含有认证能力的资源池
     */
    Auth,
    /**
     * 两种能力兼备的资源池
     */
    All,
}
