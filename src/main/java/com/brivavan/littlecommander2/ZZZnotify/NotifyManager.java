/*
 * Keeps notifications through one lazily created instance in two lists: notifications, a stack
 * whose last entry is on top, and topNotify, painted after it. Each frame drawNotifications paints
 * both lists and stepNotifications drops finished entries and runs logic on the rest. Pointer
 * events reach only the notifications list, from the top down. Focus goes to an entry when it is
 * added and back to the one below when it is removed, passing over FetchingDataNotification and
 * ToastNotification entries.
 */
package com.brivavan.littlecommander2.ZZZnotify;

import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.dlc.notification.FetchingDataNotification;

import java.util.Vector;

public class NotifyManager {
	private static NotifyManager instance;

	public Vector<Notification> notifications = new Vector<Notification>();
	public Vector<Notification> topNotify = new Vector<Notification>();

	public static NotifyManager getInstance() {
		if (instance == null)
			instance = new NotifyManager();
		return instance;
	}

	public void drawNotifications(Graphics g) {

		for (int i = 0; i < notifications.size(); i++) {
			Notification n = notifications.elementAt(i);
			n.paint(g, 0, 0);
		}
		for (int i = 0; i < topNotify.size(); i++) {
			Notification n = topNotify.elementAt(i);
			n.paint(g, 0, 0);
		}
	}

	public void stepNotifications() {

		for (int i = 0; i < notifications.size(); i++) {
			Notification n = notifications.elementAt(i);
			if (n.finished) {
				// Stepping i back keeps the element that shifted into this slot from being
				// skipped, and leaves i on the entry below the removed one.
				notifications.removeElement(n);
				i--;
				// hand focus back to the notification below the closed one
				if(i>=0&&!(n instanceof FetchingDataNotification)&&!(n instanceof ToastNotification)){
					for (int j = i; j >= 0; j--) {
						Notification below = notifications.elementAt(j);
						if (!(below instanceof FetchingDataNotification) && !(below instanceof ToastNotification)) {
							below.obtainFocus();
							break;
						}
					}
				}
			} else {
				n.logic();
			}
		}
		// Top entries are removed and stepped the same way but take no part in focus.
		for (int i = 0; i < topNotify.size(); i++) {
			Notification n = topNotify.elementAt(i);
			if (n.finished) {
				topNotify.removeElement(n);
				i--;
			} else {
				n.logic();
			}
		}
	}

	public void addNotifycation(Notification notify) {
		notifications.add(notify);
		// Focus is given before initNotification, which then restarts the entry's timer and
		// animation.
		if(!(notify instanceof FetchingDataNotification)&&!(notify instanceof ToastNotification))
			notify.obtainFocus();
		notify.initNotification();
	}

	/**
	 * No focus and no initNotification here, so the timer runs from construction; these entries
	 * never get pointer events.
	 */
	public void addHudNotify(Notification notify) {
		topNotify.add(notify);
	}

	/**
	 * Only starts closing every entry with this type. Each leaves the list later in
	 * stepNotifications once finished, and the result is always null.
	 */
	public Notification clearNotifycation(int notifyID) {
		for (int i = 0; i < notifications.size(); i++) {
			if (notifications.get(i).typeId == notifyID) {
				Notification n = notifications.get(i);
				n.closeNotify();
			}
		}
		return null;
	}

	/**
	 * Returns the lowest unfinished entry of this type, or null.
	 */
	public Notification getNotifycation(int notifyID) {
		for (int i = 0; i < notifications.size(); i++) {
			if (notifications.get(i).typeId == notifyID && !notifications.get(i).finished) {
				Notification n = notifications.get(i);
				return n;
			}
		}
		return null;
	}

	public boolean notificationPressed(float x, float y, int pointer) {
		if (notifications.size() > 0) {
			boolean flag = false;
			// Walks from top to bottom; the first handler returning true ends the walk with true,
			// so false means no notification took the event.
			for (int i = notifications.size() - 1; i > -1; i--) {
				Notification n = notifications.elementAt(i);
				boolean nB = n.HUDPointerPressed(x, y, pointer);
				if (!flag) {
					if (nB)
						flag = true;
				}
				if (nB)
					return flag;
			}
			return flag;
		} else {
			return false;
		}

	}

	public boolean notificationDragged(float x, float y, int pointer) {
		if (notifications.size() > 0) {
			boolean flag = false;
			// Same top-down walk as notificationPressed, for drags.
			for (int i = notifications.size() - 1; i > -1; i--) {
				Notification n = notifications.elementAt(i);
				boolean nB = n.HUDPointerDragged(x, y, pointer);
				if (!flag) {
					if (nB)
						flag = true;
				}
				if (nB)
					return flag;
			}
			return flag;
		} else {
			return false;
		}

	}

	public boolean notificationReleased(float x, float y, int pointer) {
		if (notifications.size() > 0) {
			boolean flag = false;
			// Same top-down walk as notificationPressed, for releases.
			for (int i = notifications.size() - 1; i > -1; i--) {
				Notification n = notifications.elementAt(i);
				boolean nB = n.HUDPointerReleased(x, y, pointer);
				if (!flag) {
					if (nB)
						flag = true;
				}
				if (nB)
					return flag;
			}
			return flag;
		} else {
			return false;
		}

	}

	public int getNotifySize() {
		return notifications.size();
	}

	public void release() {
		// Finishes and clears every regular entry without any focus change; topNotify is left
		// untouched.
		for (int i = 0; i < notifications.size(); i++) {
			Notification bullet = notifications.elementAt(i);
			bullet.finished = true;
			bullet.clear();
		}
		notifications.clear();
	}

	public void clear(LSDefenseMapManager lsmm) {
		
	}
}
