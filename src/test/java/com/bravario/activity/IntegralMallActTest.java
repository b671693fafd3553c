/*
 * Walks the points mall end to end. A user with 1000 points opens the second grid product, worth
 * 300 points, and exchanges 2 of them. The mall then shows the exchange record. The second test
 * checks the refusals: too few points on the detail screen, bad counts, and each missing field in
 * order. It also covers too few points locally, a server-side refusal and a sold-out product.
 * Every submission goes through type, which fills the form and taps the submit view.
 */
package com.bravario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.bravario.AppTestCase;
import com.bravario.server.StubServer;
import com.bravario.util.PreferenceUtil;

import org.junit.Test;

/** Points mall: browse, see a product, exchange it, see the records; the exchange rules. */
public class IntegralMallActTest extends AppTestCase {

	/**
	 * Each refusal step below fills one more field than the last, so the toast names the first
	 * empty one.
	 */
	private static void type(ConfirmExchangeAct c, String num, String name, String addr, String phone) {
		((EditText) c.findViewById(R.id.id_confirm_exchange_rlyt2_et2)).setText(num);
		((EditText) c.findViewById(R.id.id_confirm_exchange_rlyt4_et)).setText(name);
		((EditText) c.findViewById(R.id.id_confirm_exchange_rlyt5_et)).setText(addr);
		((EditText) c.findViewById(R.id.id_confirm_exchange_rlyt6_et)).setText(phone);
		c.findViewById(R.id.id_confirm_exchange_rlyt8_tv).performClick();
	}

	@Test
	public void exchangesAProductAndListsTheExchange() {
		StubServer.state().setPoints(logIn(newPhone()), 1000);
		IntegralMallAct mall = start(IntegralMallAct.class);
		GridView grid = mall.findViewById(R.id.mGridView);
		// Four products must be in the grid; position 1 is the one expected to be worth 300
		// points.
		waitFor(() -> grid.getChildCount() == 4);
		assertEquals("1000", text(mall, R.id.id_integral_mall_rlyt1_tv));
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent next = started(mall);
		assertEquals(ProductDetailsAct.class.getName(), next.getComponent().getClassName());

		ProductDetailsAct detail = start(ProductDetailsAct.class, next);
		waitFor(() -> text(detail, R.id.id_product_details_title_rlyt1_tv2).equals("保温杯"));
		assertEquals("300", text(detail, R.id.id_product_details_title_rlyt1_tv4));
		detail.findViewById(R.id.id_product_details_title_rlyt3).performClick();
		next = started(detail);
		assertEquals(ConfirmExchangeAct.class.getName(), next.getComponent().getClassName());

		ConfirmExchangeAct confirm = start(ConfirmExchangeAct.class, next);
		assertEquals("保温杯", text(confirm, R.id.id_confirm_exchange_rlyt1_tv2));
		type(confirm, "2", "张三", "北京市朝阳区1号", "13800000000");
		// The total is count times unit points, 2 × 300 = 600, which leaves 1000 - 600 = 400.
		assertEquals("600", text(confirm, R.id.id_confirm_exchange_rlyt3_tv2));
		waitFor(() -> "兑换成功,您的积分还有 :400".equals(toast()));
		// The remaining points are stored locally under UserIntegral.
		assertEquals("400", PreferenceUtil.readLcdUser(app(), "UserIntegral"));

		mall.findViewById(R.id.id_integral_mall_rlyt2).performClick();
		next = started(mall);
		assertEquals(ExchangeRecordsAct.class.getName(), next.getComponent().getClassName());
		ExchangeRecordsAct records = start(ExchangeRecordsAct.class, next);
		ListView list = records.findViewById(R.id.dhjl_listview);
		waitFor(() -> list.getChildCount() == 1);
		String shown = texts(list, new StringBuilder()).toString();
		assertTrue(shown, shown.startsWith("保温杯 | 数量： | 2 | 积分： | 600 | 时间： | ") && shown.endsWith(" | 审核中"));
	}

	@Test
	public void refusesBadCountsMissingFieldsShortPointsAndSoldOutGoods() {
		String uid = logIn(newPhone());
		// Only the stored points are set to 250, below the product's 300, so the detail screen
		// refuses and starts nothing.
		PreferenceUtil.saveLcdUser(app(), "UserIntegral", "250");
		Intent show = new Intent().putExtra("id", "2").putExtra("jifen", "300");
		ProductDetailsAct detail = start(ProductDetailsAct.class, show);
		detail.findViewById(R.id.id_product_details_title_rlyt3).performClick();
		assertEquals("您的积分不足", toast());
		assertNull(started(detail));

		Bundle b = new Bundle();
		b.putString("mProductId", "3");
		b.putString("goods_name", "10元话费");
		b.putString("jifen", "100");
		ConfirmExchangeAct c = start(ConfirmExchangeAct.class, new Intent().putExtra("mBundle", b));
		EditText num = c.findViewById(R.id.id_confirm_exchange_rlyt2_et2);
		// A leading zero is rejected by clearing the field, and 101 is cleared too because it
		// exceeds the limit of 100.
		num.setText("05");
		assertEquals("", num.getText().toString());
		num.setText("101");
		assertEquals("一次最多兑换100个", toast());
		assertEquals("", num.getText().toString());
		type(c, "", "", "", "");
		assertEquals("请输入兑换数量", toast());
		type(c, "1", "", "", "");
		assertEquals("请输入收件人", toast());
		type(c, "1", "张三", "", "");
		assertEquals("请输入地址", toast());
		type(c, "1", "张三", "北京", "");
		assertEquals("请输入手机号", toast());
		// 3 × 100 = 300 exceeds the 250 stored points and is refused locally; 2 × 100 = 200 passes
		// locally, and the server's refusal arrives later as a toast.
		type(c, "3", "张三", "北京", "13800000000");
		assertEquals("您的积分不足", toast());
		type(c, "2", "张三", "北京", "13800000000");
		waitFor(() -> "您的积分已经不足，不能兑换".equals(toast()));

		// With 1000 points now on the server, product 4 at 200 points is expected to be refused as
		// sold out.
		StubServer.state().setPoints(uid, 1000);
		b.putString("mProductId", "4");
		b.putString("jifen", "200");
		c = start(ConfirmExchangeAct.class, new Intent().putExtra("mBundle", b));
		type(c, "1", "张三", "北京", "13800000000");
		waitFor(() -> "此积分商品已经兑换完毕".equals(toast()));
	}
}
