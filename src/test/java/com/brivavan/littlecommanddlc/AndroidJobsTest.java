package com.brivavan.littlecommanddlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.brivavan.HeadlessGdx;
import com.brivavan.billing.google.GooglePlayBilling;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.util.Callback;
import com.brivavan.game.shoot.input.Input;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.lan.Lan_En;
import com.brivavan.littlecommander2.ui.FairyTextField;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AndroidJobsTest {
	MainActivity activity;

	@Before
	public void activity() {
		HeadlessGdx.start();
		// The activity as Android makes it; its onCreate would start the game's GL view.
		activity = Robolectric.buildActivity(MainActivity.class).get();
		MainActivity.instance = activity;
		new LSDefenseMain(activity, activity);
		Lan_En.init();
	}

	@Test
	public void typedTextGoesIntoTheGamesField() {
		FairyTextField field = new FairyTextField(new CollisionArea(0, 0, 300, 50), FairyTextField.STRING, 12);
		final String[] called = { null };
		field.setCallback(new Callback() {
			@Override
			public void callback(Object obj) {
				called[0] = (String) obj;
			}
		});
		activity.openInput(field, FairyTextField.STRING, 12, "Account");
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		EditText input = (EditText) org.robolectric.Shadows.shadowOf(dialog).getView();
		input.setText("Commander7");
		input.onEditorAction(EditorInfo.IME_ACTION_DONE);
		ShadowLooper.idleMainLooper();
		assertEquals("Commander7", field.getString());
		assertEquals("Commander7", called[0]);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aPurchaseEndsUnpaidWithNothingGranted() {
		GooglePlayBilling.init(activity);
		assertTrue(GooglePlayBilling.IAP_OK);
		LC2Client.sendTimes = 0;
		activity.billingPurchase(1, "trade-1");
		ShadowLooper.idleMainLooper();
		// no verification was sent and nothing was offered to consume
		assertEquals(0, LC2Client.sendTimes);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
