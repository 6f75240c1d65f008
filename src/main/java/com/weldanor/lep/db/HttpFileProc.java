/*
 * Callback reporting, as a single boolean, whether an operation succeeded.
 */
package com.weldanor.lep.db;

public interface HttpFileProc {
    void onResult(boolean success);
}
