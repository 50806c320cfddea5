package com.evsarel;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ServerVersionTest extends ServerTestBase {

    /** The login screen loads the company's version record before it opens the main window. */
    @Test
    public void theLoginStoresTheVersionTheServerReports() throws Exception {
        loginAs("10001", "lina");
        assertEquals(20210601, ServerVersion.getInstance().getReleaseDate());
        assertEquals(615, ServerVersion.getInstance().getVersionNumber());
        assertEquals("20210601", SPUtils.getInstance().getString("erp_server_release_date"));
    }
}
