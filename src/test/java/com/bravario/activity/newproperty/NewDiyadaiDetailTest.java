package com.bravario.activity.newproperty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.bravario.AppTestCase;
import com.bravario.activity.R;
import com.bravario.activity.property.PropertyAct;
import com.bravario.server.StubServer;
import com.bravario.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J12: see a mortgage loan and invest in it, with a red packet; the checks and toasts on the way. */
public class NewDiyadaiDetailTest extends AppTestCase {

	@Test
	public void investsInALoanFromTheListWithTheSuggestedRedPacket() {
		String uid = logIn(newPhone());
		StubServer.state().setRealName(uid, "赵六", "110101199202022222");
		StubServer.state().setBalance(uid, "10000");
		PropertyAct list = start(PropertyAct.class);
		ListView rows = list.findViewById(R.id.listview);
		waitFor(() -> rows.getChildCount() > 0);
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		NewDiyadaiDetail detail = start(NewDiyadaiDetail.class, started(list));
		waitFor(() -> text(detail, R.id.tv_zhye).equals("10000.00"));
		assertEquals("房产抵押贷A001", text(detail, R.id.id_more_title_rlyt_tv));
		assertEquals("12", text(detail, R.id.tv_nhsy));
		assertEquals(PreferenceUtil.readLcdUser(app(), "SHENG"), text(detail, R.id.tv_ktje));

		((EditText) detail.findViewById(R.id.et_tz)).setText("5000");
		assertEquals("300.00", text(detail, R.id.tv_sy));
		waitFor(() -> text(detail, R.id.tv_hb).equals("50"));
		detail.findViewById(R.id.bt_ljzq).performClick();
		Dialog confirm = confirmDialog();
		assertEquals("￥5000.00元", text(confirm, R.id.touzi_message));
		assertEquals("50.00", text(confirm, R.id.touzi_message3));
		assertEquals("4950.00", text(confirm, R.id.touzi_message4));
		confirm.findViewById(R.id.bt_zfqr).performClick();
		waitFor(detail::isFinishing);
		assertEquals("投标成功", toast());
		assertEquals("5050.00", StubServer.state().balance(uid));
		assertEquals("1", PreferenceUtil.readLcdUser(app(), "DiYaRefresh"));
	}

	/** Waits for the invest confirmation dialog to show. */
	static Dialog confirmDialog() {
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.bt_zfqr) != null);
		return ShadowDialog.getLatestDialog();
	}

	static String text(Dialog dialog, int id) {
		return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
	}
}
