package app.privacy;

import java.io.Serializable;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * A time measure with a magnitude and a time unit.
 * Equality is computed in milliseconds allowing to compare different magnitude/unit combinations,
 * as long as they represent the same duration.
 */
public final class TimeMeasure implements Serializable {

  /**
   * Only the unit is checked; the value may be zero or negative.
   */
  public TimeMeasure(final long value, final TimeUnit unit) {
    Objects.requireNonNull(unit);
    this.value = value;
    this.unit = unit;
  }

  /**
   * The time magnitude.
   */
  public final long value;

  /**
   * The time unit.
   */
  public final TimeUnit unit;

  @Override
  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    }

    if (other == null || TimeMeasure.class != other.getClass()) {
      return false;
    }

    final TimeMeasure target = (TimeMeasure) other;
    TimeUnit toUnit = TimeUnit.MILLISECONDS;
    // Converting to a coarser unit truncates, so 1500 MICROSECONDS equals 1 MILLISECONDS. Values
    // past the long range saturate, so such huge durations compare equal.
    return toUnit.convert(this.value, this.unit) == toUnit.convert(target.value, target.unit);
  }

  @Override
  public int hashCode() {
    // Hashes the duration in milliseconds, consistent with equals.
    long millis = TimeUnit.MILLISECONDS.convert(this.value, this.unit);
    // Folds the high 32 bits into the low ones, as Long.hashCode does.
    return (int) (millis ^ millis >>> 32);
  }

  @Override
  public String toString() {
    return "TimeMeasure{value=" + value + ", unit=" + unit + "}";
  }

}
