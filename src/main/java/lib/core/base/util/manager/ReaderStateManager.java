/*
 * One shared instance counts card reads: attach sets the count to 0, and each onCardRead adds one
 * and logs the new total at debug level.
 */
package lib.core.base.util.manager;

import android.app.Application;

import org.apache.log4j.Logger;

/**
 * Follows the card reader for the application: it counts the cards read since start-up.
 */
public class ReaderStateManager {
    private static final Logger logger = Logger.getLogger(ReaderStateManager.class);
    private static final ReaderStateManager instance = new ReaderStateManager();
    private int cardsRead;

    public static ReaderStateManager getInstance() {
        return instance;
    }

    public void attach(Application application) {
        cardsRead = 0;
    }

    /**
     * Synchronized so that reads reported from different threads are each counted.
     */
    public synchronized void onCardRead() {
        cardsRead++;
        logger.debug("读卡次数：" + cardsRead);
    }
}
