package com.evsarel;

import com.evsarel.common.nohttp.DefaultRequest;
import com.evsarel.common.ui.activity.login.ILogin;
import com.evsarel.common.ui.activity.login.Login;
import com.evsarel.erpsys.entity.UserEntity;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends ServerTestBase {

    private String login(String name, String password) throws InterruptedException {
        enterCompany("10001");
        AtomicReference<String> result = new AtomicReference<>();
        Login.Companion.getInstance().login(new DefaultRequest(App.getInstance()), new ILogin() {
            @Override
            public void loginFailed(String msg) {
                result.set("failed:" + msg);
            }

            @Override
            public void loginSucceed() {
                result.set("ok");
            }
        }, name, password);
        waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void loginStoresTheStaffMember() throws Exception {
        assertEquals("ok", login("lina", "123456"));
        UserEntity user = UserInfoKt.getCurrentUser();
        assertEquals("李娜", user.staffname);
        assertEquals("星光旗舰店", user.shop_name);
        assertTrue(UserInfoKt.isAutoLogin());
    }

    @Test
    public void wrongPasswordFails() throws Exception {
        assertEquals("failed:登录信息异常", login("lina", "wrong"));
        assertNull(UserInfoKt.getCurrentUser());
    }

    @Test
    public void belongStaffSeesTheCompanyAsShop() throws Exception {
        assertEquals("ok", login("admin", "123456"));
        UserEntity user = UserInfoKt.getCurrentUser();
        assertEquals("星光儿童摄影", user.shop_name);
        assertEquals("22", user.work_type);
    }
}
