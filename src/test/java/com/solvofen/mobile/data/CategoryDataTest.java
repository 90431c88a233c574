/*
 * Tests the category data against Robolectric's SQLite: the seeded rows and their order, that
 * onUpgrade from 1 to 2 leaves the same ranks as onCreate, the shouldShow rule, lookups by id and
 * zone id, and how DBManager counts opens and closes.
 */
package com.solvofen.mobile.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The category table, its upgrade, and the rules of Category, DataService and DBManager. */
@RunWith(RobolectricTestRunner.class)
public class CategoryDataTest {

    /**
     * Renders each row as id:sortOrder:alwaysShow, ordered by id, so two databases can be compared
     * as one string.
     */
    private static String ranks(SQLiteDatabase db) {
        StringBuilder rows = new StringBuilder();
        Cursor cursor = db.rawQuery("SELECT _id, sortOrder, alwaysShow FROM category ORDER BY _id", null);
        while (cursor.moveToNext()) {
            rows.append(cursor.getInt(0)).append(':').append(cursor.getInt(1)).append(':').append(cursor.getInt(2)).append(' ');
        }
        cursor.close();
        return rows.toString();
    }

    @Test
    public void freshDatabaseHoldsTheSeedAndTheAvailableOnesComeInSortOrder() {
        List<Category> all = DataService.getInstance().getAllCategories();
        assertEquals(161, all.size());
        List<Category> available = DataService.getInstance().getAvailableCategories();
        assertEquals(21, available.size());
        String[] first = {"Chính trị", "Công đoàn", "Tin Mới", "Tin nổi bật", "Chuyên Mục", "Xã hội"};
        for (int i = 0; i < available.size(); i++) {
            if (i < first.length) assertEquals(first[i], available.get(i).getName());
            assertEquals("renumbered from 1", i + 1, available.get(i).getSortOrder());
        }
        assertEquals("Lao Động & Đời sống", available.get(20).getName());
    }

    @Test
    public void upgradeEndsLikeAFreshCreate() {
        DBHelper helper = new DBHelper(RuntimeEnvironment.getApplication());
        // SQLiteDatabase.create(null) gives an in-memory database, so both copies start from the
        // same onCreate without touching the app's file.
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        helper.onCreate(fresh);
        SQLiteDatabase older = SQLiteDatabase.create(null);
        helper.onCreate(older);
        // Changes older in both compared columns: sort orders of always-shown rows are reversed,
        // and alwaysShow is flipped for three ids.
        older.execSQL("UPDATE category SET sortOrder = 100 - sortOrder WHERE alwaysShow = 1");
        older.execSQL("UPDATE category SET alwaysShow = 1 - alwaysShow WHERE _id IN (35, 86, 115)");
        // Guards that the changes took effect, so the equality after the upgrade means something.
        assertFalse(ranks(fresh).equals(ranks(older)));

        helper.onUpgrade(older, 1, 2);
        assertEquals(ranks(fresh), ranks(older));
    }

    @Test
    public void shouldShowNeedsNavigationAndAlwaysOrUserShow() {
        // Each row holds three constructor flags and the expected shouldShow: true when the first
        // flag is set with either of the other two, false without the first flag or without both
        // of the others.
        int[][] cases = {{1, 1, 0, 1}, {1, 0, 1, 1}, {1, 0, 0, 0}, {0, 1, 1, 0}};
        for (int[] c : cases) {
            Category category = new Category(1, 57, "A", "", 0, "", c[0], "", 0, 0, c[1], c[2]);
            assertEquals(c[3] == 1, category.shouldShow());
        }
    }

    @Test
    public void lookupsFindKnownRowsAndMissUnknownOnes() {
        DataService data = DataService.getInstance();
        Category world = data.getCategoryByZoneId(62);
        assertEquals("Thế giới", world.getName());
        // A repeat lookup by zone id gives back the same object.
        assertSame(world, data.getCategoryByZoneId(62));
        assertNull(data.getCategoryByZoneId(9999));

        assertEquals("Tin nổi bật", Category.getById(161).getName());
        assertEquals("cover", Category.getById(161).getDisplayType());
        assertEquals("", Category.getById(1).getDisplayType());
        assertEquals(1, Category.getByZoneId(57).getId());
        assertNull(Category.getById(9999));
        assertNull(Category.getByZoneId(9999));
    }

    @Test
    public void everyOpenIsMatchedByOneClose() {
        // Both static lookups run first: if either left an open without its close, the second
        // close below would not close the database.
        Category.getById(161);
        Category.getByZoneId(57);
        DBManager manager = DBManager.getInstance();
        SQLiteDatabase db = manager.open();
        assertSame(db, manager.open());
        manager.close();
        // The first close leaves the shared database open and the second closes it; a close beyond
        // the count does not stop the next open from giving an open database.
        assertTrue(db.isOpen());
        manager.close();
        assertFalse("closed with the last close", db.isOpen());
        manager.close();
        assertTrue("an extra close is ignored", manager.open().isOpen());
        manager.close();
    }
}
