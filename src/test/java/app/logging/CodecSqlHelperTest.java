/*
 * Checks CodecSqlHelper against an in-memory Robolectric SQLite database. It covers the three
 * CREATE statements that build the logging schema, the builders that format AVC and HEVC codec
 * strings, and the lookup of which segment of a SegmentedByteString holds a position.
 */
package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import ch.qos.logback.classic.db.names.SimpleDBNameResolver;

import okio.SegmentedByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodecSqlHelperTest {

    @Test
    public void statementsCreateTheLoggingTablesOnSqlite() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        SimpleDBNameResolver names = new SimpleDBNameResolver("app_");
        // Each statement runs twice, and execSQL throws on an error, so the second pass shows that
        // the statements can be repeated on an existing schema.
        for (int run = 0; run < 2; run++) {
            db.execSQL(CodecSqlHelper.createEventTableSql(names));
            db.execSQL(CodecSqlHelper.createPropertyTableSql(names));
            db.execSQL(CodecSqlHelper.createExceptionTableSql(names));
        }
        assertEquals("timestmp,formatted_message,logger_name,level_string,thread_name,reference_flag,arg0,arg1,"
                + "arg2,arg3,caller_filename,caller_class,caller_method,caller_line,event_id", DatabaseUtils.stringForQuery(
                db, "SELECT group_concat(name) FROM pragma_table_info(?)", new String[] {"app_logging_event"}));
        // Joins the exception table's column names with the name of the table its foreign key
        // references, all in one string.
        assertEquals("event_id,i,trace_line app_logging_event", DatabaseUtils.stringForQuery(db,
                "SELECT (SELECT group_concat(name) FROM pragma_table_info(?1)) || ' ' || "
                        + "\"table\" FROM pragma_foreign_key_list(?1)", new String[] {"app_logging_event_exception"}));

        db.execSQL("INSERT INTO app_logging_event (timestmp, formatted_message, logger_name, level_string)"
                + " VALUES (?, ?, ?, ?)", new Object[] {1L, "hello", "main", "INFO"});
        assertEquals("1", DatabaseUtils.stringForQuery(db, "SELECT event_id FROM app_logging_event", null));
        String property = "INSERT INTO app_logging_event_property VALUES (?, ?, ?)";
        db.execSQL(property, new Object[] {1, "user", "a"});
        // A second property row that repeats event id 1 and key user is rejected, so that pair
        // must be unique.
        assertThrows(SQLiteConstraintException.class, () -> db.execSQL(property, new Object[] {1, "user", "b"}));
    }

    @Test
    public void codecStringsFollowTheirFormats() {
        // Profile 100 and level 40 appear as two hex digits each, 64 and 28, with 00 between them.
        assertEquals("avc1.640028", CodecSqlHelper.buildAvcCodecString(100, 0, 40));
        assertEquals("hvc1.B2.4.H120.90.00.01",
                CodecSqlHelper.buildHevcCodecString(2, true, 2, 4, new int[] {0x90, 0, 1, 0}, 120));
        // An all-zero constraint list leaves no constraint fields, while the call above drops only
        // the trailing zero byte.
        assertEquals("hvc1.1.6.L93", CodecSqlHelper.buildHevcCodecString(0, false, 1, 6, new int[] {0, 0}, 93));
    }

    @Test
    public void segmentIndexFindsTheSegmentHoldingAPosition() {
        // Segments of 10, 15 and 15 bytes start at 0, 10 and 25. Position 40 is one past the end
        // and maps to 3, the segment count.
        SegmentedByteString table = new SegmentedByteString(new byte[10], new byte[15], new byte[15]);
        int[] positions = {0, 9, 10, 24, 25, 39, 40};
        int[] expected = {0, 0, 1, 1, 2, 2, 3};
        for (int i = 0; i < positions.length; i++) {
            assertEquals("position " + positions[i], expected[i], CodecSqlHelper.segmentIndex(table, positions[i]));
        }
    }
}
