/*
 * One aid record pairs a single request with the answers it has received, which allows totalling
 * the donated amount and finding or adding a player's answer.
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

import java.util.ArrayList;

/**
 * 
 *	援助数据
 */

public class FavorData extends SerializableBean {
	
	@FieldNote(info = "ID")
	public int id= 0;
	@FieldNote(info = "请求数据")
	public FavorAsk favorAsk= new FavorAsk();
	@FieldNote(info = "响应数据列表")
	public ArrayList<FavorAnswer> favorAnswerList= new ArrayList<FavorAnswer>();
	
	public String toString() {
		return String.format("%d", id);
	}
	
	/**
	 * Sums resNumber over all answers, for example 3 and 5 give 8; an empty list gives 0.
	 */
	public int getAnswerNumber() {
		int number = 0;
		for (FavorAnswer favorAnswer : favorAnswerList)
			number += favorAnswer.resNumber;
		return number;
	}
	
	/**
	 * Returns the first answer by this player; if none exists, a new one with zero amount is
	 * appended, so the list holds at most one answer per player when filled only through this
	 * method.
	 */
	public FavorAnswer obtainFavorAnswer(int playerId) {
		for (FavorAnswer favorAnswer : favorAnswerList)
			if (favorAnswer.answerPlayerId == playerId)
				return favorAnswer;
		FavorAnswer favorAnswer = new FavorAnswer();
		favorAnswer.answerPlayerId = playerId;
		favorAnswerList.add(favorAnswer);
		return favorAnswer;
	}
	
}
