/*
 * Runnable that empties the given Cache whenever it is run.
 */
package com.hy.onlineedu.imageloader;

/**
 * 清空缓存
 * 
 */

final class CleanupTask implements Runnable {

  final Cache target;

  CleanupTask(Cache target) {
    this.target = target;
  }

  public final void run() {
    target.clear();
  }
  
}
