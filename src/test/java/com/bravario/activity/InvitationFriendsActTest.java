/*
 * Tests the invitation screen, opened from the account tab's invite row. An inviter has two
 * invited users, and only one of them has a real name and invests 1000. The screen must show the
 * invite count and the reward figure, and its friends page must split the counts into registered,
 * verified and invested. Its reward list must show a header row and the masked phone of the
 * investing friend, and paging must end without adding rows.
 */
package com.bravario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravario.AppTestCase;
import com.bravario.activity.property.AwarInfodAct;
import com.bravario.activity.property.FriendsCount;
import com.bravario.server.State;
import com.bravario.server.StubServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** Invite friends: the invitation figures, the friends and reward pages, sharing. */
public class InvitationFriendsActTest extends AppTestCase {

	@Test
	public void showsWhatInvitedFriendsBroughtAndShares() {
		String uid = logIn(newPhone());
		State s = StubServer.state();
		// addUser's third argument links the new user to the inviter uid; the second friend added
		// below stays unverified and does not invest.
		String friendPhone = newPhone(), friend = s.addUser(friendPhone, "123456", uid);
		s.setRealName(friend, "王五", "110101199001011234");
		s.setBalance(friend, "2000");
		s.addUser(newPhone(), "123456", uid);
		Map<String, String> p = new HashMap<>();
		p.put("uid", friend);
		p.put("borrow_id", "11");
		p.put("money", "1000");
		synchronized (s) {
			assertEquals("1000", s.invest(p).get("code"));
		}

		InvitationFriendsAct a = start(InvitationFriendsAct.class, MessageCenterActTest.fromAccount(R.id.rl_new_account_yaoqing));
		// 10.00 is the figure expected for the one friend's 1000 invested, and the count covers
		// both friends.
		waitFor(() -> text(a, R.id.invite_qian_tv).equals("10.00"));
		assertEquals("2", text(a, R.id.invite_count_tv));
		a.findViewById(R.id.invite_share_tv).performClick();
		// Sharing must raise no toast.
		assertNull(toast());

		a.findViewById(R.id.invite_friends_rl).performClick();
		Intent next = started(a);
		assertEquals(FriendsCount.class.getName(), next.getComponent().getClassName());
		FriendsCount f = start(FriendsCount.class, next);
		waitFor(() -> text(f, R.id.regist_count).equals("2"));
		assertEquals("1", text(f, R.id.realname_count));
		assertEquals("1", text(f, R.id.touzi_count));

		a.findViewById(R.id.invite_reward_rl).performClick();
		next = started(a);
		assertEquals(AwarInfodAct.class.getName(), next.getComponent().getClassName());
		AwarInfodAct r = start(AwarInfodAct.class, next);
		ListView list = r.findViewById(R.id.friend_listview);
		waitFor(() -> list.getCount() == 2);
		String shown = texts(list, new StringBuilder()).toString();
		assertTrue(shown, shown.endsWith(" | 1000.00 | " + friendPhone.substring(0, 3) + "****" + friendPhone.substring(7)));
		// Position 0 is rendered, reusing the second on-screen child, and must hold the column
		// title.
		View header = list.getAdapter().getView(0, list.getChildAt(1), list);
		assertEquals("投资金额(元)", ((TextView) header.findViewById(R.id.friend_money)).getText().toString());
		// pulls up until an empty page has ended the paging
		waitFor(() -> {
			// Each poll drags the list's parent upward from y 300 to y 100 until the no-more toast
			// appears.
			MessageCenterActTest.drag((View) list.getParent(), 10, 300, 10, 100);
			return "没有更多数据了".equals(toast());
		});
		// The empty page added nothing, so the count stays at the header plus one friend.
		assertEquals(2, list.getCount());
	}
}
