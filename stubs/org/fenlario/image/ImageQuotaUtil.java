// Stand-in for the host's image quota helper: the images an account owns (AccountResourceRefVO).
package org.fenlario.image;

import java.util.List;

import org.fenlario.core.db.SQL;

public class ImageQuotaUtil {
    public long getUsedImageNum(String accountUuid) {
        return SQL.New("select i.uuid from ImageVO i, AccountResourceRefVO r where r.resourceUuid = i.uuid"
                + " and r.accountUuid = :account", String.class).param("account", accountUuid).list().size();
    }

    public long getUsedImageSize(String accountUuid) {
        List<Long> sizes = SQL.New("select i.size from ImageVO i, AccountResourceRefVO r where r.resourceUuid = i.uuid"
                + " and r.accountUuid = :account", Long.class).param("account", accountUuid).list();
        long total = 0;
        for (Long s : sizes) {
            total += s == null ? 0 : s;
        }
        return total;
    }
}
