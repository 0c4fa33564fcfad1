/*
 * Formats a message with String.format and logs it through log4j at debug level.
 */
package shared.common.log;

import org.apache.log4j.Logger;

public class LogPrinter {
    private static final Logger logger = Logger.getLogger(LogPrinter.class);

    public static void print(String format, Object... args) {
        logger.debug(String.format(format, args));
    }
}
