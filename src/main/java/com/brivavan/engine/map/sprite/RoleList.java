package com.brivavan.engine.map.sprite;

/**
 * The roles of a map, linked through Role.next. A removed role keeps its next, so a walk that
 * stands on it goes on.
 */
public class RoleList {
	public Role start;
	public int size;

	public void add(Role r) {
		r.next = null;
		if (start == null) {
			start = r;
		} else {
			Role last = start;
			while (last.next != null) {
				last = last.next;
			}
			last.next = r;
		}
		size++;
	}

	public void remove(Role r) {
		if (start == r) {
			start = r.next;
			size--;
			return;
		}
		for (Role prev = start; prev != null; prev = prev.next) {
			if (prev.next == r) {
				prev.next = r.next;
				size--;
				return;
			}
		}
	}

}
