/*
 * Opens the feedback screen from MoreAct and checks its submit rules. Blank content is refused
 * first and an empty phone second. Only with both filled does the server's thank-you toast appear
 * and the screen finish.
 */
package com.bravario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bravario.AppTestCase;

import org.junit.Test;

/** Send feedback from More; the empty-field checks. */
public class SuggestActTest extends AppTestCase {

	@Test
	public void sendsFeedbackOnlyWithContentAndPhone() {
		MoreAct more = start(MoreAct.class);
		more.findViewById(R.id.new_more_yijian).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = started(more);
		assertEquals(SuggestAct.class.getName(), next.getComponent().getClassName());

		SuggestAct s = start(SuggestAct.class, next);
		EditText content = s.findViewById(R.id.id_more_suggest_rlyt1_ev);
		EditText phone = s.findViewById(R.id.id_more_suggest_rlyt2_ev);
		// Content made only of spaces counts as empty.
		content.setText("   ");
		phone.setText("13800000000");
		s.findViewById(R.id.commit).performClick();
		assertEquals("请您填写宝贵的意见", toast());
		content.setText("希望增加更多短期项目");
		phone.setText("");
		s.findViewById(R.id.commit).performClick();
		assertEquals("请填写您的电话号码", toast());
		// Refusals keep the screen open.
		assertFalse(s.isFinishing());

		phone.setText("13800000000");
		s.findViewById(R.id.commit).performClick();
		// The success answer comes from the server, so it is waited for.
		waitFor(() -> "提交成功，非常感谢您的宝贵意见".equals(toast()));
		assertTrue(s.isFinishing());
	}
}
