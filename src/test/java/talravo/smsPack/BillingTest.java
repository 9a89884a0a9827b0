/*
 * Drives the game through GameHarness to check billing outcomes. An SMS shop tile orders its
 * paycode and grants coins only when the purchase reports ORDER_OK, and the grant is saved. Two
 * other SIM operators route the same tile to WoDemo or to DianXinTianYiKongJian and the carrier
 * store, and neither grants coins. An invite code adds coins once. RecordingPurchase takes the
 * place of the SMSPurchase singleton, so each test controls whether an order succeeds.
 */
package talravo.smsPack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.estore.ui.CTEStoreSDKActivity;
import com.mm.collstg.FullVar;
import com.mm.collstg.GameData;
import com.mm.collstg.GameHarness;
import com.mm.collstg.Gdata;
import com.mm.collstg.MC;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BillingTest extends GameHarness {
	/** The SMS SDK stand-in with the paycode it was asked for; paid only when a test says so. */
	static class RecordingPurchase extends SMSPurchase {
		String paycode;
		boolean paid;

		/**
		 * Writes the shared static instance, so getInstance hands this recorder to the game and
		 * each call replaces the previous one.
		 */
		static RecordingPurchase install() {
			RecordingPurchase p = new RecordingPurchase();
			instance = p;
			return p;
		}

		@Override
		public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener, String userData) {
			this.paycode = paycode;
			// When paid, it reports ORDER_OK with empty extras; otherwise the base class reports
			// the order unpaid.
			if (paid) {
				listener.onBillingFinish(ORDER_OK, new HashMap<String, String>());
			} else {
				super.smsOrder(context, paycode, listener, userData);
			}
		}
	}

	/**
	 * From the equipment screen, a tap at (40, 30) opens the paid shop, and 12 frames let it draw
	 * before its tiles are tapped.
	 */
	void openPaidShop() {
		toEquipment();
		tap(40, 30);
		frames(12);
	}

	void simOperator(String operator) {
		// Sets the operator on the shadow telephony manager, then calls COOL_GetSIM so the game
		// picks up the new operator before the shop routes the order.
		shadowOf((TelephonyManager) mid.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
		JniTestHelper.COOL_GetSIM();
	}

	@Test
	public void smsTileOrdersItsPaycodeAndGrantsOnlyWhenPaid() {
		RecordingPurchase purchase = RecordingPurchase.install();
		openPaidShop();
		int money = GameData.GAME_MONEY;
		// An unpaid order leaves coins unchanged, leaves the game unpaused, shows the failure
		// toast and closes the dialog.
		tap(165, 150);
		assertEquals("YOUR_PAYCODE_01", purchase.paycode);
		assertEquals(money, GameData.GAME_MONEY);
		assertFalse(MC.isPause);
		assertEquals("支付失败，请重试", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		purchase.paid = true;
		tap(165, 150);
		// A paid order adds 150000 coins; zeroing the field and calling readData proves the new
		// total was saved.
		assertEquals(money + 150000, GameData.GAME_MONEY);
		GameData.GAME_MONEY = 0;
		Gdata.readData();
		assertEquals(money + 150000, GameData.GAME_MONEY);
	}

	@Test
	public void unicomSimStartsWoDemoWhichGrantsNothing() {
		simOperator("46001");
		openPaidShop();
		int money = GameData.GAME_MONEY;
		tap(165, 150);
		Intent started = shadowOf(mid).getNextStartedActivity();
		assertEquals(WoDemo.class.getName(), started.getComponent().getClassName());
		Activity wo = Robolectric.buildActivity(WoDemo.class, started).setup().get();
		idle();
		// WoDemo finishes itself once the looper runs, and no coins are granted.
		assertTrue(wo.isFinishing());
		assertEquals(money, GameData.GAME_MONEY);
		assertFalse(MC.isPause);
	}

	@Test
	public void telecomSimGoesThroughTheCarrierStoreWhichAnswersUnpaid() {
		simOperator("46003");
		openPaidShop();
		int money = GameData.GAME_MONEY;
		tap(165, 150);
		Intent started = shadowOf(mid).getNextStartedActivity();
		assertEquals(DianXinTianYiKongJian.class.getName(), started.getComponent().getClassName());
		Activity dx = Robolectric.buildActivity(DianXinTianYiKongJian.class, started).setup().get();
		// DianXinTianYiKongJian starts the store for a result, with the appcode among the intent's
		// extras.
		Intent order = shadowOf(dx).getNextStartedActivityForResult().intent;
		assertEquals("YOUR_APPCODE_01", order.getStringExtra("appcode"));
		Activity store = Robolectric.buildActivity(CTEStoreSDKActivity.class, order).setup().get();
		// The store activity built from that intent sets its result, which is handed back to
		// DianXinTianYiKongJian here.
		shadowOf(dx).receiveResult(order, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
		idle();
		assertTrue(dx.isFinishing());
		assertEquals(money, GameData.GAME_MONEY);
		assertEquals("支付失败，请重试", ShadowToast.getTextOfLatestToast());

		// left with back, the store returns no result: a failed payment too
		ShadowToast.reset();
		dx = Robolectric.buildActivity(DianXinTianYiKongJian.class, started).setup().get();
		// A cancel with no data counts as a failed payment: no coins and the same toast.
		shadowOf(dx).receiveResult(order, Activity.RESULT_CANCELED, null);
		idle();
		assertTrue(dx.isFinishing());
		assertEquals(money, GameData.GAME_MONEY);
		assertEquals("支付失败，请重试", ShadowToast.getTextOfLatestToast());
	}

	void invite(String code) {
		// A tap at (80, 50) on the menu opens a dialog with a text field; the code is typed in and
		// confirmed.
		tap(80, 50);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(code);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void inviteCodeGivesItsCoinsOnce() {
		toMenu();
		int money = GameData.GAME_MONEY;
		invite("2110");
		// Code 2110 adds 75000 coins once; reusing it shows the used-code toast, and an empty code
		// is reported as not existing.
		assertEquals(money + 75000, GameData.GAME_MONEY);
		invite("2110");
		assertEquals("此邀请码已使用", ShadowToast.getTextOfLatestToast());
		assertEquals(money + 75000, GameData.GAME_MONEY);
		invite("");
		assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
	}
}
