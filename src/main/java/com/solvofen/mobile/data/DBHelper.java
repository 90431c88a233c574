/*
 * Creates and seeds a local SQLite database with a single category table, and rewrites the order
 * and visibility flags of some rows on upgrade. The constructor hands SQLiteOpenHelper a name from
 * CommonUtils.getDbPath and schema version 1. The framework then calls onCreate for a file with no
 * stored version, which builds the table and inserts 161 fixed rows. It calls onUpgrade when the
 * stored version is lower, which sets sortOrder and alwaysShow for listed _id values. Rows form a
 * tree through ParentID, which holds another row's ZoneID, with Level giving the depth.
 * SQLiteOpenHelper runs both callbacks inside its own transaction, so a statement that throws
 * rolls back everything that callback did.
 */
package com.solvofen.mobile.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.solvofen.mobile.utils.CommonUtils;

/**
 * The class declares no query or insert helpers of its own. Callers reach the category table
 * through the SQLiteDatabase returned by the inherited getReadableDatabase or getWritableDatabase,
 * which is also what triggers onCreate or onUpgrade.
 */
public class DBHelper extends SQLiteOpenHelper {

	public final static String NAME = "laodongonline.db";
	public final static String DEFAULT_DB_PATH = "/data/data/com.solvofen.mobile/files/"; 
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file each time it opens it. It
	 * calls onCreate when the file has none (version 0) and onUpgrade when the stored value is
	 * lower, then stores this value. Raising it is what makes existing files run onUpgrade. A
	 * stored value above it makes the default onDowngrade throw.
	 */
	public final static int VERSION = 1;



	/**
	 * Opening is lazy: the super constructor only records the name, factory and version. The file
	 * is created or upgraded on the first getReadableDatabase or getWritableDatabase call, not
	 * here.
	 */
	public DBHelper(Context context) {
		// The second argument is the database name that SQLiteOpenHelper opens, and it comes from
		// CommonUtils.getDbPath rather than from the NAME constant. Passing null as the factory
		// selects the default cursor factory.
		super(context, CommonUtils.getDbPath(context), null, VERSION);
	}

	/**
	 * Runs only for a file with no stored schema version. After it returns, the helper writes
	 * VERSION into the file, so it does not run again for that file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// initTables both creates the table and seeds it. The seed rows already carry the
		// sortOrder and alwaysShow values that updateBeta11 writes, so a new file needs no extra
		// update pass to match an upgraded one.
		initTables(db);
	}

	/**
	 * oldVersion and newVersion are ignored, so any upgrade, whatever the gap between versions,
	 * runs the same fixed set of statements. Those statements are UPDATEs only: they assume the
	 * category table already exists with sortOrder and alwaysShow columns, and they neither create
	 * nor alter tables.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each statement sets a fixed value keyed by _id, so running the set twice leaves the same
		// data as running it once.
		updateBeta11(db);
	}

	/**
	 * Rewrites order and visibility for listed rows by _id and leaves every other row as it is.
	 * The three passes run in sequence. An _id listed in both visibility arrays would end with
	 * alwaysShow = 1, because the alwaysShown pass runs last.
	 */
	private void updateBeta11(SQLiteDatabase db) {
		// _id values in their new sort order
		int[] orders = { 1, 2, 159, 161, 160, 3, 6, 5, 4, 7, 9, 21, 97, 10, 14, 15, 26, 89, 88, 35, 86 };
		// _id values no longer always shown
		int[] notAlwaysShown = { 115 };

		// _id values always shown
		int[] alwaysShown = {35, 86};

		// The array index becomes the sortOrder, so a row's position in orders is its rank. _id 1
		// gets 0, _id 2 gets 1, _id 159 gets 2, and _id 86, the 21st entry, gets 20. These are the
		// same numbers initTables seeds: for example, _id 161 is seeded with sortOrder 3 and sits
		// at index 3 here.
		for (int i = 0; i < orders.length; i++) {
			// Both values are ints, so plain concatenation yields a valid statement with no
			// quoting. An _id that matches no row updates zero rows and raises no error.
			String sql = "UPDATE category SET sortOrder = " + i + " WHERE _id = " + orders[i];
			// Logged before execution, so a statement that throws still appears in the log. The
			// two passes below log after execSQL, so they record only statements that succeeded.
			Log.d("SQL", sql);
			db.execSQL(sql);
		}

		// Clears alwaysShow for the listed rows. _id 115 is the top-level row with ZoneID 1184,
		// which initTables already seeds with alwaysShow 0.
		for (int i = 0; i < notAlwaysShown.length; i++) {
			String sql = "UPDATE category SET alwaysShow = 0 WHERE _id = " + notAlwaysShown[i];
			// execSQL runs one statement and returns nothing, so no count of changed rows is
			// available to check here.
			db.execSQL(sql);
			Log.d("SQL", sql);
		}

		// Sets alwaysShow to 1 for _id 35 and 86. initTables also seeds both with 1, and they hold
		// the last two ranks, 19 and 20, in the orders array.
		for (int i = 0; i < alwaysShown.length; i++) {
			String sql = "UPDATE category SET alwaysShow = 1 WHERE _id = " + alwaysShown[i];
			db.execSQL(sql);
			Log.d("SQL", sql);
		}
	}

