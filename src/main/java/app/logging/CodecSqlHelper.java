/*
 * Groups static helpers that share no state: avc1 and hvc1 codec strings built from profile, tier,
 * level and constraint values; CREATE TABLE IF NOT EXISTS statements for logback's event, property
 * and exception tables, with every table and column name taken from a DBNameResolver; and a binary
 * search that maps a byte position to its segment in an okio SegmentedByteString. The property and
 * exception tables each link back to the event table's event id through a foreign key.
 */
package app.logging;

import ch.qos.logback.classic.db.names.ColumnName;
import ch.qos.logback.classic.db.names.DBNameResolver;
import ch.qos.logback.classic.db.names.TableName;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import mapping.MappedValuesProvider;

import okio.SegmentedByteString;

import sql.SqlColumns;

import text.Strings;

/**
 * Static helpers for codec strings, logging table statements and segment lookups.
 */
public class CodecSqlHelper implements MappedValuesProvider {

  public static final byte[] NAL_START_CODE = {0, 0, 0, 1};
  /**
   * Indexed by profileSpace, so only 0 to 3 are valid and any other index throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final String[] HEVC_PROFILE_SPACES = {"", "A", "B", "C"};

  /**
   * Each value is printed as two uppercase hex digits, so profile 100, flags 0 and level 40 give
   * "avc1.640028". Values above 0xFF print more than two digits.
   */
  public static String buildAvcCodecString(int profileIdc, int constraintFlags, int levelIdc) {
    return String.format("avc1.%02X%02X%02X", Integer.valueOf(profileIdc),
        Integer.valueOf(constraintFlags), Integer.valueOf(levelIdc));
  }

  /**
   * Creates the SQL statement to create the {@link TableName#LOGGING_EVENT}.
   *
   * @param names the resolver of table and column names
   * @return the SQL statement as a string
   */
  public static String createEventTableSql(DBNameResolver names) {
    // Each SqlColumns.append call is given a column and the type text that follows it, including
    // the trailing comma.
    StringBuilder sqlBuilder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
    sqlBuilder.append(names.getTableName(TableName.LOGGING_EVENT));
    sqlBuilder.append(" (");
    SqlColumns.append(names, ColumnName.TIMESTMP, sqlBuilder, " BIGINT NOT NULL, ");
    SqlColumns.append(names, ColumnName.FORMATTED_MESSAGE, sqlBuilder, " TEXT NOT NULL, ");
    SqlColumns.append(names, ColumnName.LOGGER_NAME, sqlBuilder, " VARCHAR(254) NOT NULL, ");
    SqlColumns.append(names, ColumnName.LEVEL_STRING, sqlBuilder, " VARCHAR(254) NOT NULL, ");
    SqlColumns.append(names, ColumnName.THREAD_NAME, sqlBuilder, " VARCHAR(254), ");
    SqlColumns.append(names, ColumnName.REFERENCE_FLAG, sqlBuilder, " SMALLINT, ");
    SqlColumns.append(names, ColumnName.ARG0, sqlBuilder, " VARCHAR(254), ");
    SqlColumns.append(names, ColumnName.ARG1, sqlBuilder, " VARCHAR(254), ");
    SqlColumns.append(names, ColumnName.ARG2, sqlBuilder, " VARCHAR(254), ");
    SqlColumns.append(names, ColumnName.ARG3, sqlBuilder, " VARCHAR(254), ");
    SqlColumns.append(names, ColumnName.CALLER_FILENAME, sqlBuilder, " VARCHAR(254), ");
    SqlColumns.append(names, ColumnName.CALLER_CLASS, sqlBuilder, " VARCHAR(254), ");
    SqlColumns.append(names, ColumnName.CALLER_METHOD, sqlBuilder, " VARCHAR(254), ");
    SqlColumns.append(names, ColumnName.CALLER_LINE, sqlBuilder, " CHAR(4), ");
    // The event id goes last because it closes the column list; the AUTOINCREMENT spelling is
    // SQLite's.
    return sqlBuilder.append(names.getColumnName(ColumnName.EVENT_ID))
        .append(" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT)").toString();
  }

