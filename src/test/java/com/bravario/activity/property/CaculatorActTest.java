/*
 * Opens a project's information screen with rate and duration extras, then its profit calculator,
 * and checks the profit it works out. It also checks that the same screen opened for a transfer
 * offers no calculator.
 */
package com.bravario.activity.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.bravario.AppTestCase;
import com.bravario.activity.R;

import org.junit.Test;

/** The profit calculator of a project. */
public class CaculatorActTest extends AppTestCase {

	@Test
	public void worksOutTheProfitAtTheProjectsRateAndDuration() {
		Intent project = new Intent(app(), ProjectInfoAct.class).putExtra("borrow_interest_rate", "10")
				.putExtra("borrow_duration", "6");
		ProjectInfoAct info = start(ProjectInfoAct.class, project);
		info.findViewById(R.id.caculator_icon2).performClick();
		CaculatorAct calculator = start(CaculatorAct.class, started(info));
		assertEquals("10", text(calculator, R.id.year_reate));
		assertEquals("6", text(calculator, R.id.duration));
		((EditText) calculator.findViewById(R.id.caculator_input_money)).setText(".");
		((EditText) calculator.findViewById(R.id.caculator_input_money)).setText("10000.5");
		// The lone "." typed first must not stop the calculation: 10000.5 at 10 per cent for 6 of
		// 12 months is 500.025, shown as 500.03.
		assertEquals("500.03", text(calculator, R.id.caculator_shouyi));
		calculator.findViewById(R.id.caculator_icon).performClick();
		assertTrue(calculator.isFinishing());

		// The same intent with Transaction set hides the calculator icon and changes the action
		// button's label.
		ProjectInfoAct transfer = start(ProjectInfoAct.class, project.putExtra("Transaction", true));
		assertFalse(transfer.findViewById(R.id.caculator_icon2).isShown());
		assertEquals("立即认购", text(transfer, R.id.id_projectinfo_tz_tv));
	}
}
