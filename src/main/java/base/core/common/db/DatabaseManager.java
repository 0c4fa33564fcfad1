/*
 * One process-wide instance owns at most one open BoxStore, and initUser swaps it for the store of
 * the given account.
 */
package base.core.common.db;

import android.content.Context;

import java.io.File;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;

import org.apache.log4j.Logger;

/**
 * Holds the local store of the logged-in account, one folder per account. Where ObjectBox's native
 * library can't be loaded the store stays closed and the app goes on.
 */
public class DatabaseManager {
    private static final Logger logger = Logger.getLogger(DatabaseManager.class);
    private static final DatabaseManager instance = new DatabaseManager();
    private BoxStore boxStore;

    public static DatabaseManager getInstance() {
        return instance;
    }

    /**
     * Synchronized so that two account switches can't interleave closing the old store and
     * building the new one.
     */
    public synchronized void initUser(Context context, String account, BoxStoreBuilder builder) {
        // The previous store is closed and cleared first, so a failed build below leaves boxStore
        // null rather than pointing at a closed store.
        if (boxStore != null) {
            boxStore.close();
            boxStore = null;
        }
        try {
            // The folder sits under the app's private files folder, e.g. account "1001" opens
            // objectbox/1001 there.
            boxStore = builder.directory(new File(context.getFilesDir(), "objectbox/" + account)).build();
        } catch (LinkageError | RuntimeException e) {
            logger.error("打开本地数据库失败：" + account, e);
        }
    }
}
