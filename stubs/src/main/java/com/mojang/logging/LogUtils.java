// Stand-in for the game's logging helper: loggers whose lines join the game's output.
package com.mojang.logging;

import net.minecraft.standin.Out;

import org.slf4j.Logger;
import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.AbstractLogger;
import org.slf4j.helpers.MessageFormatter;

public final class LogUtils {
    /**
     * Each call gives a new unnamed logger that writes to Out; Mojang's LogUtils returns the
     * caller class's named SLF4J logger.
     */
    public static Logger getLogger() {
        return new OutLogger();
    }

    private static final class OutLogger extends AbstractLogger {
        @Override
        protected String getFullyQualifiedCallerName() {
            return null;
        }

        @Override
        protected void handleNormalizedLoggingCall(Level level, Marker marker, String pattern, Object[] args, Throwable thrown) {
            Out.line("[" + level + "] " + MessageFormatter.basicArrayFormat(pattern, args)
                + (thrown == null ? "" : " (" + thrown + ")"));
        }

        public boolean isTraceEnabled() { return false; }
        public boolean isTraceEnabled(Marker marker) { return false; }
        public boolean isDebugEnabled() { return true; }
        public boolean isDebugEnabled(Marker marker) { return true; }
        public boolean isInfoEnabled() { return true; }
        public boolean isInfoEnabled(Marker marker) { return true; }
        public boolean isWarnEnabled() { return true; }
        public boolean isWarnEnabled(Marker marker) { return true; }
        public boolean isErrorEnabled() { return true; }
        public boolean isErrorEnabled(Marker marker) { return true; }
    }

    private LogUtils() {
    }
}
