/*
 * Opens the red-packet list from the account menu for a new user and checks that its four packets
 * load and render. It then pulls at the list's end until hasMore turns false, after which a
 * further pull only shows the no-more toast.
 */
package com.bravario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.bravario.AppTestCase;

import org.junit.Test;

/** My red packets list and its paging end. */
public class MyRedActTest extends AppTestCase {

	@Test
	public void listsTheUsersPacketsUntilNoMoreAreLeft() {
		logIn(newPhone());
		MyRedAct a = start(MyRedAct.class, MessageCenterActTest.fromAccount(R.id.new_account_hongbao));
		ListView list = a.findViewById(R.id.listview);
		waitFor(() -> a.redPackets.size() == 4);
		String shown = texts(list, new StringBuilder()).toString();
		assertTrue(shown, shown.startsWith("100 | 使用条件 : 投资满10000元可用 | 开始时间 : "));

		list.setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		MessageCenterActTest.drag(a.refreshView, 10, 300, 10, 100);
		waitFor(() -> !a.hasMore);
		MessageCenterActTest.drag(a.refreshView, 10, 300, 10, 100);
		assertEquals("没有更多红包了", toast());
		// The count is still four after both pulls, so the exhausted paging added no rows.
		assertEquals(4, list.getCount());
	}
}
