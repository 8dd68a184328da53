/*
 * A vertically scrolling list of LC2ChatItem rows of varying height, with drag, fling and
 * rubber-band overshoot. setListItems totals the row heights and sets the start offset listPosY,
 * where 0 puts the first row at the top and -itemAllHeight+areaHeight is the lower bound. Each
 * paint call first eases an out-of-bounds offset back once released and still, then draws the
 * visible rows and applies the decaying speedY. The pointer methods track drags, turn a quick
 * release into a fling, and pass taps to the row under the pointer in coordinates local to that
 * row.
 */
package com.brivavan.littlecommander2.ui;

import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;

import java.util.ArrayList;

public class LC2ChatArea{
	private ArrayList<LC2ChatItem> item;
	private int selectedItem=-1;
	private boolean scrollable;
	private float dragY;
	private float pressY;
	private float releaseY;
	private boolean released;
	/**
	 * Copied once from listArea.height; later changes to the area are not seen by the bounds.
	 */
	private float areaHeight=0;
	private boolean scrollBack=true;
	/**
	 * Set by a positive fling and cleared by a negative one; while set, setListItems keeps the
	 * current offset.
	 */
	private boolean isLock=false;

	public float listY = 0, listPosY = 0;
	private float tempBufferPosY;
	public float speedY = 0;
	public int itemSum = 0;
	public CollisionArea listArea;
	private int itemAllHeight = 0;
	private long pressDownTime=0;
	private long pressUpTime=0;
	public LC2ChatArea(CollisionArea listArea){
		this.listArea=listArea;
		areaHeight=listArea.height;
	}
	public void setScrollBack(boolean flag){
		scrollBack=flag;
	}
	/**
	 * Elements are cast to LC2ChatItem, and rows use their own contentHeight. With three rows of
	 * 50 the total is 10+150=160; in a 100-high area the lower bound is -60.
	 */
	public void setListItems(ArrayList item , int itemHeight,boolean scrollable,boolean isBottom){
		this.item=item;
		itemSum=item.size();
		itemAllHeight=10;
		for(int i=0;i<item.size();i++){
			LC2ChatItem chat=(LC2ChatItem)item.get(i);
			itemAllHeight+=chat.contentHeight;
		}
		listY=listArea.y;
		// When the content fits, scrollable and listPosY keep their earlier values.
		if(itemAllHeight>listArea.height){
			this.scrollable=scrollable;
			if(!isLock) {
				if(isBottom) {
					listPosY = 0;
				} else {
					listPosY=listArea.height-itemAllHeight;
				}
			}
		}
	}

	/**
	 * The total height is not recomputed, so the scroll bounds stay those of the last
	 * setListItems.
	 */
	public void updataListItems(ArrayList<LC2ChatItem> item){
		this.item=item;
		itemSum=item.size();
	}

	public void paint(Graphics g,float offx,float offy, float areaWidth, Playerr player){
		// Snap-back runs only after release, once momentum has stopped.
		if(released&&speedY==0){
			// 回弹
			if(scrollBack){
				if (listPosY > 0) {
					// Each frame closes 20% of the overshoot, so 50 becomes 40, then 32.
					float change=listPosY * 0.2f;
					listPosY -= change;
					if (listPosY < 0) {
						listPosY = 0;
					}
				} else if (listPosY < -itemAllHeight + areaHeight) {
					float outside=(listPosY - (-itemAllHeight + areaHeight));
					listPosY -= outside * 0.2f;
					if (listPosY >= -itemAllHeight + areaHeight) {
						listPosY = -itemAllHeight + areaHeight;
					}
				}
			}else{
				if(listPosY>0){
					listPosY=0;
				}else if (listPosY < -itemAllHeight + areaHeight) {
					listPosY = -itemAllHeight + areaHeight;
					// Keeps the offset at 0 when the content is shorter than the area and the
					// bound would be positive.
					listPosY = (listPosY > 0) ? 0 : listPosY;
				}
			}
		}
		paint(g,scrollable,offx,offy, areaWidth, player);
	}

