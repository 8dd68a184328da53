/*
 * Shared static client state: fixed limits and timings, feature switches, the avatar download
 * template and the red-dot notice flags that UI code reads. Each updata method recomputes one
 * group of flags. It clears the group first and sets it as soon as it finds an entry with status
 * 1, so a flag keeps its last value until its method runs again. The time helpers compare
 * LC2Client.serverTime with stored timestamps in milliseconds.
 */
package com.brivavan.littlecommander2.dlc.client;

import com.brivavan.lc2.archive.DailyQuestData;
import com.brivavan.lc2.archive.DiaryData;
import com.brivavan.lc2.archive.MailData;
import com.brivavan.lc2.archive.QuestData;
import com.brivavan.littlecommander2.dlc.notification.Frame_CheckIn;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class ClientStatics {
	
	public static final int ARM_REFURSH_TIME = 3600000;
	public static final int ArmStoreBaseCryS = 10;
	public static final int ArmStoreMaxCryS = 200;
	public static final int CHAT_UPDATA_TIME = 60;

	public static final int CHAT_UPDATA_DISTIME = 150;

	public static final int CHAT_MAXCOUNT = 200;

	public static final int MAX_BUYENERY = 5;

	public static int empireDan = 1;
	public static int empireViewDan = 1;
	public static final int FactionTime = 14400000;
	public static final int LogRecordDay = 604800000;
	public static int[] empireVersion = new int[3];
	public static final int maxEnergy = 10;
	/**
	 * Thirty minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
	 */
	public static final long energyTime = 30 * 60 * 1000;
	public static final int changeFationPay = 200;
	public static final int LADDER_MAX_BUYTIMES = 5;
	public static final int DailyCheckUpMoney = 20;

	public static int DEALY_MISSION_MAXCRYSTAL = 200;
	
	public static int validFavorTime = 60*60*1000;
	/**
	 * Four hours in milliseconds (14,400,000); validFavorTime above is one hour (3,600,000).
	 */
	public static int validFavorSendTime = 4*60*60*1000;
	public static boolean ladderOpening = true;
	public static boolean empireOpening = true;
	public static boolean armStoreOpening = true;

	public static String avaterDownUrl = "";
	
	public static boolean newQuestNotice = false;
	public static boolean newMainQuest = false;
	public static boolean newDailyQuest = false;
	public static boolean newCheckInNotice = false;
	public static boolean newDailyNotice = false;
	public static boolean newMailNotice = false;
	public static boolean newFavor = false;
	
	
	/**
	 * Milliseconds left before another favor can be sent: with favorTime one hour before
	 * serverTime, 14,400,000 − 3,600,000 = 10,800,000; a result of zero or less means four hours
	 * have passed.
	 */
	public static long canSendFavor(){
		return ClientStatics.validFavorSendTime-(LC2Client.serverTime-LC2Client.gameData.favorTime);
	}
	
	/**
	 * String.replace swaps every occurrence, so each "%d" in the template gets the player ID and
	 * each "%s" gets the avatar name.
	 */
	public static String getDownUrl(int playerID,String avaterName){
		String url = ClientStatics.avaterDownUrl;
		url=url.replace("%d", playerID+"");
		url=url.replace("%s", avaterName+"");
		return url;
	}
	
	/**
	 * Only the names "1" and "2" return false; any other name needs downloading, and a null name
	 * throws.
	 */
	public static boolean isAvaterNeedDown(String avaterName){
		if(!avaterName.equals("1")&&!avaterName.equals("2")) return true;
		return false;
	}
	
	public static void updataQuestNotice() {
		ArrayList<QuestData> questList = LC2Client.gameData.questDataList;
		newQuestNotice = false;
		newMainQuest = false;
		newDailyQuest = false;
		int i;
		for (i = 0; i < questList.size(); i++) {
			// The main and daily lists are scanned separately, so newQuestNotice is true if either
			// list has a status-1 entry, while newMainQuest and newDailyQuest tell which one.
			if(questList.get(i).status ==1){
				newQuestNotice = true;
				newMainQuest = true;
				break;
			}
		}
		ArrayList<DailyQuestData> questDailyList = LC2Client.gameData.dailyQuestDataList;
		for (i = 0; i < questDailyList.size(); i++) {
			if(questDailyList.get(i).status ==1){
				newQuestNotice = true;
				newDailyQuest = true;
				break;
			}
		}
	}

	public static void updataCheckInNotice() {
		Calendar cal = Calendar
				.getInstance();
		// The day of month is taken from server time in the server's zone, and getIsDayCheckIn
		// receives it minus one, so the 1st is passed as 0.
		cal.setTimeZone(TimeZone.getTimeZone(LC2Client.serverZone));
		cal.setTimeInMillis(LC2Client.serverTime);
		int day = cal.get(Calendar.DATE);
		if(Frame_CheckIn.getIsDayCheckIn(day-1))
		newCheckInNotice = false;
		else{
			newCheckInNotice = true;
		}
	}

	public static void updataDailyNotice(ArrayList<DiaryData> diaryList) {
		newDailyNotice = false;
		for (int i = 0; i < diaryList.size(); i++) {
			if(diaryList.get(i).status ==1){
				newDailyNotice = true;
				break;
			}
		}
	}

	public static void updataMailNotice(ArrayList<MailData> mailList) {
		newMailNotice = false;
		for (int i = 0; i < mailList.size(); i++) {
			if(mailList.get(i).status ==1){
				newMailNotice = true;
				break;
			}
		}
	}

	public static void updataBurstMaxValue() {
		// Overwrites the cap with 20 whatever it held (initially 200) and logs the new value.
		DEALY_MISSION_MAXCRYSTAL = 20;
		

		System.out.println("DEALY_MISSION_MAXCRYSTAL  ======  "+DEALY_MISSION_MAXCRYSTAL);
		
	}
}
