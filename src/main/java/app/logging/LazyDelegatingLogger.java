/*
 * Implements an SLF4J Logger that forwards flush, error, info and debug to whatever getDelegate
 * returns. If no delegate is set, calls go to the shared NopLogger when delegation is disabled,
 * and otherwise to one EventRecordingLogger that records into the queue supplied at construction.
 * hasLogMethod reflectively checks the delegate for log(LoggingEvent) and caches the answer.
 * Equality and hashing use only the name.
 */
package app.logging;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.event.EventRecordingLogger;
import org.slf4j.event.LoggingEvent;
import org.slf4j.event.SubstituteLoggingEvent;

public final class LazyDelegatingLogger implements Logger {

  /**
   * The name of this instance.
   */
  public final String name;

  public final Queue<SubstituteLoggingEvent> eventQueue;

  public final boolean delegationDisabled;

  public EventRecordingLogger eventLogger;
  public Method logMethod;
  public Boolean supportsEventLogging;
  /**
   * Volatile, so a delegate set on another thread is seen by getDelegate without locking.
   */
  public volatile Logger delegate;

  public LazyDelegatingLogger(
      final String name,
      final LinkedBlockingQueue<SubstituteLoggingEvent> eventQueue,
      final boolean delegationDisabled) {
    this.name = name;
    this.eventQueue = eventQueue;
    this.delegationDisabled = delegationDisabled;
  }

  @Override
  public void flush() {
    getDelegate().flush();
  }

  /**
   * Resolution order is the set delegate, then NOP if delegation is disabled, then one EventRecordingLogger
   * over the shared queue, created on first use and reused.
   */
  public Logger getDelegate() {
    if (this.delegate != null) {
      return this.delegate;
    }

    if (delegationDisabled) {
      return NopLogger.INSTANCE;
    }
    if (this.eventLogger == null) {
      this.eventLogger = new EventRecordingLogger(this, this.eventQueue);
    }
    return this.eventLogger;
  }

  @Override
  public void error(String message, Throwable cause) {
    getDelegate().error(message, cause);
  }

  @Override
  public void info(Object message) {
    getDelegate().info(message);
  }

  @Override
  public void debug(String message) {
    getDelegate().debug(message);
  }

  /**
   * The delegate must already be set, because its class is read directly. The answer is cached and
   * is not recomputed if the delegate changes later.
   */
  public boolean hasLogMethod() {
    if (this.supportsEventLogging != null) {
      return this.supportsEventLogging;
    }

    try {
      this.logMethod = this.delegate.getClass().getMethod("log", LoggingEvent.class);
      this.supportsEventLogging = true;
    } catch (NoSuchMethodException e) {
      this.supportsEventLogging = false;
    }

    return this.supportsEventLogging;
  }

  /**
   * Only the exact class and the name count here, which matches hashCode.
   */
  @Override
  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    } else if (other == null || LazyDelegatingLogger.class != other.getClass()) {
      return false;
    }
    final LazyDelegatingLogger target = (LazyDelegatingLogger) other;
    return this.name.equals(target.name);
  }

  @Override
  public String getName() {
    return this.name;
  }

  @Override
  public int hashCode() {
    return this.name.hashCode();
  }

}
