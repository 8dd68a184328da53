/*
 * Shows an array of LC2Item objects as a list inside a CollisionArea that scrolls by dragging,
 * scrolls on by fling momentum, and optionally springs back from overscroll or snaps to item
 * boundaries. Scrolling runs vertically in mode 0 and horizontally in mode 1, and listPosY is the
 * one scroll offset for either axis. The pointer methods record the press, move listPosY and set
 * speedY. The three-argument paint then settles the offset and calls the four-argument paint,
 * which draws the visible items and applies friction to speedY. The selected item gets pointer
 * events in coordinates relative to its own centre, from getListOff.
 */
package com.brivavan.littlecommander2.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.lan.Lan;

public class LC2List {
	/**
	 * Screen position of the list's leading edge; setListItems copies it from listArea.y.
	 */
	public float listY = 0;
	/**
	 * Fling speed in pixels per frame along the scroll axis; paint decays it and adds it to
	 * listPosY.
	 */
	private float speedY = 0;
	private int selectedItem = -1;
	public int itemSum = 0;
	public int itemHeight = 0;
	/**
	 * Visible length along the scroll axis: the area's height, or its width once setMod(1) is
	 * called.
	 */
	private float areaHeight = 0;
	private boolean clipRectX = true;
	private boolean clipRectY = true;
	public CollisionArea listArea;

	private float pressY, dragY, releaseY;

	private boolean released;

	private float tempBufferPosY;
	private boolean scrollable;

	private LC2Item[] item;
	private boolean scrollBack = true;
	private boolean isShowWholeItem = false;
	boolean isRunWholeItem = false;
	float wholeItemSpeed = 5;
	/**
	 * Scroll offset, 0 at the start and negative further in; the end bound is
	 * -itemSum*itemHeight+areaHeight, e.g. 5 items of 60 in a 200 area give -100.
	 */
	public float listPosY = 0;

	/**
	 * 滚动模式 0:竖向 1：横向
	 */
	private int mod;

	public LC2List(CollisionArea area) {
		listArea = area;
		areaHeight = area.height;
	}

	public LC2List(CollisionArea area, int itemHeight) {
		listArea = area;
		this.itemHeight = itemHeight;
		areaHeight = area.height;
	}

	/**
	 * Call after construction; setting mode 0 again does not restore areaHeight to the area's
	 * height.
	 */
	public void setMod(int mod) {
		this.mod = mod;
		if (mod == 1) {
			areaHeight = listArea.width;
		}
	}

	public void setScrollBack(boolean scrollBack) {
		this.scrollBack = scrollBack;
	}

	public void showWholeItem() {
		isShowWholeItem = true;
	}

	/**
	 * Eases listPosY toward the nearer of two item boundaries, e.g. itemHeight 60 and listPosY
	 * -130 give item -2, candidates -120 and -180, distances 10 and 50, so the goal is -120; the
	 * step shrinks 0.2 per frame from the 10 set in paint and is clamped at the goal.
	 */
	private void runWholeItem() {
		if (isShowWholeItem) {
			if (isRunWholeItem) {
				int item = (int) (listPosY / itemHeight);
				int upItemY = item * itemHeight;
				int btItemY = (item - 1) * itemHeight;
				float cha1 = Math.abs(btItemY) - Math.abs(listPosY);
				float cha2 = Math.abs(listPosY) - Math.abs(upItemY);
				int itemGoalY = 0;
				if (cha1 > cha2) {
					itemGoalY = upItemY;
				} else {
					itemGoalY = btItemY;
				}

				wholeItemSpeed -= 0.2f;
				if (listPosY > itemGoalY) {
					listPosY -= wholeItemSpeed;
					if (listPosY <= itemGoalY) {
						listPosY = itemGoalY;
					}
				} else if (listPosY < itemGoalY) {
					listPosY += wholeItemSpeed;
					if (listPosY >= itemGoalY) {
						listPosY = itemGoalY;
					}
				}
			}
		}
	}

	public void setClipRect(boolean flag) {
		clipRectX = flag;
		clipRectY = flag;
	}

	public void setClipRect(boolean x, boolean y) {
		clipRectX = x;
		clipRectY = y;
	}

	public void setLocation(CollisionArea area) {
		listArea = area;
	}

	/**
	 * Unlike updataListItems, this also resets listY to the area's top.
	 */
	public void setListItems(LC2Item[] items, int h, boolean scrollable) {
		this.item = items;
		itemSum = items.length;
		itemHeight = h;
		listY = listArea.y;
		this.scrollable = scrollable;
	}

	public void updataListItems(LC2Item[] items, int h, boolean scrollable) {
		this.item = items;
		itemSum = items.length;
		itemHeight = h;
		this.scrollable = scrollable;
	}

	public LC2Item[] getListItems() {

		return item;
	}

