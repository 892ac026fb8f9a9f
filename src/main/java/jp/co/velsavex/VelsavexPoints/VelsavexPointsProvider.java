/*
 * Shares one points record with other apps through a content URI backed by a SQLite helper that
 * onCreate creates. Query returns the row keyed 'goodiapoints'. Update decodes the incoming
 * encoded value with the app name, clamps it to 0–9999 and stores the plain number in that row.
 * Delete, insert and getType do nothing and return 0 or null.
 */
package jp.co.velsavex.VelsavexPoints;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

/**
 * App間でやりとりするGoodiaPointsのContentProvider
 *
 */
public class VelsavexPointsProvider extends ContentProvider {

	/**
	 * Passed as the key to VelsavexPointsCrypto.decode in update.
	 */
	private static final String appName = "HardHitofude";

	private static final String authority = "jp.co.velsavex.HardHitofude.VelsavexPoints.provider";

	private static final String uri = "content://" + authority + "/goodiapoints";
	public static final Uri CONTENT_URI = Uri.parse(uri);

	public static final String SELECTION = null;
	public static final String[] SELECTION_ARGS = null;
	public static final String SORT_ORDER = null;

	private static int GOODIAPOINT_ID = 1;

	private static final UriMatcher uriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);
	static {
		uriMatcher.addURI(authority, "goodiapoints", GOODIAPOINT_ID);
	}

	private String TAG = "VelsavexPointsProvider";

	private VelsavexPointsSQLite db = null;

	@Override
	public boolean onCreate() {
		Log.v(TAG, "onCreate");

		db = new VelsavexPointsSQLite(getContext());

		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Log.v(TAG, "query()");
		Cursor c = null;

		// selection, selectionArgs and sortOrder are ignored, and the row is fixed by the key. An
		// unmatched URI returns null instead of a cursor.
		if (uriMatcher.match(uri) == GOODIAPOINT_ID) {
			String where = "key='goodiapoints'";
			c = db.getWritableDatabase().query("goodiapoints",
					VelsavexPointsSQLite.PROJECTION_GOODIAPOINTS, where, null,
					null, null, null);
		}

		return c;
	}

	/**
	 * アップデート処理
	 * 
	 * @param uri
	 * @param values keyに対応するレコードカラムの値に次の値を格納すればよい
	 * @param selection
	 * @param selectionArgs
	 * @return 更新したレコード数が返される
	 */
	@Override
	public int update(Uri uri, ContentValues values,
			String selection, String[] selectionArgs) {
		Log.v(TAG, "update()");
		// Decoding and parsing run before the URI check. A value that does not decode to an
		// integer throws NumberFormatException even for an unmatched URI.
		int count = 0;
		// アプリ名をキーに復号
		String decoded = VelsavexPointsCrypto.decode(
				appName,
				values.getAsString("value")
				);
		// 数値変換
		int points = Integer.parseInt(decoded);
		// リミット調整
		points = limitedVelsavexPoints(points);
		
		// ContentValueに変更後のGoodiaPointsを格納
		ContentValues finalValues = new ContentValues();
		// Stored as a decimal string, e.g. decoded "120" is stored as "120".
		finalValues.put(
				"value",
				""+points
				);
		
		// For an unmatched URI nothing is written and 0 is returned.
		if (uriMatcher.match(uri) == GOODIAPOINT_ID) {
			String where = "key='goodiapoints'";
			count = db.getWritableDatabase().update("goodiapoints", finalValues, where, null);
		}

		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		Log.v(TAG, "delete()");
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		Log.v(TAG, "getType()");
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Log.v(TAG, "insert()");
		return null;
	}

	/**
	 * VelsavexPoints上限・下限調整処理
	 * @param i 変換前のGoodiaPoints
	 * @return 0から9999の範囲に収めたGoodiaPoints
	 */
	private int limitedVelsavexPoints(int i) {
		// Clamp examples: 12000 becomes 9999, -5 becomes 0, 500 stays 500.
		if (i >= 9999) {
			return 9999;
		} else if (i <= 0) {
			return 0;
		} else {
			return i;
		}
	}

}
