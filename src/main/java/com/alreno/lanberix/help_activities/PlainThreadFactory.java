/*
 * Wraps each runnable in a plain new Thread with no custom name or settings;
 * StartScreen.ioExecutor uses it for its one worker.
 */
package com.alreno.lanberix.help_activities;

import java.util.concurrent.ThreadFactory;

public final class PlainThreadFactory implements ThreadFactory {

  @Override
  public final Thread newThread(Runnable r) {
    return new Thread(r);
  }
}
