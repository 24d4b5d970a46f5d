// Stand-in for the host's OwnedByAccount: a record owned by an account (an AccountResourceRefVO row
// is written when it is persisted).
package org.fenlario.header.identity;

public interface OwnedByAccount {
    String getAccountUuid();

    void setAccountUuid(String accountUuid);
}
