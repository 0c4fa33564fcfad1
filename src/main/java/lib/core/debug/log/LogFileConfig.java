/*
 * init resets log4j's root logger to DEBUG and one layout, then adds the file appender and, when
 * console is true, a console appender.
 */
package lib.core.debug.log;

import java.io.IOException;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

/**
 * Sends log4j's output to a rolling file, log.txt in the given folder, and to the console when asked.
 */
public class LogFileConfig {
    public static void init(String logPath, boolean console) {
        Logger root = Logger.getRootLogger();
        // Removing existing appenders first means a second init replaces the outputs rather than
        // doubling every line.
        root.removeAllAppenders();
        root.setLevel(Level.DEBUG);
        PatternLayout layout = new PatternLayout("%d %-5p [%t] %c{1} - %m%n");
        try {
            // logPath is joined to log.txt as is, so it must end with a separator. At 5MB the file
            // rolls over, and up to five backups are kept.
            RollingFileAppender file = new RollingFileAppender(layout, logPath + "log.txt");
            file.setMaxFileSize("5MB");
            file.setMaxBackupIndex(5);
            root.addAppender(file);
        } catch (IOException e) {
            // If the file can't be opened, only the console appender is added, and only when it
            // was asked for.
            e.printStackTrace();
        }
        if (console) {
            root.addAppender(new ConsoleAppender(layout));
        }
    }
}
