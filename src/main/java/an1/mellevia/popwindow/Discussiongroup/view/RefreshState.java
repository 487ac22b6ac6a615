/*
 * Package-private list of four refresh states, usable only within this package.
 */
package an1.mellevia.popwindow.Discussiongroup.view;

enum RefreshState {
	none, normal, willrefresh, refreshing;
}
