/*
 * Gives keyboard focus to one child of the owner's recycler view when it runs; nothing happens if
 * the view or the child is missing.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

final class FocusChildRunnable implements Runnable {
  private final WelcomeController owner;
  private final int index;

  FocusChildRunnable(final WelcomeController owner, final int index) {
    this.owner = owner;
    this.index = index;
  }

  @Override
  public final void run() {
    if (owner.recyclerView != null) {
      // The index counts the currently attached child views, not adapter positions.
      final View childView = owner.recyclerView.getChildAt(index);
      if (childView != null) {
        childView.requestFocus();
      }
    }
  }
}
