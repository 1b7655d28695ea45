/*
 * A handler task that calls the owner's updateClock, which posts this same task again, forming the
 * one-second clock loop.
 */
package org.selvevel.cloud.tv.controller;

final class ClockUpdateRunnable implements Runnable {
  private final AbstractController3 owner;

  ClockUpdateRunnable(final AbstractController3 owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.updateClock();
  }
}
