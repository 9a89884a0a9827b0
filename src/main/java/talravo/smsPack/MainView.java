/*
 * Holds two int constants, SELECT 0 and CLICK 1, and no other code.
 */
package talravo.smsPack;

public class MainView {
	public static final int SELECT = 0;
	public static final int CLICK = 1;
}
