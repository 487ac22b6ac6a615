/*
 * Kinds of deferred action held in pendingAction; NONE means nothing waits.
 */
package an1.mellevia.popwindow.newpart;

enum PendingAction {
	NONE, POST_PHOTO, POST_STATUS_UPDATE
}
