package com.mysql.jdbc.profiler;

import com.mysql.jdbc.Connection;
import com.mysql.jdbc.log.Log;

import org.junit.Test;

import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Connector/J 5.0.8 hands its profiler events to ProfileEventSink; ours (001_com's classes, ahead of the
 * driver's jar) must be the one it calls. Needs the MariaDB server that .ci/run starts (settings:
 * system properties db.host, db.port, db.name, db.user, db.password or env DB_HOST ... DB_PASSWORD).
 */
public class ProfileEventSinkTest {
    static final List<ProfilerEvent> warnings = Collections.synchronizedList(new ArrayList<>());
    static final List<ProfilerEvent> infos = Collections.synchronizedList(new ArrayList<>());

    /** The connection's log (URL property logger=): collects what the sink logs. */
    public static class Events implements Log {
        public Events(String instanceName) {
        }

        public void logWarn(Object msg) { warnings.add((ProfilerEvent) msg); }
        public void logInfo(Object msg) { infos.add((ProfilerEvent) msg); }
        public boolean isDebugEnabled() { return true; }
        public boolean isErrorEnabled() { return true; }
        public boolean isFatalEnabled() { return true; }
        public boolean isInfoEnabled() { return true; }
        public boolean isTraceEnabled() { return true; }
        public boolean isWarnEnabled() { return true; }
        public void logDebug(Object msg) { }
        public void logDebug(Object msg, Throwable t) { }
        public void logError(Object msg) { }
        public void logError(Object msg, Throwable t) { }
        public void logFatal(Object msg) { }
        public void logFatal(Object msg, Throwable t) { }
        public void logInfo(Object msg, Throwable t) { }
        public void logTrace(Object msg) { }
        public void logTrace(Object msg, Throwable t) { }
        public void logWarn(Object msg, Throwable t) { }
    }

    private static String setting(String name, String byDefault) {
        String v = System.getProperty("db." + name, System.getenv("DB_" + name.toUpperCase()));
        return v != null ? v : byDefault;
    }

    @Test
    public void driverLogsProfilerEventsThroughOurSink() throws Exception {
        String where = ProfileEventSink.class.getProtectionDomain().getCodeSource().getLocation().getPath();
        assertTrue(where, where.endsWith("/001_com/target/classes/"));

        String url = "jdbc:mysql://" + setting("host", "127.0.0.1") + ":" + setting("port", "3306") + "/"
                + setting("name", "erpsys_test") + "?profileSQL=true&useUsageAdvisor=true&logger=" + Events.class.getName();
        Class.forName("com.mysql.jdbc.Driver"); // 5.0.8 predates driver self-registration
        Connection conn = (Connection) DriverManager.getConnection(url, setting("user", "erpsys"), setting("password", "erpsys"));
        ProfileEventSink sink = ProfileEventSink.getInstance(conn);
        assertSame(sink, ProfileEventSink.getInstance(conn));

        ResultSet rs = conn.createStatement().executeQuery("SELECT 1 UNION SELECT 2");
        rs.next();
        rs.close(); // one row left unread: the usage advisor warns
        conn.close();
        assertNotSame(sink, ProfileEventSink.getInstance(conn)); // close removed the connection's sink

        assertTrue(infos.stream().anyMatch(e -> e.getEventType() == ProfilerEvent.TYPE_QUERY
                && "SELECT 1 UNION SELECT 2".equals(e.getMessage())));
        assertFalse(warnings.isEmpty());
        warnings.forEach(e -> assertEquals(ProfilerEvent.TYPE_WARN, e.getEventType()));
        infos.forEach(e -> assertTrue(e.getEventType() != ProfilerEvent.TYPE_WARN));
    }
}
