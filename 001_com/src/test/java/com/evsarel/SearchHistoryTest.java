package com.evsarel;

import com.anye.greendao.gen.DaoMaster;
import com.anye.greendao.gen.HistoryEntityDao;
import com.evsarel.erpsys.entity.HistoryEntity;
import com.evsarel.erpsys.presenter.SearchHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search history kept by greenDAO: newest first, a repeated search moves up instead of doubling. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @Test
    public void repeatedSearchMovesToTopAndIsStored() throws InterruptedException {
        SearchHistory history = SearchHistory.Companion.getInstance();
        history.addHistory("张三");
        Thread.sleep(10); // the dates are the wall clock's
        history.addHistory("李四");
        Thread.sleep(10);
        history.addHistory("张三");
        assertArrayEquals(new String[]{"张三", "李四"}, history.getHistoryNames());

        // what the table holds, read back through a fresh session
        List<HistoryEntity> stored = new DaoMaster(App.getInstance().getDaoSession().getDatabase()).newSession()
                .getHistoryEntityDao().queryBuilder().orderDesc(HistoryEntityDao.Properties.Date).list();
        assertEquals(2, stored.size());
        assertEquals("张三", stored.get(0).getName());
        assertEquals("李四", stored.get(1).getName());
        assertTrue(stored.get(0).getDate() > stored.get(1).getDate());

        history.clearHistories();
        assertEquals(0, App.getInstance().getDaoSession().getHistoryEntityDao().count());
    }
}
