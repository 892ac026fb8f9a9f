/*
 * Tests VelsavexPointsProvider through a ContentResolver. An update to the goodiapoints path is
 * expected to decode the value as VelsavexPointsCrypto does with the key "HardHitofude" and store
 * it held between 0 and 9999. Updates to other paths are expected to change nothing. Each test
 * starts from the seeded "0".
 */
package jp.co.velsavex.VelsavexPoints;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VelsavexPointsProviderTest {
	private static final String AUTHORITY = "jp.co.velsavex.HardHitofude.VelsavexPoints.provider";
	private static final Uri POINTS = Uri.parse("content://" + AUTHORITY + "/goodiapoints");
	private final ContentResolver resolver =
			Robolectric.setupContentProvider(VelsavexPointsProvider.class, AUTHORITY).getContext().getContentResolver();

	// as the other apps send it: the digits XOR the app name's bytes, in Base64
	private static ContentValues encoded(String digits) {
		byte[] data = digits.getBytes();
		for (int i = 0; i < data.length; i++) {
			// Byte i uses character i of the key with no wraparound, so at most 12 digits fit. The
			// digits and key are ASCII, so chars and bytes agree.
			data[i] ^= "HardHitofude".charAt(i);
		}
		ContentValues values = new ContentValues();
		// NO_WRAP leaves out line breaks; decoding with Base64.DEFAULT accepts either form.
		values.put("value", Base64.encodeToString(data, Base64.NO_WRAP));
		return values;
	}

	private String points() {
		Cursor c = resolver.query(POINTS, null, null, null, null);
		// The table has a single row, so the first row holds the points.
		c.moveToFirst();
		return c.getString(c.getColumnIndexOrThrow("value"));
	}

	@Test
	public void updateStoresDecodedPointsWithinLimits() {
		assertEquals("0", points());
		// One row is changed. Then 10500 is expected to be capped at 9999, and -5 raised to 0.
		assertEquals(1, resolver.update(POINTS, encoded("1234"), null, null));
		assertEquals("1234", points());
		resolver.update(POINTS, encoded("10500"), null, null);
		assertEquals("9999", points());
		resolver.update(POINTS, encoded("-5"), null, null);
		assertEquals("0", points());
	}

	@Test
	public void otherPathChangesNothing() {
		// A path other than goodiapoints is expected to match no row and return 0.
		assertEquals(0, resolver.update(Uri.parse("content://" + AUTHORITY + "/other"), encoded("50"), null, null));
		assertEquals("0", points());
	}

	@Test(expected = NumberFormatException.class)
	public void valueThatIsNoNumberFails() {
		// The decoded "12a" is not a number, and the parse error is expected to reach the caller
		// unchanged.
		resolver.update(POINTS, encoded("12a"), null, null);
	}
}