	/**
	 * Once the pointer is up and momentum has stopped, an out-of-range offset is pulled back by
	 * 20% of the overshoot each frame, e.g. -150 with bound -100 becomes -140, or clamped at once
	 * without scrollBack.
	 */
	public void paint(Graphics g, float offx, float offy) {
		if (released && speedY == 0) {
			if (scrollBack) {
				if (listPosY > 0) {
					float change = listPosY * 0.2f;
					listPosY -= change;
					if (listPosY < 0) {
						listPosY = 0;
					}
				} else if (listPosY < -itemSum * itemHeight + areaHeight) {
					float outside = listPosY
							- (-itemSum * itemHeight + areaHeight);
					listPosY -= outside * 0.2f;
					if (listPosY >= -itemSum * itemHeight + areaHeight) {
						listPosY = -itemSum * itemHeight + areaHeight;
					}
				}
			} else {
				if (listPosY > 0) {
					listPosY = 0;
				} else if (listPosY < -itemSum * itemHeight + areaHeight) {
					listPosY = -itemSum * itemHeight + areaHeight;
					// If the items are shorter than the area the bound is positive, so the offset
					// stays at 0.
					listPosY = listPosY > 0 ? 0 : listPosY;
				}
			}
		}
		runWholeItem();
		paint(g, scrollable, offx, offy);
	}

	public void paint(Graphics g, boolean scroll, float offx, float offy) {
		if (clipRectX && clipRectY) {
			g.setClipF(listArea.x + offx, listArea.y + offy, listArea.width,
					listArea.height);
		} else if (clipRectX) {
			g.setClipF(listArea.x + offx, 0, listArea.width, Global.scrHeight);
		} else if (clipRectY) {
			g.setClipF(0, listArea.y + offy, Global.scrWidth, listArea.height);
		}
		int listOffx = (int) listArea.centerX();
		int listOffy = (int) (listY + itemHeight / 2);
		for (int i = 0; i < itemSum; i++) {
			float itemDrawOffX = 0;
			float itemDrawOffY = 0;
			if (mod == 0) {
				itemDrawOffY = itemHeight * i
						+ listOffy + (scroll ? listPosY : 0);
				// Skips items whose centre lies more than half an item beyond either edge.
				if (itemDrawOffY + itemHeight / 2 < listArea.y
						|| itemDrawOffY > listArea.bottom() + itemHeight / 2)
					continue;
			} else {
				float itemOffset = itemHeight * i;
				itemDrawOffX = -listArea.width / 2f +
						(scroll ? listPosY : 0) + itemOffset + itemHeight / 2;
				itemDrawOffY = listY + listArea.height / 2f;
				if (listOffx + itemDrawOffX + itemHeight / 2 < listArea.x
						|| listOffx + itemDrawOffX > listArea.right() + itemHeight) {
					continue;
				}
			}

			item[i].drawItem(g, listOffx + offx + itemDrawOffX, itemDrawOffY
					+ offy);
		}

		// An empty list shows the Lan.listNull text centred in the area.
		if (itemSum < 1) {
			LSDefenseGame.instance.font.setSize(26);
			LSDefenseGame.instance.font.drawBorderedStringWidth(g, Lan.listNull,
					listArea.centerX(), listArea.centerY() + offy, 3,
					0x333333, 0xe5e5e5, 3);
		}

		if (clipRectX || clipRectY) {
			g.resetClip();
		}
		if (scroll) {
			// Friction: 0.9 per frame above 3 in magnitude, 0.5 while moving further into an
			// overscroll, and 0.8 below 3 with zero once under 1.
			if (speedY != 0) {
				if (speedY > 3) {
					if (scrollBack && listPosY > 0) {
						speedY *= 0.5f;
					} else {
						speedY *= 0.9f;
					}
				} else if (speedY < -3) {
					if (listPosY < -itemSum * itemHeight + areaHeight) {
						speedY *= 0.5f;
					} else {
						speedY *= 0.9f;
					}

				} else {
					speedY *= 0.8f;
					if (Math.abs(speedY) < 1) {
						speedY = 0;
					}
				}

				if (scrollBack) {
					if (listPosY > 0) {
						listPosY += speedY * 0.5f;
						// Overscroll stops once it reaches half the visible length.
						if (listPosY > areaHeight * 0.5f) {
							speedY = 0;
						}
					} else if (listPosY < -itemSum * itemHeight + areaHeight) {
						listPosY += speedY * 0.5f;
						if (listPosY < -itemSum * itemHeight + areaHeight
								- areaHeight * 0.5f) {
							speedY = 0;
						}
					} else {
						listPosY += speedY;
					}
				} else {

					listPosY += speedY;
					if (listPosY > 0) {
						listPosY = 0;
					} else if (listPosY < -itemSum * itemHeight + areaHeight) {
						listPosY = -itemSum * itemHeight + areaHeight;
						listPosY = listPosY > 0 ? 0 : listPosY;
					}
				}
			}

			// Snapping starts once the released list has slowed to 10 or less.
			if (isShowWholeItem && released) {
				if (Math.abs(speedY) <= 10) {
					wholeItemSpeed = 10;
					isRunWholeItem = true;
				}
			}
		}
	}

	public void toBegin() {
		listPosY = 0;
		tempBufferPosY = 0;
	}

