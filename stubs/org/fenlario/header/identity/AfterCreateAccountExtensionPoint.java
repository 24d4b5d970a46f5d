// Stand-in for the host's extension point called after an account is created.
package org.fenlario.header.identity;

public interface AfterCreateAccountExtensionPoint {
    void afterCreateAccount(AccountInventory account);
}
