/*
 * Tests Role movement along a path, with PMap.tileWH set to 40, and RoleList's linked list when a
 * role is removed during a walk.
 */
package com.brivavan.engine.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.map.sprite.Role;
import com.brivavan.engine.map.sprite.RoleList;

import org.junit.Test;

public class RoleTest {

	@Test
	public void roleFollowsItsPathToTheEnd() {
		PMap.tileWH = 40;
		Role r = new Role();
		r.setSpeed(7);
		r.setPath(new float[][] { { 0, 0 }, { 30, 0 }, { 30, 40 } });
		// At speed 7, 3 steps cover 21 pixels of the first leg, and 5 steps cover 35 pixels: all
		// 30 of the first leg and 5 down the second.
		assertArrayEquals(new float[] { 21, 0 }, r.getLocationNextStep(3), 0.001f);
		assertArrayEquals(new float[] { 30, 5 }, r.getLocationNextStep(5), 0.001f);
		int ticks = 0;
		while (r.inPath() && ticks < 100) {
			r.move(null);
			ticks++;
		}
		// 11 ticks is 5 moves for the 30-pixel leg plus 6 for the 40-pixel leg, each rounded up to
		// whole moves.
		assertEquals("30 then 40 pixels at 7 a frame", 11, ticks);
		assertEquals(30, r.x, 0);
		assertEquals(40, r.y, 0);
		// y 40 over a tile size of 40 gives tile row 1, and the last leg points down, along +y, at
		// 90 degrees.
		assertEquals(1, r.yTile);
		assertEquals(90, r.angle, 0.001f);
		r.move(null);
		assertEquals(40, r.y, 0);
	}

	@Test
	public void removingARoleKeepsAWalkGoing() {
		RoleList list = new RoleList();
		Role a = new Role(), b = new Role(), c = new Role();
		list.add(a);
		list.add(b);
		list.add(c);
		int seen = 0;
		for (Role r = list.start; r != null; r = r.next) {
			if (r == b) {
				// Removing the current role keeps its next link, so the walk still reaches c and
				// counts all three.
				list.remove(b);
			}
			seen++;
		}
		assertEquals(3, seen);
		assertEquals(2, list.size);
		assertTrue(list.start == a && a.next == c);
		list.remove(a);
		assertTrue(list.start == c);
		assertFalse(c.next != null);
	}
}
