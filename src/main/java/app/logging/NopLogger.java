/*
 * Singleton logger named "NOP" whose info, debug, error and flush overrides do nothing.
 */
package app.logging;

public final class NopLogger extends NopLoggerBase {
  
  public static final NopLogger INSTANCE = new NopLogger();

  @Override
  public String getName() {
    return "NOP";
  }


  @Override
  public void info(Object o) {

  }

  @Override
  public void debug(String s) {

  }

  @Override
  public void error(String s, Throwable throwable) {

  }

  @Override
  public void flush() {

  }
}
