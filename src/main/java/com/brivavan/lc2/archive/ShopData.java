/*
 * Keeps one player's shop: six item slots, a refresh counter and time, and six purchase flags tied
 * to buyRefreshTime. gotItem stamps a purchase and canItem checks a slot against that same time
 * value.
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

public class ShopData extends SerializableBean {

    @FieldNote(info = "商店刷新次数")
    public short refreshCount = 0;
    @FieldNote(info = "商店刷新时间")
    public long refreshTime = 0;
    @FieldNote(info = "商店商品列表")
    public short[] itemArray = new short[]{-1, -1, -1, -1, -1, -1};

    @FieldNote(info = "购买刷新时间")
    public long buyRefreshTime = 0;
    @FieldNote(info = "购买状态列表")
    public byte[] buyStatusArray = new byte[]{0, 0, 0, 0, 0, 0};

    @Override
    public String toString() {
        return String.format("%d", refreshTime);
    }

    public void setRefreshCount(int count) {
        this.refreshCount = (short) count;
    }

    public int getItemSize() {
        return itemArray.length;
    }

    public int getItem(int index) {
        if (index < 0 || index >= itemArray.length) {
            return -1;
        }

        return itemArray[index];
    }

    /**
     * A purchase is allowed if time differs from buyRefreshTime or the slot's flag is still 0;
     * with buyRefreshTime 5 and flag[2] at 1, canItem(5,2) is false and canItem(6,2) is true.
     */
    public boolean canItem(long time, int index) {
        if (index < 0 || index >= buyStatusArray.length) {
            return false;
        }

        return time != buyRefreshTime || buyStatusArray[index] < 1;
    }

    public void gotItem(long time, int index) {
        if (index < 0 || index >= buyStatusArray.length) {
            return;
        }

        // A later time clears every flag first, so gotItem(6,2) after purchases made at time 5
        // leaves only slot 2 marked.
        if (time > buyRefreshTime) {
            for (int i=0; i<buyStatusArray.length; i++) {
                buyStatusArray[i] = 0;
            }
        }
        this.buyRefreshTime = time;
        this.buyStatusArray[index] = 1;
    }
}
