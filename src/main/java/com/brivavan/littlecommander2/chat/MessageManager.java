/*
 * Keeps the client's chat history in memory as world, faction, tip and combined lists, all fed by
 * addMessage. addMessage builds an LSDChatMessage, routes it by group and channel, trims the world
 * and faction lists to 200 entries, and flags the chat frame; addWorldMsg and addFactionMsg also
 * append to the combined list, which has its own cap of 200. Gift requests in the faction list are
 * merged by key rather than duplicated, and updataItemFactionMsg refreshes their counts. clear and
 * clearFaction do their work inside Gdx.app.postRunnable.
 */
package com.brivavan.littlecommander2.chat;

import com.badlogic.gdx.Gdx;
import com.brivavan.lc2.archive.FavorData;
import com.brivavan.littlecommander2.dlc.client.ClientStatics;
import com.brivavan.littlecommander2.dlc.notification.Frame_Chat;
import com.brivavan.littlecommander2.dlc.scene.LSDefenseScene;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.ui.TopNotice;

import java.util.ArrayList;

public class MessageManager {
    protected ArrayList<LSDChatMessage> worldArray = new ArrayList<LSDChatMessage>();

    protected ArrayList<LSDChatMessage> fationArray = new ArrayList<LSDChatMessage>();

    /**
     * Holds plain messages from channels 1 and 2 for the hall tip. addMessage never trims this
     * list; only clear empties it.
     */
    protected ArrayList<LSDChatMessage> tipArray = new ArrayList<LSDChatMessage>();

    /**
     * World and faction history combined in arrival order, capped at 200 entries by addGlobalMsg.
     */
    protected ArrayList<LSDChatMessage> allMsg = new ArrayList<LSDChatMessage>();

    private static MessageManager instance;

    /**
     * Each construction replaces the shared instance; getInstance creates one only when none
     * exists yet.
     */
    public MessageManager() {
        instance = this;
    }

    public static MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    /**
     * 添加聊天消息到本地缓存
     */
    public void addMessage(int srcId, String srcName, int totalPaidCrystal, byte group, byte channel, String content) {
        LSDChatMessage msg = new LSDChatMessage(srcId, srcName, totalPaidCrystal, group, channel, content);
        // Channel 3 content goes only to the top notice, and its message object is built but never
        // stored. Group values other than 1 and 2 are stored in neither list, but they can still
        // reach the tip list.
        if (channel == 3) {
            TopNotice.getInstance().addBillingPaint(content);
        } else {
            if (group == 1) {
                addWorldMsg(msg);
                // After the append, a list of 201 entries loses its first, oldest entry, and that
                // entry's text is cleared.
                if (worldArray.size() > 200) {
                    worldArray.get(0).clear();
                    worldArray.remove(0);
                }
            } else if (group == 2) {
                addFactionMsg(msg);
                if (fationArray.size() > 200) {
                    fationArray.get(0).clear();
                    fationArray.remove(0);
                }
            }

            // Gift requests never enter the tip list, even on channels 1 and 2.
            if (channel == 2 || channel == 1) {
                if (msg.favorMsg == null) {
                    tipArray.add(msg);
                    LSDefenseScene.instance.layerHall.hallTip.showShowArray();
                }
            }
        }

        // Runs for every message, channel 3 included.
        Frame_Chat.instance.setNewMessage();
    }

    public ArrayList<LSDChatMessage> getWorldMsgArray() {
        return worldArray;
    }

    public ArrayList<LSDChatMessage> getFactionMsgArray() {
        return fationArray;
    }

    public ArrayList<LSDChatMessage> getTipArray() {
        return tipArray;
    }

    public ArrayList<LSDChatMessage> getGlobalMsg() {
        return allMsg;
    }


    /**
     * Copies the answer count from the server data into the first faction gift request whose key
     * equals favorData.id, then has it recompute selfNum. If no key matches, nothing changes.
     */
    public void updataItemFactionMsg(FavorData favorData) {
        int size = fationArray.size();
        for (int i = 0; i < size; i++) {
            LSDChatMessage message = fationArray.get(i);
            if (message.favorMsg != null) {
                if (message.favorMsg.key == favorData.id) {
                    message.favorMsg.curNum = favorData.getAnswerNumber();
                    message.favorMsg.updataSelfNum();
                    break;
                }
            }
        }
    }

    public void addWorldMsg(LSDChatMessage chatMessage) {
        worldArray.add(chatMessage);
        addGlobalMsg(chatMessage);
    }

    /**
     * Plain messages are appended. A gift request that has already expired is dropped. A valid
     * request with a known key updates the stored one instead of adding a row: it replaces the
     * stored request if that has expired, otherwise it copies curNum. Only a new key is appended,
     * and only that case sets ClientStatics.newFavor.
     */
    public void addFactionMsg(LSDChatMessage chatMessage) {
        if (chatMessage.favorMsg == null) {
            fationArray.add(chatMessage);
            addGlobalMsg(chatMessage);
        } else {
            if (chatMessage.favorMsg.isValid()) {
                boolean isUpdata = false;
                int size = fationArray.size();
                for (int i = 0; i < size; i++) {
                    LSDChatMessage message = fationArray.get(i);
                    if (message.favorMsg != null) {
                        if (message.favorMsg.key == chatMessage.favorMsg.key) {
                            if (!message.favorMsg.isValid()) {
                                message.favorMsg = chatMessage.favorMsg;
                            } else {
                                message.favorMsg.curNum = chatMessage.favorMsg.curNum;
                                message.favorMsg.updataSelfNum();
                            }
                            isUpdata = true;
                            break;
                        }
                    }
                }
                if (!isUpdata) {
                    fationArray.add(chatMessage);
                    addGlobalMsg(chatMessage);
                    ClientStatics.newFavor = true;
                }
            }
        }
    }

    /**
     * Once the list passes 200 entries, the oldest one is removed. Its text is cleared only if
     * neither the world list nor the faction list still holds it, since those lists can still draw
     * it.
     */
    public void addGlobalMsg(LSDChatMessage chatMessage) {
        allMsg.add(chatMessage);
        if (allMsg.size() > 200) {
            LSDChatMessage oldest = allMsg.remove(0);
            if (!worldArray.contains(oldest) && !fationArray.contains(oldest)) {
                oldest.clear();
            }
        }
    }

    /**
     * Empties every list and the hall tip, then adds the welcome text as a group 1, channel 1
     * message, so it lands in the world, combined and tip lists.
     */
    public void clear() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                allMsg.clear();
                worldArray.clear();
                fationArray.clear();
                tipArray.clear();
                LSDefenseScene.instance.layerHall.hallTip.clear();
                getInstance().addMessage(0, Lan.systemMsg, 0, (byte) 1,
                        (byte) 1, Lan.welcomeTip);
            }
        });
    }

    public void clearFaction() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                fationArray.clear();
                // Group 2 entries are collected first and removed afterwards, so removing them
                // does not shift indices the scan still uses. The tip list is left unchanged.
                ArrayList<LSDChatMessage> clearList = new ArrayList<LSDChatMessage>();
                for (int i = 0; i < allMsg.size(); i++) {
                    if (allMsg.get(i).group == 2) {
                        clearList.add(allMsg.get(i));
                    }
                }
                for (int i = 0; i < clearList.size(); i++) {
                    allMsg.remove(clearList.get(i));
                }
            }
        });

    }

}
