// Stand-in for the host's PaginateCompletion: handed to the job of each page of a paginated query;
// the job calls done() when the page is finished and the next page may be read.
package org.fenlario.header.core;

public interface PaginateCompletion extends AsyncBackup {
    void done();
}
