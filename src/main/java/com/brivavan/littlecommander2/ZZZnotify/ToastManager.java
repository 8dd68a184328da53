/*
 * Keeps toasts in a list that all instances share. The owner calls drawToasts and stepToasts each
 * frame, and stepToasts drops finished toasts and runs logic on the rest.
 */
package com.brivavan.littlecommander2.ZZZnotify;

import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;

import java.util.Vector;

public class ToastManager {
	private LSDefenseMapManager lsmm;
	private LSDefenseMap map;

	public ToastManager(LSDefenseMapManager lsmm, LSDefenseMap map) {
		this.lsmm = lsmm;
		this.map = map;
	}

	/**
	 * Static, so a toast added through any ToastManager is drawn and stepped by every instance.
	 */
	public static Vector<Notification> toasts = new Vector<Notification>();

	public void addToast(Notification toast) {
		toasts.add(toast);
	}

	public void drawToasts(Graphics g) {
		for (int i = 0; i < toasts.size(); i++) {
			Notification n = toasts.elementAt(i);
			n.paint(g, 0, 0);

		}
	}

	public void stepToasts() {
		for (int i = 0; i < toasts.size(); i++) {
			Notification n = toasts.elementAt(i);

			if (n.finished) {
				toasts.removeElement(n);
				i--;
			} else {
				n.logic();
			}
		}
	}
}