	/**
	 * Builds the category table and inserts 161 rows with explicit _id values 1 through 161. Every
	 * statement is fixed text with no bound arguments. It runs from onCreate, inside the helper's
	 * transaction, so a failure part way leaves neither the table nor any row.
	 */
	private void initTables(SQLiteDatabase database) {
		// The 14 columns are declared in this order: _id, ZoneID, title, description, Order,
		// ParentID, Avatar, ItemUrl, Level, ShowNavigation, sortOrder, displayType, alwaysShow,
		// userShow. "Order" must stay double-quoted because ORDER is an SQL keyword, and any query
		// naming it must quote it as well. SQLite has no boolean storage class, so alwaysShow and
		// userShow simply hold the integers 0 and 1 written by the inserts.
		database.execSQL("CREATE TABLE category (" + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
				+ "\"ZoneID\" INTEGER NOT NULL, " + "\"title\" TEXT NOT NULL, "
				+ "\"description\" TEXT, " + "\"Order\" INTEGER, "
				+ "\"ParentID\" INTEGER, "
				+ "\"Avatar\" TEXT, "
				+ "\"ItemUrl\" TEXT, "
				+ "\"Level\" INTEGER, "
				+ "\"ShowNavigation\" INTEGER, "
				+ "sortOrder INTEGER DEFAULT 0, "
				+ "displayType TEXT, "
				+ "alwaysShow BOOLEAN, "
				+ "userShow BOOLEAN"
				+ ")");
		// The inserts give no column list, so each VALUES tuple must hold all 14 values in the
		// declared column order. Adding a column without extending every tuple makes each insert
		// fail. This row traces as: _id 1, ZoneID 57, title, description NULL, Order 2, ParentID
		// 0, Avatar and ItemUrl paths ending in 57, Level 0, ShowNavigation 1, sortOrder 0,
		// displayType NULL, alwaysShow 1, userShow 0.
		database.execSQL("INSERT INTO \"category\" VALUES(1,57,'Chính trị',NULL,2,0,'http://static.media-cdn.example/ldo/57.jpg','http://data.news-feed.example/chuyenmuc/57.bld',0,1,0,NULL,1,0)");
		// Avatar and ItemUrl are built from the row's own ZoneID: ZoneID 58 gives an image path
		// ending 58.jpg and a feed path ending 58.bld. description is '' here but NULL on the row
		// above, so code reading it must treat both as empty.
		database.execSQL("INSERT INTO \"category\" VALUES(2,58,'Công đoàn','',2,0,'http://static.media-cdn.example/ldo/58.jpg','http://data.news-feed.example/chuyenmuc/58.bld',0,1,1,NULL,1,0)");
		// sortOrder follows the orders array in updateBeta11, not _id order. _id 3 is at index 5
		// in that array, so it is seeded with 5, while _id 4 and _id 5 come later with 8 and 7.
		database.execSQL("INSERT INTO \"category\" VALUES(3,59,'Xã hội','',4,0,'http://static.media-cdn.example/ldo/59.jpg','http://data.news-feed.example/chuyenmuc/59.bld',0,1,5,NULL,1,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(4,60,'Thể thao','',7,0,'http://static.media-cdn.example/ldo/60.jpg','http://data.news-feed.example/chuyenmuc/60.bld',0,1,8,NULL,1,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(5,61,'Văn hóa','',8,0,'http://static.media-cdn.example/ldo/61.jpg','http://data.news-feed.example/chuyenmuc/61.bld',0,1,7,NULL,1,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(6,62,'Thế giới','',3,0,'http://static.media-cdn.example/ldo/62.jpg','http://data.news-feed.example/chuyenmuc/62.bld',0,1,6,NULL,1,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(7,63,'Kinh tế',NULL,7,0,'http://static.media-cdn.example/ldo/63.jpg','http://data.news-feed.example/chuyenmuc/63.bld',0,1,9,NULL,1,0)");
		// This is the first child row. ParentID holds a parent's ZoneID, not its _id, so ParentID
		// 63 points at _id 7, whose ZoneID is 63. Level 1 marks one step below the top. This
		// child, like most, has ShowNavigation 0, sortOrder 100 and alwaysShow 0.
		database.execSQL("INSERT INTO \"category\" VALUES(8,64,'Bất động sản','',1,63,'http://static.media-cdn.example/ldo/64.jpg','http://data.news-feed.example/chuyenmuc/64.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(9,65,'Pháp luật','',6,0,'http://static.media-cdn.example/ldo/65.jpg','http://data.news-feed.example/chuyenmuc/65.bld',0,1,10,NULL,1,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(10,66,'Khoa học - Công nghệ',NULL,9,0,'http://static.media-cdn.example/ldo/66.jpg','http://data.news-feed.example/chuyenmuc/66.bld',0,1,13,NULL,1,0)");
		// _id 11 to 13 share ParentID 57 and the same Order value 2, so Order does not rank these
		// siblings against each other.
		database.execSQL("INSERT INTO \"category\" VALUES(11,67,'Đảng, Chính phủ','',2,57,'http://static.media-cdn.example/ldo/67.jpg','http://data.news-feed.example/chuyenmuc/67.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(12,68,'Quốc hội','',2,57,'http://static.media-cdn.example/ldo/68.jpg','http://data.news-feed.example/chuyenmuc/68.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(13,69,'Đối ngoại','',2,57,'http://static.media-cdn.example/ldo/69.jpg','http://data.news-feed.example/chuyenmuc/69.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(14,70,'Sự kiện bình luận',NULL,9,0,'http://static.media-cdn.example/ldo/70.jpg','http://data.news-feed.example/chuyenmuc/70.bld',0,1,14,NULL,1,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(15,72,'Phóng sự',NULL,11,0,'http://static.media-cdn.example/ldo/72.jpg','http://data.news-feed.example/chuyenmuc/72.bld',0,1,15,NULL,1,0)");
		// Top-level rows outside the orders array, such as this one, still carry ShowNavigation 1
		// but get sortOrder 100 and alwaysShow 0.
		database.execSQL("INSERT INTO \"category\" VALUES(16,73,'Tư vấn','',12,0,'http://static.media-cdn.example/ldo/73.jpg','http://data.news-feed.example/chuyenmuc/73.bld',0,1,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(17,74,'Đời sống','',13,0,'http://static.media-cdn.example/ldo/74.jpg','http://data.news-feed.example/chuyenmuc/74.bld',0,1,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(18,75,'Diễn đàn',NULL,10,0,'http://static.media-cdn.example/ldo/75.jpg','http://data.news-feed.example/chuyenmuc/75.bld',0,1,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(19,76,'Hoạt động','',2,58,'http://static.media-cdn.example/ldo/76.jpg','http://data.news-feed.example/chuyenmuc/76.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(20,77,'Tranh chấp lao động','',2,58,'http://static.media-cdn.example/ldo/77.jpg','http://data.news-feed.example/chuyenmuc/77.bld',1,0,100,NULL,0,0)");
		// _id 21 is a Level 1 child of ZoneID 59, yet it has ShowNavigation 1, sortOrder 11 and
		// alwaysShow 1, so these flags are not limited to top-level rows. It sits at index 11 in
		// updateBeta11's orders array.
		database.execSQL("INSERT INTO \"category\" VALUES(21,78,'Giáo dục','',2,59,'http://static.media-cdn.example/ldo/78.jpg','http://data.news-feed.example/chuyenmuc/78.bld',1,1,11,NULL,1,0)");
		// ParentID 1166 names the ZoneID of _id 97, which is inserted further down. The table
		// declares no foreign key, so a child may be inserted before its parent, and nothing
		// checks that a ParentID exists.
		database.execSQL("INSERT INTO \"category\" VALUES(22,79,'Y tế',NULL,2,1166,'http://static.media-cdn.example/ldo/79.jpg','http://data.news-feed.example/chuyenmuc/79.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(23,80,'Tuyển sinh',NULL,9,59,'http://static.media-cdn.example/ldo/80.jpg','http://data.news-feed.example/chuyenmuc/80.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(24,81,'Môi trường','',2,59,'http://static.media-cdn.example/ldo/81.jpg','http://data.news-feed.example/chuyenmuc/81.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(25,82,'Nói hay đừng',NULL,9,0,'http://static.media-cdn.example/ldo/82.jpg','http://data.news-feed.example/chuyenmuc/82.bld',0,1,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(26,83,'Tấm lòng vàng',NULL,9,0,'http://static.media-cdn.example/ldo/83.jpg','http://data.news-feed.example/chuyenmuc/83.bld',0,1,16,NULL,1,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(27,84,'Bóng đá','',2,60,'http://static.media-cdn.example/ldo/84.jpg','http://data.news-feed.example/chuyenmuc/84.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(28,85,'Tennis','',2,60,'http://static.media-cdn.example/ldo/85.jpg','http://data.news-feed.example/chuyenmuc/85.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(29,86,'Golf','',2,60,'http://static.media-cdn.example/ldo/86.jpg','http://data.news-feed.example/chuyenmuc/86.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(30,87,'Gương mặt','',2,60,'http://static.media-cdn.example/ldo/87.jpg','http://data.news-feed.example/chuyenmuc/87.bld',1,0,100,NULL,0,0)");
		// Titles are not unique: the title on _id 31 recurs on _id 121, 134 and 157 under other
		// parents, so a lookup by title can match several rows.
		database.execSQL("INSERT INTO \"category\" VALUES(31,88,'Bình luận','',2,60,'http://static.media-cdn.example/ldo/88.jpg','http://data.news-feed.example/chuyenmuc/88.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(32,89,'Sân khấu - Điện ảnh','',2,61,'http://static.media-cdn.example/ldo/89.jpg','http://data.news-feed.example/chuyenmuc/89.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(33,91,'Âm nhạc','',2,61,'http://static.media-cdn.example/ldo/91.jpg','http://data.news-feed.example/chuyenmuc/91.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(34,92,'Thời trang','',2,61,'http://static.media-cdn.example/ldo/92.jpg','http://data.news-feed.example/chuyenmuc/92.bld',1,0,100,NULL,0,0)");
		// _id 35 is top-level with Order 13 but sortOrder 19. Order and sortOrder are independent
		// columns, and updateBeta11 writes only sortOrder.
		database.execSQL("INSERT INTO \"category\" VALUES(35,93,'Lao động cuối tuần',NULL,13,0,'http://static.media-cdn.example/ldo/93.jpg','http://data.news-feed.example/chuyenmuc/93.bld',0,1,19,NULL,1,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(36,94,'Việc làm','',14,0,'http://static.media-cdn.example/ldo/94.jpg','http://data.news-feed.example/chuyenmuc/94.bld',0,1,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(37,95,'Ảnh đặc sắc','',16,0,'http://static.media-cdn.example/ldo/95.jpg','http://data.news-feed.example/chuyenmuc/95.bld',0,1,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(38,96,'Video Clip','',17,0,'http://static.media-cdn.example/ldo/96.jpg','http://data.news-feed.example/chuyenmuc/96.bld',0,1,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(39,97,'Thế giới qua ảnh','',2,62,'http://static.media-cdn.example/ldo/97.jpg','http://data.news-feed.example/chuyenmuc/97.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(40,98,'Thế giới đó đây','',2,62,'http://static.media-cdn.example/ldo/98.jpg','http://data.news-feed.example/chuyenmuc/98.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(41,99,'Người Việt xa xứ','',2,62,'http://static.media-cdn.example/ldo/99.jpg','http://data.news-feed.example/chuyenmuc/99.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(42,100,'Hồ sơ','',2,62,'http://static.media-cdn.example/ldo/100.jpg','http://data.news-feed.example/chuyenmuc/100.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(43,101,'Chứng khoán','',2,63,'http://static.media-cdn.example/ldo/101.jpg','http://data.news-feed.example/chuyenmuc/101.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(44,102,'Thông tin doanh nghiệp','',20,0,'http://static.media-cdn.example/ldo/102.jpg','http://data.news-feed.example/chuyenmuc/102.bld',0,1,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(45,103,'Tài chính','',2,63,'http://static.media-cdn.example/ldo/103.jpg','http://data.news-feed.example/chuyenmuc/103.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(46,104,'Công nghệ','',2,66,'http://static.media-cdn.example/ldo/104.jpg','http://data.news-feed.example/chuyenmuc/104.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(47,105,'Ô tô','',2,66,'http://static.media-cdn.example/ldo/105.jpg','http://data.news-feed.example/chuyenmuc/105.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(48,106,'Xe máy','',2,66,'http://static.media-cdn.example/ldo/106.jpg','http://data.news-feed.example/chuyenmuc/106.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(49,107,'Vũ khí - Quân sự',NULL,8,0,'http://static.media-cdn.example/ldo/107.jpg','http://data.news-feed.example/chuyenmuc/107.bld',0,1,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(50,108,'Khoa học','',2,66,'http://static.media-cdn.example/ldo/108.jpg','http://data.news-feed.example/chuyenmuc/108.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(51,109,'Tư vấn sức khỏe','',2,73,'http://static.media-cdn.example/ldo/109.jpg','http://data.news-feed.example/chuyenmuc/109.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(52,110,'Tư vấn tiêu dùng','',2,73,'http://static.media-cdn.example/ldo/110.jpg','http://data.news-feed.example/chuyenmuc/110.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(53,111,'Tư vấn pháp luật',NULL,12,65,'http://static.media-cdn.example/ldo/111.jpg','http://data.news-feed.example/chuyenmuc/111.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(54,112,'Tâm sự','',2,73,'http://static.media-cdn.example/ldo/112.jpg','http://data.news-feed.example/chuyenmuc/112.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(55,113,'Du lịch','',2,74,'http://static.media-cdn.example/ldo/113.jpg','http://data.news-feed.example/chuyenmuc/113.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(56,114,'Ẩm thực','',2,74,'http://static.media-cdn.example/ldo/114.jpg','http://data.news-feed.example/chuyenmuc/114.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(57,115,'Đẹp',NULL,2,1166,'http://static.media-cdn.example/ldo/115.jpg','http://data.news-feed.example/chuyenmuc/115.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(58,116,'Việc tìm người','',1,94,'http://static.media-cdn.example/ldo/116.jpg','http://data.news-feed.example/chuyenmuc/116.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(59,117,'Người tìm việc','',1,94,'http://static.media-cdn.example/ldo/117.jpg','http://data.news-feed.example/chuyenmuc/117.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(60,119,'Lao Động hàng ngày',NULL,14,0,'http://static.media-cdn.example/ldo/119.jpg','http://data.news-feed.example/chuyenmuc/119.bld',0,1,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(61,131,'Bạn đọc viết','',0,75,'http://static.media-cdn.example/ldo/131.jpg','http://data.news-feed.example/chuyenmuc/131.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(62,132,'Lao Động trả lời','',0,75,'http://static.media-cdn.example/ldo/132.jpg','http://data.news-feed.example/chuyenmuc/132.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(63,133,'Ý kiến bạn đọc','',0,75,'http://static.media-cdn.example/ldo/133.jpg','http://data.news-feed.example/chuyenmuc/133.bld',1,0,100,NULL,0,0)");
		// Here description holds text different from title. On many later rows the two hold the
		// same string, and on others description is NULL or ''.
		database.execSQL("INSERT INTO \"category\" VALUES(64,134,'Sống vui và sống khỏe','Chuyên trang Thuốc - Sức khỏe',17,0,'http://static.media-cdn.example/ldo/134.jpg','http://data.news-feed.example/chuyenmuc/134.bld',0,1,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(65,135,'Bác sĩ chữa bệnh','',0,134,'http://static.media-cdn.example/ldo/135.jpg','http://data.news-feed.example/chuyenmuc/135.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(66,136,'Thuốc và sức khỏe','',0,134,'http://static.media-cdn.example/ldo/136.jpg','http://data.news-feed.example/chuyenmuc/136.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(67,137,'Chuyện thầm kín','',0,134,'http://static.media-cdn.example/ldo/137.jpg','http://data.news-feed.example/chuyenmuc/137.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(68,138,'Dinh dưỡng - ẩm thực','',0,134,'http://static.media-cdn.example/ldo/138.jpg','http://data.news-feed.example/chuyenmuc/138.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(69,139,'Kỹ năng sống','',0,134,'http://static.media-cdn.example/ldo/139.jpg','http://data.news-feed.example/chuyenmuc/139.bld',1,0,100,NULL,0,0)");
		// This is the first Level 2 row. ParentID 138 names _id 68, a Level 1 child of ZoneID 134
		// (_id 64), which gives the ZoneID chain 134, 138, 142.
		database.execSQL("INSERT INTO \"category\" VALUES(70,142,'Dinh dưỡng','Dinh dưỡng',0,138,'http://static.media-cdn.example/ldo/142.jpg','http://data.news-feed.example/chuyenmuc/142.bld',2,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(71,143,'Ẩm thực','Ẩm thực',0,138,'http://static.media-cdn.example/ldo/143.jpg','http://data.news-feed.example/chuyenmuc/143.bld',2,0,100,NULL,0,0)");
		// _id 72 is also Level 2: it sits under ZoneID 108 (_id 50), which in turn sits under
		// ZoneID 66 (_id 10).
		database.execSQL("INSERT INTO \"category\" VALUES(72,144,'Vật lý nguyên tử','',0,108,'http://static.media-cdn.example/ldo/144.jpg','http://data.news-feed.example/chuyenmuc/144.bld',2,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(73,145,'Tiền tệ & Đầu tư','Chuyên trang Tiền tệ & Đầu tư',18,0,'http://static.media-cdn.example/ldo/145.jpg','http://data.news-feed.example/chuyenmuc/145.bld',0,1,100,NULL,0,0)");
		// The children of ZoneID 145 carry distinct Order values 1 to 5, seeded out of insertion
		// order as 1, 4, 5, 3, 2, unlike the sibling groups above that share a single value.
		database.execSQL("INSERT INTO \"category\" VALUES(74,146,'Tiêu điểm đầu tư','Tiêu điểm đầu tư',1,145,'http://static.media-cdn.example/ldo/146.jpg','http://data.news-feed.example/chuyenmuc/146.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(75,147,'Ngân hàng tài chính','Ngân hàng tài chính',4,145,'http://static.media-cdn.example/ldo/147.jpg','http://data.news-feed.example/chuyenmuc/147.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(76,148,'Chứng khoán','Thị trường chứng khoán',5,145,'http://static.media-cdn.example/ldo/148.jpg','http://data.news-feed.example/chuyenmuc/148.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(77,149,'Bất động sản','Bất động sản',3,145,'http://static.media-cdn.example/ldo/149.jpg','http://data.news-feed.example/chuyenmuc/149.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(78,150,'Tin tức sự kiện','Tin tức sự kiện',2,145,'http://static.media-cdn.example/ldo/150.jpg','http://data.news-feed.example/chuyenmuc/150.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(79,151,'Du lịch biển','Du lịch biển',18,0,'http://static.media-cdn.example/ldo/151.jpg','http://data.news-feed.example/chuyenmuc/151.bld',0,1,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(80,152,'Đầu tư phát triển','Đầu tư phát triển',0,151,'http://static.media-cdn.example/ldo/152.jpg','http://data.news-feed.example/chuyenmuc/152.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(81,153,'Diễn đàn','Diễn đàn',0,151,'http://static.media-cdn.example/ldo/153.jpg','http://data.news-feed.example/chuyenmuc/153.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(82,154,'Đời sống - Lễ hội - Ẩm thực','Đời sống - Lễ hội - Ẩm thực',0,151,'http://static.media-cdn.example/ldo/154.jpg','http://data.news-feed.example/chuyenmuc/154.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(83,155,'Du lịch bốn phương','Du lịch bốn phương',0,151,'http://static.media-cdn.example/ldo/155.jpg','http://data.news-feed.example/chuyenmuc/155.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(84,156,'Truyện cười','Một nụ cười bằng mười thang thuốc bổ',0,134,'http://static.media-cdn.example/ldo/156.jpg','http://data.news-feed.example/chuyenmuc/156.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(85,157,'Đọc báo giùm bạn','Đọc báo giùm bạn',15,0,'http://static.media-cdn.example/ldo/157.jpg','http://data.news-feed.example/chuyenmuc/157.bld',0,1,100,NULL,0,0)");
		// _id 86 takes the last rank, sortOrder 20, which matches its place at the end of the
		// orders array and its entry in alwaysShown.
		database.execSQL("INSERT INTO \"category\" VALUES(86,158,'Lao Động & Đời sống','Lao Động & Đời sống',12,0,'http://static.media-cdn.example/ldo/158.jpg','http://data.news-feed.example/chuyenmuc/158.bld',0,1,20,NULL,1,0)");
		// _id 87 (ZoneID 159) is top-level with sortOrder 100 and alwaysShow 0. Its children, _id
		// 88 and 89 below, are in the ordered set with sortOrder 18 and 17.
		database.execSQL("INSERT INTO \"category\" VALUES(87,159,'Đa phương tiện',NULL,1,0,'http://static.media-cdn.example/ldo/159.jpg','http://data.news-feed.example/chuyenmuc/159.bld',0,1,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(88,160,'Photo',NULL,1,159,'http://static.media-cdn.example/ldo/160.jpg','http://data.news-feed.example/chuyenmuc/160.bld',1,1,18,NULL,1,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(89,161,'Video',NULL,2,159,'http://static.media-cdn.example/ldo/161.jpg','http://data.news-feed.example/chuyenmuc/161.bld',1,1,17,NULL,1,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(90,162,'Audio',NULL,3,159,'http://static.media-cdn.example/ldo/162.jpg','http://data.news-feed.example/chuyenmuc/162.bld',1,0,100,NULL,0,0)");
		// ZoneID jumps from 162 to 1159 here while _id stays consecutive. ZoneID values are given
		// literally and are not derived from _id.
		database.execSQL("INSERT INTO \"category\" VALUES(91,1159,'Xuất khẩu LĐ',NULL,1,94,'http://static.media-cdn.example/ldo/1159.jpg','http://data.news-feed.example/chuyenmuc/1159.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(92,1160,'Tư vấn tuyển dụng',NULL,2,94,'http://static.media-cdn.example/ldo/1160.jpg','http://data.news-feed.example/chuyenmuc/1160.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(93,1162,'Giao thông an toàn',NULL,5,59,'http://static.media-cdn.example/ldo/1162.jpg','http://data.news-feed.example/chuyenmuc/1162.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(94,1163,'Thị trường',NULL,4,63,'http://static.media-cdn.example/ldo/1163.jpg','http://data.news-feed.example/chuyenmuc/1163.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(95,1164,'Doanh nghiệp - Doanh nhân',NULL,5,63,'http://static.media-cdn.example/ldo/1164.jpg','http://data.news-feed.example/chuyenmuc/1164.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(96,1165,'Ngày của một nghề',NULL,6,59,'http://static.media-cdn.example/ldo/1165.jpg','http://data.news-feed.example/chuyenmuc/1165.bld',1,0,100,NULL,0,0)");
		// _id 97 is the parent named by ParentID 1166 on _id 22, 57, 98 and 99. It sits at index
		// 12 in the orders array, hence sortOrder 12.
		database.execSQL("INSERT INTO \"category\" VALUES(97,1166,'Sức khỏe',NULL,5,0,'http://static.media-cdn.example/ldo/1166.jpg','http://data.news-feed.example/chuyenmuc/1166.bld',0,1,12,NULL,1,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(98,1167,'Sống khỏe',NULL,0,1166,'http://static.media-cdn.example/ldo/1167.jpg','http://data.news-feed.example/chuyenmuc/1167.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(99,1168,'Thầm thì',NULL,2,1166,'http://static.media-cdn.example/ldo/1168.jpg','http://data.news-feed.example/chuyenmuc/1168.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(100,1169,'Tin hoạt động',NULL,1,83,'http://static.media-cdn.example/ldo/1169.jpg','http://data.news-feed.example/chuyenmuc/1169.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(101,1170,'Cảnh đời',NULL,2,83,'http://static.media-cdn.example/ldo/1170.jpg','http://data.news-feed.example/chuyenmuc/1170.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(102,1171,'Tấm lưới nghĩa tình',NULL,3,83,'http://static.media-cdn.example/ldo/1171.jpg','http://data.news-feed.example/chuyenmuc/1171.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(103,1172,'Mái ấm công đoàn',NULL,4,83,'http://static.media-cdn.example/ldo/1172.jpg','http://data.news-feed.example/chuyenmuc/1172.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(104,1173,'Hoạt động thường niên',NULL,5,83,'http://static.media-cdn.example/ldo/1173.jpg','http://data.news-feed.example/chuyenmuc/1173.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(105,1174,'Nhật ký tấm lòng vàng',NULL,6,83,'http://static.media-cdn.example/ldo/1174.jpg','http://data.news-feed.example/chuyenmuc/1174.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(106,1175,'Cứu trợ người nghèo',NULL,7,83,'http://static.media-cdn.example/ldo/1175.jpg','http://data.news-feed.example/chuyenmuc/1175.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(107,1176,'Chăm lo CNVC - LĐ',NULL,8,83,'http://static.media-cdn.example/ldo/1176.jpg','http://data.news-feed.example/chuyenmuc/1176.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(108,1177,'Nhịp cầu nhân ái',NULL,9,83,'http://static.media-cdn.example/ldo/1177.jpg','http://data.news-feed.example/chuyenmuc/1177.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(109,1178,'Những tấm lòng vàng',NULL,10,83,'http://static.media-cdn.example/ldo/1178.jpg','http://data.news-feed.example/chuyenmuc/1178.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(110,1179,'Việc làm','Việc làm',6,94,'http://static.media-cdn.example/ldo/1179.jpg','http://data.news-feed.example/chuyenmuc/1179.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(111,1180,'Đào tạo','Đào tạo',7,94,'http://static.media-cdn.example/ldo/1180.jpg','http://data.news-feed.example/chuyenmuc/1180.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(112,1181,'Du học','Du học',8,94,'http://static.media-cdn.example/ldo/1181.jpg','http://data.news-feed.example/chuyenmuc/1181.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(113,1182,'Kinh nghiệm hay','Kinh nghiệm hay',9,94,'http://static.media-cdn.example/ldo/1182.jpg','http://data.news-feed.example/chuyenmuc/1182.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(114,1183,'Theo dòng thời sự','Theo dòng thời sự',10,94,'http://static.media-cdn.example/ldo/1183.jpg','http://data.news-feed.example/chuyenmuc/1183.bld',1,0,100,NULL,0,0)");
		// _id 115 is the row that updateBeta11 lists as not always shown, and it is already seeded
		// with alwaysShow 0.
		database.execSQL("INSERT INTO \"category\" VALUES(115,1184,'Giải trí',NULL,8,0,'http://static.media-cdn.example/ldo/1184.jpg','http://data.news-feed.example/chuyenmuc/1184.bld',0,1,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(116,1189,'Phong Thủy',NULL,0,66,'http://static.media-cdn.example/ldo/1189.jpg','http://data.news-feed.example/chuyenmuc/1189.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(117,1190,'Giải Cầu lông',NULL,19,0,'http://static.media-cdn.example/ldo/1190.jpg','http://data.news-feed.example/chuyenmuc/1190.bld',0,1,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(118,1191,'Tin tức',NULL,0,1190,'http://static.media-cdn.example/ldo/1191.jpg','http://data.news-feed.example/chuyenmuc/1191.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(119,1192,'Thông tin điều lệ',NULL,0,1190,'http://static.media-cdn.example/ldo/1192.jpg','http://data.news-feed.example/chuyenmuc/1192.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(120,1195,'Danh sách các đội',NULL,0,1190,'http://static.media-cdn.example/ldo/1195.jpg','http://data.news-feed.example/chuyenmuc/1195.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(121,1196,'Bình luận',NULL,0,1190,'http://static.media-cdn.example/ldo/1196.jpg','http://data.news-feed.example/chuyenmuc/1196.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(122,1197,'Lịch thi đấu',NULL,0,1190,'http://static.media-cdn.example/ldo/1197.jpg','http://data.news-feed.example/chuyenmuc/1197.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(123,1198,'Thông tin bên lề',NULL,0,1190,'http://static.media-cdn.example/ldo/1198.jpg','http://data.news-feed.example/chuyenmuc/1198.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(124,1199,'Phong trào tại cơ sở',NULL,0,1190,'http://static.media-cdn.example/ldo/1199.jpg','http://data.news-feed.example/chuyenmuc/1199.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(125,1200,'Video - ảnh',NULL,0,1190,'http://static.media-cdn.example/ldo/1200.jpg','http://data.news-feed.example/chuyenmuc/1200.bld',1,0,100,NULL,0,0)");
		// _id 126 shares its title with _id 93, but it is a top-level row with its own ZoneID
		// 1202, while _id 93 is a child of ZoneID 59.
		database.execSQL("INSERT INTO \"category\" VALUES(126,1202,'Giao thông an toàn',NULL,18,0,'http://static.media-cdn.example/ldo/1202.jpg','http://data.news-feed.example/chuyenmuc/1202.bld',0,1,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(127,1203,'Điểm nóng',NULL,0,1202,'http://static.media-cdn.example/ldo/1203.jpg','http://data.news-feed.example/chuyenmuc/1203.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(128,1206,'Giao thông đó đây',NULL,0,1202,'http://static.media-cdn.example/ldo/1206.jpg','http://data.news-feed.example/chuyenmuc/1206.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(129,1207,'Câu chuyện giao thông',NULL,0,1202,'http://static.media-cdn.example/ldo/1207.jpg','http://data.news-feed.example/chuyenmuc/1207.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(130,1208,'Tín hiệu xanh',NULL,0,1202,'http://static.media-cdn.example/ldo/1208.jpg','http://data.news-feed.example/chuyenmuc/1208.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(131,1209,'Giọng chuông',NULL,0,1202,'http://static.media-cdn.example/ldo/1209.jpg','http://data.news-feed.example/chuyenmuc/1209.bld',1,0,100,NULL,0,0)");
		// This title uses an en dash where _id 95's otherwise matching title uses a hyphen, so a
		// string comparison treats the two as different. Titles sit inside single-quoted literals,
		// so a title containing an apostrophe would need it doubled.
		database.execSQL("INSERT INTO \"category\" VALUES(132,1210,'Doanh nghiệp – Doanh nhân',NULL,17,0,'http://static.media-cdn.example/ldo/1210.jpg','http://data.news-feed.example/chuyenmuc/1210.bld',0,1,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(133,1211,'Đời sống thị trường',NULL,16,0,'http://static.media-cdn.example/ldo/1211.jpg','http://data.news-feed.example/chuyenmuc/1211.bld',0,1,100,NULL,0,0)");
		// The children of ZoneID 158 (_id 86) carry distinct Order values from 1 to 10, which rank
		// them independently of _id; here _id 134 has 2 and _id 136 has 1.
		database.execSQL("INSERT INTO \"category\" VALUES(134,1212,'Bình luận',NULL,2,158,'http://static.media-cdn.example/ldo/1212.jpg','http://data.news-feed.example/chuyenmuc/1212.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(135,1216,'Lao động - Việc làm',NULL,8,158,'http://static.media-cdn.example/ldo/1216.jpg','http://data.news-feed.example/chuyenmuc/1216.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(136,1218,'Đời sống - Xã hội',NULL,1,158,'http://static.media-cdn.example/ldo/1218.jpg','http://data.news-feed.example/chuyenmuc/1218.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(137,1219,'Thông tin kinh tế - xã hội',NULL,9,158,'http://static.media-cdn.example/ldo/1219.jpg','http://data.news-feed.example/chuyenmuc/1219.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(138,1220,'Pháp luật',NULL,3,158,'http://static.media-cdn.example/ldo/1220.jpg','http://data.news-feed.example/chuyenmuc/1220.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(139,1221,'Khó tin – Hiếm gặp',NULL,10,158,'http://static.media-cdn.example/ldo/1221.jpg','http://data.news-feed.example/chuyenmuc/1221.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(140,1222,'Phận đời nghiệt ngã',NULL,7,158,'http://static.media-cdn.example/ldo/1222.jpg','http://data.news-feed.example/chuyenmuc/1222.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(141,1224,'Sức khỏe',NULL,4,158,'http://static.media-cdn.example/ldo/1224.jpg','http://data.news-feed.example/chuyenmuc/1224.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(142,1225,'Văn hóa – Giải trí',NULL,6,158,'http://static.media-cdn.example/ldo/1225.jpg','http://data.news-feed.example/chuyenmuc/1225.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(143,1226,'Thế giới vui - lạ',NULL,5,158,'http://static.media-cdn.example/ldo/1226.jpg','http://data.news-feed.example/chuyenmuc/1226.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(144,1227,'Miền Trung & Tây Nguyên',NULL,15,0,'http://static.media-cdn.example/ldo/1227.jpg','http://data.news-feed.example/chuyenmuc/1227.bld',0,1,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(145,1228,'Vấn đề',NULL,0,1227,'http://static.media-cdn.example/ldo/1228.jpg','http://data.news-feed.example/chuyenmuc/1228.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(146,1229,'Giao điểm',NULL,0,1227,'http://static.media-cdn.example/ldo/1229.jpg','http://data.news-feed.example/chuyenmuc/1229.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(147,1230,'Trên đường phát triển',NULL,0,1227,'http://static.media-cdn.example/ldo/1230.jpg','http://data.news-feed.example/chuyenmuc/1230.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(148,1231,'Văn hóa văn nghệ',NULL,0,1227,'http://static.media-cdn.example/ldo/1231.jpg','http://data.news-feed.example/chuyenmuc/1231.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(149,1232,'Tìm trong di sản',NULL,0,1227,'http://static.media-cdn.example/ldo/1232.jpg','http://data.news-feed.example/chuyenmuc/1232.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(150,1233,'Du lịch',NULL,0,1227,'http://static.media-cdn.example/ldo/1233.jpg','http://data.news-feed.example/chuyenmuc/1233.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(151,1234,'Công đoàn & CNLĐ',NULL,0,1227,'http://static.media-cdn.example/ldo/1234.jpg','http://data.news-feed.example/chuyenmuc/1234.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(152,1235,'Pháp luật',NULL,0,1227,'http://static.media-cdn.example/ldo/1235.jpg','http://data.news-feed.example/chuyenmuc/1235.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(153,1236,'Mới - Độc - Lạ',NULL,0,1227,'http://static.media-cdn.example/ldo/1236.jpg','http://data.news-feed.example/chuyenmuc/1236.bld',1,0,100,NULL,0,0)");
		// _id 154 (ZoneID 1238) and its four children follow the same pattern of one top-level row
		// plus Level 1 rows, all outside the ordered set with sortOrder 100.
		database.execSQL("INSERT INTO \"category\" VALUES(154,1238,'World Cup',NULL,9,0,'http://static.media-cdn.example/ldo/1238.jpg','http://data.news-feed.example/chuyenmuc/1238.bld',0,1,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(155,1239,'Tin tức',NULL,0,1238,'http://static.media-cdn.example/ldo/1239.jpg','http://data.news-feed.example/chuyenmuc/1239.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(156,1240,'Hậu trường',NULL,0,1238,'http://static.media-cdn.example/ldo/1240.jpg','http://data.news-feed.example/chuyenmuc/1240.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(157,1241,'Bình luận',NULL,0,1238,'http://static.media-cdn.example/ldo/1241.jpg','http://data.news-feed.example/chuyenmuc/1241.bld',1,0,100,NULL,0,0)");
		database.execSQL("INSERT INTO \"category\" VALUES(158,1242,'Cuộc thi',NULL,0,1238,'http://static.media-cdn.example/ldo/1242.jpg','http://data.news-feed.example/chuyenmuc/1242.bld',1,0,100,NULL,0,0)");
		// The last three rows have ZoneID 0, an empty Avatar and a non-NULL displayType. Because
		// all three share ZoneID 0, ZoneID is not unique in the table, and 0 is also the value
		// top-level rows store in ParentID. _id 159 and 161 point ItemUrl at a fixed feed path
		// rather than one built from ZoneID.
		database.execSQL("INSERT INTO \"category\" VALUES(159,0,'Tin Mới','',0,0,'','http://data.news-feed.example/tinmoi.bld',0,1,2,'home',1,0)");
		// _id 160 has an empty ItemUrl, unlike the two rows beside it, and displayType 'category'.
		// updateBeta11 ranks it fifth, giving sortOrder 4.
		database.execSQL("INSERT INTO \"category\" VALUES(160,0,'Chuyên Mục','',3,0,'','',0,1,4,'category',1,0)");
		// After this last explicit _id of 161, SQLite's AUTOINCREMENT record in sqlite_sequence
		// holds 161, so a later insert that omits _id gets 162 or higher. Every seeded row sets
		// userShow to 0, and no code in this class changes that column.
		database.execSQL("INSERT INTO \"category\" VALUES(161,0,'Tin nổi bật','',2,0,'','http://data.news-feed.example/tinnoibat.bld',0,1,3,'cover',1,0)");
	}
}
