/*
 * Offers a static reportEvent call whose body ignores its arguments and does nothing.
 */
package app.totalset;

import java.util.List;

public class EventReporter {

	public static void reportEvent(String eventName, List params) {

	}
}
