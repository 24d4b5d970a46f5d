// Stand-in for the host's extension point called after a user is created.
package org.fenlario.header.identity;

public interface AfterCreateUserExtensionPoint {
    void afterCreateUser(UserInventory user);
}