	public void toEnd() {
		listPosY = -itemSum * itemHeight + areaHeight;
		tempBufferPosY = 0;
	}

	public boolean isTop() {
		return scrollBack && listPosY >= 0;
	}

	public boolean isBottom() {
		return listPosY <= -itemSum * itemHeight + areaHeight;
	}

	private long pressDownTime = 0;
	private long pressUpTime = 0;

	/**
	 * Records where and when the press began for fling and tap detection, stops momentum, and
	 * forwards the press to the item under the pointer.
	 */
	public void pointerPressed(float xx, float yy) {
		released = false;
		isRunWholeItem = false;
		pressY = mod == 0 ? yy : xx;
		speedY = 0;
		if (scrollable) {
			dragY = mod == 0 ? yy : xx;
			tempBufferPosY = listPosY;
		}
		pressDownTime = System.currentTimeMillis();

		// The rightmost 20 pixels of the area do not select an item.
		if (xx > listArea.x) {
			if (xx < listArea.right() - 20) {
				if (yy > listArea.y) {
					if (yy < listArea.bottom()) {
						float ty = mod == 0 ? yy - listY - listPosY : xx
								- listArea.x - listPosY;

						int click = (int) ty / itemHeight;
						if (click < itemSum) {
							selectedItem = click;

							if (selectedItem >= 0
									&& selectedItem < this.itemSum) {
								float[] listOff = getListOff();
								item[selectedItem].pointerPressed(xx
										- listOff[0], yy - listOff[1]);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Moves the offset by the pointer delta, at half rate while overscrolled with scrollBack, and
	 * passes the drag on to the pressed item.
	 */
	public void pointerDragged(float xx, float yy) {
		if (scrollable) {
			float move = (mod == 0 ? yy : xx) - dragY;
			dragY = (mod == 0 ? yy : xx);
			if (scrollBack) {
				if (listPosY > 0) {
					listPosY += move / 2;
				} else if (listPosY < -itemSum * itemHeight + areaHeight) {
					listPosY += move / 2;
				} else {
					listPosY += move;
				}
			} else {
				listPosY += move;

				if (listPosY > 0) {
					listPosY = 0;
				} else if (listPosY < -itemSum * itemHeight + areaHeight) {
					listPosY = -itemSum * itemHeight + areaHeight;
					listPosY = listPosY > 0 ? 0 : listPosY;
				}
			}

		}

		if (selectedItem >= 0 && selectedItem < this.itemSum) {
			float[] listOff = getListOff();
			item[selectedItem].pointerDragged(xx - listOff[0], yy - listOff[1]);
		}
	}

	/**
	 * A move of more than 10 pixels is a fling unless the list is overscrolled; a shorter one is a
	 * tap delivered to the item under the pointer.
	 */
	public void pointerReleased(float xx, float yy) {
		released = true;
		pressUpTime = System.currentTimeMillis();
		releaseY = (mod == 0 ? yy : xx);
		float dis = releaseY - pressY;
		int time = (int) (pressUpTime - pressDownTime);
		float speed = dis / time;
		if (Math.abs(dis) > 10) {

			if (listPosY > 0 || listPosY < -itemSum * itemHeight + areaHeight) {
				speedY = 0;
			} else if (Math.abs(speed) > 0.8f && time < 1800) {
				// 1000/(time+1) is integer division, e.g. 140 pixels in 99 ms gives 140/28*10 =
				// 50.
				speedY = (dis / 28 * (1000 / (time + 1)));
			} else {
				speedY = 0;
			}

		} else if (Math.abs(pressY - releaseY) < 10) {
			float ty = mod == 0 ? yy - listY - listPosY : xx - listArea.x
					- listPosY;
			selectedItem = (int) ty / itemHeight;

			if (selectedItem >= 0 && selectedItem < this.itemSum) {
				float[] listOff = getListOff();
				item[selectedItem].pointerReleased(xx - listOff[0], yy
						- listOff[1], true);
			}
		}
		// Clears the item's pressed button and the selection so the next gesture starts fresh.
		if (selectedItem >= 0 && selectedItem < item.length) {
			item[selectedItem].pushBtnId = -1;
		}
		selectedItem = -1;

	}

	/**
	 * Screen centre of the selected item without the paint offsets, using the same arithmetic that
	 * places it in paint.
	 */
	public float[] getListOff() {
		float listOffx;
		float listOffy;
		if (mod == 0) {
			listOffx = (int) listArea.centerX();
			listOffy = listY + itemHeight / 2 + selectedItem * itemHeight
					+ listPosY;
		} else {
			listOffx = selectedItem * itemHeight + listPosY + itemHeight / 2
					+ listArea.x;
			listOffy = (listY + listArea.height / 2f);

		}
		return new float[] { listOffx, listOffy };
	}

	/**
	 * Lets every item release its own resources.
	 */
	public void clear() {
		if (item != null) {
			for (int i = 0; i < item.length; i++) {
				item[i].clear();
			}
		}
	}
}
