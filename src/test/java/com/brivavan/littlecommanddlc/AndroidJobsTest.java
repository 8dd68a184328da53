/*
 * Drives MainActivity under Robolectric through the jobs the game asks of its Android side:
 * starting libGDX's Android backend, the text input dialog, billing, avatar picking, the exit
 * dialog, toasts, carrier lookup, file copying, random numbers, the resource table reader and the
 * update activity. start() builds a fresh activity before every test, so state held on the
 * activity does not carry over between tests. Statics are not reset, which is why the purchase
 * test zeroes LC2Client.sendTimes itself. Work that dialogs and toasts queue on the main looper is
 * run with ShadowLooper.idleMainLooper() before anything is checked.
 */
package com.brivavan.littlecommanddlc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.brivavan.billing.google.GooglePlayBilling;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.util.Callback;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.ui.FairyTextField;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The Android program as Android starts it (onCreate, onStart, onResume) from its manifest, and
 * the jobs it does for the game from there.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidJobsTest {
	/**
	 * Rebuilt before every test; the tests reach the game through it and through the statics it
	 * sets.
	 */
	MainActivity activity;

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume, the state Android leaves it
		// in after launch.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void theActivityStartsTheGameOnLibgdxsAndroidBackend() {
		assertSame(activity, MainActivity.getInstance());
		assertSame(activity, Gdx.app);
		assertEquals(ApplicationType.Android, Gdx.app.getType());
		assertSame(LSDefenseMain.instance, activity.getApplicationListener());
		// The activity is both the static instance and Gdx.app, and the game holds it as its
		// handler, so game code calls back into this activity.
		assertSame(activity, LSDefenseMain.instance.handler);
		assertTrue(GooglePlayBilling.IAP_OK);
		assertEquals("1.0.0", activity.getVersionName());
	}

	@Test
	public void typedTextGoesIntoTheGamesField() {
		LSDefenseMain.instance.initLanguages();
		// The 12 given here and to openInput is the length cap that the dialog enforces below.
		FairyTextField field = new FairyTextField(new CollisionArea(0, 0, 300, 50), FairyTextField.STRING, 12);
		// A one-element array, so the anonymous callback can write a result that the test reads
		// back.
		final String[] called = { null };
		field.setCallback(new Callback() {
			@Override
			public void callback(Object obj) {
				called[0] = (String) obj;
			}
		});
		activity.openInput(field, FairyTextField.STRING, 12, "Account");
		// The dialog is looked for only after the main looper has run what openInput queued.
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		EditText input = (EditText) shadowOf(dialog).getView();
		// a thirteenth character typed at the end is taken back, the cursor after the twelfth
		input.setText("Commander7XY");
		input.setSelection(12);
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_Z));
		assertEquals("Commander7XY", input.getText().toString());
		assertEquals(12, input.getSelectionStart());
		// A 10-character text committed with IME_ACTION_DONE must reach the field and the callback
		// and close the dialog.
		input.setText("Commander7");
		input.onEditorAction(EditorInfo.IME_ACTION_DONE);
		ShadowLooper.idleMainLooper();
		assertEquals("Commander7", field.getString());
		assertEquals("Commander7", called[0]);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aPurchaseEndsUnpaidWithNothingGranted() {
		// sendTimes is static, so it is zeroed here to count only what this purchase sends.
		LC2Client.sendTimes = 0;
		activity.billingPurchase(1, "trade-1");
		ShadowLooper.idleMainLooper();
		// no verification was sent and nothing was offered to consume
		assertEquals(0, LC2Client.sendTimes);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void thePickedAvatarComesBackAsAJpegOfAtMost128Pixels() {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 400×300 source image. Fitting it to 128 while keeping the 4:3 ratio gives 128×96, as
		// checked below.
		Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/7");
		// The content resolver serves these PNG bytes for this uri, which is the uri the pick
		// result names.
		shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		final byte[][] got = { null };
		activity.selectAvatar(new Callback() {
			@Override
			public void callback(Object obj) {
				got[0] = (byte[]) obj;
			}
		});
		ShadowActivity shadow = shadowOf(activity);
		// selectAvatar starts a GET_CONTENT pick for a result. receiveResult hands back the uri
		// and the callback fires at once, since no looper is idled before the checks.
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		// Every JPEG stream starts with 0xFF 0xD8, so the callback got a JPEG, not the PNG that
		// was served.
		assertEquals((byte) 0xFF, got[0][0]);
		assertEquals((byte) 0xD8, got[0][1]);
		Bitmap avatar = BitmapFactory.decodeByteArray(got[0], 0, got[0].length);
		// 400 / 128 = 3.125, and 300 / 3.125 = 96.
		assertEquals(128, avatar.getWidth());
		assertEquals(96, avatar.getHeight());
	}

	@Test
	public void theExitDialogFinishesTheProgramOnOkOnly() {
		activity.showExitDialog();
		ShadowLooper.idleMainLooper();
		// The negative button must leave the activity running; only the positive one below
		// finishes it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(activity.isFinishing());
		activity.showExitDialog();
		ShadowLooper.idleMainLooper();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aToastShowsTheGamesWords() {
		activity.showToast("Saved");
		ShadowLooper.idleMainLooper();
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theCarrierComesFromTheSimsImsi() {
		// With no subscriber id set, the carrier code is 0.
		assertEquals(0, activity.getSpInChina());
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSubscriberId("460011234567890");
		// This subscriber id gives code 1, which getSP reports as AndroidTools.CU.
		assertEquals(1, activity.getSpInChina());
		assertEquals(AndroidTools.CU, AndroidTools.getSP(activity));
		// A different id gives 0 again on the same activity, so the code is worked out from the
		// current id on each call.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSubscriberId("310260000000000");
		assertEquals(0, activity.getSpInChina());
	}

	@Test
	public void aFileCopiesInTheProgramsStorageButNotOntoItself() throws Exception {
		// 10000 bytes with only the last one set, so the comparison fails unless the copy reaches
		// the very end.
		byte[] bytes = new byte[10000];
		bytes[9999] = 7;
		File from = new File(activity.getFilesDir(), "from.bin");
		Files.write(from.toPath(), bytes);
		File to = new File(activity.getFilesDir(), "to.bin");
		assertTrue(AndroidTools.copyFile(from.getPath(), to.getPath()));
		assertArrayEquals(bytes, Files.readAllBytes(to.toPath()));
		// Copying a file onto itself must report false.
		assertFalse(AndroidTools.copyFile(from.getPath(), from.getPath()));
		File stream = new File(activity.getFilesDir(), "stream.bin");
		// The stream overload writes into a File and must give the same bytes.
		assertTrue(AndroidTools.copyFile(new DataInputStream(new FileInputStream(from)), stream));
		assertArrayEquals(bytes, Files.readAllBytes(stream.toPath()));
	}

	@Test
	public void randomNumbersKeepToTheirRange() {
		// Indexed by the drawn value, so slots 0 to 2 stay unused; a size of 6 is needed to hold
		// index 5.
		boolean[] seen = new boolean[6];
		for (int i = 0; i < 300; i++) {
			// getRandomIn includes both bounds and getRandom(3) excludes 3. Missing one of 3, 4 or
			// 5 in 300 draws is vanishingly unlikely.
			int r = AndroidTools.getRandomIn(3, 5);
			assertTrue(r >= 3 && r <= 5);
			seen[r] = true;
			int n = AndroidTools.getRandom(3);
			assertTrue(n >= 0 && n < 3);
		}
		assertTrue(seen[3] && seen[4] && seen[5]);
	}

	@Test
	public void theResourceTableReadsFromItsFileAndACutFileKeepsTheLastOne() throws Exception {
		File file = new File(activity.getFilesDir(), "rescheck.bin");
		DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
		// The layout written here: a column count, one type byte per column, a row count, then
		// each row in column order (an int, a UTF string, two ints, two booleans).
		out.writeInt(6);
		out.write(new byte[] { ResCheckAndroid.INT, ResCheckAndroid.STRING, ResCheckAndroid.INT, ResCheckAndroid.INT, ResCheckAndroid.BYTE, ResCheckAndroid.BYTE });
		out.writeInt(2);
		for (int i = 0; i < 2; i++) {
			out.writeInt(i);
			out.writeUTF(i == 0 ? "sprite" : "sound");
			out.writeInt(3 + i);
			out.writeInt(1);
			// Row 0 sets only the first flag and row 1 only the second, so the asserts can tell
			// the two columns apart.
			out.writeBoolean(i == 0);
			out.writeBoolean(i == 1);
		}
		out.close();
		ArrayList<ResCheckAndroid.ResCheckAndroidBean> rows = ResCheckAndroid.load(new DataInputStream(new FileInputStream(file)));
		assertEquals(2, rows.size());
		assertEquals("sound", rows.get(1).Name);
		assertEquals(4, rows.get(1).Version);
		assertTrue(rows.get(0).ForceUpdate && !rows.get(0).NeedRestart);
		assertTrue(rows.get(1).NeedRestart && !rows.get(1).ForceUpdate);
		// These five bytes declare one column type and then stop. load must return the very list
		// of the last complete read, not a new one.
		assertSame(rows, ResCheckAndroid.load(new DataInputStream(new ByteArrayInputStream(new byte[] { 0, 0, 0, 1, 2 }))));
	}

	@Test
	public void theUpdateScreenIsAnActivityOfTheProgram() {
		Intent intent = new Intent(activity, LoadUpdateActivity.class);
		// Resolves only if the manifest declares LoadUpdateActivity.
		assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
		LoadUpdateActivity update = Robolectric.buildActivity(LoadUpdateActivity.class, intent).setup().get();
		// Called in this order, neither call may finish the activity.
		update.checkUpdate();
		update.readyUpdata();
		assertFalse(update.isFinishing());
	}
}
