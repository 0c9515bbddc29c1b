/*
 * Empty entry point: running it does nothing.
 */
package quavivex;

public class QuaviVex {
	public static void main(String[] args) {
	}

}
