// Stand-in for the host's hook checking a global config's new value before it is stored.
package org.fenlario.core.config;

public interface GlobalConfigValidatorExtensionPoint {
    void validateGlobalConfig(String category, String name, String oldValue, String newValue) throws GlobalConfigException;
}
