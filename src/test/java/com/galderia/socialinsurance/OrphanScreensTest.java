/*
 * Starts screens directly with Robolectric rather than through the app's navigation, and checks
 * what each one does: the drug directory grid and its tap, the drug selection title, the message
 * centre listing a message stored through MessageDao and opening its detail, the three-press
 * fingerprint capture that hands back a template, the locus login start, and GfpInterface
 * declining to open Bluetooth. Each test builds its activity with setup(), which takes it through
 * create, start and resume. Where a screen fills an adapter, the test idles the main looper before
 * reading rows. Only the message test prepares state, by writing to the app's database before
 * MessageCenter is built.
 */
package com.galderia.socialinsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galderia.socialinsurance.activity.MessageCenter;
import com.galderia.socialinsurance.activity.MessageDetail;
import com.galderia.socialinsurance.activity.fingerUsbNew.NewFingerprintActivity;
import com.galderia.socialinsurance.activity.yyt.DrugdirectoryActivity;
import com.galderia.socialinsurance.activity.yyt.drugdirectory.DrugdirectorySelectActivity;
import com.galderia.socialinsurance.data.SoundPoolUtil;
import com.galderia.socialinsurance.data.yyt.DrugTypeData;
import com.galderia.socialinsurance.db.bean.MessageData;
import com.galderia.socialinsurance.db.dao.MessageDao;
import com.galderia.socialinsurance.locus.LocusLoginActivity;
import com.zendeza.syx.socialinsurance.R;
import com.zenvozo.verify.GfpInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Screens that no navigation reaches, started as Android would start them. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {

	@Test
	public void drugGridShowsEntriesAndTapStartsClassPath() {
		// setup() runs the whole start lifecycle, so the layout and its grid exist before
		// findViewById is called.
		DrugdirectoryActivity a = Robolectric.buildActivity(DrugdirectoryActivity.class, new Intent()).setup().get();
		GridView grid = (GridView) a.findViewById(R.id.operateGridView);
		// Runs pending main-looper work so the grid's cells are laid out; getChildAt below returns
		// null for a cell that has not been laid out.
		ShadowLooper.idleMainLooper();
		assertEquals(2, grid.getAdapter().getCount());
		// Index 1 is the second of the two entries, and the assertion ties that position to its
		// label.
		View cell = grid.getChildAt(1);
		assertEquals("诊疗项查询", ((TextView) cell.findViewById(R.id.operateName)).getText().toString());
		// performItemClick calls the grid's OnItemClickListener as a tap would; Robolectric
		// records the started intent instead of launching a screen.
		grid.performItemClick(cell, 1, 1);
		Intent next = shadowOf(a).getNextStartedActivity();
		// The started component must equal the class path string held by the DrugTypeData entry,
		// so the grid starts whatever that entry names.
		assertEquals(DrugTypeData.YYT_DIAGNOSIS.getClassPath(), next.getComponent().getClassName());
	}

	@Test
	public void drugSelectShowsItsTitle() {
		Activity a = Robolectric.buildActivity(DrugdirectorySelectActivity.class, new Intent()).setup().get();
		// texts gathers every TextView under the decor view, so the title is found wherever the
		// layout places it.
		assertTrue(texts(a.getWindow().getDecorView()).contains("药品目录查询"));
	}

	@Test
	public void messageCenterListsStoredMessageAndTapShowsDetail() {
		MessageData m = new MessageData();
		m.setTitle("缴费提醒");
		m.setDescription("请于月底前缴纳医疗保险");
		m.setAae011("沙洋县社保局");
		m.setAae036("2024-05-01");
		// VERSION and URL are NOT NULL; the push receiver stores "" for absent keys (optString)
		m.setVersion("");
		m.setUrl("");
		// The message must be in the database before MessageCenter is built so its list can read
		// it; the test expects insertSingleData to report 0.
		assertEquals(0, new MessageDao(RuntimeEnvironment.getApplication()).insertSingleData(m));

		MessageCenter c = Robolectric.buildActivity(MessageCenter.class, new Intent()).setup().get();
		ListView list = (ListView) c.findViewById(R.id.msg_list);
		// Lets the list adapter fill before its count is read.
		ShadowLooper.idleMainLooper();
		assertEquals(1, list.getAdapter().getCount());
		// With one stored row, the empty-state view must be hidden.
		assertEquals(View.GONE, c.findViewById(R.id.no_content_msg).getVisibility());
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent next = shadowOf(c).getNextStartedActivity();
		assertEquals(MessageDetail.class.getName(), next.getComponent().getClassName());

		// MessageDetail is built from the intent MessageCenter started, so its title and content
		// come from what that intent carried.
		MessageDetail d = Robolectric.buildActivity(MessageDetail.class, next).setup().get();
		assertEquals("缴费提醒", ((TextView) d.findViewById(R.id.message_detail_title)).getText().toString());
		assertEquals("请于月底前缴纳医疗保险", ((TextView) d.findViewById(R.id.message_detail_content)).getText().toString());
	}

	@Test
	public void newFingerprintThreeCapturesReturnTemplate() {
		// FTP_TYPE 1 picks the finger the prompts name, and the same value must come back in the
		// result.
		Intent in = new Intent().putExtra("FTP_TYPE", 1);
		NewFingerprintActivity a = Robolectric.buildActivity(NewFingerprintActivity.class, in).setup().get();
		TextView prompt = (TextView) a.findViewById(R.id.thumb);
		assertEquals("右大拇指第1次", prompt.getText().toString());
		// Two presses move the prompt from capture 1 to capture 3; the third press below completes
		// the capture.
		a.findViewById(R.id.fingerPrintBtn1).performClick();
		a.findViewById(R.id.fingerPrintBtn2).performClick();
		assertEquals("右大拇指第3次", prompt.getText().toString());
		a.findViewById(R.id.fingerPrintBtn3).performClick();

		// each press and the merged template play their own sound
		SoundPoolUtil sounds = BaseApplication.getInstance().getmSoundPoolUtil();
		// The shadow of each SoundPool records which raw resources it played, so each sound is
		// checked on its own pool.
		assertTrue(shadowOf(sounds.getSoundPoolprinterOne()).wasResourcePlayed(R.raw.dmz_1));
		assertTrue(shadowOf(sounds.getSoundPoolprinterTow()).wasResourcePlayed(R.raw.dmz_2));
		assertTrue(shadowOf(sounds.getSoundPoolprinterSucess()).wasResourcePlayed(R.raw.dmz_sucess));
		// After the third capture the activity finishes itself and sets RESULT_OK.
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		Intent result = shadowOf(a).getResultIntent();
		assertEquals(1, result.getIntExtra("FTP_TYPE", -1));
		// The template goes back as byte[] (receivers read a String), left as written.
		assertTrue(result.getByteArrayExtra("FINGER_TEMPLATE").length > 0);
	}

	@Test
	public void locusLoginStarts() {
		LocusLoginActivity a = Robolectric.buildActivity(LocusLoginActivity.class, new Intent()).setup().get();
		// Only checks that setup did not end with the activity finishing.
		assertFalse(a.isFinishing());
	}

	@Test
	public void gfpOpenBluetoothIsRefusedWithoutAuthorisation() {
		// Robolectric supplies a default adapter, so the results below are not caused by a missing
		// adapter.
		assertNotNull(BluetoothAdapter.getDefaultAdapter());
		GfpInterface gfp = new GfpInterface(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
		// With no authorisation step taken, opening Bluetooth must return false and the adapter
		// check must return null.
		assertFalse(gfp.fpiOpenBT());
		assertNull(gfp.sysCheckBTAdapter());
	}

	/**
	 * Depth-first walk: a TextView, which includes buttons and edit fields, ends the recursion
	 * with its text and a newline; a ViewGroup joins its children's results in order; any other
	 * view adds nothing.
	 */
	private static String texts(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText() + "\n";
		}
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				sb.append(texts(g.getChildAt(i)));
			}
		}
		return sb.toString();
	}
}