	public void paint(Graphics g, boolean scroll,float offx,float offy, float areaWidth, Playerr player) {
		// 绘制滚动列表
		g.setClipF(listArea.x+offx, listArea.y + offy+10, listArea.width-10, listArea.height-15);
		int listOffx=(int)listArea.centerX();
		float drawItemY=listArea.y+offy+20;
		for (int i = 0; i < itemSum; i++) {
			LC2ChatItem lcItem = item.get(i);
			int itemHeight=lcItem.contentHeight;
			float drawY=drawItemY + (scroll ? listPosY : 0);
			drawItemY+=itemHeight;
			// Rows wholly above the area are skipped. The lower test subtracts a row height, so
			// rows up to one height past the bottom are still drawn and left to the clip.
			if (drawY + itemHeight < listArea.y + offy) {
				continue;
			}
			if (drawY - itemHeight > listArea.bottom() + offy) {
				continue;
			}
			lcItem.drawItem(g,listOffx+offx,drawY, areaWidth, player);
		}
		g.resetClip();
		//自滚动
		if (scroll && speedY != 0) {
			// Speeds above 3 brake at 0.5 while past the upper bound and 0.9 otherwise, so 10
			// becomes 9, then 8.1; below 3 they shrink by 0.8 and stop under 1.
			if (speedY > 3) {
				if(scrollBack&&listPosY > 0) {
					speedY *= 0.5f;
				} else {
					speedY *= 0.9f;
				}
				isLock = true;
			} else if (speedY < -3) {
				if (listPosY < -itemAllHeight + areaHeight) {
					speedY *= 0.5f;
				} else {
					speedY *= 0.9f;
				}
				isLock = false;
			} else {
				speedY *= 0.8f;
				if (Math.abs(speedY) < 1) {
					speedY = 0;
				}
			}
			// In overshoot the offset moves at half speed, and momentum stops once the overshoot
			// passes half the area height.
			if(scrollBack){
				if (listPosY > 0) {
					listPosY += speedY*0.5f;
					if (listPosY>areaHeight*0.5f) {
						speedY=0;
					}
				} else if (listPosY < -itemAllHeight + areaHeight) {
					listPosY += speedY*0.5f;
					if (listPosY < -itemAllHeight + areaHeight-areaHeight*0.5f) {
						speedY=0;
					}
				} else {
					listPosY += speedY;
				}
			}else{
				listPosY += speedY;
				if(listPosY>0){
					listPosY=0;
				}else if (listPosY < -itemAllHeight + areaHeight) {
					listPosY = -itemAllHeight + areaHeight;
					listPosY = (listPosY > 0) ? 0 : listPosY;
				}
			}
		}
	}

	public void pointerPressed(float x, float y) {
		released = false;
		pressY = y;
		speedY = 0;
		if (scrollable) {
			dragY = y;
			tempBufferPosY = listPosY;
		}
		pressDownTime=System.currentTimeMillis();
		// The rightmost 20 pixels of the area take no presses.
		if (x > listArea.x&&x<(listArea.right()-20)&&y>listArea.y&&y<listArea.bottom()) {
			// ty is measured from the first row's top. With rows of 50 and 50 and ty 70, the
			// running total reaches 100, picking row 1, which gets y 30, the distance up from its
			// bottom edge; a negative ty picks row 0.
			float ty = y-listY-listPosY-20;
			int click=-1;
			int tempY=0;
			for(int i=0;i<item.size();i++){
				tempY+=item.get(i).contentHeight;
				if(ty<tempY) {
					click=i;
					break;
				}
			}
			if (click > -1 && click < itemSum) {
				selectedItem = click;
				if (selectedItem >= 0 && selectedItem < itemSum) {
					LC2ChatItem chatItem = item.get(selectedItem);
					chatItem.pointerPressed(x-listArea.centerX(), tempY-ty);
				}
			}
		}
	}

	public void pointerDragged(float x, float y) {
		if (scrollable) {
			float move = y - dragY;
			dragY = y;
		
			// Past either bound the drag moves the list at half rate, which makes the rubber-band
			// pull.
			if(scrollBack){
				if (listPosY > 0) {
					listPosY += move / 2;
				}else if (listPosY < -itemAllHeight+areaHeight) {
					listPosY += move / 2;
				} else {
					listPosY += move;
				}
			}else{
				listPosY += move;
				if(listPosY>0){
					listPosY=0;
				}else if (listPosY < -itemAllHeight + areaHeight) {
					listPosY = -itemAllHeight + areaHeight;
					listPosY = (listPosY > 0) ? 0 : listPosY;
				}
			}
		}
	}

	public void pointerReleased(float x, float y) {
		released = true;
		pressUpTime=System.currentTimeMillis();
		releaseY = y;
		float dis=releaseY - pressY;
		int time=(int)(pressUpTime-pressDownTime);
		// A float division, so a release in the same millisecond gives an infinite or NaN speed
		// and no exception.
		float speed=dis/time;
		// Moves over 10 pixels are flings, and those starting from an overshoot get no momentum. A
		// 200-pixel move in 100 ms has speed 2, giving speedY 200/28×(1000/101=9) ≈ 64.
		if(Math.abs(dis)>10){
			if((listPosY>0)|| (listPosY < -itemAllHeight + areaHeight)) {
				speedY=0;
			} else if(Math.abs(speed)>0.8f&&time<1800) {
				speedY = (dis / 28 * (1000/(time+1)));
			}else {
				speedY=0;
			}
		} else if (Math.abs(pressY - releaseY) < 10
				) {
			float ty = y-listY-listPosY-20;
			int click=-1;
			int tempY=0;
			for(int i=0;i<item.size();i++){
				tempY+=item.get(i).contentHeight;
				if(ty<tempY) {
					click=i;
					break;
				}
			}
			if (click > -1 && click < itemSum) {
				selectedItem = click;
				if (selectedItem >= 0 && selectedItem < itemSum) {
					LC2ChatItem chatItem = item.get(selectedItem);
					chatItem.pointerReleased(x-listArea.centerX(), tempY-ty,true);
				}
			}
		}
		// Resets the button state of the row chosen by this press or release, then drops the
		// selection.
		if (selectedItem >= 0 && selectedItem < item.size()) {
			item.get(selectedItem).pushBtnId= -1;
		}
		selectedItem=-1;
	}
	
	/**
	 * Lets each row release its own state; the list and offset are kept.
	 */
	public void clear() {
		if(item!=null) {
			for (int i = 0; i < item.size(); i++) {
				LC2ChatItem chatItem = item.get(i);
				chatItem.clear();
			}
		}
	}
}
