/*
 * Provides a Runnable whose run method does nothing when executed.
 */
package kr.teltevex.sound;

class EmptyRunnable implements Runnable {
	public void run() {
	}
}
