package com.mysql.jdbc.profiler;

import com.mysql.jdbc.Connection;
import com.mysql.jdbc.log.Log;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as a sink for profiler events
 */
public class ProfileEventSink {
    
    /**
     * One sink per connection. Entries stay until removeInstance, so the map keeps every
     * connection passed in.
     */
    private static final Map c=new HashMap();
    
    private Connection a = null;
    private Log b = null;

    /**
     * Constructor, prevents instantion from outside
     */
    private ProfileEventSink(Connection conn)
    {
        this.a = conn;
        try {
            this.b = conn.getLog();
        } catch (SQLException e) {
            throw new RuntimeException("Unable to get logger from connection");
        }
    }
    
    /**
     * Returns a sink for a give connection
     */
    public synchronized static ProfileEventSink getInstance(Connection conn)
    {
        // The method is synchronized on the class, so two threads cannot create separate sinks for
        // one connection.
        ProfileEventSink sink = (ProfileEventSink)c.get(conn);
        if (sink == null)
        {
            sink = new ProfileEventSink(conn);
            c.put(conn, sink);
        }
        return sink;
    }
    
    /**
     * Destroys the sink that is associated with the given connection
     */
    public synchronized static void removeInstance(Connection conn)
    {
        c.remove(conn);
    }
    
    /**
     * Processes a given profiler event
     */
    public void consumeEvent(ProfilerEvent evt)
    {
        // Event type 0 is logged as a warning, every other type as info.
        if (evt.eventType==0)
        {
            b.logWarn(evt);
        }
        else
        {
            b.logInfo(evt);
        }
    }

}
