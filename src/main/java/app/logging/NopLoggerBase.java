/*
 * Serializable Logger base whose toString appends "(NOP)" to the runtime class name.
 */
package app.logging;

import org.slf4j.Logger;

import java.io.Serializable;

public abstract class NopLoggerBase implements Logger, Serializable {

  @Override
  public final String toString() {
    return this.getClass().getName() + "(NOP)";
  }
}
