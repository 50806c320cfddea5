package com.evsarel;

import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.evsarel.common.chat.ConversationListActivity;
import com.evsarel.erpsys.ui.fragment.MsgFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.yokeyword.fragmentation.SupportActivity;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Pages that nothing opens yet still open: the conversation list and the message tab page. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {

    @Test
    public void conversationListAndMessagePageShow() {
        ConversationListActivity conversations = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) conversations.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(page.getChildAt(0) instanceof Toolbar);

        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        MsgFragment msg = new MsgFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, msg).commitNow();
        assertTrue(msg.isResumed());
        assertSame(msg.getView(), ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0));
    }
}
