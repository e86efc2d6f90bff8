/*
 * Robolectric tests of the start screens: MainActivity's first launch, which copies the database
 * file, reads the about text and shows a toast or, when the copy fails, an error dialog; its three
 * buttons; the info screen; and the contact form that sends mail through a chooser. Every screen
 * is reached through Screens, so intents resolve through the manifest as they do in the app.
 */
package com.example.anwarcv;

import static com.example.anwarcv.Screens.launch;
import static com.example.anwarcv.Screens.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.anwarprogrammer.anwarcv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

	@Test
	public void startCopiesTheDatabaseOnceAndReadsTheAboutText() throws Exception {
		MainActivity main = launch();
		// The copy lands in a folder under the files directory, and databasePath points at that
		// file.
		File database = new File(main.getFilesDir(), "com.anwarprogrammer.anwarcv/anwarcv.db");
		assertEquals(database.getPath(), MainActivity.databasePath);
		assertTrue(MainActivity.aboutText.startsWith("مبرمج تطبيقات"));
		assertEquals(main.getString(R.string.AnwarCV), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// A row stored before the second launch is still there afterwards, so a later launch does
		// not copy over an existing database.
		new ProgramDatabase(main).insertProgram("t", "d", "i", new byte[] { 1 });
		launch();
		assertEquals(1, new ProgramDatabase(main).getAllPrograms().size());
	}

	@Test
	public void aFailedCopyShowsTheErrorDialog() throws Exception {
		// A plain file where the database folder should go makes the copy fail, and that failure
		// must show the error dialog.
		new File(RuntimeEnvironment.getApplication().getFilesDir(), "com.anwarprogrammer.anwarcv")
				.createNewFile();
		launch();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void theStartButtonsOpenTheirScreens() throws Exception {
		MainActivity main = launch();
		assertTrue(tap(main, R.id.btnProg).get() instanceof ProgList);
		assertTrue(tap(main, R.id.btnInfo).get() instanceof InfoActivity);
		assertTrue(tap(main, R.id.btnContact).get() instanceof ContactUs);
	}

	@Test
	public void infoShowsTheAboutTextAndBackCloses() throws Exception {
		Activity info = tap(launch(), R.id.btnInfo).get();
		assertEquals(MainActivity.aboutText,
				((TextView) info.findViewById(R.id.txtCert)).getText().toString());
		// This button finishes the info screen.
		info.findViewById(R.id.imageButton1).performClick();
		assertTrue(info.isFinishing());
	}

	@Test
	public void contactChecksTheFormThenSendsTheMail() throws Exception {
		Activity contact = tap(launch(), R.id.btnContact).get();
		EditText subject = contact.findViewById(R.id.eTxtTiltle);
		EditText message = contact.findViewById(R.id.eTxtMessage);
		// Send checks the subject, then the message. It toasts for the first empty one and starts
		// nothing.
		contact.findViewById(R.id.btnSend).performClick();
		assertEquals("قم بإدخال عنوان الرسالة", ShadowToast.getTextOfLatestToast());
		subject.setText(" Hello ");
		contact.findViewById(R.id.btnSend).performClick();
		assertEquals("قم بإدخال نص الرسالة", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(contact).getNextStartedActivity());

		// The padded text shows that both fields are trimmed before the mail is built.
		message.setText(" Hi there ");
		contact.findViewById(R.id.btnSend).performClick();
		Intent chooser = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the ACTION_SEND intent under EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "contact@mail.example" },
				mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Hi there", mail.getStringExtra(Intent.EXTRA_TEXT));
		// A successful send clears both fields.
		assertEquals("", subject.getText().toString());
		assertEquals("", message.getText().toString());

		// This image opens the profile page through ACTION_VIEW.
		contact.findViewById(R.id.imgFace).performClick();
		Intent browser = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://profile.example/page", browser.getDataString());
	}
}