  /**
   * Creates the SQL statement to create the {@link TableName#LOGGING_EVENT_PROPERTY}.
   *
   * @param names the resolver of table and column names
   * @return the SQL statement as a string
   */
  public static String createPropertyTableSql(DBNameResolver names) {
    // Rows are keyed by event id plus mapped key, so each key can appear once per event.
    StringBuilder sqlBuilder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
    sqlBuilder.append(names.getTableName(TableName.LOGGING_EVENT_PROPERTY));
    sqlBuilder.append(" (");
    SqlColumns.append(names, ColumnName.EVENT_ID, sqlBuilder, " BIGINT NOT NULL, ");
    SqlColumns.append(names, ColumnName.MAPPED_KEY, sqlBuilder, " VARCHAR(254) NOT NULL, ");
    // The mapped value is written directly because its type text runs straight into the PRIMARY
    // KEY clause.
    sqlBuilder.append(names.getColumnName(ColumnName.MAPPED_VALUE));
    sqlBuilder.append(" VARCHAR(254) NOT NULL, PRIMARY KEY (");
    sqlBuilder.append(names.getColumnName(ColumnName.EVENT_ID));
    sqlBuilder.append(", ");
    sqlBuilder.append(names.getColumnName(ColumnName.MAPPED_KEY));
    sqlBuilder.append("), FOREIGN KEY (");
    // Here the text after the column closes the foreign key list and starts the reference to the
    // event table's event id.
    SqlColumns.append(names, ColumnName.EVENT_ID, sqlBuilder, ") REFERENCES ");
    return sqlBuilder.append(names.getTableName(TableName.LOGGING_EVENT))
        .append(" (").append(names.getColumnName(ColumnName.EVENT_ID)).append(") )").toString();
  }

  /**
   * Creates the SQL statement to create the {@link TableName#LOGGING_EVENT_EXCEPTION}.
   *
   * @param names the resolver of table and column names
   * @return the SQL statement as a string
   */
  public static String createExceptionTableSql(DBNameResolver names) {
    // Has the same shape as the property table, keyed by event id plus I, with one row per trace
    // line.
    StringBuilder sqlBuilder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
    sqlBuilder.append(names.getTableName(TableName.LOGGING_EVENT_EXCEPTION));
    sqlBuilder.append(" (");
    SqlColumns.append(names, ColumnName.EVENT_ID, sqlBuilder, " BIGINT NOT NULL, ");
    SqlColumns.append(names, ColumnName.I, sqlBuilder, " SMALLINT NOT NULL, ");
    sqlBuilder.append(names.getColumnName(ColumnName.TRACE_LINE));
    sqlBuilder.append(" VARCHAR(254) NOT NULL, PRIMARY KEY (");
    sqlBuilder.append(names.getColumnName(ColumnName.EVENT_ID));
    sqlBuilder.append(", ");
    sqlBuilder.append(names.getColumnName(ColumnName.I));
    sqlBuilder.append("), FOREIGN KEY (");
    SqlColumns.append(names, ColumnName.EVENT_ID, sqlBuilder, ") REFERENCES ");
    return sqlBuilder.append(names.getTableName(TableName.LOGGING_EVENT))
        .append(" (").append(names.getColumnName(ColumnName.EVENT_ID)).append(") )").toString();
  }

  /**
   * With profileSpace 1, low tier, profile 1, flags 0x60, constraints {0x90, 0, 0, 0, 0, 0} and
   * level 93, the result is "hvc1.A1.60.L93.90".
   */
  public static String buildHevcCodecString(int profileSpace, boolean highTier, int profileIdc,
      int compatibilityFlags, int[] constraintBytes, int levelIdc) {
    StringBuilder builder = new StringBuilder(Strings.formatInvariant("hvc1.%s%d.%X.%c%d",
        HEVC_PROFILE_SPACES[profileSpace], Integer.valueOf(profileIdc),
        Integer.valueOf(compatibilityFlags), Character.valueOf(highTier ? 'H' : 'L'),
        Integer.valueOf(levelIdc)));
    // Trailing zero constraint bytes are left out.
    int length = constraintBytes.length;
    // All-zero or empty constraint arrays leave length at 0, so no constraint suffix is added.
    while (length > 0 && constraintBytes[length - 1] == 0) {
      length--;
    }
    for (int i = 0; i < length; i++) {
      builder.append(String.format(".%02X", Integer.valueOf(constraintBytes[i])));
    }
    return builder.toString();
  }

  /**
   * Binary search over the table's directory for the segment holding the given position.
   */
  public static final int segmentIndex(SegmentedByteString table, int position) {
    Intrinsics.checkNotNullParameter(table, "<this>");
    // Directory entries are compared against position + 1. Only the first segmentCount entries are
    // searched. With segment sizes 3 and 4 and entries 3 and 7, position 2 matches index 0
    // exactly, and position 3 finds no match and ends with low = 1.
    int key = position + 1;
    int segmentCount = table.segments.length;
    int[] directory = table.directory;
    Intrinsics.checkNotNullParameter(directory, "<this>");
    int high = segmentCount - 1;
    int low = 0;
    while (true) {
      int index;
      if (low <= high) {
        // The unsigned shift halves the sum without going negative if low + high overflows.
        index = (low + high) >>> 1;
        int value = directory[index];
        if (value < key) {
          low = index + 1;
          continue;
        }
        if (value > key) {
          high = index - 1;
          continue;
        }
      } else {
        // On a miss, low is the first entry greater than key. A position past the last entry gives
        // segmentCount.
        index = -low - 1;
      }
      // The complement of -low - 1 is low again, and a found index is returned unchanged.
      return index < 0 ? ~index : index;
    }
  }

  /**
   * Always returns null; no map is built.
   */
  @Override public Map getMappedValues() {
    return null;
  }
}
