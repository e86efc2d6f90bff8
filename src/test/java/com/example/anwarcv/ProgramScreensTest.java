/*
 * Robolectric tests of the program screens: the list read from the database, the details screen,
 * the zoomable image view, and the add form with its checks, image pick and failed insert.
 * listOfTwo launches the app, stores two programs and opens the list, and detailsOfTheSecond
 * clicks its second row. touch, pinch and drag feed MotionEvents straight into
 * TouchImageView.onTouchEvent, and value reads back its image matrix. The Gallery provider answers
 * the image pick with the file path carried in the URI.
 */
package com.example.anwarcv;

import static com.example.anwarcv.Screens.launch;
import static com.example.anwarcv.Screens.open;
import static com.example.anwarcv.Screens.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.anwarprogrammer.anwarcv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgramScreensTest {

	/** Plays the gallery: a picked image's DATA column is the path in its URI. */
	public static class Gallery extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { uri.getPath() });
			return cursor;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** The start screen, two stored programs, then the programs list. */
	ActivityController<? extends Activity> listOfTwo() throws Exception {
		// The launch comes first so the database file exists at MainActivity.databasePath before
		// anything is inserted.
		MainActivity main = launch();
		ProgramDatabase database = new ProgramDatabase(main);
		// Inserted in this order, Stock sits at position 0 and Sales at position 1, with ids 1 and
		// 2 in the table the launch leaves empty.
		database.insertProgram("Stock", "Stores", "Keeps the stock", new byte[] { 1 });
		database.insertProgram("Sales", "Shops", "Counts the sales", new byte[] { 2 });
		return tap(main, R.id.btnProg);
	}

	Activity detailsOfTheSecond() throws Exception {
		Activity list = listOfTwo().get();
		// Position 1 is the Sales row; the details screen is whatever that click started.
		shadowOf((ListView) list.findViewById(R.id.listView1)).performItemClick(1);
		return open(shadowOf(list).getNextStartedActivity()).get();
	}

	@Test
	public void theListShowsTheProgramsAndOpensThem() throws Exception {
		Activity list = listOfTwo().get();
		ListView rows = list.findViewById(R.id.listView1);
		assertEquals(2, rows.getAdapter().getCount());
		// A null convertView makes getView inflate a fresh row, so the binding is checked without
		// the ListView laying anything out.
		TextView title = rows.getAdapter().getView(1, null, rows).findViewById(R.id.txtRowTitle);
		assertEquals("Sales", title.getText().toString());

		shadowOf(rows).performItemClick(1);
		// The click passes the chosen program to ProgInfo_Activity through its static fields; id 2
		// is the second insert.
		assertEquals(2, ProgInfo_Activity.programId);
		assertEquals("Sales", ProgInfo_Activity.programTitle);
		assertEquals("Counts the sales", ProgInfo_Activity.programInfo);
		assertTrue(open(shadowOf(list).getNextStartedActivity()).get() instanceof ProgInfo_Activity);
		assertTrue(tap(list, R.id.imgAddP).get() instanceof AddProg);
	}

	@Test
	public void detailsShowTheProgramAndItsForm() throws Exception {
		Activity details = detailsOfTheSecond();
		assertEquals("Sales", details.getTitle().toString());
		assertEquals("Counts the sales",
				((TextView) details.findViewById(R.id.txtPInfo)).getText().toString());
		ImageView form = details.findViewById(R.id.imagePForm);
		// The details screen shows the ms2 drawable as its form image.
		assertEquals(R.drawable.ms2, shadowOf(form.getDrawable()).getCreatedFromResId());
		assertTrue(tap(details, R.id.imagePForm).get() instanceof Image_Activity);
	}

	/**
	 * Builds one MotionEvent with a pointer per x value, ids from 0, every pointer at y = 180. It
	 * calls onTouchEvent directly, skipping view dispatch.
	 */
	static void touch(TouchImageView view, int action, float... xs) {
		MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] places = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			pointers[i] = new MotionEvent.PointerProperties();
			pointers[i].id = i;
			places[i] = new MotionEvent.PointerCoords();
			places[i].x = xs[i];
			places[i].y = 180;
		}
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, action, xs.length, pointers, places,
				0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** Two fingers about x = 160: the gesture starts at one span and ends at the other. */
	static void pinch(TouchImageView view, float from, float to) {
		// The fingers go down 60 px closer together than from, so the first move widens them to
		// exactly from and the scale gesture starts at that span. The second move then scales by
		// to / from. For example, pinch(200, 300) goes 90 and 230, then 60 and 260, then 10 and
		// 310, a factor of 1.5.
		touch(view, MotionEvent.ACTION_DOWN, 190 - from / 2);
		// The index shifted into the action marks pointer 1. The matching POINTER_UP below lifts
		// pointer 1 too, so TouchImageView keeps taking its last position from pointer 0.
		touch(view, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				190 - from / 2, 130 + from / 2);
		touch(view, MotionEvent.ACTION_MOVE, 160 - from / 2, 160 + from / 2);
		touch(view, MotionEvent.ACTION_MOVE, 160 - to / 2, 160 + to / 2);
		touch(view, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				160 - to / 2, 160 + to / 2);
		touch(view, MotionEvent.ACTION_UP, 160 - to / 2);
	}

	/**
	 * One finger from x = 100 to 140. The MOVE asks for a 40 px pan, which keepInView may cut
	 * back.
	 */
	static void drag(TouchImageView view) {
		touch(view, MotionEvent.ACTION_DOWN, 100);
		touch(view, MotionEvent.ACTION_MOVE, 140);
		touch(view, MotionEvent.ACTION_UP, 140);
	}

	static float value(TouchImageView view, int index) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values[index];
	}

	@Test
	public void theImageZoomsWithinItsBoundsAndPans() throws Exception {
		TouchImageView image = tap(detailsOfTheSecond(), R.id.imagePForm).get()
				.findViewById(R.id.ImageProgram);
		assertEquals(R.drawable.ms2, shadowOf(image.getDrawable()).getCreatedFromResId());
		// The matrix as onSizeChanged set it: the fitted scale and the x offset that centres the
		// image.
		float fitted = value(image, Matrix.MSCALE_X);
		float centred = value(image, Matrix.MTRANS_X);
		// At the fitted scale the image is never wider than the view, so keepInView centres it
		// again on x and the 40 px drag is undone.
		drag(image);
		assertEquals(centred, value(image, Matrix.MTRANS_X), 0.01);

		// Spans 200 to 300 give one step of 1.5, inside the allowed range of 1 to MAX_ZOOM.
		pinch(image, 200, 300);
		assertEquals(fitted * 1.5, value(image, Matrix.MSCALE_X), 0.01);
		float x = value(image, Matrix.MTRANS_X);
		drag(image);
		// A changed offset shows that keepInView now lets the pan through instead of centring the
		// image again.
		assertNotEquals(x, value(image, Matrix.MTRANS_X), 0.01);

		// The factor 20 is clamped in onScale to MAX_ZOOM / zoom = 4 / 1.5 ≈ 2.67, so zoom lands
		// exactly on 4.
		pinch(image, 200, 4000);
		assertEquals(fitted * TouchImageView.MAX_ZOOM, value(image, Matrix.MSCALE_X), 0.01);
		// The factor 1/20 is clamped to 1 / zoom = 0.25, which returns to the fitted scale, where
		// x is centred again.
		pinch(image, 4000, 200);
		assertEquals(fitted, value(image, Matrix.MSCALE_X), 0.01);
		assertEquals(centred, value(image, Matrix.MTRANS_X), 0.01);
	}

	@Test
	public void addChecksTheFormThenStoresTheProgramWithThePickedImage() throws Exception {
		ActivityController<? extends Activity> list = listOfTwo();
		Activity add = tap(list.get(), R.id.imgAddP).get();
		add.findViewById(R.id.btnImg).performClick();
		Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
		// The image button asks for a result from a pick of any image type.
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		File picked = new File(add.getFilesDir(), "picked.png");
		// A real image file on disk, so the path that Gallery hands back names something that can
		// be decoded.
		Files.copy(add.getResources().openRawResource(R.drawable.s3), picked.toPath());
		// Registers Gallery under the authority gallery, so the result URI built below queries it
		// and gets the file path back.
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://gallery" + picked.getPath())));
		ImageView preview = add.findViewById(R.id.ImageViewProg);
		// The preview holds the picked picture, checked by its 120 px bitmap width.
		assertEquals(120, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());

		ProgramDatabase database = new ProgramDatabase(add);
		int[] fields = { R.id.eTxtTiltle, R.id.eTxtDetails, R.id.eTxtInfo };
		String[] missing = { "قم بإدخال إسم البرنامج", "قم بإدخال التفاصيل", "قم بإدخال النبذه عن البرنامج" };
		// Each pass sets the next field to a single space, expects that field's toast and no new
		// row, then fills the field. A space counts as empty, and the fields are checked in the
		// order title, details, info.
		for (int i = 0; i < fields.length; i++) {
			((EditText) add.findViewById(fields[i])).setText(" ");
			add.findViewById(R.id.btnAdd).performClick();
			assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
			assertEquals(2, database.getAllPrograms().size());
			((EditText) add.findViewById(fields[i])).setText("New " + i);
		}
		// All three fields are filled and an image is picked, so this insert goes through and
		// shows the success toast.
		add.findViewById(R.id.btnAdd).performClick();
		assertEquals("تمت الإضافة بنجـاح", ShadowToast.getTextOfLatestToast());
		List<ProgramItem> programs = database.getAllPrograms();
		// The new row comes third in id order, after the two from listOfTwo.
		ProgramItem added = programs.get(2);
		assertEquals("New 0", added.getTitle());
		assertEquals("New 1", added.getDetails());
		assertEquals("New 2", added.getInfo());
		assertTrue(added.getImage().length > 0);
		for (int field : fields) {
			assertEquals("", ((EditText) add.findViewById(field)).getText().toString());
		}

		// The list screen reloads on restart, so its adapter now counts three rows.
		list.pause().stop().restart();
		assertEquals(3, ((ListView) list.get().findViewById(R.id.listView1)).getAdapter().getCount());
	}

	@Test
	public void addReportsAFailedInsertAndAMissingImage() throws Exception {
		Activity add = tap(listOfTwo().get(), R.id.imgAddP).get();
		for (int field : new int[] { R.id.eTxtTiltle, R.id.eTxtDetails, R.id.eTxtInfo }) {
			((EditText) add.findViewById(field)).setText("x");
		}
		// With text in every field but no picked image, the add stops at the image toast, with no
		// dialog and no new row.
		add.findViewById(R.id.btnAdd).performClick();
		assertEquals("قم بإختيار صورة البرنامج", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(2, new ProgramDatabase(add).getAllPrograms().size());

		((AddProg) add).bitmap = ((BitmapDrawable) add.getDrawable(R.drawable.s2)).getBitmap();
		// With the table dropped, the next insert fails and returns -1, which AddProg reports with
		// its error toast. The try block closes the connection first.
		try (SQLiteDatabase database = new ProgramDatabase(add).open()) {
			database.execSQL("DROP TABLE programs");
		}
		add.findViewById(R.id.btnAdd).performClick();
		assertEquals("حدث خطـأ غير متوقع عند عملية الإضافة", ShadowToast.getTextOfLatestToast());
	}
}
